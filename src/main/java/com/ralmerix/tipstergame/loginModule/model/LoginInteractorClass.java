package com.ralmerix.tipstergame.loginModule.model;

import com.ralmerix.tipstergame.loginModule.events.LoginEvent;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.Authentication;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.StatusAuthCallback;
import com.google.firebase.auth.FirebaseUser;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the auth status into LoginEvent posts on the default EventBus: 0 a user is signed in, 1
 * nobody is and the sign-in screen is needed. The status is heard only between onResume and
 * onPause.
 */
public class LoginInteractorClass implements LoginInteractor {

    private Authentication mAuthentication;

    public LoginInteractorClass() {
        mAuthentication = new Authentication();
    }

    @Override
    public void getStatusAuth() {
        // Only prepares the listener. Nothing is posted until onResume registers it, and every
        // later auth change posts again.
        mAuthentication.getStatusAuth(new StatusAuthCallback() {
            @Override
            public void onLaunchUILogin() {
                post(1);
            }

            @Override
            public void onGetUser(FirebaseUser user) {
                // The user itself is not passed on; presenters only see the status code.
                post(0);
            }
        });
    }

    @Override
    public void onResume() {
        mAuthentication.onResume();
    }

    @Override
    public void onPause() {
        mAuthentication.onPause();
    }

    private void post(int typeEvent) {
        LoginEvent event = new LoginEvent();
        event.setTypeEvent(typeEvent);
        EventBus.getDefault().post(event);
    }
}
