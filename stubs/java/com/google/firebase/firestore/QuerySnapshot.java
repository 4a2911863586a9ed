// Stand-in for Cloud Firestore: the documents of a query result and its changes since the
// listener's previous snapshot (all ADDED for the first one and for get()).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documentos;
    private final List<DocumentChange> cambios;

    QuerySnapshot(List<DocumentSnapshot> documentos, List<DocumentChange> cambios) {
        this.documentos = documentos;
        this.cambios = cambios;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documentos;
    }

    public List<DocumentChange> getDocumentChanges() {
        return cambios;
    }

    public int size() {
        return documentos.size();
    }
}
