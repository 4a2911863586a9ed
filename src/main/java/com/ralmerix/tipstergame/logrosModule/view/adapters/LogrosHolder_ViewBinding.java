/*
 * Looks up each of LogrosHolder's six view fields by id in a source view and assigns it; unbind
 * clears them all so the holder drops its view references.
 */
package com.ralmerix.tipstergame.logrosModule.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class LogrosHolder_ViewBinding implements Unbinder {
  private LogrosHolder target;

  @UiThread
  public LogrosHolder_ViewBinding(LogrosHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // the view found is not of the stated class.
    target.tv_descripcion_logro = Utils.findRequiredViewAsType(source, R.id.tv_descripcion_logro, "field 'tv_descripcion_logro'", AppCompatTextView.class);
    target.tv_titulo_logro = Utils.findRequiredViewAsType(source, R.id.tv_titulo_logro, "field 'tv_titulo_logro'", AppCompatTextView.class);
    target.iv_logro_conseguido = Utils.findRequiredViewAsType(source, R.id.iv_logro_conseguido, "field 'iv_logro_conseguido'", ImageView.class);
    target.iv_logro = Utils.findRequiredViewAsType(source, R.id.iv_logro, "field 'iv_logro'", ImageView.class);
    target.color_bloqueado = Utils.findRequiredViewAsType(source, R.id.color_bloqueado, "field 'color_bloqueado'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field is nulled before the views are cleared, so a
    // second unbind call hits the check and throws.
    LogrosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_descripcion_logro = null;
    target.tv_titulo_logro = null;
    target.iv_logro_conseguido = null;
    target.iv_logro = null;
    target.color_bloqueado = null;
    target.tvCoin = null;
  }
}
