// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase.storage): a path
// in the bucket; its download URL is the file:// Uri of class-path resource "storage/<path>", and the
// task fails when no such file exists.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.net.URL;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(@NonNull String pathString) {
        // Slashes are joined as given, unlike Firebase, which trims extra ones.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<Uri> getDownloadUrl() {
        URL file = StorageReference.class.getClassLoader().getResource("storage/" + path);
        if (file == null) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.parse("file://" + file.getPath()));
    }
}
