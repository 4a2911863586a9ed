/*
 * Binds the holder's three view fields by looking up each id in the source view with a type check,
 * and sets them back to null on unbind.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class CompeticionHolder_ViewBinding implements Unbinder {
  private CompeticionHolder target;

  @UiThread
  public CompeticionHolder_ViewBinding(CompeticionHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.ivBanderaCompeticion = Utils.findRequiredViewAsType(source, R.id.ivBanderaCompeticion, "field 'ivBanderaCompeticion'", ImageView.class);
    target.ivDesplegar = Utils.findRequiredViewAsType(source, R.id.ivDesplegar, "field 'ivDesplegar'", ImageView.class);
    target.tvNombreCompeticion = Utils.findRequiredViewAsType(source, R.id.tvNombreCompeticion, "field 'tvNombreCompeticion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeticionHolder target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails even though the fields are nulled
    // afterwards.
    this.target = null;

    target.ivBanderaCompeticion = null;
    target.ivDesplegar = null;
    target.tvNombreCompeticion = null;
  }
}
