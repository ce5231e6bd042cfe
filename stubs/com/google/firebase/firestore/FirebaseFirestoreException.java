// Stand-in for the Firebase Firestore SDK, which no registry here serves: a failed database call.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Carries no Code, unlike the SDK, whose constructors also take one.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
