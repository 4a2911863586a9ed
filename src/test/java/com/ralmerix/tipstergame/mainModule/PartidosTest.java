/*
 * Robolectric tests of the upcoming-matches list and the competitions browser on the main screen,
 * run against the sample documents in the "partido" collection. Each test opens MainActivity
 * through abrirMain and finds a fragment with buscar. It then reads rows with fila and their
 * labels with texto. fila yields null for positions that are not laid out, which is why every row
 * read is preceded by scrolling or an esperar condition. Several tests change match documents
 * directly, then check that the list follows the change across scrolling, a pause and restart
 * cycle, and manual rebinding of a recycled row.
 */
package com.ralmerix.tipstergame.mainModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.mainModule.view.CompeticionesFragment;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.mainModule.view.PartidosFragment;
import com.ralmerix.tipstergame.mainModule.view.SiguientesPartidosFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The upcoming matches and the competitions' matches, on the sample matches. */
public class PartidosTest extends TipsterTest {

    @Test
    public void siguientesPartidosPorFechaConSusCuotas() {
        MainActivity main = abrirMain("ana@example.com").get();
        // The list is reached through the fragment tree because buscar also descends into child
        // fragment managers; getView is non-null only once that fragment has created its view.
        RecyclerView lista = buscar(main.getSupportFragmentManager(), SiguientesPartidosFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // Row 0 must exist before anything is asserted, otherwise fila returns null and texto
        // would throw a NullPointerException.
        esperar(() -> fila(lista, 0) != null);

        // Estado "S" only (the finished Real Sociedad match is left out), by fecha, 10 at most.
        String[] locales = {"Real Madrid", "Inter", "Arsenal", "Liverpool", "FC Barcelona", "AC Milan",
                "Atlético de Madrid", "Manchester City", "AS Roma", "Athletic Club"};
        assertEquals(View.VISIBLE, lista.getVisibility());
        assertEquals(locales.length, lista.getAdapter().getItemCount());
        for (int i = 0; i < locales.length; i++) {
            int n = i;
            // Rows off screen have no view holder, so each position is scrolled into view and
            // awaited before its home team is read. The copy n exists because the lambda can only
            // capture an effectively final variable.
            lista.scrollToPosition(n);
            esperar(() -> fila(lista, n) != null);
            assertEquals(locales[i], texto(fila(lista, i), R.id.tvEquipoLocal));
        }

        // Scrolling back is needed because row 0's holder may have been recycled during the loop
        // above.
        lista.scrollToPosition(0);
        esperar(() -> fila(lista, 0) != null);
        View primera = fila(lista, 0);
        // The expected button labels are built from the stored odds of match 140-01 rather than
        // fixed numbers. getResult is taken without waiting, which requires the task to be
        // complete at that point.
        DocumentSnapshot partido = FirebaseFirestore.getInstance().collection("partido").document("140-01").get().getResult();
        assertEquals("LaLiga", texto(primera, R.id.tvCompeticionPartido));
        // The expected label is the R.string.apuesta_1 format applied to the cuota1 double, the
        // same construction the row is checked against.
        assertEquals(String.format(main.getString(R.string.apuesta_1), partido.getDouble("cuota1")),
                texto(primera, R.id.btnCuota1));
        // The under 5.5 button reads its own label, not the 4.5 one.
        assertEquals(String.format(main.getString(R.string.apuesta_under_55), partido.getDouble("cuotaUnder55")),
                texto(primera, R.id.btnUnder55));
    }

    @Test
    public void competicionesDesplieganLigasYMuestranSusPartidos() {
        MainActivity main = abrirMain("carla@example.com").get();
        PartidosFragment partidos = buscar(main.getSupportFragmentManager(), PartidosFragment.class);
        ((TabLayout) partidos.getView().findViewById(R.id.tabsClasificacion)).getTabAt(1).select();
        View raiz = buscar(main.getSupportFragmentManager(), CompeticionesFragment.class).getView();
        RecyclerView ligas = raiz.findViewById(R.id.recyclerView);
        RecyclerView partidosLiga = raiz.findViewById(R.id.recyclerViewPartidos);
        // Waiting for row 1, not row 0, ensures the folded league row under the first country is
        // laid out too.
        esperar(() -> fila(ligas, 1) != null);

        // España first (names sorted), its leagues folded until the country is tapped.
        assertEquals("España", texto(fila(ligas, 0), R.id.tvNombreCompeticion));
        // A folded league row is laid out with zero height, so folding is checked by height rather
        // than by whether the row exists.
        assertEquals(0, fila(ligas, 1).getHeight());
        fila(ligas, 0).performClick();
        esperar(() -> fila(ligas, 1).getHeight() > 0);
        assertEquals("LaLiga", texto(fila(ligas, 1), R.id.tvNombreCompeticion));

        // Tapping a league swaps the leagues list for its matches list inside the same root, and
        // the shared header takes the league name.
        fila(ligas, 1).performClick();
        esperar(() -> partidosLiga.getVisibility() == View.VISIBLE && fila(partidosLiga, 0) != null);
        assertEquals(View.GONE, ligas.getVisibility());
        assertEquals("LaLiga", ((TextView) raiz.findViewById(R.id.tvNombreCompeticion)).getText().toString());
        // LaLiga's five open matches (140-01..05), not the finished 140-00; no league header per row.
        assertEquals(5, partidosLiga.getAdapter().getItemCount());
        assertEquals("Real Madrid", texto(fila(partidosLiga, 0), R.id.tvEquipoLocal));
        // Inside a single league the per-row competition label is hidden, since the header already
        // names the league.
        assertEquals(View.GONE, fila(partidosLiga, 0).findViewById(R.id.tvCompeticionPartido).getVisibility());

        // The back arrow reverses the swap and then hides itself; idle lets the click's effects
        // finish before the checks.
        raiz.findViewById(R.id.ivVolver).performClick();
        idle();
        assertEquals(View.VISIBLE, ligas.getVisibility());
        assertEquals(View.GONE, partidosLiga.getVisibility());
        assertEquals(View.GONE, raiz.findViewById(R.id.ivVolver).getVisibility());
    }

    @Test
    public void competicionAbiertaSigueAlDiaTrasPausa() {
        ActivityController<MainActivity> controller = abrirMain("carla@example.com");
        PartidosFragment partidos = buscar(controller.get().getSupportFragmentManager(), PartidosFragment.class);
        ((TabLayout) partidos.getView().findViewById(R.id.tabsClasificacion)).getTabAt(1).select();
        View raiz = buscar(controller.get().getSupportFragmentManager(), CompeticionesFragment.class).getView();
        RecyclerView ligas = raiz.findViewById(R.id.recyclerView);
        RecyclerView partidosLiga = raiz.findViewById(R.id.recyclerViewPartidos);
        esperar(() -> fila(ligas, 1) != null);
        fila(ligas, 0).performClick();
        esperar(() -> fila(ligas, 1).getHeight() > 0);
        fila(ligas, 1).performClick();
        esperar(() -> fila(partidosLiga, 0) != null);

        // The app goes to the background and comes back with LaLiga open; then a match changes.
        controller.pause().stop().restart().start().resume();
        idle();
        FirebaseFirestore.getInstance().collection("partido").document("140-01").update("equipoLocal", "Real Madrid CF");
        esperar(() -> "Real Madrid CF".equals(texto(fila(partidosLiga, 0), R.id.tvEquipoLocal)));
    }

    @Test
    public void filaReutilizadaMuestraLosMercadosYEscudosDeSuPartido() {
        // A match at Real Madrid's hour offers 1X2 only, and its teams have no crest yet.
        Map<String, Object> sencillo = new HashMap<>();
        // Document 140-99 shares 140-01's fecha, so it sorts beside Real Madrid's match. It sets
        // only cuota1, cuotaX and cuota2, so it lacks the other markets.
        sencillo.put("equipoLocal", "Girona FC");
        sencillo.put("equipoVisitante", "Getafe CF");
        sencillo.put("fecha", doc("partido", "140-01").getString("fecha"));
        sencillo.put("estado", "S");
        sencillo.put("idDivision", 140);
        sencillo.put("cuota1", 2.1);
        sencillo.put("cuotaX", 3.2);
        sencillo.put("cuota2", 3.5);
        FirebaseFirestore.getInstance().collection("partido").document("140-99").set(sencillo);
        MainActivity main = abrirMain("ana@example.com").get();
        RecyclerView lista = buscar(main.getSupportFragmentManager(), SiguientesPartidosFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // Both the row and its home crest must be loaded, so that later null crests come from
        // rebinding and not from slow loading.
        esperar(() -> fila(lista, 0) != null && escudo(fila(lista, 0)).getDrawable() != null);
        // One holder is rebound by hand to positions 1 and 0, reproducing recycling without any
        // scrolling.
        RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(0);

        // Recycled for the plain match, then for Real Madrid's again: markets and crests follow it.
        lista.getAdapter().bindViewHolder(holder, 1);
        idle();
        // The plain match has no crest, so the reused row must not keep Real Madrid's image.
        assertNull(escudo(holder.itemView).getDrawable());
        lista.getAdapter().bindViewHolder(holder, 0);
        // After rebinding to Real Madrid, the markets hidden for the 1X2-only match must all be
        // visible again, including the drop-down.
        for (int id : new int[]{R.id.btnCuota1X, R.id.btnOver05, R.id.btnUnder55, R.id.desplegable}) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
        }
        // Real Madrid's crest lookup answers after the row was bound to the plain match.
        lista.getAdapter().bindViewHolder(holder, 1);
        idle();
        assertNull(escudo(holder.itemView).getDrawable());
    }

    private static ImageView escudo(View fila) {
        return fila.findViewById(R.id.ivEscudoLocal);
    }

    /** The fragment of that class anywhere in the fragment tree. */
    public static <T extends Fragment> T buscar(FragmentManager fm, Class<T> clase) {
        for (Fragment f : fm.getFragments()) {
            T encontrado = clase.isInstance(f) ? clase.cast(f) : buscar(f.getChildFragmentManager(), clase);
            if (encontrado != null) {
                return encontrado;
            }
        }
        return null;
    }

    /** The laid-out row at that adapter position, or null. */
    public static View fila(RecyclerView lista, int posicion) {
        RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(posicion);
        // Null when the position has no view holder, as for rows scrolled away or not yet bound.
        return holder == null ? null : holder.itemView;
    }

    /**
     * The id must name a TextView in the row; buttons also qualify because Button extends
     * TextView.
     */
    static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
