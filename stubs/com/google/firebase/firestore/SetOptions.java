// Stand-in for the Firebase Firestore SDK, which no registry here serves: how a set writes into an
// existing document of the in-memory database.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** Fields the set gives replace stored ones (nested maps field by field); the rest stay. */
    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
