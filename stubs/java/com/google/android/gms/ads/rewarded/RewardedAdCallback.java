// Stand-in for Google Mobile Ads' RewardedAdCallback (com.google.android.gms.ads.rewarded): hears
// a shown rewarded ad open, earn its reward, close, or fail to show.
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(@NonNull RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
