// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase.auth): the signed-in
// user is kept for the process, each e-mail address keeps the uid it got on its first sign-in, and
// auth-state listeners hear (on the main looper) when they are added and when the user changes.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, String> UIDS = new HashMap<>();
    static final Set<String> VERIFIED = new HashSet<>();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the address in without the sign-in screen (a device that signed in before, or a test):
     * a new address gets a new uid and starts unverified, a known one gets its old uid back.
     */
    public static synchronized FirebaseUser signInDirectly(String email) {
        String uid = UIDS.get(email);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            UIDS.put(email, uid);
        }
        INSTANCE.currentUser = new FirebaseUser(uid, email, VERIFIED.contains(email));
        INSTANCE.notifyListeners();
        return INSTANCE.currentUser;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }
}
