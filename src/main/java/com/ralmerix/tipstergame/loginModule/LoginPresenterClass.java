package com.ralmerix.tipstergame.loginModule;

import android.app.Activity;
import android.content.Intent;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.loginModule.events.LoginEvent;
import com.ralmerix.tipstergame.loginModule.model.LoginInteractor;
import com.ralmerix.tipstergame.loginModule.model.LoginInteractorClass;
import com.ralmerix.tipstergame.loginModule.view.LoginActivity;
import com.ralmerix.tipstergame.loginModule.view.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Follows the auth status while the screen is visible: a signed-in user goes on to the main
 * screen, a signed-out one to the sign-in screen, whose result comes back through result.
 */
public class LoginPresenterClass implements LoginPresenter {

    private LoginView mView;
    private LoginInteractor mInteractor;

    public LoginPresenterClass(LoginView view) {
        this.mView = view;
        this.mInteractor = new LoginInteractorClass();
    }

    @Override
    public void onCreate() {
        // Registered before getStatusAuth prepares the listener, so the first status event, which
        // only comes after onResume, is not missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Starts the auth listener prepared by getStatusAuth. Status events only arrive after this
        // call.
        mInteractor.onResume();
    }

    @Override
    public void onPause() {
        mInteractor.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared so that late events and activity results are ignored by the mView checks.
        mView = null;
    }

    @Override
    public void getStatusAuth() {
        if (mView != null) {
            // Any LoginEvent hides this progress again, whichever status it brings.
            mView.showProgress();
            mInteractor.getStatusAuth();
        }
    }

    /**
     * A successful sign-in is only greeted here; the auth status heard on resume then opens the
     * main screen.
     */
    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other flows and are ignored.
        if (mView != null && requestCode == LoginActivity.RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                mView.showLoginSuccessfully(data);
            } else {
                mView.showError(R.string.screens_login_cancelado);
            }
        }
    }

    @Subscribe
    @Override
    public void onEventListener(LoginEvent event) {
        if (mView != null) {
            mView.hideProgress();
            switch (event.getTypeEvent()) {
                // 0 means someone is signed in and 1 means nobody is. Other values are ignored but
                // still leave the progress hidden.
                case 0:
                    mView.showMessageStarting();
                    mView.openMainActivity();
                    break;
                case 1:
                    mView.openUILogin();
                    break;
            }
        }
    }
}
