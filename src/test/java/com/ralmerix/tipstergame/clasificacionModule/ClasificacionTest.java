/*
 * Checks the ranking tab of the main screen against ranking documents the tests write into
 * Firestore. The helpers key a document by the player id alone for the lifetime ranking, or by the
 * id plus a W or M tag and this week's Monday or this month's first day. The tests then open the
 * main screen, select the ranking tab and find each period page by its type. Rows are read from
 * each page's RecyclerView and the player's own summary from a separate text view, with money
 * compared through one grouped one-decimal format. A last test ties both date keys to the default
 * time zone.
 */
package com.ralmerix.tipstergame.clasificacionModule;

import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.mainModule.view.ClasificacionDatosFragment;
import com.ralmerix.tipstergame.mainModule.view.ClasificacionFragment;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class ClasificacionTest extends TipsterTest {

    /**
     * BASIC_ISO_DATE gives yyyyMMdd without separators, the form used both in document ids and in
     * fechaInicio.
     */
    private static final DateTimeFormatter CLAVE = DateTimeFormatter.BASIC_ISO_DATE;

    /** Monday of this week and first of this month, yyyyMMdd, in the device's zone. */
    private static String semana() {
        // previousOrSame keeps today when it is already Monday; on a Sunday it steps back six
        // days.
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(CLAVE);
    }

    private static String mes() {
        return LocalDate.now().withDayOfMonth(1).format(CLAVE);
    }

    /** A ranking document as the server keeps it: id uid, uid-W-monday or uid-M-first. */
    private static void clasificacion(String id, String nombre, String tipo, double beneficio, double yield,
                                      int apuestas, int permitirYield) {
        Map<String, Object> c = new HashMap<>();
        // The player id is the part before the first dash, so "extra2-W-..." is stored with
        // idUsuario "extra2", and a lifetime id with no dash is kept whole.
        c.put("idUsuario", id.split("-")[0]);
        c.put("nombreUsuario", nombre);
        c.put("tipoClasificacion", tipo);
        // Any type other than WEEKLY gets the month start, LIFETIME included.
        c.put("fechaInicio", tipo.equals("WEEKLY") ? semana() : mes());
        c.put("beneficioNeto", beneficio);
        c.put("yield", yield);
        c.put("apuestasRealizadas", apuestas);
        c.put("permitirClasificacionYield", permitirYield);
        // The returned write task is not awaited; the tests wait on what the screen shows instead.
        FirebaseFirestore.getInstance().collection("clasificacion").document(id).set(c);
    }

    private static ClasificacionDatosFragment pagina(MainActivity main, String tipo) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClasificacionFragment) {
                for (Fragment d : f.getChildFragmentManager().getFragments()) {
                    // Each child of the ranking fragment is cast before its type is compared, and
                    // the first page whose getTipo matches is returned; null means the page does
                    // not exist yet, which abrirClasificacion waits on.
                    if (tipo.equals(((ClasificacionDatosFragment) d).getTipo())) {
                        return (ClasificacionDatosFragment) d;
                    }
                }
            }
        }
        return null;
    }

    /** The rows of a ranking page as "position name value". */
    private static List<String> filas(ClasificacionDatosFragment pagina) {
        RecyclerView rv = pagina.getView().findViewById(R.id.rvClasificacion);
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            final int p = i;
            // Only bound rows have a view holder, so each position is scrolled into view and
            // waited on before its text is read; rows past the first screen would otherwise give
            // null.
            rv.scrollToPosition(p);
            esperar(() -> rv.findViewHolderForAdapterPosition(p) != null);
            android.view.View v = rv.findViewHolderForAdapterPosition(p).itemView;
            filas.add(((TextView) v.findViewById(R.id.tvPosicionClasif)).getText() + " "
                    + ((TextView) v.findViewById(R.id.tvNombreUsuarioClasif)).getText() + " "
                    + ((TextView) v.findViewById(R.id.tvBeneficioNetoClasif)).getText());
        }
        return filas;
    }

    private static String miLinea(ClasificacionDatosFragment pagina) {
        return ((TextView) pagina.getView().findViewById(R.id.tvDatosClasif)).getText().toString();
    }

    private static String f(double v) {
        return String.format("%,.1f", v);
    }

    private static MainActivity abrirClasificacion(String email) {
        MainActivity main = abrirMain(email).get();
        ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        // Tab 1 of the main tab layout holds the ranking; its pages appear after the click, so the
        // wait covers both the weekly and the lifetime page.
        esperar(() -> pagina(main, "WEEKLY") != null && pagina(main, "LIFETIME") != null);
        return main;
    }

    @Test
    public void clasificacionMuestraTop10PorMonedasYMiLinea() {
        String uid = entrar("ranking@tipster.example").getUid();
        clasificacion(uid + "-W-" + semana(), "yo", "WEEKLY", 200.0, 10.0, 8, 1);
        clasificacion(uid + "-M-" + mes(), "yo", "MONTHLY", -25.5, -3.0, 8, 1);
        clasificacion(uid, "yo", "LIFETIME", 1000.0, 4.0, 80, 1);
        for (int i = 1; i <= 3; i++) {
            // Losses of 300, 400 and 500 coins: only extra1 reaches tenth place, which shows the
            // list is cut at 10 rows.
            clasificacion("extra" + i + "-W-" + semana(), "extra" + i, "WEEKLY", -200.0 - 100 * i, -50.0, 9, 1);
        }
        // Last week's document of another player is not this week's ranking.
        Map<String, Object> pasada = new HashMap<>();
        pasada.put("tipoClasificacion", "WEEKLY");
        pasada.put("nombreUsuario", "pasado");
        // fechaInicio is set one week before this Monday; its 9999 coins would top the list if the
        // page did not keep only the current week.
        pasada.put("fechaInicio", LocalDate.parse(semana(), CLAVE).minusWeeks(1).format(CLAVE));
        pasada.put("beneficioNeto", 9999.0);
        FirebaseFirestore.getInstance().collection("clasificacion").document("viejo-W").set(pasada);

        MainActivity main = abrirClasificacion("ranking@tipster.example");
        ClasificacionDatosFragment semanal = pagina(main, "WEEKLY");
        TabLayout tabs = semanal.getParentFragment().getView().findViewById(R.id.tabsClasificacion);
        assertEquals("Semanal Mensual Global", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        // The full top 10 is awaited before rows are read, since the list fills after the data
        // arrives.
        esperar(() -> ((RecyclerView) semanal.getView().findViewById(R.id.rvClasificacion)).getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("1 lucia " + f(330), "2 yo " + f(200), "3 marcos88 " + f(155.5),
                "4 elena7 " + f(155.25), "5 tomasr " + f(110), "6 pepegoles " + f(102), "7 anatips " + f(-40),
                "8 javi10 " + f(-70), "9 carmenb " + f(-180), "10 extra1 " + f(-300)), filas(semanal));
        // A positive weekly result is worded with ganado.
        assertEquals("Esta semana has ganado " + f(200), miLinea(semanal));

        tabs.getTabAt(1).select();
        ClasificacionDatosFragment mensual = pagina(main, "MONTHLY");
        // Waiting on the prefix ensures the monthly text, not an older one, is what gets read.
        esperar(() -> miLinea(mensual).startsWith("Este mes"));
        // A negative result switches the verb to perdido while the amount keeps its minus sign.
        assertEquals("Este mes has perdido " + f(-25.5), miLinea(mensual));
        assertEquals("1 lucia " + f(520.75), filas(mensual).get(0));
        assertEquals(9, filas(mensual).size());

        tabs.getTabAt(2).select();
        ClasificacionDatosFragment global = pagina(main, "LIFETIME");
        esperar(() -> miLinea(global).startsWith("En total"));
        assertEquals("En total has ganado " + f(1000), miLinea(global));
        assertEquals("1 lucia " + f(1950.5), filas(global).get(0));
        assertEquals("2 yo " + f(1000), filas(global).get(1));
    }

    @Test
    public void clasificacionPorYieldSoloConPermiso() {
        // The value "2" selects the yield ranking; it is committed before the screen opens so the
        // pages see it when they are created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tipoClasificacion", "2").commit();
        String uid = entrar("yield@tipster.example").getUid();
        clasificacion(uid + "-W-" + semana(), "yo", "WEEKLY", 12.0, 20.0, 3, 1);

        MainActivity main = abrirClasificacion("yield@tipster.example");
        ClasificacionDatosFragment semanal = pagina(main, "WEEKLY");
        // Seven rows are expected; yield values carry a percent sign and run from 51.75 down to
        // -25.71.
        esperar(() -> ((RecyclerView) semanal.getView().findViewById(R.id.rvClasificacion)).getAdapter().getItemCount() == 7);
        // tomasr (55.0) and javi10 do not allow the yield ranking.
        assertEquals(Arrays.asList("1 elena7 " + f(51.75) + "%", "2 lucia " + f(27.5) + "%",
                "3 yo " + f(20) + "%", "4 pepegoles " + f(17) + "%", "5 marcos88 " + f(16.37) + "%",
                "6 anatips " + f(-5) + "%", "7 carmenb " + f(-25.71) + "%"), filas(semanal));
        // The player has 3 bets, so the line adds how many are needed to enter the ranking.
        assertEquals("Tu yield esta semana: " + f(20) + "% (necesitas 5 apuestas para entrar en la clasificación)",
                miLinea(semanal));
    }

    @Test
    public void fechaSemanalEsLunesYMensualEsDiaUno() {
        TimeZone antes = TimeZone.getDefault();
        try {
            // Zones from UTC+14 to UTC-11 often fall on different calendar days, so a key computed
            // in one fixed zone would fail for at least one of them.
            for (String zona : new String[]{"Pacific/Kiritimati", "Asia/Tokyo", "Europe/Madrid",
                    "America/New_York", "Pacific/Pago_Pago"}) {
                // The JVM default zone is what gets changed, and LocalDate.now with the same zone
                // is the reference the helpers must match.
                TimeZone.setDefault(TimeZone.getTimeZone(zona));
                LocalDate hoy = LocalDate.now(ZoneId.of(zona));
                assertEquals(zona, hoy.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(CLAVE),
                        formatoFechas.fechaSemanal());
                assertEquals(zona, hoy.withDayOfMonth(1).format(CLAVE), formatoFechas.fechaMensual());
            }
        } finally {
            // Restoring the zone keeps the change from reaching other tests in the same JVM.
            TimeZone.setDefault(antes);
        }
    }
}
