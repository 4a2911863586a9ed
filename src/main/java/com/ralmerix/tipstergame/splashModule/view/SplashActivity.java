package com.ralmerix.tipstergame.splashModule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.ads.InterstitialAdManager;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds, so 2.5 seconds.
     */
    private static final long SPLASH_SCREEN_DELAY = 2500;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //create Interstitial Ad
        InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this);
        // An ad is requested only when none is loaded or in flight, so entering the splash again
        // does not start a second request.
        if(!interstitialAdManager.getAd().isLoaded() && !interstitialAdManager.getAd().isLoading()){
            interstitialAdManager.createAd();
        }

        //Set Portrait Orientation
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Hide title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        setContentView(R.layout.activity_splash_screen);

        //Set Firebase
        configFirebaseRemoteConfig();
        configFirebaseGeneric(this);

        // run() executes on the Timer's background thread after SPLASH_SCREEN_DELAY. finish()
        // removes the splash screen so Back does not return to it. A shared league link the app
        // was opened with goes on to MainActivity, which joins that league.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Intent i = new Intent().setClass(SplashActivity.this, MainActivity.class)
                        .setData(getIntent().getData());
                startActivity(i);
                finish();
            }
        };

        // Simulate splash screen
        timer = new Timer();
        timer.schedule(timerTask, SPLASH_SCREEN_DELAY);
    }

    /**
     * Cancels the timer, so a splash left with Back before the delay ends opens nothing and its
     * thread ends.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void configFirebaseGeneric(Context context) {
        boolean contain = false;
        for (FirebaseApp app:FirebaseApp.getApps(context)
             ) {
            // initializeApp throws IllegalStateException if an app with the same name already
            // exists, so the name is checked first and a second onCreate can pass through safely.
            if (app.getName().equals("secondary")){
                contain = true;
            }
        }
        if (!contain){
            FirebaseApp.initializeApp(this,
                    new FirebaseOptions.Builder()
                            .setProjectId("YOUR_PROJECT_ID")
                            .setApplicationId("YOUR_APPLICATION_ID")
                            .setApiKey("YOUR_API_KEY")
                            .build(),
                    "secondary");
        }

    }

    private void configFirebaseRemoteConfig() {
        //Get Remote Config Instance
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // Developer mode is switched on above, so this branch always applies and every fetch
            // goes to the service instead of the one-hour cache.
            cacheExpiration = 0;
        }

        // The fetch is asynchronous and the splash timer does not wait for it, so MainActivity may
        // start before fetched values are activated and still see the defaults.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }
}
