package com.ralmerix.tipstergame.loginModule.model.dataAccess;

import androidx.annotation.NonNull;

import com.ralmerix.tipstergame.common.pojo.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Access to the sign-in service: the current identity and the auth-state listener the login
 * screen follows while it is visible.
 */
public class Authentication {

    private FirebaseAuth mFirebaseAuth;
    private FirebaseAuth.AuthStateListener mAuthStateListener;

    public Authentication() {
        mFirebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Prepares the listener that reports the auth status to the callback; it starts receiving
     * changes on onResume.
     */
    public void getStatusAuth(final StatusAuthCallback callback) {
        // Call before onResume. A listener replaced while registered can no longer be removed
        // through onPause.
        mAuthStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    callback.onGetUser(user);
                } else {
                    callback.onLaunchUILogin();
                }
            }
        };
    }

    public void onResume() {
        // Null until getStatusAuth has run, in which case resume and pause do nothing.
        if (mAuthStateListener != null) {
            // The auth service calls a new listener once with the current state, so each resume
            // reports the status again.
            mFirebaseAuth.addAuthStateListener(mAuthStateListener);
        }
    }

    public void onPause() {
        if (mAuthStateListener != null) {
            mFirebaseAuth.removeAuthStateListener(mAuthStateListener);
        }
    }

    /**
     * Never null: when nobody is signed in the returned User has a null uid.
     */
    public User getCurrentUser() {
        User user = new User();
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            user.setUid(firebaseUser.getUid());
            user.setEmail(firebaseUser.getEmail());
        }
        return user;
    }
}
