/*
 * Looks up the level-up fragment's close button and its level, coins and experience text views
 * under a given root view and stores them in the fragment's fields. unbind later nulls the same
 * fields and may be called only once.
 */
package com.ralmerix.tipstergame.levelUpModule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class LevelUpFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, set to null by unbind to mark the bindings as cleared.
   */
  private LevelUpFragment target;

  @UiThread
  public LevelUpFragment_ViewBinding(LevelUpFragment target, View source) {
    this.target = target;

    // The close-button field is bound to the iv_close id, not to an id matching its name.
    target.boton_cerrar = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'boton_cerrar'", ImageView.class);
    target.txtNivelLevelUp = Utils.findRequiredViewAsType(source, R.id.txtNivelLevelUp, "field 'txtNivelLevelUp'", TextView.class);
    target.txtMonedasLevelUp = Utils.findRequiredViewAsType(source, R.id.txtMonedasLevelUp, "field 'txtMonedasLevelUp'", TextView.class);
    target.txtExperienciaLevelUp = Utils.findRequiredViewAsType(source, R.id.txtExperienciaLevelUp, "field 'txtExperienciaLevelUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpFragment target = this.target;
    // A repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boton_cerrar = null;
    target.txtNivelLevelUp = null;
    target.txtMonedasLevelUp = null;
    target.txtExperienciaLevelUp = null;
  }
}
