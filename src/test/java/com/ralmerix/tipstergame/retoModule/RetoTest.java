/*
 * Robolectric tests of the weekly challenge. They cover its creation when the main screen opens,
 * the dialog that shows progress and lets the user claim it, and the claim rules in
 * RetoInteractorClass. Challenge documents are keyed by the user id, "-W-" and a week string from
 * formatoFechas, so this week's and last week's challenges exist side by side. The tests set RETOS
 * through config and seed players and challenges with jugador and reto. They then read the
 * usuario, reto, logros and movement documents after idle or an esperar condition.
 */
package com.ralmerix.tipstergame.retoModule;

import android.view.View;
import android.widget.TextView;

import com.github.nikartm.button.FitButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.PremiosBase;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.retoModule.model.RetoInteractorClass;
import com.ralmerix.tipstergame.retoModule.views.RetoFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RetoTest extends PremiosBase {

    /**
     * Both week strings are computed once, when the class loads, and every challenge id in these
     * tests is built from them.
     */
    private static final String SEMANA = formatoFechas.fechaSemanal();
    private static final String ANTERIOR = formatoFechas.fechaSemanalAnterior();

    @Test
    public void retoSemanalSeCreaAlEntrarSeVeYSeReclama() throws Exception {
        // RETOS holds a single template, so the created challenge must be RETO5, needing 5 bets,
        // for 150 coins.
        config("RETOS", "[{\"reto\": \"RETO5\", \"monedas\": 150.0, \"necesario\": 5}]");
        MainActivity main = abrirMain("reto@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        String id = uid + "-W-" + SEMANA;
        // The challenge is created on entering the main screen, so the test waits for its document
        // to exist.
        esperar(() -> doc("reto", id).exists());
        Reto reto = doc("reto", id).toObject(Reto.class);
        // A new challenge starts at 0 done, unclaimed, WEEKLY, dated this week and owned by the
        // user.
        assertEquals(Arrays.asList("RETO5", 0, 5, 150.0, false, "WEEKLY", SEMANA, uid), Arrays.asList(reto.getTipo(),
                reto.getRealizado(), reto.getNecesario(), reto.getMonedas(), reto.isReclamado(), reto.getFrecuencia(),
                reto.getFechaInicio(), reto.getIdUsuario()));
        DocumentSnapshot usuario = doc("usuario", uid);
        // The user document mirrors the challenge's type, week and division, with estadoReto 0.
        assertEquals(Arrays.asList("RETO5", SEMANA, 0L, (long) reto.getIdDivision()), Arrays.asList(usuario.getString("reto"),
                usuario.getString("fechaReto"), usuario.getLong("estadoReto"), usuario.getLong("idDivisionReto")));

        // Cinco apuestas después
        ref("reto", id).update("realizado", 5L);
        main.findViewById(R.id.iv_Reto).performClick();
        idle();
        RetoFragment dialogo = dialogo(main);
        View progreso = vista(dialogo, R.id.progresoreto);
        // The progress bar becomes visible only once the challenge has been read.
        esperar(() -> progreso.getVisibility() == View.VISIBLE);
        // The test does not fix the division, so the expected text is looked up by the challenge's
        // idDivision in this map of six divisions.
        Map<Integer, String> divisiones = new HashMap<>();
        divisiones.put(140, "España - LaLiga");
        divisiones.put(141, "España - Segunda División");
        divisiones.put(39, "Inglaterra - Premier League");
        divisiones.put(40, "Inglaterra - Championship");
        divisiones.put(135, "Italia - Serie A");
        divisiones.put(136, "Italia - Serie B");
        assertEquals("Realiza apuestas en " + divisiones.get(reto.getIdDivision()),
                ((TextView) vista(dialogo, R.id.reto)).getText().toString());
        // campo reads the progress view's private fields: 5 done out of 5.
        assertEquals(5, campo(progreso, "currentProgress"));
        assertEquals(5, campo(progreso, "totalProgress"));
        TextView tiempo = vista(dialogo, R.id.reto_time);
        // The remaining-time text is filled after the view appears. The pattern accepts 0 to 7
        // days with any number of hours and minutes.
        esperar(() -> tiempo.getText().toString().matches("Quedan [0-7] días, \\d+ horas y \\d+ minutos"));
        FitButton reclamar = vista(dialogo, R.id.btnReclamar);
        assertEquals(View.VISIBLE, reclamar.getVisibility());
        assertEquals("Reclamar 150 monedas", reclamar.getText().toString());

        // Claiming pays the 150 coins: the balance goes from 1000 to 1150, experience ends at 5,
        // one challenge is claimed and estadoReto becomes ESTADO_RETO_RECLAMADO.
        reclamar.performClick();
        idle();
        TextView resultado = vista(dialogo, R.id.alert_resultado_reclamar);
        assertEquals(View.VISIBLE, resultado.getVisibility());
        assertEquals("¡Reto reclamado!", resultado.getText().toString());
        assertEquals(View.GONE, progreso.getVisibility());
        usuario = doc("usuario", uid);
        assertEquals(1150.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(Arrays.asList(5L, 1L, (long) Usuario.ESTADO_RETO_RECLAMADO), Arrays.asList(usuario.getLong("experiencia"),
                usuario.getLong("retosReclamados"), usuario.getLong("estadoReto")));
        assertTrue(doc("reto", id).toObject(Reto.class).isReclamado());

        // Vuelto a abrir: reclamado, sin botón
        vista(dialogo, R.id.iv_close).performClick();
        idle();
        main.findViewById(R.id.iv_Reto).performClick();
        idle();
        RetoFragment otra = dialogo(main);
        // A claimed challenge shows the claimed mark and no claim button.
        esperar(() -> vista(otra, R.id.retoReclamado).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vista(otra, R.id.btnReclamar).getVisibility());
    }

    @Test
    public void retoSinConexionMuestraQueNoSeEncuentra() {
        MainActivity main = abrirMain("sinred@tipster.example").get();
        String id = Usuario.getInstance().getUid() + "-W-" + SEMANA;
        esperar(() -> doc("reto", id).exists());
        // Sin conexión la lectura del reto falla: se informa como no encontrado
        FirebaseFirestore.getInstance().disableNetwork();
        main.findViewById(R.id.iv_Reto).performClick();
        idle();
        TextView resultado = vista(dialogo(main), R.id.alert_resultado_reclamar);
        esperar(() -> resultado.getVisibility() == View.VISIBLE);
        // The failed read is reported with the error_reto text in the result view.
        assertEquals(main.getString(R.string.error_reto), resultado.getText().toString());
    }

    @Test
    public void retoNuevoSoloSiNoHayEstaSemanaYGuardaElAnterior() throws Exception {
        config("RETOS", "[{\"reto\": \"RETO2\", \"monedas\": 100.0, \"necesario\": 5}]");
        // The player's last challenge is RETO4 from the previous week, in state 1.
        String uid = jugador("semana@tipster.example", "reto", "RETO4", "fechaReto", ANTERIOR, "estadoReto", 1L);
        // No document exists for this week, so RETO2 is created and the old challenge's type, week
        // and state move to the Anterior fields.
        new RetoInteractorClass().crearRetoIfNecessary();
        idle();
        assertEquals("RETO2", doc("reto", uid + "-W-" + SEMANA).getString("tipo"));
        DocumentSnapshot usuario = doc("usuario", uid);
        assertEquals(Arrays.asList("RETO2", SEMANA, 0L, "RETO4", ANTERIOR, 1L), Arrays.asList(usuario.getString("reto"),
                usuario.getString("fechaReto"), usuario.getLong("estadoReto"), usuario.getString("retoAnterior"),
                usuario.getString("fechaRetoAnterior"), usuario.getLong("estadoRetoAnterior")));

        // Ya hay reto esta semana: no se crea otro
        config("RETOS", "[{\"reto\": \"RETO3\", \"monedas\": 100.0, \"necesario\": 5}]");
        // This week's document already exists, so nothing changes even with RETO3 configured.
        new RetoInteractorClass().crearRetoIfNecessary();
        idle();
        assertEquals("RETO2", doc("reto", uid + "-W-" + SEMANA).getString("tipo"));
        assertEquals("RETO4", doc("usuario", uid).getString("retoAnterior"));
    }

    @Test
    public void retoSoloSeReclamaCompletoYUnaVez() {
        // Four challenges already claimed, so the next claim is the fifth; both weeks are in state
        // 1.
        String uid = jugador("reclamar@tipster.example", "retosReclamados", 4L, "fechaReto", SEMANA,
                "estadoReto", 1L, "fechaRetoAnterior", ANTERIOR, "estadoRetoAnterior", 1L);
        // 9 done of 10 needed: one short of complete.
        reto(uid, SEMANA, "RETO1", 9, 10);
        RetoInteractorClass retos = new RetoInteractorClass();

        // Incompleto: no se paga
        retos.reclamarReto(SEMANA);
        idle();
        // An incomplete challenge leaves the balance at 1000 and reclamado false.
        assertEquals(1000.0, doc("usuario", uid).getDouble("monedas"), 0.001);
        assertFalse(doc("reto", uid + "-W-" + SEMANA).toObject(Reto.class).isReclamado());

        // Completo: 100 y el quinto reto reclamado da retosReclamadosLv1 (50)
        ref("reto", uid + "-W-" + SEMANA).update("realizado", 10L);
        retos.reclamarReto(SEMANA);
        idle();
        DocumentSnapshot usuario = doc("usuario", uid);
        // 1150 = 1000 + 100 for the challenge + 50 for retosReclamadosLv1. estadoReto becomes 2
        // while estadoRetoAnterior stays 1.
        assertEquals(1150.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(Arrays.asList(5L, 5L, 2L, 1L), Arrays.asList(usuario.getLong("retosReclamados"),
                usuario.getLong("experiencia"), usuario.getLong("estadoReto"), usuario.getLong("estadoRetoAnterior")));
        assertTrue(doc("reto", uid + "-W-" + SEMANA).toObject(Reto.class).isReclamado());
        assertTrue(doc("logros", uid).toObject(Logros.class).isRetosReclamadosLv1());
        // Only the achievement is logged as a movement, not the challenge payment.
        assertEquals(Collections.singletonList("retosReclamadosLv1=50"), movimientos(uid));

        // Segunda vez: nada
        retos.reclamarReto(SEMANA);
        idle();
        // A challenge already claimed is not paid again, and the claimed count stays at 5.
        assertEquals(1150.0, doc("usuario", uid).getDouble("monedas"), 0.001);
        assertEquals(5L, (long) doc("usuario", uid).getLong("retosReclamados"));

        // El de la semana pasada se reclama aparte y marca su propio estado
        reto(uid, ANTERIOR, "RETO3", 5, 5);
        // Claiming last week's RETO3, at 5 of 5, adds 100 coins and sets estadoRetoAnterior to 2.
        retos.reclamarReto(ANTERIOR);
        idle();
        usuario = doc("usuario", uid);
        assertEquals(1250.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(2L, (long) usuario.getLong("estadoRetoAnterior"));
    }
}
