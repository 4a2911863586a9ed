/*
 * Shows a dialog that offers a coin gift and lists the possible coin amounts, read as JSON from
 * the remote config key "REGALO". The first button asks the presenter for the reward with
 * addReward(false). If a rewarded ad is already loaded, the second button plays it and calls
 * addReward(true) once the user earns the reward. The presenter answers through AltaRewardView:
 * disableButtons locks the dialog and records in the arguments that the gift was asked for,
 * rewardAdded shows the coins and sets an alarm, and showError replaces the content with a
 * message. onShow reads the recorded flag so that a re-created dialog closes itself.
 */
package com.ralmerix.tipstergame.altaRewardModule.views;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaRewardModule.AltaRewardPresenter;
import com.ralmerix.tipstergame.altaRewardModule.AltaRewardPresenterClass;
import com.ralmerix.tipstergame.common.ads.AdManager;
import com.ralmerix.tipstergame.common.alarm.AlarmReceiver;
import com.ralmerix.tipstergame.common.pojo.utilities.Regalo;
import com.ralmerix.tipstergame.mainModule.view.MainView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class AltaRewardFragment extends DialogFragment implements DialogInterface.OnShowListener, AltaRewardView {

    @BindView(R.id.btnAltaReward)
    Button btnAltaReward;
    @BindView(R.id.btnDoblarReward)
    Button btnDoblarReward;
    @BindView(R.id.iv_close)
    ImageView boton_cerrar;
    @BindView(R.id.alert_resultado_reward)
    TextView alert_resultado_reward;
    @BindView(R.id.txtInfoReward)
    TextView txtInfoReward;
    @BindView(R.id.iv_coin_reward)
    ImageView iv_coin_reward;
    Unbinder unbinder;


    private MainView mainView;
    private AltaRewardPresenter mPresenter;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The framework re-creates the fragment with this constructor; onCreateDialog then takes the
     * MainView from the host activity. The arguments keep whether the gift was asked for.
     */
    public AltaRewardFragment() {
        mPresenter = new AltaRewardPresenterClass(this);
        setArguments(new Bundle());
    }

    /**
     * The given MainView is overwritten in onCreateDialog by the host activity, so it only matters
     * for calls made before the dialog is built.
     */
    public AltaRewardFragment(MainView mainView) {
        this();
        this.mainView = mainView;
    }

    @Override
    public void disableButtons() {
        // Stored in the arguments bundle rather than a field so that it survives re-creation;
        // onShow reads it back.
        getArguments().putBoolean("regaloPedido", true);
        mainView.hideAltaRewardButton();
        btnAltaReward.setEnabled(false);
        btnDoblarReward.setEnabled(false);
        // The close button stays disabled until rewardAdded or showError turns it on again, so the
        // dialog cannot close while a request is pending.
        boton_cerrar.setEnabled(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_reward, null);

        // Binding must happen before any view field is used below; onDestroyView releases it
        // through the returned Unbinder.
        unbinder =  ButterKnife.bind(this, view);
        // The host activity is the MainView, also when the framework re-creates the fragment
        mainView = (MainView) getActivity();
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String json = mFirebaseRemoteConfig.getString("REGALO");


        Gson gson = new GsonBuilder().create();


        // Each Regalo's getMonedas value feeds the text built in the loop below.
        ArrayList<Regalo> regalos = gson.fromJson(json, new TypeToken<List<Regalo>>(){}.getType());
        String recompensas = "";
        // Joins the amounts with commas and puts the R.string.o text before the last one: 10, 20
        // and 50 give "10, 20 o 50" (with "o" being that string's text), two entries give "10 o
        // 20", and one entry gives just "10".
        for(int i = 0; i<regalos.size(); i++) {
            if(i == 0) {
                recompensas += regalos.get(i).getMonedas();
            } else if (i == (regalos.size()-1)) {
                recompensas = recompensas + " " + getString(R.string.o) + " " + regalos.get(i).getMonedas();
            } else {
                recompensas = recompensas + ", " + regalos.get(i).getMonedas();
            }
        }

        txtInfoReward.setText(getString(R.string.reward_info, recompensas));

        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // With back and outside taps ignored, the close button is the only way out, and
        // disableButtons can block it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) getDialog();
        final AdManager adManager = new AdManager();

        if(dialog != null) {
            btnAltaReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.addReward(false);
                }
            });

            // Availability is checked once, when the dialog shows; if no ad is loaded yet, the
            // button stays hidden for this showing.
            if(adManager.rewardADIsLoaded()) {
                btnDoblarReward.setVisibility(View.VISIBLE);

                btnDoblarReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentActivity activityContext = getActivity();
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Ad opened.
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // A new ad is loaded when this one closes, so that a later showing
                                // can offer the button again.
                                adManager.createAndLoadRewardedAd(getContext(),5);
                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                // The reward is asked for only here, so closing the ad before it
                                // is earned gives nothing.
                                mPresenter.addReward(true);
                            }

                            @Override
                            public void onRewardedAdFailedToShow(int errorCode) {
                                // Ad failed to display.
                            }
                        };
                        adManager.showRewardedAd(activityContext, adCallback);
                    }
                });
            } else {
                btnDoblarReward.setVisibility(View.GONE);
            }

        }

        // The presenter's onShow runs even when the flag check below then closes the dialog.
        mPresenter.onShow();
        // Re-created after the gift was asked for, the dialog closes rather than offer it again
        if (getArguments().getBoolean("regaloPedido"))
            dismiss();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter is released after the views are unbound, so it should not call back into
        // the view afterwards.
        mPresenter.onDestroy();
    }

    @Override
    public void rewardAdded(long monedas) {
        boton_cerrar.setEnabled(true);
        // rewardAdded and showError both turn the close button on again, ending the lock set by
        // disableButtons.
        mFirebaseAnalytics.logEvent("get_reward", null);
        btnAltaReward.setVisibility(View.GONE);
        btnDoblarReward.setVisibility(View.GONE);
        txtInfoReward.setText(getString(R.string.reward_realizado, String.valueOf(monedas)));
        // 10800 seconds is 3 hours after the reward is granted.
        establecerAlarmaClick(10800);
    }

    @Override
    public void showError(int resMsg) {
        boton_cerrar.setEnabled(true);
        btnAltaReward.setVisibility(View.GONE);
        btnDoblarReward.setVisibility(View.GONE);
        txtInfoReward.setVisibility(View.GONE);
        iv_coin_reward.setVisibility(View.GONE);

        // The error text comes from a string resource id, with the ic_ko icon placed above it.
        alert_resultado_reward.setVisibility(View.VISIBLE);
        alert_resultado_reward.setText(resMsg);
        alert_resultado_reward.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ko, 0, 0);
    }

    /**
     * Sets a one-shot wall-clock alarm that wakes the device and fires a broadcast to
     * AlarmReceiver after the given number of seconds.
     */
    private void establecerAlarmaClick(int seconds) {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        intent.putExtra("requestCode", AlarmReceiver.ALTA_REWARD_CODE);

        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code before
        // it builds this one.
        PendingIntent appIntent = PendingIntent.getBroadcast(getActivity(), AlarmReceiver.ALTA_REWARD_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The product is int arithmetic: 10800 * 1000 = 10,800,000 ms, which fits easily in an
        // int.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (seconds * 1000), appIntent);
    }


}
