// Stand-in for Cloud Storage for Firebase's FirebaseStorage (com.google.firebase.storage): the
// bucket's objects are the files under the class-path folder "storage/".
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance(@NonNull FirebaseApp app, @NonNull String url) {
        // Ignores both arguments, unlike Firebase's per-bucket instances.
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
