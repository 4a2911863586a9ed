// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded): the reward of
// a rewarded ad watched to the end (the app reads nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
