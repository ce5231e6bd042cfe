// Stand-in for the Firebase Firestore SDK, which no registry here serves: a snapshot listener.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** Exactly one of value and error is non-null. */
    void onEvent(T value, FirebaseFirestoreException error);
}
