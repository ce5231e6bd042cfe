// Stand-in for the Firebase Firestore SDK, which no registry here serves: a snapshot listener's
// registration.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** The listener hears nothing more, not even an event already on its way. */
    void remove();
}
