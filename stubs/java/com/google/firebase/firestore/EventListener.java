// Stand-in for Cloud Firestore: receives the snapshots of a document or query listener.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
