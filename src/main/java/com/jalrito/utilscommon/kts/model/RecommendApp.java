/*
 * A read-only parse target for one entry of the Remote Config list. Gson sets the private fields
 * by reflection and the class offers getters only, so entries do not change after parsing.
 */
package com.jalrito.utilscommon.kts.model;

/**
 * One app of the stored recommendation list. Gson fills the fields by name from the JSON, so the
 * field names are the JSON keys.
 */
public class RecommendApp {
    /**
     * The app's package name.
     */
    private String id;
    private String title;
    private String description;
    private String urlIcon;
    private String urlBanner;
    /**
     * 1 always picks this app; N greater than 1 picks it one time in N (see Api).
     */
    private Integer appPriority;
    /**
     * newApp and bannedApp are boxed, so an absent key stays null rather than false; the same
     * holds for appPriority, and readers must allow for null.
     */
    private Boolean newApp;
    private Boolean bannedApp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getUrlBanner() {
        return urlBanner;
    }

    public Integer getAppPriority() {
        return appPriority;
    }

    public Boolean getNewApp() {
        return newApp;
    }

    public Boolean getBannedApp() {
        return bannedApp;
    }
}
