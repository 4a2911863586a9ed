/*
 * Attaches each view field of ApuestaAdapter.ViewHolder to the matching view inside an inflated
 * bet row, and later releases those references. The constructor runs when the holder's constructor
 * calls ButterKnife.bind(this, v), which looks this class up by the holder's binary name. It
 * searches the row for each id and casts the view to the field's declared class. unbind nulls the
 * same fields again and may run only once after construction.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class ApuestaAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ApuestaAdapter.ViewHolder target;

    /**
     * Each lookup searches source's subtree for the id and stops with an error that quotes the
     * field name if the view is missing or of another class. So every id listed here must exist in
     * item_apuesta with a compatible type.
     */
    @UiThread
    public ApuestaAdapter$ViewHolder_ViewBinding(ApuestaAdapter.ViewHolder target, View source) {
        this.target = target;

        // The class argument must match the holder's declared field type: the local team name and
        // goal fields are plain TextView, the others AppCompat or ImageView types.
        target.apuesta_estado = Utils.findRequiredViewAsType(source, R.id.apuesta_estado, "field 'apuesta_estado'", ImageView.class);
        target.apuesta_estado_cancelada = Utils.findRequiredViewAsType(source, R.id.apuesta_estado_cancelada, "field 'apuesta_estado_cancelada'", AppCompatTextView.class);
        target.apuesta_fecha = Utils.findRequiredViewAsType(source, R.id.apuesta_fecha, "field 'apuesta_fecha'", AppCompatTextView.class);
        target.apuesta_equipoVisitante = Utils.findRequiredViewAsType(source, R.id.apuesta_equipoVisitante, "field 'apuesta_equipoVisitante'", AppCompatTextView.class);
        target.apuesta_goles_equipoVisitante = Utils.findRequiredViewAsType(source, R.id.apuesta_goles_equipoVisitante, "field 'apuesta_goles_equipoVisitante'", AppCompatTextView.class);
        target.apuesta_goles_equipoLocal = Utils.findRequiredViewAsType(source, R.id.apuesta_goles_equipoLocal, "field 'apuesta_goles_equipoLocal'", TextView.class);
        target.apuesta_equipoLocal = Utils.findRequiredViewAsType(source, R.id.apuesta_equipoLocal, "field 'apuesta_equipoLocal'", TextView.class);
        target.apuesta_doble = Utils.findRequiredViewAsType(source, R.id.apuesta_doble, "field 'apuesta_doble'", ImageView.class);
        target.apuesta_tipo = Utils.findRequiredViewAsType(source, R.id.apuesta_tipo, "field 'apuesta_tipo'", AppCompatTextView.class);
        target.apuesta_dinero_apostado = Utils.findRequiredViewAsType(source, R.id.apuesta_dinero_apostado, "field 'apuesta_dinero_apostado'", AppCompatTextView.class);
        target.apuesta_ganancia = Utils.findRequiredViewAsType(source, R.id.apuesta_ganancia, "field 'apuesta_ganancia'", AppCompatTextView.class);
        target.apuesta_ganancia_literal = Utils.findRequiredViewAsType(source, R.id.apuesta_ganancia_literal, "field 'apuesta_ganancia_literal'", AppCompatTextView.class);
        target.ivBanderaCompeticionPartido = Utils.findRequiredViewAsType(source, R.id.ivBanderaCompeticionPartido, "field 'ivBanderaCompeticionPartido'", AppCompatImageView.class);
        target.tvCompeticionPartido = Utils.findRequiredViewAsType(source, R.id.tvCompeticionPartido, "field 'tvCompeticionPartido'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears the stored target before touching fields. A repeated call therefore
        // finds null and throws IllegalStateException instead of nulling fields twice.
        ApuestaAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so the holder must
        // not be used to show data after this.
        target.apuesta_estado = null;
        target.apuesta_estado_cancelada = null;
        target.apuesta_fecha = null;
        target.apuesta_equipoVisitante = null;
        target.apuesta_goles_equipoVisitante = null;
        target.apuesta_goles_equipoLocal = null;
        target.apuesta_equipoLocal = null;
        target.apuesta_doble = null;
        target.apuesta_tipo = null;
        target.apuesta_dinero_apostado = null;
        target.apuesta_ganancia = null;
        target.apuesta_ganancia_literal = null;
        target.ivBanderaCompeticionPartido = null;
        target.tvCompeticionPartido = null;
    }
}
