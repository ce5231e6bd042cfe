/*
 * Static checks for two vendor systems, answered from build data at each call with nothing cached.
 * MIUI is detected by whether its version property is set, Flyme by the build display string.
 */
package com.jalrito.utilscommon.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the vendor systems that handle the floating-window permission their own way.
 */
public class DeviceUtil {

    public static boolean isMIUI() {
        return !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties; "" when it is unset
     * or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            // Reached by reflection because the class is not part of the public SDK; any lookup or
            // invocation failure falls into the catch and reads as unset.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
