/*
 * Looks up the statistics activity's views in a layout tree and stores them in the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor uses the
 * activity's window decor view as the root and passes it to the two-argument constructor, which
 * does every lookup with Utils.findRequiredViewAsType. The lookups cover an error panel, summary
 * count labels, per-market count labels, and label/progress-bar pairs for each market. unbind is
 * meant to be called once, after binding, and nulls the same fields so the activity stops holding
 * the views.
 */
package com.ralmerix.tipstergame.estadisticasModule.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class EstadisticasActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared,
   * which unbind checks before doing anything.
   */
  private EstadisticasActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's layout has been
   * set; otherwise the required lookups find no views and fail.
   */
  @UiThread
  public EstadisticasActivity_ViewBinding(EstadisticasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment is a required lookup under source: if an id is absent from the tree or its
   * view is not of the given class, the lookup fails, and the quoted string names the field in
   * that failure. The field set here must match the one unbind clears.
   */
  @UiThread
  public EstadisticasActivity_ViewBinding(EstadisticasActivity target, View source) {
    this.target = target;

    // Error container and the text view inside it, used by the error path of the statistics
    // screen.
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // Summary labels: lost, placed and won bets, experience, net profit and yield values.
    target.tv_estadisticas_apuestas_perdidas_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_perdidas_value, "field 'tv_estadisticas_apuestas_perdidas_value'", TextView.class);
    target.tv_estadisticas_apuestas_realizadas_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_realizadas_value, "field 'tv_estadisticas_apuestas_realizadas_value'", TextView.class);
    target.tv_estadisticas_apuestas_ganadas_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_ganadas_value, "field 'tv_estadisticas_apuestas_ganadas_value'", TextView.class);
    target.tv_estadisticas_experiencia_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_experiencia_value, "field 'tv_estadisticas_experiencia_value'", TextView.class);
    target.tv_estadisticas_beneficio_neto_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_beneficio_neto_value, "field 'tv_estadisticas_beneficio_neto_value'", TextView.class);
    target.tv_estadisticas_yield_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_yield_value, "field 'tv_estadisticas_yield_value'", TextView.class);
    // Count labels per bet type: winner, double chance, and the six over thresholds from 05 to 55.
    target.tv_estadisticas_apuestas_realizadasGanador_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_realizadasGanador_value, "field 'tv_estadisticas_apuestas_realizadasGanador_value'", TextView.class);
    target.tv_estadisticas_apuestas_dobleOportunidad_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_dobleOportunidad_value, "field 'tv_estadisticas_apuestas_dobleOportunidad_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over05_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over05_value, "field 'tv_estadisticas_apuestas_apuestas_over05_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over15_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over15_value, "field 'tv_estadisticas_apuestas_apuestas_over15_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over25_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over25_value, "field 'tv_estadisticas_apuestas_apuestas_over25_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over35_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over35_value, "field 'tv_estadisticas_apuestas_apuestas_over35_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over45_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over45_value, "field 'tv_estadisticas_apuestas_apuestas_over45_value'", TextView.class);
    target.tv_estadisticas_apuestas_apuestas_over55_value = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_apuestas_apuestas_over55_value, "field 'tv_estadisticas_apuestas_apuestas_over55_value'", TextView.class);
    // Label for each threshold and bet type, paired one-to-one with the progress bars bound below.
    target.tv_estadisticas_05_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_05_ganadas_key, "field 'tv_estadisticas_05_ganadas_key'", TextView.class);
    target.tv_estadisticas_15_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_15_ganadas_key, "field 'tv_estadisticas_15_ganadas_key'", TextView.class);
    target.tv_estadisticas_25_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_25_ganadas_key, "field 'tv_estadisticas_25_ganadas_key'", TextView.class);
    target.tv_estadisticas_35_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_35_ganadas_key, "field 'tv_estadisticas_35_ganadas_key'", TextView.class);
    target.tv_estadisticas_45_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_45_ganadas_key, "field 'tv_estadisticas_45_ganadas_key'", TextView.class);
    target.tv_estadisticas_55_ganadas_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_55_ganadas_key, "field 'tv_estadisticas_55_ganadas_key'", TextView.class);
    target.tv_estadisticas_realizadasGanador_aciertos_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_realizadasGanador_aciertos_key, "field 'tv_estadisticas_realizadasGanador_aciertos_key'", TextView.class);
    target.tv_estadisticas_doble_key = Utils.findRequiredViewAsType(source, R.id.tv_estadisticas_doble_key, "field 'tv_estadisticas_doble_key'", TextView.class);
    // Progress bars for the same six thresholds plus winner and double chance, in the same order
    // as the labels above.
    target.progress_estadisticas_05_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_05_aciertos_value, "field 'progress_estadisticas_05_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_15_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_15_aciertos_value, "field 'progress_estadisticas_15_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_25_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_25_aciertos_value, "field 'progress_estadisticas_25_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_35_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_35_aciertos_value, "field 'progress_estadisticas_35_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_45_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_45_aciertos_value, "field 'progress_estadisticas_45_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_55_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_55_aciertos_value, "field 'progress_estadisticas_55_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_realizadasganador_aciertos_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_realizadasganador_aciertos_value, "field 'progress_estadisticas_realizadasganador_aciertos_value'", ProgressBar.class);
    target.progress_estadisticas_doble_value = Utils.findRequiredViewAsType(source, R.id.progress_estadisticas_doble_value, "field 'progress_estadisticas_doble_value'", ProgressBar.class);
  }

  /**
   * Releases the view references so the activity no longer holds them once bindings are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EstadisticasActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call sees the bindings as cleared even
    // though the local copy is still used below.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there without a
    // matching line here would keep its view alive after unbind.
    target.error = null;
    target.tvError = null;
    target.tv_estadisticas_apuestas_perdidas_value = null;
    target.tv_estadisticas_apuestas_realizadas_value = null;
    target.tv_estadisticas_apuestas_ganadas_value = null;
    target.tv_estadisticas_experiencia_value = null;
    target.tv_estadisticas_beneficio_neto_value = null;
    target.tv_estadisticas_yield_value = null;
    target.tv_estadisticas_apuestas_realizadasGanador_value = null;
    target.tv_estadisticas_apuestas_dobleOportunidad_value = null;
    target.tv_estadisticas_apuestas_apuestas_over05_value = null;
    target.tv_estadisticas_apuestas_apuestas_over15_value = null;
    target.tv_estadisticas_apuestas_apuestas_over25_value = null;
    target.tv_estadisticas_apuestas_apuestas_over35_value = null;
    target.tv_estadisticas_apuestas_apuestas_over45_value = null;
    target.tv_estadisticas_apuestas_apuestas_over55_value = null;
    target.tv_estadisticas_05_ganadas_key = null;
    target.tv_estadisticas_15_ganadas_key = null;
    target.tv_estadisticas_25_ganadas_key = null;
    target.tv_estadisticas_35_ganadas_key = null;
    target.tv_estadisticas_45_ganadas_key = null;
    target.tv_estadisticas_55_ganadas_key = null;
    target.tv_estadisticas_realizadasGanador_aciertos_key = null;
    target.tv_estadisticas_doble_key = null;
    target.progress_estadisticas_05_aciertos_value = null;
    target.progress_estadisticas_15_aciertos_value = null;
    target.progress_estadisticas_25_aciertos_value = null;
    target.progress_estadisticas_35_aciertos_value = null;
    target.progress_estadisticas_45_aciertos_value = null;
    target.progress_estadisticas_55_aciertos_value = null;
    target.progress_estadisticas_realizadasganador_aciertos_value = null;
    target.progress_estadisticas_doble_value = null;
  }
}
