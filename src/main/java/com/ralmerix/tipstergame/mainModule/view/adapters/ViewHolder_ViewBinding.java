/*
 * Connects each view field of the match holder to its view in an item layout, and later releases
 * those fields. The constructor does the lookups under source, and unbind sets the same fields and
 * its own target reference to null. Because target becomes null, only the first unbind succeeds
 * and any later call throws. The holder's fields are assigned directly, so they cannot be private.
 * The bound views are the expand control and animated panel, the crests, the team, competition,
 * date and time texts, the competition flag and the odds buttons.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

/**
 * Assigns the match holder's view fields from the item layout; each lookup fails if the id is
 * missing or of another type.
 */
public class ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind; a null value marks a binding that has
   * already been cleared.
   */
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // The description string is used only in the exception message when a lookup fails.
    target.ivDesplegable = Utils.findRequiredViewAsType(source, R.id.desplegable, "field 'ivDesplegable'", Button.class);
    target.layoutAnimado = Utils.findRequiredViewAsType(source, R.id.animado, "field 'layoutAnimado'", LinearLayout.class);
    target.ivEscudoLocal = Utils.findRequiredViewAsType(source, R.id.ivEscudoLocal, "field 'ivEscudoLocal'", ImageView.class);
    target.ivEscudoVisitante = Utils.findRequiredViewAsType(source, R.id.ivEscudoVisitante, "field 'ivEscudoVisitante'", ImageView.class);
    target.tvCompeticionPartido = Utils.findRequiredViewAsType(source, R.id.tvCompeticionPartido, "field 'tvCompeticionPartido'", AppCompatTextView.class);
    target.tvEquipoLocal = Utils.findRequiredViewAsType(source, R.id.tvEquipoLocal, "field 'tvEquipoLocal'", AppCompatTextView.class);
    target.tvEquipoVisitante = Utils.findRequiredViewAsType(source, R.id.tvEquipoVisitante, "field 'tvEquipoVisitante'", AppCompatTextView.class);
    target.tvFecha = Utils.findRequiredViewAsType(source, R.id.tvFecha, "field 'tvFecha'", AppCompatTextView.class);
    target.tvHora = Utils.findRequiredViewAsType(source, R.id.tvHora, "field 'tvHora'", AppCompatTextView.class);
    // The six result odds buttons come first, then the over and under buttons in pairs, following
    // the numbers in their ids.
    target.btnCuota1 = Utils.findRequiredViewAsType(source, R.id.btnCuota1, "field 'btnCuota1'", Button.class);
    target.btnCuotaX = Utils.findRequiredViewAsType(source, R.id.btnCuotaX, "field 'btnCuotaX'", Button.class);
    target.btnCuota2 = Utils.findRequiredViewAsType(source, R.id.btnCuota2, "field 'btnCuota2'", Button.class);
    target.btnCuota1X = Utils.findRequiredViewAsType(source, R.id.btnCuota1X, "field 'btnCuota1X'", Button.class);
    target.btnCuota12 = Utils.findRequiredViewAsType(source, R.id.btnCuota12, "field 'btnCuota12'", Button.class);
    target.btnCuotaX2 = Utils.findRequiredViewAsType(source, R.id.btnCuotaX2, "field 'btnCuotaX2'", Button.class);
    target.btnOver05 = Utils.findRequiredViewAsType(source, R.id.btnOver05, "field 'btnOver05'", Button.class);
    target.btnUnder05 = Utils.findRequiredViewAsType(source, R.id.btnUnder05, "field 'btnUnder05'", Button.class);
    target.btnOver15 = Utils.findRequiredViewAsType(source, R.id.btnOver15, "field 'btnOver15'", Button.class);
    target.btnUnder15 = Utils.findRequiredViewAsType(source, R.id.btnUnder15, "field 'btnUnder15'", Button.class);
    target.btnOver25 = Utils.findRequiredViewAsType(source, R.id.btnOver25, "field 'btnOver25'", Button.class);
    target.btnUnder25 = Utils.findRequiredViewAsType(source, R.id.btnUnder25, "field 'btnUnder25'", Button.class);
    target.btnOver35 = Utils.findRequiredViewAsType(source, R.id.btnOver35, "field 'btnOver35'", Button.class);
    target.btnUnder35 = Utils.findRequiredViewAsType(source, R.id.btnUnder35, "field 'btnUnder35'", Button.class);
    target.btnOver45 = Utils.findRequiredViewAsType(source, R.id.btnOver45, "field 'btnOver45'", Button.class);
    target.btnUnder45 = Utils.findRequiredViewAsType(source, R.id.btnUnder45, "field 'btnUnder45'", Button.class);
    target.btnOver55 = Utils.findRequiredViewAsType(source, R.id.btnOver55, "field 'btnOver55'", Button.class);
    target.btnUnder55 = Utils.findRequiredViewAsType(source, R.id.btnUnder55, "field 'btnUnder55'", Button.class);
    // This lookup requires an AppCompatImageView, a narrower type than the ImageView asked for the
    // crests.
    target.ivBanderaCompeticionPartido = Utils.findRequiredViewAsType(source, R.id.ivBanderaCompeticionPartido, "field 'ivBanderaCompeticionPartido'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the item views, so those views
    // are no longer kept alive through it.
    target.ivDesplegable = null;
    target.layoutAnimado = null;
    target.ivEscudoLocal = null;
    target.ivEscudoVisitante = null;
    target.tvCompeticionPartido = null;
    target.tvEquipoLocal = null;
    target.tvEquipoVisitante = null;
    target.tvFecha = null;
    target.tvHora = null;
    target.btnCuota1 = null;
    target.btnCuotaX = null;
    target.btnCuota2 = null;
    target.btnCuota1X = null;
    target.btnCuota12 = null;
    target.btnCuotaX2 = null;
    target.btnOver05 = null;
    target.btnUnder05 = null;
    target.btnOver15 = null;
    target.btnUnder15 = null;
    target.btnOver25 = null;
    target.btnUnder25 = null;
    target.btnOver35 = null;
    target.btnUnder35 = null;
    target.btnOver45 = null;
    target.btnUnder45 = null;
    target.btnOver55 = null;
    target.btnUnder55 = null;
    target.ivBanderaCompeticionPartido = null;
  }
}
