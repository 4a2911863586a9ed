/*
 * Reports the auth status check: either open the login UI or deliver the signed-in user.
 */
package com.ralmerix.tipstergame.loginModule.model.dataAccess;

import com.google.firebase.auth.FirebaseUser;

public interface StatusAuthCallback {

    void onLaunchUILogin();
    void onGetUser(FirebaseUser user);
}
