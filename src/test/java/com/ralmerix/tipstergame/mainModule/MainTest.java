/*
 * Tests how MainActivity loads the player from the usuario document. New players are created with
 * starting values, existing ones are read without being overwritten, and a failed read shows an
 * error toast. A level change made on the server opens the level-up dialog, and a bet placed
 * through AltaApuestaInteractorClass raises the level and pays only the levels that are new.
 */
package com.ralmerix.tipstergame.mainModule;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.altaApuestaModule.model.AltaApuestaInteractorClass;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.levelUpModule.view.LevelUpFragment;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MainTest extends TipsterTest {

    private static DocumentSnapshot usuario(String uid) {
        return doc("usuario", uid);
    }

    private static String texto(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nuevoJugadorSeCreaConMonedasInicialesYNivel1() {
        MainActivity activity = abrirMain("ta.nuevo@tipster.example").get();
        // A new player gets 1000 coins, level 1, 0 experience, and a name taken from the part of
        // the address before the "@" ("ta.nuevo").
        DocumentSnapshot doc = usuario(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(1000.0, doc.getDouble("monedas"), 0);
        assertEquals(1L, (long) doc.getLong("nivel"));
        assertEquals(0L, (long) doc.getLong("experiencia"));
        assertEquals("ta.nuevo", doc.getString("nombre"));
        // The expected text is formatted with the same QuizUtils helper the screen uses.
        assertEquals(QuizUtils.formatoDinero(1000.0), texto(activity, R.id.tvMonedas));
        assertEquals("1", texto(activity, R.id.iv_level));
    }

    @Test
    public void jugadorExistenteSeCargaSinSobrescribir() {
        // The document is written after sign-in but before the activity is built, so the activity
        // finds it and must not create a new one.
        String uid = entrar("ta.veterano@tipster.example").getUid();
        Map<String, Object> datos = new HashMap<>();
        datos.put("nombre", "veterano");
        datos.put("monedas", 2500.5);
        datos.put("nivel", 3L);
        datos.put("experiencia", 320L);
        FirebaseFirestore.getInstance().collection("usuario").document(uid).set(datos);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> "3".equals(texto(activity, R.id.iv_level)));
        assertEquals(QuizUtils.formatoDinero(2500.5), texto(activity, R.id.tvMonedas));
        assertEquals(2500.5, usuario(uid).getDouble("monedas"), 0);
        assertEquals(3L, (long) usuario(uid).getLong("nivel"));
        // Loading a level-3 player is no level-up.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void jugadorQueNoSePuedeLeerMuestraError() {
        entrar("ta.sinred@tipster.example");
        // Turning the network off makes the player read fail, which must surface as a toast.
        FirebaseFirestore.getInstance().disableNetwork();
        Robolectric.buildActivity(MainActivity.class).setup();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error del servidor. Inténtalo más tarde.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subirNivelMuestraDialogLevelUp() {
        MainActivity activity = abrirMain("ta.sube@tipster.example").get();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The server settles a won bet: coins, experience and level rise together.
        DocumentReference ref = FirebaseFirestore.getInstance().collection("usuario").document(uid);
        // Three separate updates; the dialog must show the level along with the coins and
        // experience.
        ref.update("monedas", 1350.0);
        ref.update("experiencia", 120L);
        ref.update("nivel", 2L);
        esperar(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LevelUpFragment);
        LevelUpFragment dialog = (LevelUpFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View v = dialog.getDialog().getWindow().getDecorView();
        assertEquals("Nivel 2", ((TextView) v.findViewById(R.id.txtNivelLevelUp)).getText().toString());
        assertEquals("Monedas: " + QuizUtils.formatoDinero(1350.0), ((TextView) v.findViewById(R.id.txtMonedasLevelUp)).getText().toString());
        assertEquals("Experiencia: 120", ((TextView) v.findViewById(R.id.txtExperienciaLevelUp)).getText().toString());
        assertEquals("2", texto(activity, R.id.iv_level));
    }

    /** A 10-coin bet (2 experience points) through the bet's own interactor. */
    private static void apostar(String uid, long experienciaAntes) {
        Apuesta apuesta = new Apuesta();
        apuesta.setIdUsuario(uid);
        apuesta.setIdPartido("135-01");
        apuesta.setIdDivision(135);
        apuesta.setTipoApuesta("1");
        apuesta.setCuota(2.42);
        apuesta.setMonedasApostadas(10.0);
        new AltaApuestaInteractorClass().addApuesta(apuesta);
        esperar(() -> usuario(uid).getLong("experiencia") == experienciaAntes + 2);
    }

    @Test
    public void nivelSubeEnCadaUmbralYPagaSoloLosNivelesNuevos() {
        MainActivity activity = abrirMain("ta.nivel@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        // The reto field appearing means the app's own setup writes have reached the document
        // before the test edits it.
        esperar(() -> usuario(uid).getString("reto") != null);
        DocumentReference ref = FirebaseFirestore.getInstance().collection("usuario").document(uid);
        // 598 + 2 = 600 reaches the third threshold (100, 300, 600): levels 2, 3 and 4 paid
        // (3 + 4 + 5) * premio_nivel 10.
        ref.update("experiencia", 598L);
        apostar(uid, 598L);
        assertEquals(4L, (long) usuario(uid).getLong("nivel"));
        // 1000 - 10 stake + (3 + 4 + 5) * 10 = 1110 coins.
        assertEquals(1000.0 - 10 + 120, usuario(uid).getDouble("monedas"), 0.001);
        esperar(() -> "4".equals(texto(activity, R.id.iv_level)));
        // Held at level 3 with the same experience: only level 4 is new, 5 * 10.
        ref.update("nivel", 3L);
        ref.update("experiencia", 598L);
        // With nivel put back to 3 and experience at 598 again, the bet reaches 600 a second time.
        apostar(uid, 598L);
        assertEquals(4L, (long) usuario(uid).getLong("nivel"));
        // 1110 - 10 stake + 5 * 10 = 1150; only level 4 is paid, because level 3 was already held.
        assertEquals(1110.0 - 10 + 50, usuario(uid).getDouble("monedas"), 0.001);
    }
}
