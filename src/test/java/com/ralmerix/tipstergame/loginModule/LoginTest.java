/*
 * Tests sign-in through the real chain of activities, taking each started intent from the
 * Robolectric shadow application and building it into an activity. siguiente asserts the class of
 * the last started activity and builds it, and cerrar checks that an activity finished itself
 * before tearing it down. iniciarSesion chains these to fill in the sign-in screen and hand its
 * result back to LoginActivity. The single test covers a first unverified sign-in, sending the
 * verification email, signing out, signing in again and logging out from the drawer.
 */
package com.ralmerix.tipstergame.loginModule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.ui.auth.EmailSignInActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.loginModule.view.LoginActivity;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TipsterTest {

    /** Builds the activity the app started last, asserting its class. */
    private static <T extends Activity> ActivityController<T> siguiente(Class<T> clase) {
        // idle first, so starts that are still queued are recorded before the next one is read.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup();
    }

    /** The activity has finished itself; Android then takes it down. */
    private static void cerrar(ActivityController<?> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** Signs in through LoginActivity and the sign-in screen, as a signed-out user does. */
    private static ActivityController<MainActivity> iniciarSesion(String email) {
        ActivityController<LoginActivity> login = siguiente(LoginActivity.class);
        idle();
        // LoginActivity launches the sign-in screen for a result, not as a plain start.
        ShadowActivity.IntentForResult pedido = shadowOf(login.get()).getNextStartedActivityForResult();
        assertEquals(EmailSignInActivity.class.getName(), pedido.intent.getComponent().getClassName());
        // The login screen is paused while the sign-in screen is in front, and resumed after the
        // result.
        login.pause();
        ActivityController<EmailSignInActivity> signIn = Robolectric.buildActivity(EmailSignInActivity.class, pedido.intent).setup();
        // The form is the first child of the content view: child 0 is the email field and child 1
        // the submit button.
        ViewGroup pantalla = (ViewGroup) ((ViewGroup) signIn.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) pantalla.getChildAt(0)).setText(email);
        pantalla.getChildAt(1).performClick();
        // The sign-in screen's result code and intent are delivered to LoginActivity as its
        // activity result.
        shadowOf(login.get()).receiveResult(pedido.intent, shadowOf(signIn.get()).getResultCode(), shadowOf(signIn.get()).getResultIntent());
        cerrar(signIn);
        assertEquals("Bienvenido, " + email, ShadowToast.getTextOfLatestToast());
        // Once resumed, LoginActivity starts MainActivity and finishes itself.
        login.resume();
        ActivityController<MainActivity> main = siguiente(MainActivity.class);
        cerrar(login);
        idle();
        return main;
    }

    @Test
    public void iniciarSesionVerificarCorreoYCerrarSesion() {
        // With nobody signed in, MainActivity finishes itself at once; the LoginActivity it starts
        // is the one iniciarSesion builds.
        ActivityController<MainActivity> inicio = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        cerrar(inicio);
        ActivityController<MainActivity> controller = iniciarSesion("ta.ana@tipster.example");
        MainActivity main = controller.get();
        // A new address is unverified: the verification panel, not the game.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_emailVerification).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_main).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.tvEmailVerification)).getText().toString().contains("ta.ana@tipster.example"));
        // Sending the email and then going back to sign-in signs the player out.
        main.findViewById(R.id.bnSendEmail).performClick();
        main.findViewById(R.id.bnInicioSesion).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        cerrar(controller);
        // The second sign-in of the same address shows the game instead of the verification panel.
        main = iniciarSesion("ta.ana@tipster.example").get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main).getVisibility());
        // The test waits both for the coins to load and for the usuarioFCM document to exist,
        // since the logout check reads that document.
        esperar(() -> Usuario.getInstance().getMonedas() != null
                && FirebaseFirestore.getInstance().collection("usuarioFCM").document(Usuario.getInstance().getUid()).get().getResult().exists());
        String uid = Usuario.getInstance().getUid();
        assertEquals(1000.0, FirebaseFirestore.getInstance().collection("usuario").document(uid).get().getResult().getDouble("monedas"), 0);
        // Log out from the drawer.
        ((NavigationView) main.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout blanks the token to "" instead of deleting the usuarioFCM document, then clears
        // the auth user and the Usuario uid.
        assertEquals("", FirebaseFirestore.getInstance().collection("usuarioFCM").document(uid).get().getResult().getString("tokenFCM"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(Usuario.getInstance().getUid());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
