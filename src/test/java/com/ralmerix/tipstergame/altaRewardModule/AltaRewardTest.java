/*
 * Checks the gift reward in four ways: opening it from the main screen's gift icon, doubling it
 * with the rewarded ad, having the dialog re-created by the framework, and the presenter's rules
 * for choosing amounts and counting consecutive days. The UI tests read the coins and the streak
 * back from the usuario document. regaloEligePorPesoYCuentaDiasSeguidos drives
 * AltaRewardPresenterClass directly, through a bare AltaRewardView. Helpers such as dialogo,
 * vista, jugador, reto and config come from PremiosBase.
 */
package com.ralmerix.tipstergame.altaRewardModule;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaRewardModule.views.AltaRewardFragment;
import com.ralmerix.tipstergame.altaRewardModule.views.AltaRewardView;
import com.ralmerix.tipstergame.common.PremiosBase;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AltaRewardTest extends PremiosBase {

    @Test
    public void regaloDobladoConAnuncioSumaMonedasYProgramaAlarma() {
        MainActivity main = abrirMain("regalo@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        // The gift icon opens AltaRewardFragment; idle() lets the fragment transaction run.
        main.findViewById(R.id.ivRegalo).performClick();
        idle();
        AltaRewardFragment dialogo = dialogo(main);
        TextView info = vista(dialogo, R.id.txtInfoReward);
        assertEquals("Abre tu regalo y gana 10, 20, 50 o 100 monedas.", info.getText().toString());
        Button doblar = vista(dialogo, R.id.btnDoblarReward);
        assertEquals(View.VISIBLE, doblar.getVisibility());

        doblar.performClick();
        // Doubling waits for the ad and for the credit to be written; only then does the info text
        // change.
        esperar(() -> info.getText().toString().startsWith("¡Has ganado"));

        DocumentSnapshot usuario = doc("usuario", uid);
        // The gain is the new balance minus the 1000 coins a new player starts with.
        long ganado = Math.round(usuario.getDouble("monedas") - 1000);
        // Doubled, the four amounts named in the info text become 20, 40, 100 or 200.
        assertTrue(Arrays.asList(20L, 40L, 100L, 200L).contains(ganado));
        assertEquals("¡Has ganado " + ganado + " monedas! Vuelve en 3 horas a por otro regalo.", info.getText().toString());
        assertEquals(1L, (long) usuario.getLong("experiencia"));
        assertEquals(1L, (long) usuario.getLong("diasConsecutivosRegalos"));
        assertEquals(View.GONE, vista(dialogo, R.id.btnAltaReward).getVisibility());
        assertEquals(QuizUtils.formatoDinero(1000.0 + ganado),
                ((TextView) main.findViewById(R.id.tvMonedas)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ivRegalo).getVisibility());
        // One alarm, set three hours ahead, as the message promises.
        assertEquals(1, alarmaEnTresHoras());
    }

    @Test
    public void regaloRecreadoPorElFrameworkSeDaUnaSolaVez() {
        MainActivity main = abrirMain("recrear@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        // Como al recrear la actividad: el diálogo sale de su constructor sin argumentos
        AltaRewardFragment dialogo = recreado(main, null);
        TextView info = vista(dialogo, R.id.txtInfoReward);
        vista(dialogo, R.id.btnAltaReward).performClick();
        esperar(() -> info.getText().toString().startsWith("¡Has ganado"));
        double monedas = doc("usuario", uid).getDouble("monedas");
        assertTrue(monedas > 1000);
        // Recreado con sus argumentos tras el regalo: se cierra sin ofrecerlo otra vez
        dialogo.dismiss();
        // Re-created with the same saved arguments after the gift was given, the dialog closes
        // itself: none is found and the balance does not change.
        recreado(main, dialogo.getArguments());
        assertNull(dialogo(main));
        assertEquals(monedas, doc("usuario", uid).getDouble("monedas"), 0.001);
    }

    @Test
    public void regaloEligePorPesoYCuentaDiasSeguidos() throws Exception {
        // The last gift was one day back and the streak is 4, so today's gift makes the fifth day
        // in a row.
        String uid = jugador("racha@tipster.example", "ultimaFechaPremio", fechaMadrid(1),
                "diasConsecutivosRegalos", 4L, "reto", "RETO3");
        // A weekly RETO3 challenge with realizado 0 and necesario 1, so a single gift completes
        // it.
        reto(uid, formatoFechas.fechaSemanal(), "RETO3", 0, 1);
        // Peso total 1: siempre el de 30, nunca los de peso 0
        config("REGALO", "[{\"monedas\": 500, \"peso\": 0}, {\"monedas\": 30, \"peso\": 1}, {\"monedas\": 700, \"peso\": 0}]");

        // Quinto día seguido: logro regalosDiasConsecutivosLv1 (50) y un paso del RETO3
        assertEquals(30, regalo(false));
        DocumentSnapshot usuario = doc("usuario", uid);
        // 1000 + 30 for the gift + 50 for the achievement = 1080.
        assertEquals(1080.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(5L, (long) usuario.getLong("diasConsecutivosRegalos"));
        // The completed challenge is left for the player to claim.
        assertEquals(Usuario.ESTADO_RETO_SIN_RECLAMAR.longValue(), (long) usuario.getLong("estadoReto"));
        assertEquals(1, doc("reto", uid + "-W-" + formatoFechas.fechaSemanal()).getLong("realizado").intValue());
        Logros logros = doc("logros", uid).toObject(Logros.class);
        assertTrue(logros.isRegalosDiasConsecutivosLv1());
        assertEquals(50, (int) logros.getMonedasRegalosDiasConsecutivosLv1());

        // El mismo día: la racha no cambia y el logro no se repite; doblado con anuncio, 60
        assertEquals(60, regalo(true));
        usuario = doc("usuario", uid);
        assertEquals(1140.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(5L, (long) usuario.getLong("diasConsecutivosRegalos"));
        assertEquals(1, doc("reto", uid + "-W-" + formatoFechas.fechaSemanal()).getLong("realizado").intValue());

        // Tras días sin regalo la racha vuelve a 1
        ref("usuario", uid).update("ultimaFechaPremio", fechaMadrid(3));
        // With the last gift three days back, the streak restarts at 1; 1140 + 30 = 1170, with no
        // achievement this time.
        assertEquals(30, regalo(false));
        usuario = doc("usuario", uid);
        assertEquals(1170.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(1L, (long) usuario.getLong("diasConsecutivosRegalos"));
        // Each gift gives one experience: three gifts, 3 experience.
        assertEquals(3L, (long) usuario.getLong("experiencia"));

        // El día del cambio de hora (23 h) sigue contando como un día
        assertEquals(1, formatoFechas.diferenciaDias("2027-03-28T12:00:00+0200", "2027-03-29T12:00:00+0200"));
    }

    /** The dialog as the framework re-creates it: by class name, then its saved arguments. */
    private static AltaRewardFragment recreado(MainActivity main, Bundle argumentos) {
        // Built through the fragment factory by class name, the way the framework restores a
        // fragment, so only the no-argument constructor runs.
        AltaRewardFragment dialogo = (AltaRewardFragment) main.getSupportFragmentManager().getFragmentFactory()
                .instantiate(main.getClassLoader(), AltaRewardFragment.class.getName());
        if (argumentos != null) {
            dialogo.setArguments(argumentos);
        }
        // The dialog is shown and idled so that its creation has run before the test reads its
        // views.
        dialogo.show(main.getSupportFragmentManager(), "dialog");
        idle();
        return dialogo;
    }

    /** Claims the gift through the presenter, as the dialog's buttons do, and returns what it credited. */
    private static long regalo(boolean doblar) {
        // -1 means "no answer yet"; an array is used because the anonymous view can only write
        // through a final local.
        long[] monedas = {-1};
        AltaRewardPresenterClass presenter = new AltaRewardPresenterClass(new AltaRewardView() {
            @Override
            public void disableButtons() {
            }

            @Override
            public void rewardAdded(long m) {
                // The amount the presenter credited, already doubled when doubling was asked for.
                monedas[0] = m;
            }

            @Override
            public void showError(int resMsg) {
                // An error stores the negated message resource, which ends the wait and makes the
                // caller's equality checks fail.
                monedas[0] = -resMsg;
            }
        });
        // onShow runs before addReward and onDestroy after it, as in the dialog's lifecycle.
        presenter.onShow();
        presenter.addReward(doblar);
        esperar(() -> monedas[0] != -1);
        presenter.onDestroy();
        return monedas[0];
    }
}
