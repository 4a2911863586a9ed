// Stand-in for FirebaseUI's IdpResponse (com.firebase.ui.auth): the sign-in screen's result, read
// back from the intent it returns (null when the screen was left without signing in).
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.Nullable;

public class IdpResponse {

    static final String EXTRA_EMAIL = "com.firebase.ui.auth.EMAIL";

    private final String email;

    private IdpResponse(String email) {
        this.email = email;
    }

    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || resultIntent.getStringExtra(EXTRA_EMAIL) == null) {
            return null;
        }
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL));
    }

    public String getEmail() {
        return email;
    }
}
