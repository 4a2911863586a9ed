/*
 * Runs the Firestore queries behind the main screen. Two live listeners watch matches whose estado
 * is "S", ordered by fecha: one limited to ten, the other filtered by idDivision. Each turns every
 * document change into a PartidosEventListener call and then reports the snapshot size.
 * consultaUsuario reads the user's FCM token and watches the user document to spot a rising nivel.
 * It also checks whether that document exists and, if not, creates it with starting values in a
 * transaction. Listener objects are built once and reused, while the registrations are kept so the
 * unsuscribe methods can detach them.
 */
package com.ralmerix.tipstergame.mainModule.model.dataAccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.pojo.User;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.Authentication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class Firestore {

    /**
     * These are built lazily on first subscribe and reused afterwards. They capture the
     * PartidosEventListener passed on that first call.
     */
    private EventListener<QuerySnapshot> mPartidosEventListener;
    private EventListener<QuerySnapshot> mPartidosCompeticionEventListener;
    /**
     * Only the latest registration is held. Subscribing again overwrites it, and
     * unsuscribeToPartidos removes just that one.
     */
    private ListenerRegistration mRegistration;
    private ListenerRegistration mRegistrationUsuario;
    private EventListener<DocumentSnapshot> mUsuarioEventListener;
    private ListenerRegistration mRegistrationCompeticion;

    private FirestoreDatabaseAPI mFirestoreAPI;


    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    public void subscribeToPartidos(final PartidosEventListener listener) {

        // A later call reuses the listener built on the first call, so its events still go to the
        // first PartidosEventListener, not to the one passed now.
        if (mPartidosEventListener == null) {
            mPartidosEventListener = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                    // PERMISSION_DENIED gets its own message; every other Firestore failure maps
                    // to the generic server error.
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                    } else if (queryDocumentSnapshots != null) {


                        // Only the changes since the previous snapshot are walked. The first
                        // snapshot reports every matching document as ADDED.
                        for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                            switch (change.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getPartido(change));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getPartido(change));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getPartido(change));
                                    break;
                            }

                        }

                        // This is the total size of the result set, not the number of changes. For
                        // example, one modified match among ten gives one onChildUpdated call and
                        // then onChildsFinded(10).
                        listener.onChildsFinded(queryDocumentSnapshots.size());

                    }
                }
            };

        }

        // Equality filter plus orderBy on another field normally requires a composite index in
        // Firestore. The limit caps the result set at ten matches, earliest fecha first.
        mRegistration = mFirestoreAPI.getPartidoReference()
                .whereEqualTo("estado", "S")
                .orderBy("fecha", Query.Direction.ASCENDING)
                .limit(10)
                .addSnapshotListener(mPartidosEventListener);
    }

    public void subscribeToPartidosCompeticion(final PartidosEventListener listener, int idCompeticion) {

            // This applies the same lazy, build-once rule as the general stream, so idCompeticion
            // can change between calls while the callback target stays fixed.
            if (mPartidosCompeticionEventListener == null) {
                mPartidosCompeticionEventListener = new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                                listener.onError(R.string.main_error_permission_denied);
                            } else {
                                listener.onError(R.string.main_error_server);
                            }
                        } else if (queryDocumentSnapshots != null) {

                            for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                                switch (change.getType()) {
                                    case ADDED:
                                        listener.onChildAdded(getPartido(change));
                                        break;
                                    case MODIFIED:
                                        listener.onChildUpdated(getPartido(change));
                                        break;
                                    case REMOVED:
                                        listener.onChildRemoved(getPartido(change));
                                        break;
                                }

                            }

                            listener.onChildsFinded(queryDocumentSnapshots.size());

                        }
                    }
                };

            }

            // Unlike the general stream there is no limit here, so every matching match in the
            // division arrives.
            mRegistrationCompeticion = mFirestoreAPI.getPartidoReference()
                    .whereEqualTo("estado", "S")
                    .whereEqualTo("idDivision", idCompeticion)
                    .orderBy("fecha", Query.Direction.ASCENDING)
                    .addSnapshotListener(mPartidosCompeticionEventListener);


    }

    /**
     * The Firestore document id is copied onto the mapped Partido after toObject.
     */
    private Partido getPartido(DocumentChange change) {
        Partido partido = change.getDocument().toObject(Partido.class);
        partido.setId(change.getDocument().getId());
        return partido;
    }

    /**
     * If nothing was ever subscribed, mRegistration is null and the call does nothing.
     */
    public void unsuscribeToPartidos() {
        if (mRegistration != null) {
            mRegistration.remove();
        }
    }

    public void unsuscribeToPartidosCompeticion() {
        if (mRegistrationCompeticion != null) {
            mRegistrationCompeticion.remove();
        }
    }

    /**
     * The write is skipped when there is no current Usuario or it has no uid.
     */
    public void updateTokenFCM(String tokenFCM) {
        if (Usuario.getInstance() != null && Usuario.getInstance().getUid() != null) {
            mFirestoreAPI.getUsuarioFCMReference().document(Usuario.getInstance().getUid());
            Map<String, Object> firesBase = new HashMap<>();
            firesBase.put("tokenFCM", tokenFCM);

            // set without merge options replaces the whole usuarioFCM document with just the
            // tokenFCM field.
            mFirestoreAPI.getUsuarioFCMReference().document(Usuario.getInstance().getUid()).set(firesBase);
        }

    }

    /**
     * Two reads start in parallel on the same uid. The first loads the stored FCM token and then
     * attaches a live listener to the user document. The second creates that document if it is
     * missing. listener.onUsuarioFinded can therefore fire from the snapshot listener, from the
     * creation transaction, or from both.
     */
    public void consultaUsuario(final UsuarioEventListener listener) {

        final User userAuth = new Authentication().getCurrentUser();

        if (userAuth.getUid() != null) {

            // A failed or empty read of the FCM document is not an error: the token is just left
            // unset, and the snapshot listener is attached either way.
            mFirestoreAPI.getUsuarioFCMReference().document(userAuth.getUid()).get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                            if (task.isSuccessful() && task.getResult().exists()) {
                                Usuario.getInstance().setTokenFCM(task.getResult().getString(Usuario.TOKEN_FCM));
                            }

                            // As with the match listeners, the first UsuarioEventListener passed
                            // is the one captured.
                            if (mUsuarioEventListener == null) {
                                mUsuarioEventListener = new EventListener<DocumentSnapshot>() {
                                    @Override
                                    public void onEvent(@javax.annotation.Nullable DocumentSnapshot documentSnapshot, @javax.annotation.Nullable FirebaseFirestoreException e) {

                                        // A snapshot without a monedas number is ignored, which
                                        // covers a user document that does not exist yet. Once the
                                        // transaction below writes it, the next snapshot passes
                                        // this check.
                                        if ((e == null) && (documentSnapshot.getDouble("monedas") != null)) {

                                            // The nivel held before the refresh is compared with
                                            // the document's; a lower one triggers the level-up.
                                            Long nivelAnterior = Usuario.getInstance().getNivel();
                                            mFirestoreAPI.getUsuario(documentSnapshot);

                                            // For example, a held nivel of 2 and a document nivel
                                            // of 3 report a level-up before onUsuarioFinded. When
                                            // no nivel was held yet, only onUsuarioFinded fires.
                                            if ((nivelAnterior != null) && (nivelAnterior < documentSnapshot.getLong(Usuario.NIVEL))){
                                                listener.onUsuarioLevelUp();
                                            }

                                            listener.onUsuarioFinded();

                                        }

                                    }
                                };
                            }

                            // This registration stays active, since nothing in this class removes
                            // it.
                            mRegistrationUsuario = mFirestoreAPI.getUsuarioReference().document(userAuth.getUid())
                                    .addSnapshotListener(mUsuarioEventListener);

                        }
                    });

            // This runs independently of the FCM read above; only its failure is reported as a
            // server error.
            mFirestoreAPI.getUsuarioReference().document(userAuth.getUid()).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                    if (task.isSuccessful()) {

                        // When the document already exists, nothing is reported here, because the
                        // snapshot listener reports it instead.
                        if (!task.getResult().exists()) {

                            FirebaseFirestore firestore = FirestoreDatabaseAPI.getmFirestore();

                            firestore.runTransaction(new Transaction.Function<Void>() {
                                @Override
                                @Nullable
                                public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {

                                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                                    // The display name defaults to the text before the first "@"
                                    // of the auth email.
                                    String[] partesEmail = userAuth.getEmail().split("@");

                                    Usuario.getInstance().setUid(userAuth.getUid());
                                    Usuario.getInstance().setNombre(partesEmail[0]);
                                    Usuario.getInstance().setMonedas(remoteConfig.getDouble("monedas_inicial"));
                                    Usuario.getInstance().setNivel(1L);
                                    Usuario.getInstance().setExperiencia(0L);


                                    // The transaction writes the shared Usuario singleton as the
                                    // whole document.
                                    transaction.set(mFirestoreAPI.getUsuarioReference().document(userAuth.getUid()), Usuario.getInstance());
                                    return null;
                                }
                            }).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // The snapshot listener will also see this write and report
                                    // onUsuarioFinded again.
                                    listener.onUsuarioFinded();
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // The partially filled singleton is cleared so no half-created
                                    // user lingers in memory.
                                    Usuario.clean();
                                    listener.onError(R.string.error_user_add);
                                }
                            });

                        }

                    } else {
                        // The error is raised only when reading the user document itself failed.
                        listener.onError(R.string.main_error_server);

                    }
                }
            });

        }

    }

    /**
     * This maps a user snapshot to a new Usuario carrying the document id as its uid.
     */
    private Usuario getUsuario(DocumentSnapshot documentSnapshot) {
        Usuario usuario = documentSnapshot.toObject(Usuario.class);
        usuario.setUid(documentSnapshot.getId());

        return usuario;
    }

}
