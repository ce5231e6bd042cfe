// Stand-in for the Firebase Remote Config SDK, which no registry here serves. There is no config
// server here, so a fetch brings nothing new and activating changes nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched config differs from the active one. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }
}
