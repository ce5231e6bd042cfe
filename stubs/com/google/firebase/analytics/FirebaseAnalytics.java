// Stand-in for the Firebase Analytics SDK, which no registry here serves: it sends nothing and keeps
// the logged events, in order, for the application that asked for it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Names and parameters are kept as given; the SDK checks event names, such as their length
        // and reserved prefixes, before logging.
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    /** The events logged so far: name and a copy of the parameters as they were when logged. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }
}
