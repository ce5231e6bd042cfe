/*
 * Stores the application it is given and exposes nothing else; TrivialDriveRepository's
 * constructor takes it.
 */
package com.jalrito.billing;

import android.app.Application;

/**
 * The state that purchases would unlock, kept for the application. Nothing is unlocked.
 */
public class GameStateModel {
    private final Application application;

    public GameStateModel(Application application) {
        this.application = application;
    }
}
