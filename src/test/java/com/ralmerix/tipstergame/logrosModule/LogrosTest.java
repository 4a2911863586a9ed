/*
 * Writes a Logros object for the player, opens LogrosActivity from the drawer and checks the rows
 * of the achievements list, then rewrites the document while the screen is open to check that the
 * list updates live. The helpers read a row's view and its text, and judge whether it is unlocked
 * from the icon's resource and the grey overlay.
 */
package com.ralmerix.tipstergame.logrosModule;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.logrosModule.view.LogrosActivity;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LogrosTest extends TipsterTest {

    @Test
    public void logrosDesdeElMenuMuestranDesbloqueadosLosDelUsuario() {
        MainActivity main = abrirMain("logros@tipster.es").get();
        Logros logros = new Logros();
        logros.setApuestasGanadasLv1(true);
        logros.setMonedasApuestasGanadasLv1(75);
        DocumentReference doc = FirebaseFirestore.getInstance().collection("logros").document(Usuario.getInstance().getUid());
        // set replaces the whole document, so the later set still carries these flags because it
        // reuses the same object.
        doc.set(logros);

        ((NavigationView) main.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_logros, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LogrosActivity.class.getName(), intent.getComponent().getClassName());
        LogrosActivity activity = Robolectric.buildActivity(LogrosActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvLogros);
        // Waiting for row 4 ensures the rows read below all have view holders.
        esperar(() -> rv.findViewHolderForAdapterPosition(4) != null);

        // The adapter lists 30 achievements.
        assertEquals(30, rv.getAdapter().getItemCount());
        View ganadas1 = fila(rv, 0);
        assertEquals("Apuestas ganadas", texto(ganadas1, R.id.tv_titulo_logro));
        assertEquals("Gana 10 apuestas", texto(ganadas1, R.id.tv_descripcion_logro));
        // The coin text comes from monedasApuestasGanadasLv1, 75.
        assertEquals("75", texto(ganadas1, R.id.tv_coin));
        assertDesbloqueado(ganadas1, true);
        assertEquals("100", texto(fila(rv, 1), R.id.tv_coin));
        assertDesbloqueado(fila(rv, 1), false);
        assertDesbloqueado(fila(rv, 4), false);

        // An achievement unlocked while the screen is open shows at once.
        logros.setQuizGanadosLv1(true);
        logros.setMonedasQuizGanadosLv1(60);
        doc.set(logros);
        // Row 4 shows the 60 coins of the quiz achievement once the update arrives.
        esperar(() -> "60".equals(texto(fila(rv, 4), R.id.tv_coin)));
        assertDesbloqueado(fila(rv, 4), true);
        // Row 0 stays unlocked because the second write kept its flag.
        assertDesbloqueado(fila(rv, 0), true);
    }

    private static View fila(RecyclerView rv, int posicion) {
        return rv.findViewHolderForAdapterPosition(posicion).itemView;
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    private static void assertDesbloqueado(View fila, boolean desbloqueado) {
        ImageView icono = fila.findViewById(R.id.iv_logro_conseguido);
        // getCreatedFromResId tells which drawable resource the icon was built from.
        assertEquals(desbloqueado ? R.drawable.ic_logro_desbloqueado : R.drawable.ic_candado,
                shadowOf(icono.getDrawable()).getCreatedFromResId());
        // The grey overlay shows only on locked rows.
        assertEquals(desbloqueado ? View.GONE : View.VISIBLE, fila.findViewById(R.id.color_bloqueado).getVisibility());
    }
}
