// Stand-in for FirebaseUI's AuthUI (com.firebase.ui.auth): builds the intent of the sign-in
// screen (EmailSignInActivity, e-mail provider only), whose result comes back to onActivityResult.
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {

        private IdpConfig() {
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public static final class SignInIntentBuilder {

        private SignInIntentBuilder() {
        }

        /**
         * The list is ignored in this stub, unlike FirebaseUI, where it sets which sign-in
         * providers the screen offers.
         */
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            return this;
        }

        public Intent build() {
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), EmailSignInActivity.class);
        }
    }
}
