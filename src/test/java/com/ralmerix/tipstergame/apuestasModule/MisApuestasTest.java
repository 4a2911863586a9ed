/*
 * Checks the "my bets" screen: the signed-in player's pending and settled lists, their paging in
 * pages of ten, how a row shows each bet's state, and the empty messages. Each test writes bet
 * documents straight into the apuesta collection for the player's uid. It then opens MainActivity
 * and selects tab 2 of simpleTabLayout; for settled bets it also selects tab 1 of tabsApuestas.
 * Rows are read through texto, which scrolls to a position and waits for its view holder. alFinal
 * scrolls to the end to ask for the next page.
 */
package com.ralmerix.tipstergame.apuestasModule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MisApuestasTest extends TipsterTest {

    /** A bet as AltaApuestaFragment writes it, then settled (tratada 1) or not by the server. */
    private static void apuesta(String id, String uid, int dia, int resultado, int tratada) {
        // Every bet shares division 135, odds 2.0 and a 50-coin stake.
        Map<String, Object> a = new HashMap<>();
        a.put("idUsuario", uid);
        // The day makes the match id and the team names unique, so each row can be identified as
        // Local plus its day.
        a.put("idPartido", "135-" + dia);
        a.put("idDivision", 135);
        a.put("equipoLocal", "Local" + dia);
        a.put("equipoVisitante", "Visitante" + dia);
        // The day is zero-padded so that the date strings sort in day order; the lists show the
        // newest match first.
        a.put("fechaPartido", String.format("2025-05-%02d 18:00:00", dia));
        a.put("tipoApuesta", "1");
        a.put("cuota", 2.0);
        a.put("monedasApostadas", 50.0);
        a.put("resultadoApuesta", resultado);
        a.put("apuestaTratada", tratada);
        // Goals and winnings exist only on settled bets; a won bet (result 1) pays 50 * 2.0 = 100.
        if (tratada == 1) {
            a.put("golesLocal", 1);
            a.put("golesVisitante", 0);
            a.put("monedasGanadas", resultado == 1 ? 100.0 : 0.0);
        }
        FirebaseFirestore.getInstance().collection("apuesta").document(id).set(a);
    }

    private static String texto(RecyclerView rv, int posicion, int id) {
        // A row is bound only once it is on screen: scrolling and idling lay it out, and the wait
        // covers its asynchronous binding.
        rv.scrollToPosition(posicion);
        idle();
        esperar(() -> rv.findViewHolderForAdapterPosition(posicion) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(posicion).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row, as the user does, and waits for the next page of docs. */
    private static void alFinal(RecyclerView rv) {
        // Reaching the last row is what triggers loading the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    @Test
    public void misApuestasPaginaPendientesYCerradas() {
        // Signing in first gives the uid that the documents need; abrirMain signs in again with
        // the same address.
        String uid = entrar("apostador@tipster.example").getUid();
        for (int dia = 1; dia <= 12; dia++) {
            apuesta("p" + dia, uid, dia, 0, 0);
        }
        for (int dia = 1; dia <= 11; dia++) {
            // 11 settled bets with result day % 3 + 1, which is always 1, 2 or 3: for example, day
            // 9 gives 1 (won) and day 11 gives 3 (cancelled).
            apuesta("t" + dia, uid, dia, dia % 3 + 1, 1);
        }
        // A bet that belongs to another user; the exact counts below show that it never appears.
        apuesta("ajena", "otroUsuario", 20, 0, 0);

        MainActivity main = abrirMain("apostador@tipster.example").get();
        ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        RecyclerView pendientes = main.findViewById(R.id.rvApuestasPendientes);
        RecyclerView tratadas = main.findViewById(R.id.rvApuestasTratadas);
        // The first page of each list holds 10 bets.
        esperar(() -> pendientes.getAdapter().getItemCount() == 10 && tratadas.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, pendientes.getVisibility());

        // Newest match first; a pending bet shows its possible profit 50 * 2.0 - 50.
        assertEquals("Local12", texto(pendientes, 0, R.id.apuesta_equipoLocal));
        // 50 * 2.0 - 50 = 50, formatted with grouping and one decimal.
        assertEquals(String.format("%,.1f", 50.0), texto(pendientes, 0, R.id.apuesta_ganancia));
        assertEquals("Gana el local (cuota 2.00)", texto(pendientes, 0, R.id.apuesta_tipo));
        assertEquals("Serie A", texto(pendientes, 0, R.id.tvCompeticionPartido));

        alFinal(pendientes);
        // The second page brings the remaining 2; position 11 is the oldest bet, day 1.
        esperar(() -> pendientes.getAdapter().getItemCount() == 12);
        assertEquals("Local1", texto(pendientes, 11, R.id.apuesta_equipoLocal));
        // A third page is empty: paging stops.
        alFinal(pendientes);
        // Once a page comes back empty, the list's mScrollListener field is cleared, so no more
        // loads are asked for.
        esperar(() -> ReflectionHelpers.getField(pendientes, "mScrollListener") == null);

        ((TabLayout) main.findViewById(R.id.tabsApuestas)).getTabAt(1).select();
        assertEquals("Local11", texto(tratadas, 0, R.id.apuesta_equipoLocal));
        // Day 11: 11 % 3 + 1 = 3, cancelled; day 9: won, 100 coins.
        assertEquals("CANCELADA", texto(tratadas, 0, R.id.apuesta_estado_cancelada));
        // Position 2 is day 9, which won 100.
        assertEquals(String.format("%,.1f", 100.0), texto(tratadas, 2, R.id.apuesta_ganancia));
        alFinal(tratadas);
        esperar(() -> tratadas.getAdapter().getItemCount() == 11);
        assertEquals("Local1", texto(tratadas, 10, R.id.apuesta_equipoLocal));
        alFinal(tratadas);
        esperar(() -> ReflectionHelpers.getField(tratadas, "mScrollListener") == null);
    }

    @Test
    public void cambioEnPrimeraPaginaNoRepiteLaSegunda() {
        String uid = entrar("paginas@tipster.example").getUid();
        // 21 bets of each kind: two full pages plus one.
        for (int dia = 1; dia <= 21; dia++) {
            apuesta("p" + dia, uid, dia, 0, 0);
            apuesta("t" + dia, uid, dia, 1, 1);
        }
        MainActivity main = abrirMain("paginas@tipster.example").get();
        ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        RecyclerView pendientes = main.findViewById(R.id.rvApuestasPendientes);
        RecyclerView tratadas = main.findViewById(R.id.rvApuestasTratadas);
        esperar(() -> pendientes.getAdapter().getItemCount() == 10 && tratadas.getAdapter().getItemCount() == 10);
        alFinal(pendientes);
        esperar(() -> pendientes.getAdapter().getItemCount() == 20);
        ((TabLayout) main.findViewById(R.id.tabsApuestas)).getTabAt(1).select();
        alFinal(tratadas);
        esperar(() -> tratadas.getAdapter().getItemCount() == 20);
        // A bet of each first page changes after the second page came: the third page still follows.
        FirebaseFirestore.getInstance().collection("apuesta").document("p21").update("apuestaDoble", 1);
        FirebaseFirestore.getInstance().collection("apuesta").document("t21").update("apuestaDoble", 1);
        // idle() delivers both changes to the first page's listeners before paging goes on.
        idle();
        alFinal(tratadas);
        // The third page must still start after the second page's last bet: exactly 21 rows, with
        // the day-1 bet added once.
        esperar(() -> tratadas.getAdapter().getItemCount() == 21);
        ((TabLayout) main.findViewById(R.id.tabsApuestas)).getTabAt(0).select();
        alFinal(pendientes);
        esperar(() -> pendientes.getAdapter().getItemCount() == 21);
    }

    @Test
    public void filaReutilizadaMuestraElEstadoDeSuApuesta() {
        String uid = entrar("estados@tipster.example").getUid();
        // The won bet on day 2 is listed first, and the cancelled day-1 bet second.
        apuesta("ganada", uid, 2, 1, 1);
        // Cancelled: the match was not played, and the bet predates divisions.
        apuesta("cancelada", uid, 1, 3, 1);
        DocumentReference cancelada = FirebaseFirestore.getInstance().collection("apuesta").document("cancelada");
        // Removes the division and the goals from the cancelled bet, so its row has no competition
        // and no score.
        cancelada.update("idDivision", null);
        cancelada.update("golesLocal", null);
        cancelada.update("golesVisitante", null);
        MainActivity main = abrirMain("estados@tipster.example").get();
        ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        ((TabLayout) main.findViewById(R.id.tabsApuestas)).getTabAt(1).select();
        RecyclerView tratadas = main.findViewById(R.id.rvApuestasTratadas);
        // Waiting for position 1 ensures that both rows are bound.
        esperar(() -> tratadas.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder filaGanada = tratadas.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder filaCancelada = tratadas.findViewHolderForAdapterPosition(1);

        // Each row is reused for the other bet.
        tratadas.getAdapter().bindViewHolder(filaGanada, 1);
        // Each holder is bound again with the other bet, so every view that the first binding set
        // must be set back.
        tratadas.getAdapter().bindViewHolder(filaCancelada, 0);
        // The won row now shows the cancelled label and hides the competition, because that bet
        // has no division.
        assertEquals(View.VISIBLE, filaGanada.itemView.findViewById(R.id.apuesta_estado_cancelada).getVisibility());
        assertEquals(View.GONE, filaGanada.itemView.findViewById(R.id.tvCompeticionPartido).getVisibility());
        // The cancelled row now shows the won bet's state and goals.
        assertEquals(View.VISIBLE, filaCancelada.itemView.findViewById(R.id.apuesta_estado).getVisibility());
        assertEquals(View.VISIBLE, filaCancelada.itemView.findViewById(R.id.apuesta_goles_equipoLocal).getVisibility());
    }

    @Test
    public void sinApuestasMuestraListasVacias() {
        MainActivity main = abrirMain("nuevo@tipster.example").get();
        ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        // The parent of each list holds that list's empty view and message.
        View pendientes = (View) main.findViewById(R.id.rvApuestasPendientes).getParent();
        View tratadas = (View) main.findViewById(R.id.rvApuestasTratadas).getParent();
        // Both empty views appear once the queries return nothing.
        esperar(() -> pendientes.findViewById(R.id.empty_partidos).getVisibility() == View.VISIBLE
                && tratadas.findViewById(R.id.empty_partidos).getVisibility() == View.VISIBLE);
        assertEquals("No tienes apuestas pendientes.",
                ((TextView) pendientes.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals("No tienes apuestas cerradas.",
                ((TextView) tratadas.findViewById(R.id.tv_empty)).getText().toString());
    }
}
