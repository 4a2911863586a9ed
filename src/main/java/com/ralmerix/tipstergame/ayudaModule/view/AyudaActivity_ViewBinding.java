/*
 * Binds the eight view fields of AyudaActivity by id and clears them again. The one-argument
 * constructor searches the activity's decor view. Each lookup is required and typed, so a missing
 * view or a view of the wrong class fails during binding. unbind can run only once: it clears its
 * target first, then nulls every bound field so the activity no longer holds the views.
 */
package com.ralmerix.tipstergame.ayudaModule.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class AyudaActivity_ViewBinding implements Unbinder {
  private AyudaActivity target;

  @UiThread
  public AyudaActivity_ViewBinding(AyudaActivity target) {
    // The decor view is the window's root, so every id in the content layout is found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AyudaActivity_ViewBinding(AyudaActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when a view is missing or has the
    // wrong type.
    target.layoutAnimado = Utils.findRequiredViewAsType(source, R.id.linear_animado_respuesta1, "field 'layoutAnimado'", LinearLayoutCompat.class);
    target.iv_desplegable = Utils.findRequiredViewAsType(source, R.id.iv_desplegable_respuesta1, "field 'iv_desplegable'", AppCompatButton.class);
    target.layoutAnimado2 = Utils.findRequiredViewAsType(source, R.id.linear_animado_respuesta2, "field 'layoutAnimado2'", LinearLayoutCompat.class);
    target.iv_desplegable2 = Utils.findRequiredViewAsType(source, R.id.iv_desplegable_respuesta2, "field 'iv_desplegable2'", AppCompatButton.class);
    target.layoutAnimado3 = Utils.findRequiredViewAsType(source, R.id.linear_animado_respuesta3, "field 'layoutAnimado3'", LinearLayoutCompat.class);
    target.iv_desplegable3 = Utils.findRequiredViewAsType(source, R.id.iv_desplegable_respuesta3, "field 'iv_desplegable3'", AppCompatButton.class);
    target.layoutAnimado4 = Utils.findRequiredViewAsType(source, R.id.linear_animado_respuesta4, "field 'layoutAnimado4'", LinearLayoutCompat.class);
    target.iv_desplegable4 = Utils.findRequiredViewAsType(source, R.id.iv_desplegable_respuesta4, "field 'iv_desplegable4'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AyudaActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAnimado = null;
    target.iv_desplegable = null;
    target.layoutAnimado2 = null;
    target.iv_desplegable2 = null;
    target.layoutAnimado3 = null;
    target.iv_desplegable3 = null;
    target.layoutAnimado4 = null;
    target.iv_desplegable4 = null;
  }
}
