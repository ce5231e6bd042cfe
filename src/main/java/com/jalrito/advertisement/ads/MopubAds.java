/*
 * Ad unit id constants for several formats; each holds "banned", the marker InterstitialAds
 * compares ids with to skip a network.
 */
package com.jalrito.advertisement.ads;

public class MopubAds {

    // Ad Unit
    public static final String INTERSTITIAL_ID = "banned";
    public static final String BANNER_ID = "banned";
    public static final String BANNER_TABLET_ID = "banned";
    public static final String NATIVE_ID = "banned";
    public static final String REWARD_ID = "banned";
}
