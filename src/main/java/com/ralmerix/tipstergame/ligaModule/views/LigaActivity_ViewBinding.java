/*
 * Wires seven view fields of LigaActivity to the views with matching ids and sets them back to
 * null on unbind.
 */
package com.ralmerix.tipstergame.ligaModule.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;
import com.github.nikartm.button.FitButton;

public class LigaActivity_ViewBinding implements Unbinder {
  private LigaActivity target;

  @UiThread
  public LigaActivity_ViewBinding(LigaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LigaActivity_ViewBinding(LigaActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or its view has another type; the quoted field name goes into
    // that message.
    target.btnCrearLiga = Utils.findRequiredViewAsType(source, R.id.btnCrearLiga, "field 'btnCrearLiga'", FitButton.class);
    target.btnUnirLiga = Utils.findRequiredViewAsType(source, R.id.btnUnirLiga, "field 'btnUnirLiga'", FitButton.class);
    target.btnAbandonarLiga = Utils.findRequiredViewAsType(source, R.id.btnAbandonarLiga, "field 'btnAbandonarLiga'", Button.class);
    target.linear_miliga_crear = Utils.findRequiredViewAsType(source, R.id.linear_miliga_crear, "field 'linear_miliga_crear'", LinearLayout.class);
    target.linear_miliga_clasificacion = Utils.findRequiredViewAsType(source, R.id.linear_miliga_clasificacion, "field 'linear_miliga_clasificacion'", LinearLayout.class);
    target.et_passliga = Utils.findRequiredViewAsType(source, R.id.et_passliga, "field 'et_passliga'", EditText.class);
    target.et_idliga = Utils.findRequiredViewAsType(source, R.id.et_idliga, "field 'et_idliga'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LigaActivity target = this.target;
    // unbind works once: target is dropped before the fields are cleared, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCrearLiga = null;
    target.btnUnirLiga = null;
    target.btnAbandonarLiga = null;
    target.linear_miliga_crear = null;
    target.linear_miliga_clasificacion = null;
    target.et_passliga = null;
    target.et_idliga = null;
  }
}
