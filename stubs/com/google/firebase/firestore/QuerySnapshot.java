// Stand-in for the Firebase Firestore SDK, which no registry here serves: the documents a query of
// the in-memory database found, in the query's order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return getDocuments().iterator();
    }

    boolean sameAs(QuerySnapshot other) {
        if (documents.size() != other.documents.size()) return false;
        for (int i = 0; i < documents.size(); i++) {
            if (!documents.get(i).sameAs(other.documents.get(i))) return false;
        }
        return true;
    }
}
