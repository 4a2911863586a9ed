/*
 * Binds the views of the bet dialog's inflated layout into the fragment's @BindView fields;
 * ButterKnife.bind finds this class by its name. The constructor looks up each id in source and
 * assigns the typed view, and unbind clears those fields again.
 */
package com.ralmerix.tipstergame.altaApuestaModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class AltaApuestaFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, which marks the binding as cleared.
   */
  private AltaApuestaFragment target;

  @UiThread
  public AltaApuestaFragment_ViewBinding(AltaApuestaFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field when source has no view with this id or the view is of
    // another type.
    target.ganancias = Utils.findRequiredViewAsType(source, R.id.alert_ganancias_valor, "field 'ganancias'", TextView.class);
    target.resultado = Utils.findRequiredViewAsType(source, R.id.alert_resultado, "field 'resultado'", TextView.class);
    target.apuesta = Utils.findRequiredViewAsType(source, R.id.btnApuesta, "field 'apuesta'", Button.class);
    target.doblar = Utils.findRequiredViewAsType(source, R.id.btnDoblar, "field 'doblar'", Button.class);
    target.volver = Utils.findRequiredViewAsType(source, R.id.btnVolver, "field 'volver'", Button.class);
    target.equipos = Utils.findRequiredViewAsType(source, R.id.alert_equipos, "field 'equipos'", TextView.class);
    target.monedas = Utils.findRequiredViewAsType(source, R.id.alert_monedas, "field 'monedas'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.alert_ganancias_texto = Utils.findRequiredViewAsType(source, R.id.alert_ganancias_texto, "field 'alert_ganancias_texto'", TextView.class);
    target.coin_apuesta = Utils.findRequiredViewAsType(source, R.id.coin_apuesta, "field 'coin_apuesta'", ImageView.class);
    target.boton_cerrar = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'boton_cerrar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AltaApuestaFragment target = this.target;
    // Unbinding twice is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ganancias = null;
    target.resultado = null;
    target.apuesta = null;
    target.doblar = null;
    target.volver = null;
    target.equipos = null;
    target.monedas = null;
    target.seekBar = null;
    target.alert_ganancias_texto = null;
    target.coin_apuesta = null;
    target.boton_cerrar = null;
  }
}
