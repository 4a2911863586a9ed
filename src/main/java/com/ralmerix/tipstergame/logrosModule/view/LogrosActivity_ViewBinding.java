/*
 * Looks up three required views by id in a source view and assigns them to LogrosActivity's
 * fields. unbind clears those fields again. A lookup fails if a view is missing or has the wrong
 * type.
 */
package com.ralmerix.tipstergame.logrosModule.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class LogrosActivity_ViewBinding implements Unbinder {
  private LogrosActivity target;

  @UiThread
  public LogrosActivity_ViewBinding(LogrosActivity target) {
    // With no source given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogrosActivity_ViewBinding(LogrosActivity target, View source) {
    this.target = target;

    target.rvLogros = Utils.findRequiredViewAsType(source, R.id.rvLogros, "field 'rvLogros'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogrosActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogros = null;
    target.error = null;
    target.tvError = null;
  }
}
