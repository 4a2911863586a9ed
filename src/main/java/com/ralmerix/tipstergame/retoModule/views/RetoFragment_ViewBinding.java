/*
 * Links each @BindView field of RetoFragment to its view in the given layout, and clears those
 * links again. The constructor looks up every id in source with findRequiredViewAsType, which
 * throws an exception naming the field if the view is missing or has a different type. unbind sets
 * every field and the stored target to null, so any view access on the fragment afterwards finds
 * null.
 */
package com.ralmerix.tipstergame.retoModule.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;
import com.github.nikartm.button.FitButton;

import params.com.stepprogressview.StepProgressView;

public class RetoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RetoFragment target;

  @UiThread
  public RetoFragment_ViewBinding(RetoFragment target, View source) {
    this.target = target;

    // The quoted field description is what the exception shows when this lookup fails.
    target.boton_cerrar = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'boton_cerrar'", ImageView.class);
    target.txRetoTime = Utils.findRequiredViewAsType(source, R.id.reto_time, "field 'txRetoTime'", TextView.class);
    target.txReto = Utils.findRequiredViewAsType(source, R.id.reto, "field 'txReto'", TextView.class);
    target.stepProgressReto = Utils.findRequiredViewAsType(source, R.id.progresoreto, "field 'stepProgressReto'", StepProgressView.class);
    target.btnReclamarReto = Utils.findRequiredViewAsType(source, R.id.btnReclamar, "field 'btnReclamarReto'", FitButton.class);
    target.btnReclamarReto2 = Utils.findRequiredViewAsType(source, R.id.btnReclamar2, "field 'btnReclamarReto2'", FitButton.class);
    target.txtSemanaPasada = Utils.findRequiredViewAsType(source, R.id.txtSemanaPasada, "field 'txtSemanaPasada'", TextView.class);
    target.txRetoReclamado = Utils.findRequiredViewAsType(source, R.id.retoReclamado, "field 'txRetoReclamado'", TextView.class);
    target.txAlertResultado = Utils.findRequiredViewAsType(source, R.id.alert_resultado_reclamar, "field 'txAlertResultado'", TextView.class);
    target.clReto = Utils.findRequiredViewAsType(source, R.id.reto_constraint_continuar, "field 'clReto'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbReto, "field 'progressBar'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetoFragment target = this.target;
    // A second unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.boton_cerrar = null;
    target.txRetoTime = null;
    target.txReto = null;
    target.stepProgressReto = null;
    target.btnReclamarReto = null;
    target.btnReclamarReto2 = null;
    target.txtSemanaPasada = null;
    target.txRetoReclamado = null;
    target.txAlertResultado = null;
    target.clReto = null;
    target.progressBar = null;
    target.tvLoading = null;
  }
}
