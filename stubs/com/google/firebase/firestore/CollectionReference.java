// Stand-in for the Firebase Firestore SDK, which no registry here serves: a collection of the
// in-memory database, queried as a whole.
package com.google.firebase.firestore;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /** A reference to a new document with a generated id of 20 letters and digits. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        // Only null is rejected, unlike the SDK, which also rejects empty paths and wrong segment
        // counts.
        return new DocumentReference(firestore, collectionPath + "/" + FirebaseFirestore.checkPath(documentPath));
    }
}
