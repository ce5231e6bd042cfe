// Part of the stand-in for the ndt7 Android client library (see NDTTest), which no registry here serves.
package net.measurementlab.ndt7.android.utils;

import net.measurementlab.ndt7.android.models.AppInfo;
import net.measurementlab.ndt7.android.models.ClientResponse;

public class DataConverter {

    /** Bits per microsecond, which is megabits per second, with two decimals. */
    public static String convertToMbps(ClientResponse clientResponse) {
        AppInfo appInfo = clientResponse.getAppInfo();
        return String.format("%.2f", appInfo.getNumBytes() * 8.0 / appInfo.getElapsedTime());
    }
}
