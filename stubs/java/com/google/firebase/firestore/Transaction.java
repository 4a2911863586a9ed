// Stand-in for Cloud Firestore: the reads and queued writes of one runTransaction; the writes are
// applied together, or not at all, once the function has returned.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    final List<FirebaseFirestore.Escritura> escrituras = new ArrayList<>();

    Transaction() {
    }

    /** Every read must come before the first write. */
    public DocumentSnapshot get(DocumentReference referencia) throws FirebaseFirestoreException {
        if (!escrituras.isEmpty()) {
            throw new FirebaseFirestoreException("Every read of a transaction must come before its writes.",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return new DocumentSnapshot(referencia, referencia.firestore.leer(referencia.ruta()));
    }

    public Transaction set(DocumentReference referencia, Object datos) {
        escrituras.add(FirebaseFirestore.Escritura.set(referencia, datos));
        return this;
    }

    public Transaction update(DocumentReference referencia, String campo, Object valor) {
        escrituras.add(FirebaseFirestore.Escritura.update(referencia, campo, valor));
        return this;
    }

    public Transaction delete(DocumentReference referencia) {
        escrituras.add(FirebaseFirestore.Escritura.delete(referencia));
        return this;
    }
}
