/*
 * Two static services used when results are stored and looked up. networkType maps the current
 * connection to one of five fixed strings. normalizer turns free text into the key form that is
 * stored and compared in place of the original. Neither keeps state; they need only their
 * arguments and, for networkType, the connectivity service.
 */
package com.jalrito.utilscommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.text.Normalizer;

/**
 * Network type names and the key form of place and provider names. The type names are stored
 * with each result, so changing a value no longer matches results already stored.
 */
public class UtilsLocal {
    public static final String WIFI = "WIFI";
    public static final String CELLULAR_DATA = "CELLULAR_DATA";
    public static final String VPN = "VPN";
    public static final String ETHERNET = "ETHERNET";
    public static final String DISCONNECT = "DISCONNECT";

    /**
     * The active network's type. A VPN wins over the network it runs on; no active network gives
     * DISCONNECT.
     */
    public static String networkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service reads as no connection.
        if (connectivityManager == null) {
            return DISCONNECT;
        }
        // Before API 23 getActiveNetwork does not exist, so the older NetworkInfo path decides by
        // its single type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return DISCONNECT;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_VPN:
                    return VPN;
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return CELLULAR_DATA;
                case ConnectivityManager.TYPE_ETHERNET:
                    return ETHERNET;
                // Any other type, Bluetooth for one, maps to DISCONNECT even while connected.
                default:
                    return DISCONNECT;
            }
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return DISCONNECT;
        }
        // The order of these checks settles networks with several transports: the first one
        // matched wins.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return VPN;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return CELLULAR_DATA;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ETHERNET;
        }
        return DISCONNECT;
    }

    /**
     * Key form of a name: accents dropped ("Hà Nội" gives "Ha Noi", "Đà Nẵng" gives "Da Nang"),
     * "/" (a path separator in Firestore) replaced by "_", outer spaces trimmed. Case is kept.
     * null gives "".
     */
    public static String normalizer(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits "à" into "a" plus a combining accent, which \p{M} removes. "đ" is a letter of
        // its own with no decomposition, hence the explicit replacements.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .replace('đ', 'd')
                .replace('Đ', 'D');
        // Example: " Hà Nội/1 " gives "Ha Noi_1".
        return decomposed.replace('/', '_').trim();
    }
}
