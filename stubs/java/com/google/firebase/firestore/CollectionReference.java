// Stand-in for Cloud Firestore: a collection, queried as a whole or giving its documents.
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.Random;

public class CollectionReference extends Query {

    private static final String CARACTERES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random aleatorio = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String coleccion) {
        super(firestore, coleccion);
    }

    /**
     * No check here; Firestore rejects a null or empty id.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(firestore, coleccion, id);
    }

    /** A new document with a random 20-character id, known before anything is written. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(CARACTERES.charAt(aleatorio.nextInt(CARACTERES.length())));
        }
        return document(id.toString());
    }
}
