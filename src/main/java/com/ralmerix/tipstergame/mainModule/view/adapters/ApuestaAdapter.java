/*
 * Shows a user's bets in a RecyclerView, newest match date first, and keeps that order as bets are
 * added, replaced or removed. onCreateViewHolder inflates a row and records the parent's Context,
 * which onBindViewHolder then uses for strings, drawables and resource lookups. onBindViewHolder
 * fills the row's competition, result icon, date, teams, goals, double marker, gains and bet type.
 * add, update and remove change the list in place, re-sort with comparatorFechaApuesta, and send
 * RecyclerView the matching notify calls.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.remoteconfig.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ApuestaAdapter extends RecyclerView.Adapter<ApuestaAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so add, update and remove also change the list the
     * caller holds.
     */
    private List<Apuesta> apuestas;
    /**
     * Set on each onCreateViewHolder. RecyclerView always creates a holder before binding one, so
     * onBindViewHolder finds it set.
     */
    private Context context;

    public ApuestaAdapter(ArrayList<Apuesta> apuestas) {
        this.apuestas = apuestas;
    }

    @NonNull
    @Override
    public ApuestaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apuesta, parent, false);
        context = parent.getContext();

        ButterKnife.bind(this, v);
        return new ApuestaAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ApuestaAdapter.ViewHolder holder, int position) {
        // Every branch below sets both visibility and content, because a recycled holder still
        // shows the previous bet's state.
        final Apuesta apuestaObjeto = apuestas.get(position);

        // Pintar dinero apostado.
        holder.apuesta_dinero_apostado.setText(String.format(context.getString(R.string.apuesta_apostado), QuizUtils.formatoDinero(apuestaObjeto.getMonedasApostadas())));

        // Only a set division shows the competition row; when it is null the row is hidden, so a
        // recycled row keeps no earlier competition's name and flag.
        if (apuestaObjeto.getIdDivision() != null) {
            holder.tvCompeticionPartido.setVisibility(View.VISIBLE);
            holder.ivBanderaCompeticionPartido.setVisibility(View.VISIBLE);

            // Resolves the division id to a Competicion whose name and flag fill the row.
            Competicion competicion = Utils.recuperarCompeticion(apuestaObjeto.getIdDivision());
            holder.tvCompeticionPartido.setText(competicion.getNombre());
            com.ralmerix.tipstergame.common.images.Utils.cargarBandera(context,holder.ivBanderaCompeticionPartido,competicion.getBandera());
        } else {
            holder.tvCompeticionPartido.setVisibility(View.GONE);
            holder.ivBanderaCompeticionPartido.setVisibility(View.GONE);
        }



        // Pintar ganada, perdida, estado pendiente, cancelada.
        if (apuestaObjeto.getResultadoApuesta() == Apuesta.APUESTA_PENDIENTE) {
            // A pending bet hides both the icon and the cancelled label but keeps their space,
            // since INVISIBLE, unlike GONE, still takes layout room.
            holder.apuesta_estado.setVisibility(View.INVISIBLE);
            holder.apuesta_estado_cancelada.setVisibility(View.INVISIBLE);
        } else if (apuestaObjeto.getResultadoApuesta() == 1) {
            holder.apuesta_estado.setVisibility(View.VISIBLE);
            holder.apuesta_estado.setImageResource(R.drawable.ic_ganada);
            holder.apuesta_estado_cancelada.setVisibility(View.INVISIBLE);
        } else if (apuestaObjeto.getResultadoApuesta() == 2) {
            holder.apuesta_estado.setVisibility(View.VISIBLE);
            holder.apuesta_estado.setImageResource(R.drawable.ic_perdida);
            holder.apuesta_estado_cancelada.setVisibility(View.INVISIBLE);
        } else if (apuestaObjeto.getResultadoApuesta() == 3) {
            // Only the cancelled branch sets the label's text and background; the other branches
            // just make it INVISIBLE, so its look there does not matter.
            holder.apuesta_estado.setVisibility(View.INVISIBLE);
            holder.apuesta_estado_cancelada.setVisibility(View.VISIBLE);
            holder.apuesta_estado_cancelada.setText(context.getResources().getString(R.string.apuesta_estado_cancelada));
            holder.apuesta_estado_cancelada.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_estado_cancelada));

        }

        // Formats the same match date twice, once as day-month-year and once as hour:minute, and
        // joins them with a space.
        holder.apuesta_fecha.setText(formatoFechas.ObtenerFecha(apuestaObjeto.getFechaPartido(), "dd-MM-yyyy") + " " + formatoFechas.ObtenerFecha(apuestaObjeto.getFechaPartido(), "HH:mm"));

        holder.apuesta_equipoLocal.setText(apuestaObjeto.getEquipoLocal());
        holder.apuesta_equipoVisitante.setText(apuestaObjeto.getEquipoVisitante());


        // Goals show only when both are present; otherwise they are hidden with GONE.
        if (apuestaObjeto.getGolesLocal() != null && apuestaObjeto.getGolesVisitante() != null) {
            holder.apuesta_goles_equipoLocal.setVisibility(View.VISIBLE);
            holder.apuesta_goles_equipoVisitante.setVisibility(View.VISIBLE);

            // Appending "" turns the goal value into a String, so setText shows the number instead
            // of treating an int as a string resource id.
            holder.apuesta_goles_equipoLocal.setText(apuestaObjeto.getGolesLocal() + "");
            holder.apuesta_goles_equipoVisitante.setText(apuestaObjeto.getGolesVisitante() + "");

        } else {
            holder.apuesta_goles_equipoLocal.setVisibility(View.GONE);
            holder.apuesta_goles_equipoVisitante.setVisibility(View.GONE);
        }


        // The null check comes first so a missing flag shows no marker instead of failing when
        // unboxed for the == 1 comparison.
        if (apuestaObjeto.getApuestaDoble() != null && apuestaObjeto.getApuestaDoble() == 1) {

            holder.apuesta_doble.setVisibility(View.VISIBLE);

        } else {

            holder.apuesta_doble.setVisibility(View.INVISIBLE);

        }

        // Missing amounts are written back into the bet as 0.0, so later code that reads it,
        // including the settled-gains line below, gets a number.
        if(apuestaObjeto.getMonedasGanadas() == null){
            apuestaObjeto.setMonedasGanadas(0.0);
        }

        if(apuestaObjeto.getBeneficioNeto() == null){
            apuestaObjeto.setBeneficioNeto(0.0);
        }
        if (apuestaObjeto.getResultadoApuesta() == Apuesta.APUESTA_PENDIENTE){
            holder.apuesta_ganancia_literal.setText(context.getResources().getString(R.string.apuesta_posibles_ganancias));
            // Possible gain is stake times odds minus stake. For example, 10 coins at odds 2.5
            // give 25 - 10 = 15 shown as potential profit.
            double posiblesGanancias = (apuestaObjeto.getMonedasApostadas() * apuestaObjeto.getCuota()) - apuestaObjeto.getMonedasApostadas();
            holder.apuesta_ganancia.setText(QuizUtils.formatoDinero(posiblesGanancias));
        }else {
            holder.apuesta_ganancia_literal.setText(context.getResources().getString(R.string.ly_ganancias));
            holder.apuesta_ganancia.setText(QuizUtils.formatoDinero(apuestaObjeto.getMonedasGanadas()));
        }

        if (apuestaObjeto.getTipoApuesta() == null || apuestaObjeto.getTipoApuesta().isEmpty()) {
            holder.apuesta_tipo.setText("VALOR NO VÁLIDO");
        } else {
            // Nombre del recurso string en minúsculas
            String nombreRecurso = "dialogo_" + apuestaObjeto.getTipoApuesta().toLowerCase();
            // The resource name is built at run time: for a type "X" it looks up dialogo_x. Every
            // type value therefore needs a string resource with that name that takes the odds as
            // its format argument.
            int resId = context.getResources().getIdentifier(nombreRecurso, "string", context.getPackageName());
            holder.apuesta_tipo.setText(String.format(context.getString(resId), apuestaObjeto.getCuota()));
        }
    }

    @Override
    public int getItemCount() {
        return apuestas.size();
    }

    // Métodos para agregar, eliminar un item
    public void add(Apuesta apPojo) {

        // contains and indexOf use Apuesta.equals, so an incoming bet equal to one already listed
        // is routed to update instead of being added twice.
        if (!apuestas.contains(apPojo)) {

            apuestas.add(apPojo);
            Collections.sort(apuestas, comparatorFechaApuesta);
            // The list is sorted before notifying, so the inserted index is where the bet ended up
            // after sorting, not the end of the list.
            notifyItemInserted(apuestas.indexOf(apPojo));

        } else {

            update(apPojo);

        }

    }

    public void update(Apuesta apPojo) {

        if (apuestas.contains(apPojo)) {

            // Index taken before the sort so notifyItemMoved can report the move from the old
            // place to the new one.
            int indice = apuestas.indexOf(apPojo);


            // Replaces the stored object with the incoming one, so changed fields such as the
            // result show on the next bind.
            apuestas.set(indice, apPojo);
            Collections.sort(apuestas, comparatorFechaApuesta);
            notifyItemMoved(indice, apuestas.indexOf(apPojo));
            // notifyItemChanged after the move rebinds the row at its new index so its content is
            // redrawn.
            notifyItemChanged(apuestas.indexOf(apPojo));

        }

    }

    public void remove(Apuesta apPojo) {

        if (apuestas.contains(apPojo)) {

            int indice = apuestas.indexOf(apPojo);

            apuestas.remove(indice);
            // Uses the index from before removal; the rest of the list keeps its order, so no
            // re-sort is needed.
            notifyItemRemoved(indice);

        }

    }


    /**
     * Its constructor fills the annotated fields from the row through ButterKnife.bind.
     * onBindViewHolder reads every field on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.apuesta_estado)
        ImageView apuesta_estado;
        @BindView(R.id.apuesta_estado_cancelada)
        AppCompatTextView apuesta_estado_cancelada;
        @BindView(R.id.apuesta_fecha)
        AppCompatTextView apuesta_fecha;
        @BindView(R.id.apuesta_equipoVisitante)
        AppCompatTextView apuesta_equipoVisitante;
        @BindView(R.id.apuesta_goles_equipoVisitante)
        AppCompatTextView apuesta_goles_equipoVisitante;
        @BindView(R.id.apuesta_goles_equipoLocal)
        TextView apuesta_goles_equipoLocal;
        @BindView(R.id.apuesta_equipoLocal)
        TextView apuesta_equipoLocal;
        @BindView(R.id.apuesta_doble)
        ImageView apuesta_doble;
        @BindView(R.id.apuesta_tipo)
        AppCompatTextView apuesta_tipo;
        @BindView(R.id.apuesta_dinero_apostado)
        AppCompatTextView apuesta_dinero_apostado;
        @BindView(R.id.apuesta_ganancia)
        AppCompatTextView apuesta_ganancia;
        @BindView(R.id.apuesta_ganancia_literal)
        AppCompatTextView apuesta_ganancia_literal;
        @BindView(R.id.ivBanderaCompeticionPartido)
        AppCompatImageView ivBanderaCompeticionPartido;
        @BindView(R.id.tvCompeticionPartido)
        AppCompatTextView tvCompeticionPartido;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }


    }


    // Comparator para orden las apuestas por Fecha (descendente)
    public static Comparator<Apuesta> comparatorFechaApuesta = new Comparator<Apuesta>() {
        @Override
        public int compare(Apuesta a1, Apuesta a2) {
            String fechaActual = a1.getFechaPartido();
            String fechaSiguiente = a2.getFechaPartido();
            // Compares the date strings in reverse, so whichever string is greater in String order
            // sorts first. If a1's string is less than a2's, the result is positive and a2 goes
            // ahead of a1. Both dates must be non-null.
            return fechaSiguiente.compareTo(fechaActual);
        }

    };


}
