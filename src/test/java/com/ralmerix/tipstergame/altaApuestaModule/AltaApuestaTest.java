/*
 * Checks placing a bet on a match in two ways: through the main screen's bet dialog, and by
 * calling AltaApuestaInteractorClass directly. Each outcome is read back from the Firestore
 * documents and from the screen. The UI tests open MainActivity for a signed-in player, click the
 * "1" odds of the first upcoming match and drive the dialog; the coin totals assume such a player
 * starts with 1000 coins. The interactor tests write a player document, build an Apuesta
 * themselves and read the result code that the interactor posts as an AltaApuestaEvent. Those
 * tests must register the instance on EventBus first, because apostar waits on the evento field
 * that onEvent fills.
 */
package com.ralmerix.tipstergame.altaApuestaModule;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.altaApuestaModule.events.AltaApuestaEvent;
import com.ralmerix.tipstergame.altaApuestaModule.model.AltaApuestaInteractorClass;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.mainModule.view.SiguientesPartidosFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ralmerix.tipstergame.mainModule.PartidosTest.buscar;
import static com.ralmerix.tipstergame.mainModule.PartidosTest.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A bet from the odds button, doubled with the rewarded ad, and the rules of the bet. */
public class AltaApuestaTest extends TipsterTest {

    /**
     * Last AltaApuestaEvent received; apostar clears it to null before each call, so a wait ends
     * only on that call's own event.
     */
    private AltaApuestaEvent evento;
    /**
     * Every ShadowMediaPlayer created during the test, in creation order, so a test can count the
     * coin sounds and check each one's state.
     */
    private final List<ShadowMediaPlayer> sonidos = new ArrayList<>();

