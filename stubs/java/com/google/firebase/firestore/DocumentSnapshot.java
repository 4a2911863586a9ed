// Stand-in for Cloud Firestore: the fields of one document as read at one moment (no fields when
// the document does not exist).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference referencia;
    final Map<String, Object> datos;

    DocumentSnapshot(DocumentReference referencia, Map<String, Object> datos) {
        this.referencia = referencia;
        this.datos = datos;
    }

    public String getId() {
        return referencia.getId();
    }

    public DocumentReference getReference() {
        return referencia;
    }

    public boolean exists() {
        return datos != null;
    }

    public String getString(String campo) {
        return (String) valor(campo);
    }

    public Double getDouble(String campo) {
        Number n = (Number) valor(campo);
        return n == null ? null : n.doubleValue();
    }

    public Long getLong(String campo) {
        Number n = (Number) valor(campo);
        return n == null ? null : n.longValue();
    }

    /** Null for a missing document; otherwise a new object holding the document's properties. */
    public <T> T toObject(Class<T> clase) {
        return datos == null ? null : Datos.objeto(datos, clase);
    }

    private Object valor(String campo) {
        return datos == null ? null : datos.get(campo);
    }
}
