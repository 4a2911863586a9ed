/*
 * Holds one interstitial ad in a static field shared by all instances. The Context constructor
 * creates it and sets its unit id, then createAd loads it and getAd returns it.
 */
package com.ralmerix.tipstergame.common.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    static  InterstitialAd ad;

    public InterstitialAdManager(Context context){
        ad = new InterstitialAd(context);
            ad.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
    }

    public void createAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

    }

    public InterstitialAdManager(){

    }

    public InterstitialAd getAd(){
        return ad;

    }
}
