/*
 * Loads and shows one rewarded ad held in a static field, so every AdManager instance shares the
 * same ad. createRewardedAd or createAndLoadRewardedAd must run before showRewardedAd, and
 * rewardADIsLoaded tells whether that shared ad is ready to show.
 */
package com.ralmerix.tipstergame.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {

    static RewardedAd rewardedAd;

    public AdManager() {
    }

    public boolean rewardADIsLoaded() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }


    public void createRewardedAd(Context context, RewardedAdLoadCallback callback) {
        rewardedAd = new RewardedAd(context,
                "REWARDED_AD_UNIT_ID");

        rewardedAd.loadAd(new AdRequest.Builder().build(), callback);


    }

    public void showRewardedAd(Activity activity, RewardedAdCallback adCallback) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, adCallback);
        }
    }


    /**
     * Returns the new ad at once, before loading finishes. Each failed load builds a fresh ad with
     * one fewer retry, so reintentos = 2 allows up to three load attempts in all.
     */
    public RewardedAd createAndLoadRewardedAd(Context context, int reintentos) {
        createRewardedAd(context, new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

                if (reintentos > 0) {
                    createAndLoadRewardedAd(context, reintentos - 1);
                }
            }
        });
        return rewardedAd;
    }

}
