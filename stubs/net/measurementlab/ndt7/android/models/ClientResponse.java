// Part of the stand-in for the ndt7 Android client library (see NDTTest), which no registry here serves.
package net.measurementlab.ndt7.android.models;

/** The client's own count of a running phase. */
public class ClientResponse {
    private final AppInfo appInfo;

    public ClientResponse(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
