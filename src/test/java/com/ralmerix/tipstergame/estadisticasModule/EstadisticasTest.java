/*
 * Opens the statistics screen from the side menu and checks that it shows the signed-in player's
 * LIFETIME ranking document. The screen should show raw counts, experience from the Usuario
 * singleton, money and yield with one decimal, and per-market hit percentages with their progress
 * bars. The document is written before the screen opens and updated while it is open, and the
 * screen must follow that update.
 */
package com.ralmerix.tipstergame.estadisticasModule;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.estadisticasModule.view.EstadisticasActivity;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EstadisticasTest extends TipsterTest {

    @Test
    public void estadisticasDesdeElMenuMuestranLasCifrasYPorcentajesDeLaClasificacion() {
        MainActivity main = abrirMain("estadisticas@tipster.es").get();
        // The experience shown comes from the singleton, not the ranking document, as the 340
        // asserted below relies on.
        Usuario.getInstance().setExperiencia(340L);
        Map<String, Object> c = new HashMap<>();
        c.put("tipoClasificacion", "LIFETIME");
        c.put("apuestasRealizadas", 40L);
        c.put("apuestasGanadas", 22L);
        c.put("apuestasPerdidas", 15L);
        c.put("beneficioNeto", 1234.56);
        c.put("yield", -7.25);
        c.put("apuestasRealizadas05", 7L);
        c.put("apuestasGanadas05", 5L);
        c.put("apuestasRealizadas15", 3L);
        c.put("apuestasGanadas15", 2L);
        c.put("apuestasRealizadasDobleOportunidad", 8L);
        c.put("apuestasGanadasDobleOportunidad", 3L);
        c.put("apuestasRealizadasResultado", 9L);
        c.put("apuestasGanadasResultado", 9L);
        // The document is stored under the bare uid, the id the lifetime ranking document uses.
        FirebaseFirestore.getInstance().collection("clasificacion").document(Usuario.getInstance().getUid()).set(c);

        ((NavigationView) main.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_estadisticas, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EstadisticasActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the menu started is used to build the activity, so it is created as the menu
        // asked.
        EstadisticasActivity a = Robolectric.buildActivity(EstadisticasActivity.class, intent).setup().get();
        // The figures arrive after setup; waiting on one of them before reading the rest avoids
        // seeing empty fields.
        esperar(() -> "40".equals(texto(a, R.id.tv_estadisticas_apuestas_realizadas_value)));

        assertEquals("22", texto(a, R.id.tv_estadisticas_apuestas_ganadas_value));
        assertEquals("15", texto(a, R.id.tv_estadisticas_apuestas_perdidas_value));
        assertEquals("340", texto(a, R.id.tv_estadisticas_experiencia_value));
        // 1234.56 is shown grouped and rounded to one decimal, and -7.25 shows as -7.3.
        assertEquals("1,234.6", texto(a, R.id.tv_estadisticas_beneficio_neto_value));
        assertEquals("-7.3", texto(a, R.id.tv_estadisticas_yield_value));
        assertEquals("7", texto(a, R.id.tv_estadisticas_apuestas_apuestas_over05_value));
        assertEquals("8", texto(a, R.id.tv_estadisticas_apuestas_dobleOportunidad_value));
        assertEquals("9", texto(a, R.id.tv_estadisticas_apuestas_realizadasGanador_value));
        // Percentage won = ganadas * 100 / realizadas, truncated; none played gives 0%.
        assertEquals("71%", texto(a, R.id.tv_estadisticas_05_ganadas_key));
        // 2 * 100 / 3 = 66.6, shown as 66.
        assertEquals("66%", texto(a, R.id.tv_estadisticas_15_ganadas_key));
        // No apuestasRealizadas25 field is written, so this is the none-played case.
        assertEquals("0%", texto(a, R.id.tv_estadisticas_25_ganadas_key));
        // 3 * 100 / 8 = 37.5, shown as 37.
        assertEquals("37%", texto(a, R.id.tv_estadisticas_doble_key));
        assertEquals("100%", texto(a, R.id.tv_estadisticas_realizadasGanador_aciertos_key));
        // The progress bars carry the same truncated percentages as the labels.
        assertEquals(71, ((ProgressBar) a.findViewById(R.id.progress_estadisticas_05_aciertos_value)).getProgress());
        assertEquals(37, ((ProgressBar) a.findViewById(R.id.progress_estadisticas_doble_value)).getProgress());

        // A settled bet updates the figures on the open screen.
        FirebaseFirestore.getInstance().collection("clasificacion").document(Usuario.getInstance().getUid())
                .update("apuestasRealizadas05", 10L);
        // With 10 played and 5 won, 5 * 100 / 10 gives 50%.
        esperar(() -> "50%".equals(texto(a, R.id.tv_estadisticas_05_ganadas_key)));
        assertEquals("10", texto(a, R.id.tv_estadisticas_apuestas_apuestas_over05_value));
    }

    private static String texto(EstadisticasActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
