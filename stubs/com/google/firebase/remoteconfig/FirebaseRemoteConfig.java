// Stand-in for the Firebase Remote Config SDK, which no registry here serves. There is no config
// server here: a fetch reads the parameters (one JSON object, parameter name to string value) from
// the URL that the system property firebase.remoteconfig.url names, file: or http:; with no such
// setting it brings nothing. Values live as long as their Firebase app, as the Firestore stand-in's.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ForkJoinPool;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private volatile Map<String, String> fetched;
    /**
     * Values are kept in memory only, so a new process finds none, unlike the SDK, which keeps
     * fetched and active values on disk.
     */
    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** Reads the parameters in the background; the task fails when they can't be read. */
    public Task<Void> fetch() {
        String url = System.getProperty("firebase.remoteconfig.url");
        if (url == null) {
            return Tasks.forResult(null);
        }
        // Each fetch reads anew, unlike the SDK, which serves cached values within its minimum
        // fetch interval, 12 hours by default.
        return Tasks.call(ForkJoinPool.commonPool(), () -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                fetched = values;
            }
            return null;
        });
    }

    /** Makes the last fetched values the active ones; completes with false when none were fetched since. */
    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        fetched = null;
        if (values != null) {
            active = values;
        }
        return Tasks.forResult(values != null);
    }

    /** The active value, or "" when the parameter has none. */
    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