    /**
     * Runs before each test, after the base class has reset its state. It registers media info for
     * the coin sound's resource URI, which Robolectric's ShadowMediaPlayer needs before it will
     * load that source.
     */
    @Before
    public void sonidoMonedas() {
        // The coin sound that closing a placed bet plays (CoinsTransformer).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.monedas),
                new ShadowMediaPlayer.MediaInfo());
        // Each new player is appended to sonidos; the list belongs to this test instance, so it
        // holds only this test's players.
        ShadowMediaPlayer.setCreateListener((player, sonido) -> sonidos.add(sonido));
    }

    @Test
    public void apostarRestaMonedasYSumaExperiencia() {
        // abrirMain waits only for the coins; the challenge is awaited as well before the dialog
        // is used.
        MainActivity main = abrirMain("bea@example.com").get();
        esperar(() -> Usuario.getInstance().getReto() != null);
        String uid = Usuario.getInstance().getUid();
        // The dialog opens for match 140-01, the first upcoming row, as the bet document checked
        // below confirms.
        Dialog dialogo = abrirApuesta(main);
        assertEquals("Real Madrid - Sevilla FC", texto(dialogo, R.id.alert_equipos));

        ((EditText) dialogo.findViewById(R.id.alert_monedas)).setText("50");
        // The profit shown while typing is odds times stake minus stake: 1.52 * 50 - 50 = 26, in
        // QuizUtils money format.
        assertEquals(QuizUtils.formatoDinero(1.52 * 50 - 50), texto(dialogo, R.id.alert_ganancias_valor));
        dialogo.findViewById(R.id.btnApuesta).performClick();
        // The click works asynchronously; the result text turns to the placed-bet message only
        // after the writes finish, so it is polled.
        esperar(() -> texto(dialogo, R.id.alert_resultado).equals(main.getString(R.string.apuesta_realizada)));

        List<DocumentSnapshot> apuestas = coleccion("apuesta");
        assertEquals(1, apuestas.size());
        DocumentSnapshot apuesta = apuestas.get(0);
        assertEquals(uid, apuesta.getString("idUsuario"));
        assertEquals("140-01", apuesta.getString("idPartido"));
        assertEquals("1", apuesta.getString("tipoApuesta"));
        assertEquals(1.52, apuesta.getDouble("cuota"), 0);
        assertEquals(50.0, apuesta.getDouble("monedasApostadas"), 0);
        // A new bet is stored as pending; it is settled later, outside the app.
        assertEquals(Apuesta.APUESTA_PENDIENTE, apuesta.getLong("resultadoApuesta").intValue());
        DocumentSnapshot usuario = doc("usuario", uid);
        // A stake of 50 is at most 100, which is worth 2 experience, as the table in
        // experienciaSegunMonedasApostadas shows.
        assertEquals(1000.0 - 50, usuario.getDouble("monedas"), 0);
        assertEquals(2L, (long) usuario.getLong("experiencia"));
        assertEquals(1L, (long) usuario.getLong("apuestasRealizadas"));

        // The main screen's labels and the coin sound are checked only after the dialog has
        // closed.
        dialogo.findViewById(R.id.btnVolver).performClick();
        esperar(() -> !dialogo.isShowing());
        // 1000 - 50 = 950, shown in money format; the experience label shows this bet's gain of 2.
        assertEquals(QuizUtils.formatoDinero(950.0), ((TextView) main.findViewById(R.id.tvMonedas)).getText().toString());
        assertEquals("+ 2 EXP", ((TextView) main.findViewById(R.id.tv_main_experiencia)).getText().toString());
        // The coin sound's player is released once it has played.
        esperar(() -> sonidos.size() == 1 && sonidos.get(0).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void apuestaSinConexionSeMuestraFallida() {
        MainActivity main = abrirMain("eva@example.com").get();
        Dialog dialogo = abrirApuesta(main);
        // Offline the match cannot be read: the bet is shown as failed.
        FirebaseFirestore.getInstance().disableNetwork();
        ((EditText) dialogo.findViewById(R.id.alert_monedas)).setText("10");
        // With the network disabled the match read cannot complete, so the dialog shows the
        // failure message instead of placing the bet.
        dialogo.findViewById(R.id.btnApuesta).performClick();
        esperar(() -> texto(dialogo, R.id.alert_resultado).equals(main.getString(R.string.apuesta_errorAlta)));
    }

    @Test
    public void doblarConAnuncioDoblaLaApuestaCadaTresApuestas() {
        MainActivity main = abrirMain("dani@example.com").get();
        esperar(() -> Usuario.getInstance().getReto() != null);
        String uid = Usuario.getInstance().getUid();
        Dialog dialogo = abrirApuesta(main);
        ((EditText) dialogo.findViewById(R.id.alert_monedas)).setText("150");
        // The double button plays the rewarded ad first; once the ad has been watched to the end,
        // the stake of 150 is doubled and the bet is written with that stake.
        dialogo.findViewById(R.id.btnDoblar).performClick();
        esperar(() -> texto(dialogo, R.id.alert_resultado).equals(main.getString(R.string.apuesta_realizada)));

        // The ad watched to the end doubles the stake: 300 taken, and 4 experience (stake 101..500).
        DocumentSnapshot apuesta = coleccion("apuesta").get(0);
        // 150 * 2 = 300 is both the stake taken and the recorded doubled amount; apuestaDoble 1
        // marks the bet.
        assertEquals(300.0, apuesta.getDouble("monedasApostadas"), 0);
        assertEquals(300.0, apuesta.getDouble("monedasApuestaDoble"), 0);
        assertEquals(1L, (long) apuesta.getLong("apuestaDoble"));
        assertEquals(1000.0 - 300, doc("usuario", uid).getDouble("monedas"), 0);
        // 300 falls in the 101..500 band, which is worth 4 experience.
        assertEquals(4L, (long) doc("usuario", uid).getLong("experiencia"));
        dialogo.findViewById(R.id.btnVolver).performClick();
        esperar(() -> !dialogo.isShowing());

        // Bet 2 is not a multiple of contador_doblar_apuesta (3): no double button.
        Dialog otro = abrirApuesta(main);
        // The visibility is checked right after opening, before any click.
        assertEquals(View.GONE, otro.findViewById(R.id.btnDoblar).getVisibility());
        // The match starts while the dialog is open: the bet is refused (204) and shown as failed.
        FirebaseFirestore.getInstance().collection("partido").document("140-01").update("estado", "EJ");
        ((EditText) otro.findViewById(R.id.alert_monedas)).setText("10");
        // The match is no longer upcoming, so the bet is refused with code 204 and the dialog
        // shows the error.
        otro.findViewById(R.id.btnApuesta).performClick();
        esperar(() -> texto(otro, R.id.alert_resultado).equals(main.getString(R.string.apuesta_errorAlta)));
        // The refused bet wrote no document and took no coins: there is still one bet and 700
        // coins.
        assertEquals(1, coleccion("apuesta").size());
        assertEquals(700.0, doc("usuario", uid).getDouble("monedas"), 0);
    }

    @Test
    public void doblarSinMonedasNoGastaElAnuncio() {
        MainActivity main = abrirMain("gema@example.com").get();
        esperar(() -> Usuario.getInstance().getReto() != null);
        Dialog dialogo = abrirApuesta(main);
        // With no coins chosen, the double button, like the bet button, does nothing.
        dialogo.findViewById(R.id.btnDoblar).performClick();
        // Nothing asynchronous is awaited here; idle() runs whatever the click queued, and the
        // checks below show that nothing happened.
        idle();
        // The button stays enabled and the result view stays hidden, so the click was ignored.
        assertTrue(dialogo.findViewById(R.id.btnDoblar).isEnabled());
        assertEquals(View.GONE, dialogo.findViewById(R.id.alert_resultado).getVisibility());
    }

    @Test
    public void apuestaRechazadaConSuCodigo() {
        // Registered so that onEvent receives the interactor's result codes; without it, apostar
        // would wait until esperar fails after 10 s.
        EventBus.getDefault().register(this);
        crearUsuario("u1", 1000, "RETO2", null);
        // Code 201 is for a zero stake; 0 is the success code, as the next test shows.
        assertEquals(201, apostar("u1", "140-01", 0));
        assertEquals(201, apostar("u1", "140-01", 1000)); // would leave no coins
        // 202: no usuario document exists with that id.
        assertEquals(202, apostar("nadie", "140-01", 10));
        // 203: for a missing match, apostar falls back to odds 2.0 and division 140, so the
        // interactor itself must reject the bet.
        assertEquals(203, apostar("u1", "no-existe", 10));
        assertEquals(204, apostar("u1", "140-00", 10)); // already played
        // None of the refused bets wrote a document or changed the coins or the experience.
        assertEquals(0, coleccion("apuesta").size());
        assertEquals(1000.0, doc("usuario", "u1").getDouble("monedas"), 0);
        assertEquals(0L, (long) doc("usuario", "u1").getLong("experiencia"));
    }

    @Test
    public void experienciaSegunMonedasApostadas() {
        EventBus.getDefault().register(this);
        // 5000 coins cover all six stakes, which sum to 3203 and leave 1797, so no bet trips the
        // would-leave-no-coins rule.
        crearUsuario("u1", 5000, "RETO2", null);
        double[] monedas = {100, 101, 500, 501, 1000, 1001};
        // The stakes sit on each side of the band edges: up to 100 gives 2, 101..500 gives 4,
        // 501..1000 gives 6, and 1001 gives 12. The running totals are 2, 6, 10, 16, 22 and 34.
        long[] experiencia = {2, 4, 4, 6, 6, 12};
        long total = 0;
        for (int i = 0; i < monedas.length; i++) {
            assertEquals(0, apostar("u1", "140-01", monedas[i]));
            total += experiencia[i];
            assertEquals("stake " + monedas[i], total, (long) doc("usuario", "u1").getLong("experiencia"));
        }
    }

    @Test
    public void reto5AvanzaConApuestaEnSuDivision() {
        EventBus.getDefault().register(this);
        crearUsuario("u1", 1000, "RETO5", 140);
        // The weekly challenge document's id is the uid, then "-W-", then the current week from
        // formatoFechas.fechaSemanal(); the interactor must find it under that id.
        String retoId = "u1-W-" + formatoFechas.fechaSemanal();
        Map<String, Object> reto = new HashMap<>();
        reto.put("tipo", "RETO5");
        reto.put("realizado", 0);
        reto.put("necesario", 5);
        reto.put("idDivision", 140);
        FirebaseFirestore.getInstance().collection("reto").document(retoId).set(reto);

        // Match 140-01 belongs to the challenge's division 140, so realizado goes from 0 to 1.
        assertEquals(0, apostar("u1", "140-01", 10));
        assertEquals(1L, (long) doc("reto", retoId).getLong("realizado"));
        // This bet succeeds, but it is in another division, so the count stays at 1.
        assertEquals(0, apostar("u1", "135-01", 10)); // another division
        assertEquals(1L, (long) doc("reto", retoId).getLong("realizado"));
    }

    /**
     * EventBus delivers events here only while the instance is registered.
     */
    @Subscribe
    public void onEvent(AltaApuestaEvent event) {
        evento = event;
    }

    /** Clicks the "1" odds of the first upcoming match and returns the bet dialog. */
    private static Dialog abrirApuesta(MainActivity main) {
        // buscar and fila come from PartidosTest; the dialog is opened from the upcoming-matches
        // list.
        RecyclerView lista = buscar(main.getSupportFragmentManager(), SiguientesPartidosFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // The list fills asynchronously, so row 0 exists only once the matches have loaded.
        esperar(() -> fila(lista, 0) != null);
        fila(lista, 0).findViewById(R.id.btnCuota1).performClick();
        idle();
        // idle() has run the fragment transaction, so the dialog can be found under the tag
        // "dialog".
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /** A bet on the "1" of the match, as AltaApuestaFragment builds it; returns the event's code. */
    private int apostar(String uid, String idPartido, double monedas) {
        // Reads the match first, because its odds and division go into the bet.
        DocumentSnapshot partido = doc("partido", idPartido);
        Apuesta apuesta = new Apuesta();
        apuesta.setIdUsuario(uid);
        apuesta.setIdPartido(idPartido);
        apuesta.setTipoApuesta("1");
        apuesta.setCuota(partido.exists() ? partido.getDouble("cuota1") : 2.0);
        apuesta.setIdDivision(partido.exists() ? partido.getLong("idDivision").intValue() : 140);
        apuesta.setMonedasApostadas(monedas);
        evento = null;
        new AltaApuestaInteractorClass().addApuesta(apuesta);
        esperar(() -> evento != null);
        // 0 means the bet was placed; 201 to 204 are the refusal codes checked above.
        return evento.getTypeEvent();
    }

    /** A player's doc; Usuario's fields live in its singleton, which the app has made by then. */
    private static void crearUsuario(String uid, double monedas, String reto, Integer idDivisionReto) {
        // Creates the singleton before the interactor uses it, as the running app would have.
        Usuario.getInstance();
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("monedas", monedas);
        usuario.put("nivel", 1);
        usuario.put("experiencia", 0);
        usuario.put("reto", reto);
        usuario.put("estadoReto", Usuario.ESTADO_RETO_EN_CURSO);
        // May be null, in which case the field is written as null; the RETO2 player is created
        // that way.
        usuario.put("idDivisionReto", idDivisionReto);
        FirebaseFirestore.getInstance().collection("usuario").document(uid).set(usuario);
    }

    /**
     * Reads every document of the collection regardless of owner, so the counts include every bet
     * written during the test.
     */
    private static List<DocumentSnapshot> coleccion(String coleccion) {
        return FirebaseFirestore.getInstance().collection(coleccion).get().getResult().getDocuments();
    }
}
