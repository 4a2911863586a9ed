/*
 * Shows a ranking table in a RecyclerView, ordered either by net profit or by yield, both
 * descending. onBindViewHolder takes the rank number and medal colour from the row's position. It
 * reads the stored "tipoClasificacion" preference to pick which figure to show. add, update and
 * remove take that choice as a parameter to pick the comparator, then notify RecyclerView. Because
 * rank numbers come from positions, a change at one index forces rows below it to rebind.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClasificacionAdapter extends RecyclerView.Adapter<ClasificacionAdapter.ViewHolder> {

    /**
     * The caller's list itself, so changes made here also show in the caller's list.
     */
    private List<Clasificacion> clasificacion;
    private Context context;

    public ClasificacionAdapter(ArrayList<Clasificacion> clasificacion){
        this.clasificacion = clasificacion;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_clasificacion, parent, false);
        context = parent.getContext();

        ButterKnife.bind(this, v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Clasificacion i = clasificacion.get(position);

        // The rank comes from the adapter position, not from the model, so it is right only while
        // the list is sorted.
        holder.tvPosicionClasif.setText(String.valueOf(position+1)); //en la postición 0 sale "puesto 1"


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext());

        //Recuperar el tipo de clasificacion
        String tipoClasificacion = prefs.getString("tipoClasificacion", "1");


        // Si el tipoClasificacion es "1" es beneficio; si no, yield.
        if(tipoClasificacion.equals("1")){
            holder.tvBeneficioNetoClasif.setText(QuizUtils.formatoDinero(i.getBeneficioNeto()));
            holder.ivCoinClasificacion.setVisibility(View.VISIBLE);
        }else {
            // Yield is shown with a "%" suffix and without the coin icon; GONE also frees the
            // icon's space.
            holder.tvBeneficioNetoClasif.setText(QuizUtils.formatoDinero(i.getYield())+"%");
            holder.ivCoinClasificacion.setVisibility(View.GONE);
        }





        // The first three rows get gold, silver and bronze; later rows reset the number's background
        // and clear the frame's, so a recycled row keeps no medal shape.
        if (position == 0){
            holder.view_recuadro_posicion.setBackgroundResource(R.drawable.shape_estado_oro);
            holder.tvPosicionClasif.setBackgroundResource(R.drawable.shape_estado_oro);

        }else if (position == 1){
            holder.view_recuadro_posicion.setBackgroundResource(R.drawable.shape_estado_plata);
            holder.tvPosicionClasif.setBackgroundResource(R.drawable.shape_estado_plata);

        }else if (position == 2){
            holder.view_recuadro_posicion.setBackgroundResource(R.drawable.shape_estado_bronce);
            holder.tvPosicionClasif.setBackgroundResource(R.drawable.shape_estado_bronce);

        }else {
            // Resource 0 removes the frame's background entirely.
            holder.view_recuadro_posicion.setBackgroundResource(0);
            holder.tvPosicionClasif.setBackgroundResource(R.drawable.shape_estado_ganada);

        }

        holder.tvNombreUsuarioClasif.setText(i.getNombreUsuario());

    }

    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    public int getItemCount(){
        return clasificacion.size();
    }


    // Métodos para agregar, eliminar un item
    public void add(String tipoClasificacion, Clasificacion clasPojo) {

        if (!this.clasificacion.contains(clasPojo)) {

            this.clasificacion.add(clasPojo);


            // The sort key comes from the parameter, while onBindViewHolder reads the stored
            // preference. Both should hold the same value for the order to match the figure shown.
            if (tipoClasificacion.equals("1")){
                Collections.sort(this.clasificacion, comparatorBeneficioNeto);

            }else {
                Collections.sort(this.clasificacion, comparatorYield);


            }


            notifyItemInserted(this.clasificacion.indexOf(clasPojo));
            // Rows after the insert point moved down one place, so their rank numbers are stale.
            // For example, with 5 rows and the new one at index 2, rows 3 and 4 are rebound (start
            // 3, count 5 - 2 - 1 = 2).
            notifyItemRangeChanged(this.clasificacion.indexOf(clasPojo) + 1, this.clasificacion.size() - this.clasificacion.indexOf(clasPojo) - 1);

        } else {

            update(tipoClasificacion, clasPojo);

        }

    }

    public void update(String tipoClasificacion, Clasificacion clasPojo) {

        if (this.clasificacion.contains(clasPojo)) {

            int indice = this.clasificacion.indexOf(clasPojo);


            // Swaps in the new object so the re-sort uses its updated profit or yield.
            this.clasificacion.set(indice, clasPojo);

            if (tipoClasificacion.equals("1")){
                Collections.sort(this.clasificacion, comparatorBeneficioNeto);

            }else {
                Collections.sort(this.clasificacion, comparatorYield);

            }


            notifyItemMoved(indice, this.clasificacion.indexOf(clasPojo));
            notifyItemChanged(this.clasificacion.indexOf(clasPojo));
            // The full refresh rebinds every row, so rank numbers and medals follow the new order
            // even for rows between the old and new index.
            notifyDataSetChanged();


        }

    }

    public void remove(String tipoClasificacion, Clasificacion clasPojo) {

        if (this.clasificacion.contains(clasPojo)) {

            int indice = this.clasificacion.indexOf(clasPojo);

            // notifyDataSetChanged after the removal renumbers every row below the removed one,
            // since each rank is its position plus one.
            this.clasificacion.remove(indice);
            notifyItemRemoved(indice);
            notifyDataSetChanged();

        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBeneficioNetoClasif)
        AppCompatTextView tvBeneficioNetoClasif;
        @BindView(R.id.tvNombreUsuarioClasif)
        AppCompatTextView tvNombreUsuarioClasif;
        @BindView(R.id.tvPosicionClasif)
        AppCompatTextView tvPosicionClasif;
        @BindView(R.id.view_recuadro_posicion)
        LinearLayout view_recuadro_posicion;
        @BindView(R.id.iv_coin_clasificacion)
        ImageView ivCoinClasificacion;

        ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Comparator para orden las clasificaciones por el BeneficioNeto
    public static Comparator<Clasificacion> comparatorBeneficioNeto = new Comparator<Clasificacion>() {
        @Override
        public int compare(Clasificacion a1, Clasificacion a2) {
            // Reversed Double comparison sorts larger profit first. For example, 50.0 against 20.0
            // gives 20.0.compareTo(50.0) < 0, so the 50.0 entry comes first. Both values must be
            // non-null.
            Double clSiguiente = a1.getBeneficioNeto();
            Double cl2 = a2.getBeneficioNeto();

            //Compare descendente

            return cl2.compareTo(clSiguiente);

        }

    };

    // Comparator para orden las clasificaciones por el Yield
    public static Comparator<Clasificacion> comparatorYield = new Comparator<Clasificacion>() {
        @Override
        public int compare(Clasificacion a1, Clasificacion a2) {
            // Same descending rule as net profit but on yield, so the highest yield takes position
            // 0 and the gold medal.
            Double clSiguiente = a1.getYield();
            Double cl2 = a2.getYield();

            //Compare descendente
            return cl2.compareTo(clSiguiente);

        }

    };



}
