// Part of the stand-in for the ndt7 Android client library (see NDTTest), which no registry here serves.
package net.measurementlab.ndt7.android.models;

import com.google.gson.annotations.SerializedName;

/** A measurement message of the server (ndt7's Measurement), as Gson reads it from the message's JSON. */
public class Measurement {
    @SerializedName("AppInfo")
    private AppInfo appInfo;
    @SerializedName("Origin")
    private String origin;
    @SerializedName("Test")
    private String test;
}
