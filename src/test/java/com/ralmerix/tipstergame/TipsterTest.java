package com.ralmerix.tipstergame;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test starts on a fresh Firestore stand-in (sample data only), a
 * fresh EventBus, no signed-in user and the remote-config defaults, as after SplashActivity.
 */
@RunWith(TipsterTest.Runner.class)
public abstract class TipsterTest {

    /** Robolectric with the app's own Apache HTTP client, not android-all's partial copy. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Per test method, org.apache.http classes load from the normal classpath instead of
            // Robolectric's instrumented loader.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").build();
        }
    }

    @Before
    public void empezarLimpio() throws Exception {
        // These reflective field names must match the classes' own static fields. A rename fails
        // every test with NoSuchFieldException.
        ponerEstatico(FirebaseFirestore.class, "instancia", null);
        ponerEstatico(FirestoreDatabaseAPI.class, "INSTANCE", null);
        ponerEstatico(EventBus.class, "defaultInstance", null);
        FirebaseAuth.getInstance().signOut();
        Usuario.clean();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        // Firebase rejects a second initializeApp under a name already in use, so "secondary" is
        // created only if no existing app has that name.
        boolean secondary = false;
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            secondary |= app.getName().equals("secondary");
        }
        if (!secondary) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                    new FirebaseOptions.Builder().build(), "secondary");
        }
    }

    /** Signs the address in with a verified e-mail, as a device that signed in before. */
    protected static FirebaseUser entrar(String email) {
        FirebaseUser user = FirebaseAuth.signInDirectly(email);
        user.sendEmailVerification();
        user.reload();
        return user;
    }

    /** Opens the main screen for a new verified player and waits until the player is loaded. */
    protected static ActivityController<MainActivity> abrirMain(String email) {
        entrar(email);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Non-null coins are taken as the sign that the player's document has been loaded into
        // Usuario.
        esperar(() -> Usuario.getInstance().getMonedas() != null);
        return controller;
    }

    protected static DocumentSnapshot doc(String coleccion, String id) {
        // getResult() throws if the task has not completed yet, so this relies on get() having
        // finished by the time it returns.
        return FirebaseFirestore.getInstance().collection(coleccion).document(id).get().getResult();
    }

    protected static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until nothing is due. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, in looper and in real time, until the condition holds (10 s at most). */
    protected static void esperar(Callable<Boolean> condicion) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condicion.call())) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // An exception thrown by the condition fails the test at once rather than being
            // retried.
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * The field must be static, non-final and declared on clase itself, because getDeclaredField
     * does not search superclasses.
     */
    protected static void ponerEstatico(Class<?> clase, String campo, Object valor) throws Exception {
        Field f = clase.getDeclaredField(campo);
        f.setAccessible(true);
        f.set(null, valor);
    }
}
