// Stand-in for the Firebase Firestore SDK, which no registry here serves: one document of the
// in-memory database. Its tasks are complete when returned; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        // Only null is rejected, unlike the SDK, which also rejects empty paths and wrong segment
        // counts.
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.checkPath(collectionPath));
    }

    /** Stores the object's properties (a map's entries, a bean's public fields and getters). */
    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        firestore.write(path, BeanMapper.toFields(data), options != null && options.merge);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path, firestore.read(path)));
    }

    /** Deletes the document; its subcollections stay. */
    public Task<Void> delete() {
        firestore.write(path, null, false);
        return Tasks.forResult(null);
    }
}
