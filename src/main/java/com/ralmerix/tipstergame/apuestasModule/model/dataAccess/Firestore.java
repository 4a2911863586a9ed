/*
 * Keeps live, paged Firestore queries over the current user's bets in two streams: pending bets
 * (resultadoApuesta pending) and treated bets (apuestaTratada yes), each ordered by match date
 * newest first, ten per page. A subscribe method opens the first page of a stream. The matching
 * next method opens the following page with startAfter on a cursor field, which the first
 * non-empty snapshot of the previous page sets, so a next call only queries once that page has
 * delivered data. Every snapshot listener turns document changes into ApuestasEventListener calls
 * and then reports the snapshot size. All registrations are kept so that unsuscribeToApuestas can
 * remove them together.
 */
package com.ralmerix.tipstergame.apuestasModule.model.dataAccess;

import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Firestore {

    /**
     * Shared API instance whose getApuestaReference is the collection every query below starts
     * from.
     */
    private FirestoreDatabaseAPI mFirestoreAPI = FirestoreDatabaseAPI.getInstance();

    /**
     * Holds each snapshot listener attached to the treated-bets stream, one per page opened.
     */
    private List<com.google.firebase.firestore.EventListener<QuerySnapshot>> mApuestasEventListener = new ArrayList<>();
    /**
     * Holds each snapshot listener attached to the pending-bets stream, one per page opened.
     */
    private List<com.google.firebase.firestore.EventListener<QuerySnapshot>> mApuestasEventListenerPendientes = new ArrayList<>();

    /**
     * Cursor for the treated-bets pages: last document of the latest page loaded, taken from each
     * page's first non-empty snapshot; null until the first page returns data.
     */
    DocumentSnapshot lastVisible;
    /**
     * Cursor for the pending-bets pages, kept by the same rule as lastVisible: set from a page's
     * first non-empty snapshot and null until then.
     */
    DocumentSnapshot lastVisiblePendientes;
    /**
     * Registrations of the treated-bets pages; unsuscribeToApuestas calls remove on each of them.
     */
    private List<ListenerRegistration> mRegistration = new ArrayList<>();
    /**
     * Registrations of the pending-bets pages, removed the same way as mRegistration.
     */
    private List<ListenerRegistration> mRegistrationPendientes = new ArrayList<>();

    /**
     * Opens the first pending page: up to ten of the user's bets whose resultadoApuesta is
     * pending, newest match date first. The listener stays attached, so later changes to those
     * documents keep reaching the callback until unsubscribing.
     */
    public void subscribeToApuestasPendientes(final ApuestasEventListener listener) {



        EventListener<QuerySnapshot> snapshotListener = new EventListener<QuerySnapshot>() {
            // Lives in this one listener instance, so each page tracks its own first read
            // separately from the other pages.
            private boolean paginaLeida = false;

            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // An error ends the event without reading the snapshot: permission denied maps to
                // its own message, and any other code maps to the generic server message.
                if (e != null) {
                    if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                        listener.onError(R.string.main_error_permission_denied);
                    } else {
                        listener.onError(R.string.main_error_server);
                    }
                    return;
                }

                if (snapshot != null) {
                    // Only the changes since the previous snapshot are walked. The first snapshot
                    // lists every document of the page as ADDED, and later ones list just what
                    // changed.
                    for (DocumentChange change : snapshot.getDocumentChanges()) {
                        switch (change.getType()) {
                            case ADDED:
                                listener.onChildAdded(getApuesta(change));
                                break;
                            case MODIFIED:
                                listener.onChildUpdated(getApuesta(change));
                                break;
                            case REMOVED:
                                listener.onChildRemoved(getApuesta(change));
                                break;
                        }
                    }
                    // Only the page's first non-empty snapshot moves the cursor: a later live update
                    // of this page must not move it back over the pages loaded after it.
                    if(!paginaLeida && snapshot.size()>0) {
                        paginaLeida = true;
                        lastVisiblePendientes = snapshot.getDocuments()
                                .get(snapshot.size() - 1);
                    }
                    // Reports the page's current total, not the number of changes. For example, a
                    // first page of 10 sets the cursor to the document at index 9, and a later
                    // MODIFIED event on that page still reports 10 while leaving the cursor alone.
                    listener.onChildsFinded(snapshot.size());

                }
            }
        };
        ListenerRegistration registration = mFirestoreAPI.getApuestaReference()
                .whereEqualTo("idUsuario", Usuario.getInstance().getUid())
                .whereEqualTo("resultadoApuesta", Apuesta.APUESTA_PENDIENTE)
                .orderBy(Apuesta.FECHA_PARTIDO, Query.Direction.DESCENDING)
                .limit(10)
                .addSnapshotListener(snapshotListener);

        // Stored so unsuscribeToApuestas can detach it; until then Firestore keeps delivering
        // snapshots for this page.
        mRegistrationPendientes.add(registration);
        mApuestasEventListenerPendientes.add(snapshotListener);
    }


    /**
     * Same flow as the pending stream, but filters on apuestaTratada instead of resultadoApuesta
     * and moves the lastVisible cursor.
     */
    public void subscribeToApuestasTratadas(final ApuestasEventListener listener) {

        EventListener<QuerySnapshot> snapshotListener = new EventListener<QuerySnapshot>() {
            private boolean paginaLeida = false;

            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                        listener.onError(R.string.main_error_permission_denied);
                    } else {
                        listener.onError(R.string.main_error_server);
                    }
                    return;
                }

                if (snapshot != null) {
                    for (DocumentChange change : snapshot.getDocumentChanges()) {
                        switch (change.getType()) {
                            case ADDED:
                                listener.onChildAdded(getApuesta(change));
                                break;
                            case MODIFIED:
                                listener.onChildUpdated(getApuesta(change));
                                break;
                            case REMOVED:
                                listener.onChildRemoved(getApuesta(change));
                                break;
                        }
                    }
                    // First non-empty snapshot only, as in the pending stream: a later update to
                    // this page must not pull lastVisible back over pages opened after it.
                    if(!paginaLeida && snapshot.size()>0) {
                        paginaLeida = true;
                        lastVisible = snapshot.getDocuments()
                                .get(snapshot.size() - 1);
                    }
                    // An empty result reports 0, the same value subscribeNextToApuestasTratadas
                    // reports when there is no cursor yet.
                    listener.onChildsFinded(snapshot.size());

                }
            }
        };

        ListenerRegistration registration = mFirestoreAPI.getApuestaReference()
                .whereEqualTo("apuestaTratada", Apuesta.APUESTA_TRATADA_SI)
                .whereEqualTo("idUsuario", Usuario.getInstance().getUid())
                .orderBy(Apuesta.FECHA_PARTIDO, Query.Direction.DESCENDING)
                .limit(10)
                .addSnapshotListener(snapshotListener);

        mRegistration.add(registration);
        mApuestasEventListener.add(snapshotListener);

    }

    /**
     * Opens the next pending page after lastVisiblePendientes. For example, after a first page of
     * 10 the cursor is the 10th bet, so this page returns bets 11 to 20, and its first snapshot
     * moves the cursor to the 20th. If only 3 come back, the cursor moves to the last of those 3.
     */
    public void subscribeNextApuestasPendientes(final ApuestasEventListener listener) {

        if (lastVisiblePendientes != null) {
            EventListener<QuerySnapshot> snapshotListener = new EventListener<QuerySnapshot>() {
                private boolean paginaLeida = false;

                @Override
                public void onEvent(@Nullable QuerySnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                        return;
                    }

                    if (snapshot != null) {
                        for (DocumentChange change : snapshot.getDocumentChanges()) {
                            switch (change.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getApuesta(change));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getApuesta(change));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getApuesta(change));
                                    break;
                            }
                        }
                        // A page that comes back empty leaves the cursor where it was, so a
                        // further call queries the same position again and reports 0 again.
                        if(!paginaLeida && snapshot.size()>0) {
                            paginaLeida = true;
                            lastVisiblePendientes = snapshot.getDocuments()
                                    .get(snapshot.size() - 1);
                        }
                        listener.onChildsFinded(snapshot.size());
                    }
                }
            };
            ListenerRegistration registration = mFirestoreAPI.getApuestaReference()
                    .whereEqualTo("idUsuario", Usuario.getInstance().getUid())
                    .whereEqualTo("resultadoApuesta", Apuesta.APUESTA_PENDIENTE)
                    .orderBy(Apuesta.FECHA_PARTIDO, Query.Direction.DESCENDING)
                    .limit(10)
                    .startAfter(lastVisiblePendientes)
                    .addSnapshotListener(snapshotListener);

            mRegistrationPendientes.add(registration);
            mApuestasEventListenerPendientes.add(snapshotListener);
        }else{
            // No cursor means no earlier page has returned data; the callback gets 0 at once and
            // no query is opened.
            listener.onChildsFinded(0);
        }

    }

    /**
     * Next page of treated bets, following the same cursor rules as
     * subscribeNextApuestasPendientes but using lastVisible.
     */
    public void subscribeNextToApuestasTratadas(final ApuestasEventListener listener) {

        if(lastVisible!=null) {
            EventListener<QuerySnapshot> snapshotListener = new EventListener<QuerySnapshot>() {
                private boolean paginaLeida = false;

                @Override
                public void onEvent(@Nullable QuerySnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                        return;
                    }

                    if (snapshot != null) {
                        for (DocumentChange change : snapshot.getDocumentChanges()) {
                            switch (change.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getApuesta(change));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getApuesta(change));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getApuesta(change));
                                    break;
                            }
                        }
                        if(!paginaLeida && snapshot.size()>0) {
                            paginaLeida = true;
                            lastVisible = snapshot.getDocuments()
                                    .get(snapshot.size() - 1);
                        }
                        listener.onChildsFinded(snapshot.size());
                    }
                }
            };
            ListenerRegistration registration = mFirestoreAPI.getApuestaReference()
                    .whereEqualTo("apuestaTratada", Apuesta.APUESTA_TRATADA_SI)
                    .whereEqualTo("idUsuario", Usuario.getInstance().getUid())
                    .orderBy(Apuesta.FECHA_PARTIDO, Query.Direction.DESCENDING)
                    .limit(10)
                    .startAfter(lastVisible)
                    .addSnapshotListener(snapshotListener);

            mRegistration.add(registration);
            mApuestasEventListener.add(snapshotListener);
        }else{
            // No cursor yet, so 0 is reported without querying.
            listener.onChildsFinded(0);
        }

    }

    /**
     * Maps a changed document to an Apuesta and sets its id from the document id, giving MODIFIED
     * and REMOVED events the same id as the bet reported when it was added.
     */
    private Apuesta getApuesta(DocumentChange change) {
        Apuesta apuesta = change.getDocument().toObject(Apuesta.class);
        apuesta.setId(change.getDocument().getId());
        return apuesta;
    }


    /**
     * Detaches every listener of both streams. The registrations stay in their lists and both
     * cursors keep their values after this call.
     */
    public void unsuscribeToApuestas(){

        if(mRegistrationPendientes!=null && mRegistrationPendientes.size()>0) {
            for (ListenerRegistration registration : mRegistrationPendientes) {
                registration.remove();
            }
        }
        if(mRegistration!=null && mRegistration.size()>0) {
            for (ListenerRegistration registration : mRegistration) {
                registration.remove();
            }
        }
    }

}
