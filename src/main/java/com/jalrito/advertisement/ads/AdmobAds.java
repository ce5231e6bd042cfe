/*
 * Constants for the mobile ad platform: the publisher prefix, the application id built from it,
 * the unit ids for each ad format, and the privacy policy address.
 */
package com.jalrito.advertisement.ads;

public class AdmobAds {
    public final static String ADMOB_ID = "ca-app-pub-0000000000000000";
    public final static String OPEN_APP_ID = ADMOB_ID+"/0000000000";
    public final static String APP_ID = ADMOB_ID+"~0000000000";
    public final static String BANNER_ID = ADMOB_ID+"/0000000000";
    public final static String NATIVE_ID = ADMOB_ID+"/0000000000";
    public final static String REWARDED_ID = "TODO";
    public final static String INTERSTITIAL_ID = ADMOB_ID+"/0000000000";
    public final static String POLICY_URL = "https://links.example/privacy";
}
