// Stand-in for Cloud Firestore: a document of a collection, existing or not yet written.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore firestore;
    private final String coleccion;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String coleccion, String id) {
        this.firestore = firestore;
        this.coleccion = coleccion;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    String ruta() {
        return coleccion + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        if (firestore.sinRed) {
            return Tasks.forException(new FirebaseFirestoreException("Failed to get document because the client is offline.",
                    FirebaseFirestoreException.Code.UNAVAILABLE));
        }
        return Tasks.forResult(new DocumentSnapshot(this, firestore.leer(ruta())));
    }

    /** Replaces the whole document with the map or the object's properties. */
    public Task<Void> set(Object datos) {
        return escribir(FirebaseFirestore.Escritura.set(this, datos));
    }

    /** Changes one field of an existing document; fails with NOT_FOUND when it does not exist. */
    public Task<Void> update(String campo, Object valor) {
        return escribir(FirebaseFirestore.Escritura.update(this, campo, valor));
    }

    private Task<Void> escribir(FirebaseFirestore.Escritura escritura) {
        try {
            firestore.escribir(Collections.singletonList(escritura));
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** The first snapshot comes whether the document exists or not, later ones when it changes. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.escuchar(new FirebaseFirestore.Escucha(firestore) {
            private boolean primera = true;
            private Map<String, Object> anteriores;

            @Override
            void entregar() {
                Map<String, Object> datos = firestore.leer(ruta());
                if (!primera && (datos == null ? anteriores == null : datos.equals(anteriores))) {
                    return;
                }
                primera = false;
                anteriores = datos;
                listener.onEvent(new DocumentSnapshot(DocumentReference.this, datos), null);
            }
        });
    }
}
