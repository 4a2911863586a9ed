// Stand-in for Cloud Firestore: one change of a query result between two snapshots.
package com.google.firebase.firestore;

public class DocumentChange {

    public enum Type {ADDED, MODIFIED, REMOVED}

    private final Type tipo;
    private final DocumentSnapshot documento;

    DocumentChange(Type tipo, DocumentSnapshot documento) {
        this.tipo = tipo;
        this.documento = documento;
    }

    public Type getType() {
        return tipo;
    }

    public DocumentSnapshot getDocument() {
        return documento;
    }
}
