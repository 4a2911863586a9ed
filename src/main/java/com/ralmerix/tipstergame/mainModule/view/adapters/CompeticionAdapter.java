/*
 * Shows a flat list of Competicion items as groups: an item with a non-empty bandera is a country
 * header, and the items after it with no bandera are its competitions. Tapping a header flips that
 * header's mostrarDesplegable flag and flips mostrar on each competition after it, up to the next
 * header, then redraws every row. Binding reads those flags to choose the header's arrow icon and
 * to show or collapse each competition row. Tapping a competition row hands that item to the
 * presenter's recuperarPartidosCompeticion. The flags are changed on the Competicion objects in
 * the list passed to the constructor, so the caller sees the changes.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.images.Utils;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.mainModule.MainPresenter;

import java.util.List;

public class CompeticionAdapter extends RecyclerView.Adapter<CompeticionHolder> {
    View view;
    /**
     * Set on each onCreateViewHolder call and read in onBindViewHolder, so binding relies on a
     * holder having been created first.
     */
    private Context context;
    private List<Competicion> competiciones;
    private MainPresenter mPresenter;
    /**
     * The two values getItemViewType returns; the bind code and the click loop also compare
     * against them directly.
     */
    private final static int PAIS=0, COMPETICION=1;

    public CompeticionAdapter (List<Competicion> competiciones, MainPresenter mPresenter){
        this.competiciones= competiciones;
        this.mPresenter = mPresenter;
    }

    @NonNull
    @Override
    public CompeticionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competicion, parent, false);
        context=parent.getContext();
        return new CompeticionHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull CompeticionHolder holder, int position) {
        Competicion modelSport = competiciones.get(position);
        holder.tvNombreCompeticion.setText(modelSport.getNombre());

        if(getItemViewType(position)==PAIS) {
            Utils.cargarBandera(context, holder.ivBanderaCompeticion, modelSport.getBandera());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (competiciones.get(position).getMostrarDesplegable()){
                        competiciones.get(position).setMostrarDesplegable(false);
                    }else{
                        competiciones.get(position).setMostrarDesplegable(true);
                    }
                    // Alterna la visibilidad de las competiciones que siguen al país
                    int contador = position + 1;
                    // Stops at the end of the list or at the next item with a bandera. Example:
                    // for [Spain(flag), LaLiga, Copa, France(flag)], tapping Spain at 0 flips rows
                    // 1 and 2 and stops at 3.
                    while (contador < competiciones.size() && getItemViewType(contador)==COMPETICION) {
                        competiciones.get(contador).getMostrar().booleanValue();
                        competiciones.get(contador).setMostrar(!competiciones.get(contador).getMostrar());
                        contador++;
                    }
                    // Rebinds all rows, so collapsed rows and the header arrow pick up the new
                    // flags.
                    notifyDataSetChanged();
                }
            });

            // ver_mas is shown while mostrarDesplegable is true, and ver_menos otherwise.
            if (competiciones.get(position).getMostrarDesplegable()) {
                holder.ivDesplegar.setImageResource(R.drawable.ver_mas);

            }else{
                holder.ivDesplegar.setImageResource(R.drawable.ver_menos);
            }
        }else{
            // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
            holder.ivDesplegar.setVisibility(View.INVISIBLE);
            if(modelSport.getMostrar()){
                float scale = holder.itemView.getContext().getResources().getDisplayMetrics().density;
                // 52 dp converted with the screen density; at density 2.0 this gives 104 px after
                // the int cast.
                int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, context.getResources().getDisplayMetrics());
                holder.resetView(dpAsPixels, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics()));
            }else{
                // A height of 0 keeps the row in the adapter but takes no space on screen.
                holder.hideView();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // modelSport is the item bound when this listener was set.
                    mPresenter.recuperarPartidosCompeticion(modelSport);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return competiciones.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both a null and an empty bandera make the item a COMPETICION row.
        if(competiciones.get(position).getBandera()!=null && !competiciones.get(position).getBandera().equals("")){
            return PAIS;
        }else{
            return  COMPETICION;
        }
    }
}
