/*
 * Only a getter is offered; the list is null when the JSON object has no apps key.
 */
package com.jalrito.utilscommon.kts.model;

import java.util.List;

/**
 * A group of related apps of the stored list, as package names. Gson fills it from the JSON
 * {"apps": [...]}; callers change the returned list in place.
 */
public class RelateApp {
    private List<String> apps;

    public List<String> getApps() {
        return apps;
    }
}
