/*
 * Contract between the login screen and its logic: lifecycle hooks, the auth status check, and
 * login results.
 */
package com.ralmerix.tipstergame.loginModule;

import android.content.Intent;

import com.ralmerix.tipstergame.loginModule.events.LoginEvent;

public interface LoginPresenter {

    void onCreate();
    void onDestroy();
    void onEventListener(LoginEvent event);

    void getStatusAuth();

    void onResume();
    void onPause();

    /**
     * Receives the three arguments of an activity result.
     */
    void result(int requestCode, int resultCode, Intent data);
}
