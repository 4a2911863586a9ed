/*
 * Listens to the signed-in user's document, keyed by uid, in the collection from
 * getClasificacionReference. Each change is forwarded to an EstadisticasEventListener.
 * subscribeToEstadisticas attaches a snapshot listener and keeps its registration, so
 * unsuscribeToEstadisticas can remove it later.
 */
package com.ralmerix.tipstergame.estadisticasModule.model.dataAccess;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.User;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.Authentication;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import javax.annotation.Nullable;

public class Firestore {

    private FirestoreDatabaseAPI mFirestoreAPI;

    private ListenerRegistration mRegistration;
    /**
     * Built on the first subscription and reused afterwards, so it keeps reporting to the listener
     * passed that first time.
     */
    private EventListener<DocumentSnapshot> estadisticasEventListener;

    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    public void subscribeToEstadisticas(final EstadisticasEventListener listener){
        //Obtenemos el usuario
        Authentication mAuth = new Authentication();
        //Recuperamos el usuario
        User mCurrentUser = mAuth.getCurrentUser();

        // Without a uid nothing is attached and the listener is never called.
        if(mCurrentUser.getUid() != null){
            if(estadisticasEventListener == null){
                estadisticasEventListener = new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                        @Nullable FirebaseFirestoreException e) {

                        // On a Firestore error only onError is called, with the error_estadisticas
                        // string id, and the snapshot is not read.
                        if (e != null) {
                            //Error al obtener las estadisticas
                            listener.onError(R.string.error_estadisticas);
                            return;
                        }

                        // Publish snapshot upwards
                        if (snapshot.exists()) {
                            // A missing document produces no callback at all, so the caller sees
                            // neither data nor error.
                            listener.onEstadisticasFinded(getClasificacion(snapshot));
                        }
                    }
                };
            }

            // Kept so unsuscribeToEstadisticas can detach this snapshot listener later.
            mRegistration = mFirestoreAPI.getClasificacionReference().document(mCurrentUser.getUid())
                    .addSnapshotListener(estadisticasEventListener);
        }
    }

    public void unsuscribeToEstadisticas(){
        if(mRegistration != null){
            mRegistration.remove();
        }
    }

    /**
     * Maps the document fields with toObject, then copies the document id, which is the user's
     * uid, into the result.
     */
    private Clasificacion getClasificacion(DocumentSnapshot snapshot) {
        Clasificacion clasificacion = snapshot.toObject(Clasificacion.class);
        clasificacion.setId(snapshot.getId());
        return clasificacion;
    }
}
