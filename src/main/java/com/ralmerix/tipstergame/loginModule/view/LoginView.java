/*
 * Actions the login presenter can call on its screen: progress, messages, the login UI and
 * navigation.
 */
package com.ralmerix.tipstergame.loginModule.view;

import android.content.Intent;

public interface LoginView {

    void showMessageStarting();
    void showProgress();
    void openUILogin();
    void showLoginSuccessfully(Intent intent);
    void showError(int msgResId);
    void hideProgress();
    void openMainActivity();
}
