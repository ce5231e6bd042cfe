/*
 * Fixed Facebook ad unit ids, each equal to the "banned" marker that BannerAds compares stored ids
 * against to skip a network.
 */
package com.jalrito.advertisement.ads;

public class FacebookAds {
    public static final String BANNER_ID = "banned";
    public static final String INTERSTITIAL_ID = "banned";
    public static final String NATIVE_ID = "banned";
    public static final String REWARDED_ID = "banned";
    public static final String NATIVE_BANNER_ID = "banned";
}
