/*
 * Watches the signed-in user's achievements document in Firestore and passes each change to a
 * LogrosEventListener. consultaLogros reads the current user and registers a snapshot listener on
 * the document whose id is that user's uid. unsuscribeLogros removes the stored registration.
 */
package com.ralmerix.tipstergame.logrosModule.model.dataAccess;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.User;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.Authentication;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import javax.annotation.Nullable;

public class Firestore {
    private FirestoreDatabaseAPI mFirestoreAPI;

    private EventListener<DocumentSnapshot> mLogrosEventListener;
    private ListenerRegistration mRegistration;

    public Firestore() {
        this.mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    public void unsuscribeLogros () {
        // If consultaLogros never registered a listener, the registration is null and nothing is
        // removed.
        if (this.mRegistration!=null)
            this.mRegistration.remove();
    }

    public void consultaLogros(final LogrosEventListener listener) {
        Authentication auth = new Authentication();
        User user = auth.getCurrentUser();
        // With no uid, no listener is registered, so nothing is reported to the caller.
        if (user.getUid()!=null) {
            // The snapshot listener is built only once. Later calls reuse it, so events go to the
            // listener passed in the first call.
            if (mLogrosEventListener == null) {
                mLogrosEventListener = new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException e) {
                        // A snapshot of a document that does not exist is ignored. Only a
                        // Firestore error produces the error_logros message.
                        if (e == null) {
                            if (value.exists()) {
                                listener.onLogroFinded(mFirestoreAPI.getLogros(value));
                            }
                        } else {
                            listener.onError(R.string.error_logros);
                        }
                    }
                };
            }
            // Each call stores a new registration in place of the old one, so unsuscribeLogros
            // removes only the most recent registration.
            mRegistration = mFirestoreAPI.getLogrosReference().document(user.getUid())
                    .addSnapshotListener(mLogrosEventListener);
        }
    }
}
