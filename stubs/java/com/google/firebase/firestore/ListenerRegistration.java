// Stand-in for Cloud Firestore: handle of a snapshot listener; remove() stops its deliveries.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
