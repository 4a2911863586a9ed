/*
 * Connects MainActivity's view fields to the views in its layout and later disconnects them. The
 * constructor looks up each id under a root view and assigns the view to the matching field on the
 * target. unbind sets each of those fields back to null and works only once per binding.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be in place
   * or the required lookups below fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException, and the quoted field description goes into that message.
    target.simpleViewPager = Utils.findRequiredViewAsType(source, R.id.simpleViewPager, "field 'simpleViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.simpleTabLayout, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.contentMain, "field 'contentMain'", ConstraintLayout.class);
    target.tvMonedas = Utils.findRequiredViewAsType(source, R.id.tvMonedas, "field 'tvMonedas'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    target.tvQuiz = Utils.findRequiredViewAsType(source, R.id.tvQuiz, "field 'tvQuiz'", TextView.class);
    target.ivRegalo = Utils.findRequiredViewAsType(source, R.id.ivRegalo, "field 'ivRegalo'", ImageView.class);
    target.ivReto = Utils.findRequiredViewAsType(source, R.id.iv_Reto, "field 'ivReto'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.iv_Quiz = Utils.findRequiredViewAsType(source, R.id.iv_Quiz, "field 'iv_Quiz'", ImageView.class);
    target.navview = Utils.findRequiredViewAsType(source, R.id.navview, "field 'navview'", NavigationView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", TextView.class);
    target.lyEmailVerification = Utils.findRequiredViewAsType(source, R.id.layout_emailVerification, "field 'lyEmailVerification'", LinearLayout.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'lyMain'", LinearLayout.class);
    target.emailVerification = Utils.findRequiredViewAsType(source, R.id.tvEmailVerification, "field 'emailVerification'", TextView.class);
    target.bnIniciarSesion = Utils.findRequiredViewAsType(source, R.id.bnInicioSesion, "field 'bnIniciarSesion'", Button.class);
    target.bnEnviarEmail = Utils.findRequiredViewAsType(source, R.id.bnSendEmail, "field 'bnEnviarEmail'", Button.class);
    target.tv_main_experiencia = Utils.findRequiredViewAsType(source, R.id.tv_main_experiencia, "field 'tv_main_experiencia'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, MainActivity code that reads these fields gets null.
    target.simpleViewPager = null;
    target.tabLayout = null;
    target.progressBar = null;
    target.contentMain = null;
    target.tvMonedas = null;
    target.tvReward = null;
    target.tvQuiz = null;
    target.ivRegalo = null;
    target.ivReto = null;
    target.drawerLayout = null;
    target.iv_Quiz = null;
    target.navview = null;
    target.iv_level = null;
    target.lyEmailVerification = null;
    target.lyMain = null;
    target.emailVerification = null;
    target.bnIniciarSesion = null;
    target.bnEnviarEmail = null;
    target.tv_main_experiencia = null;
    target.ivCoin = null;
  }
}
