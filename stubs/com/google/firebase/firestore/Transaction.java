// Stand-in for the Firebase Firestore SDK, which no registry here serves: reads and buffered writes
// of one transaction on the in-memory database.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        // Reads after a set are allowed here, unlike the SDK, which fails a transaction that reads
        // after writing.
        return new DocumentSnapshot(documentRef.path, firestore.read(documentRef.path));
    }

    /** Written when the transaction commits. */
    public Transaction set(DocumentReference documentRef, Object data) {
        writes.put(documentRef.path, BeanMapper.toFields(data));
        return this;
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
