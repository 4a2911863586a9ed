// Stand-in for Cloud Firestore: the error of a failed Firestore operation, with its code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    /**
     * Firestore's Code also has ABORTED, CANCELLED and more.
     */
    public enum Code {
        INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED, OUT_OF_RANGE, UNAUTHENTICATED, UNAVAILABLE
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
