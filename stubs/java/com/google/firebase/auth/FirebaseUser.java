// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth): uid, e-mail and
// verification state. Sending the verification e-mail sends nothing and marks the address
// verified, as if the link had been opened; reload() picks the new state up, as on Firebase.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private boolean emailVerified;

    FirebaseUser(String uid, String email, boolean emailVerified) {
        this.uid = uid;
        this.email = email;
        this.emailVerified = emailVerified;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.class) {
            FirebaseAuth.VERIFIED.add(email);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> reload() {
        synchronized (FirebaseAuth.class) {
            emailVerified = FirebaseAuth.VERIFIED.contains(email);
        }
        return Tasks.forResult(null);
    }
}
