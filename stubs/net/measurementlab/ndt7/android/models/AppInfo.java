// Part of the stand-in for the ndt7 Android client library (see NDTTest), which no registry here serves.
package net.measurementlab.ndt7.android.models;

import com.google.gson.annotations.SerializedName;

/** What the application layer counted (ndt7's AppInfo): bytes over the elapsed time in microseconds. */
public class AppInfo {
    @SerializedName("ElapsedTime")
    private long elapsedTime;
    @SerializedName("NumBytes")
    private long numBytes;

    public AppInfo(long elapsedTime, long numBytes) {
        this.elapsedTime = elapsedTime;
        this.numBytes = numBytes;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getNumBytes() {
        return numBytes;
    }
}
