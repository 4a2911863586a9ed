/*
 * Looks up the six views of AltaRewardFragment in the inflated dialog layout and stores them in
 * the fragment's fields. unbind sets those fields to null again and can run only once.
 */
package com.ralmerix.tipstergame.altaRewardModule.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class AltaRewardFragment_ViewBinding implements Unbinder {
    private AltaRewardFragment target;

    @UiThread
    public AltaRewardFragment_ViewBinding(AltaRewardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change surfaces when the dialog is built.
        target.btnAltaReward = Utils.findRequiredViewAsType(source, R.id.btnAltaReward, "field 'btnAltaReward'", Button.class);
        target.btnDoblarReward = Utils.findRequiredViewAsType(source, R.id.btnDoblarReward, "field 'btnDoblarReward'", Button.class);
        target.boton_cerrar = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'boton_cerrar'", ImageView.class);
        target.alert_resultado_reward = Utils.findRequiredViewAsType(source, R.id.alert_resultado_reward, "field 'alert_resultado_reward'", TextView.class);
        target.txtInfoReward = Utils.findRequiredViewAsType(source, R.id.txtInfoReward, "field 'txtInfoReward'", TextView.class);
        target.iv_coin_reward = Utils.findRequiredViewAsType(source, R.id.iv_coin_reward, "field 'iv_coin_reward'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AltaRewardFragment target = this.target;
        // A second unbind is rejected because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAltaReward = null;
        target.btnDoblarReward = null;
        target.boton_cerrar = null;
        target.alert_resultado_reward = null;
        target.txtInfoReward = null;
        target.iv_coin_reward = null;
    }
}
