/*
 * Attaches the five view fields of ClasificacionAdapter.ViewHolder to an inflated ranking row, and
 * nulls them again in unbind. The holder's ButterKnife.bind call runs the constructor; unbind may
 * run once afterwards.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class ClasificacionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClasificacionAdapter.ViewHolder target;

    @UiThread
    public ClasificacionAdapter$ViewHolder_ViewBinding(ClasificacionAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // A missing id, or a view that is not of the given class, stops the lookup with an error
        // naming the quoted field. Note the coin icon's id, iv_coin_clasificacion, differs from
        // its field name.
        target.tvBeneficioNetoClasif = Utils.findRequiredViewAsType(source, R.id.tvBeneficioNetoClasif, "field 'tvBeneficioNetoClasif'", AppCompatTextView.class);
        target.tvNombreUsuarioClasif = Utils.findRequiredViewAsType(source, R.id.tvNombreUsuarioClasif, "field 'tvNombreUsuarioClasif'", AppCompatTextView.class);
        target.tvPosicionClasif = Utils.findRequiredViewAsType(source, R.id.tvPosicionClasif, "field 'tvPosicionClasif'", AppCompatTextView.class);
        target.view_recuadro_posicion = Utils.findRequiredViewAsType(source, R.id.view_recuadro_posicion, "field 'view_recuadro_posicion'", LinearLayout.class);
        target.ivCoinClasificacion = Utils.findRequiredViewAsType(source, R.id.iv_coin_clasificacion, "field 'ivCoinClasificacion'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClasificacionAdapter.ViewHolder target = this.target;
        // The target is cleared before its fields, so a second unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBeneficioNetoClasif = null;
        target.tvNombreUsuarioClasif = null;
        target.tvPosicionClasif = null;
        target.view_recuadro_posicion = null;
        target.ivCoinClasificacion = null;
    }
}
