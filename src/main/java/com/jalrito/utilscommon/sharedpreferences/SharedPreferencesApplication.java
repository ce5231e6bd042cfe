/*
 * Typed access to the app's settings and ad controls. Values live in the default
 * SharedPreferences, except the two app lists, which are read from the active Firebase Remote
 * Config. Writes use apply(), so a read in the same process sees a new value at once while the
 * disk write happens in the background. The two time checks test and record in one call: a check
 * that returns false has already stamped the time, so each call counts as an attempt.
 */
package com.jalrito.utilscommon.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalrito.advertisement.ads.AdmobAds;
import com.jalrito.advertisement.ads.FacebookAds;
import com.jalrito.utilscommon.Constants;
import com.jalrito.utilscommon.kts.Api;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings, kept in the default shared preferences, the same file the settings
 * screen writes (its "language" key included). Every getter falls back to a default when nothing
 * is stored.
 */
public class SharedPreferencesApplication {
    /**
     * These strings are the stored keys; renaming one orphans the value saved under the old name.
     */
    private static final String CURRENT_THEME = "current_theme";
    private static final String LANGUAGE = "language";
    private static final String MODE_DISPLAY = "mode_display";
    private static final String PREMIUM = "premium";
    private static final String RATE_REVIEW_SHOW = "rate_review_show";

    /**
     * A stored value replaces the built-in unit id; removing it restores the default.
     */
    private static final String ADMOB_BANNER = "admob_banner";
    private static final String ADMOB_INTERSTITIAL = "admob_interstitial";
    private static final String ADMOB_NATIVE = "admob_native";
    private static final String FACEBOOK_BANNER = "facebook_banner";
    private static final String FACEBOOK_INTERSTITIAL = "facebook_interstitial";
    private static final String FACEBOOK_NATIVE = "facebook_native";
    private static final String FACEBOOK_NATIVE_BANNER = "facebook_native_banner";

    /**
     * Each holds the network order for one ad format, as a long.
     */
    private static final String CHOOSE_BANNER = "choose_banner";
    private static final String CHOOSE_INTERSTITIAL = "choose_interstitial";
    private static final String CHOOSE_NATIVE = "choose_native";
    /**
     * Order 100 tries AdMob first, then Facebook (see BannerAds, InterstitialAds, NativeAds).
     */
    private static final long DEFAULT_CHOOSE = 100;

    /**
     * Each holds the last load or last show time in milliseconds since the epoch, as
     * System.currentTimeMillis gives it.
     */
    private static final String TIME_ADS = "time_ads";
    private static final String TIME_ADS_SHOW = "time_ads_show";
    /**
     * Least time between two ad loads, and between two interstitials shown, in milliseconds.
     */
    private static final long TIME_RESET_ADS = 30 * 1000L;
    private static final long TIME_RESET_ADS_SHOW = 60 * 1000L;

    /**
     * AD_IDS is a preference key, while RECOMMEND_APP and RELATE_APP name Remote Config
     * parameters.
     */
    private static final String AD_IDS = "ad_ids";
    private static final String RECOMMEND_APP = "recommend_app";
    private static final String RELATE_APP = "relate_app";

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesApplication(Context context) {
        // Every instance reads the same default file, so what one instance writes the others see.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Index into ThemeManager's 16 themes; 0 until a theme is chosen.
     */
    public int getCurrentTheme() {
        return sharedPreferences.getInt(CURRENT_THEME, 0);
    }

    public void setCurrentTheme(int theme) {
        sharedPreferences.edit().putInt(CURRENT_THEME, theme).apply();
    }

    /**
     * A code from ThemeManager.getLocale(); "auto" follows the device.
     */
    public String getLanguage() {
        return sharedPreferences.getString(LANGUAGE, "auto");
    }

    /**
     * "0" follows the system, "1" is light, anything else is night (see MainApplication).
     */
    public String getModeDisplay() {
        return sharedPreferences.getString(MODE_DISPLAY, "0");
    }

    /**
     * Nothing in the app grants premium, so this stays false unless stored otherwise.
     */
    public boolean getPremium() {
        return sharedPreferences.getBoolean(PREMIUM, false);
    }

    /**
     * True until the user has rated the app from the exit dialog.
     */
    public boolean getRateReviewShow() {
        return sharedPreferences.getBoolean(RATE_REVIEW_SHOW, true);
    }

    public void setRateReviewShow(boolean show) {
        sharedPreferences.edit().putBoolean(RATE_REVIEW_SHOW, show).apply();
    }

    /**
     * Ad unit ids; "banned" switches the network off.
     */
    public String getAdmobBanner() {
        return sharedPreferences.getString(ADMOB_BANNER, AdmobAds.BANNER_ID);
    }

    public String getAdmobInterstitial() {
        return sharedPreferences.getString(ADMOB_INTERSTITIAL, AdmobAds.INTERSTITIAL_ID);
    }

    public String getAdmobNative() {
        return sharedPreferences.getString(ADMOB_NATIVE, AdmobAds.NATIVE_ID);
    }

    public String getFacebookBanner() {
        return sharedPreferences.getString(FACEBOOK_BANNER, FacebookAds.BANNER_ID);
    }

    public String getFacebookInterstitial() {
        return sharedPreferences.getString(FACEBOOK_INTERSTITIAL, FacebookAds.INTERSTITIAL_ID);
    }

    public String getFacebookNative() {
        return sharedPreferences.getString(FACEBOOK_NATIVE, FacebookAds.NATIVE_ID);
    }

    public String getFacebookNativeBanner() {
        return sharedPreferences.getString(FACEBOOK_NATIVE_BANNER, FacebookAds.NATIVE_BANNER_ID);
    }

    /**
     * Network orders: 100, 200 or 300, a weight from 1 to 999, or a digit sequence.
     */
    public long getChooseBanner() {
        // All three formats share the default 100 until an order is stored for them.
        return sharedPreferences.getLong(CHOOSE_BANNER, DEFAULT_CHOOSE);
    }

    public long getChooseInterstitial() {
        return sharedPreferences.getLong(CHOOSE_INTERSTITIAL, DEFAULT_CHOOSE);
    }

    public long getChooseNative() {
        return sharedPreferences.getLong(CHOOSE_NATIVE, DEFAULT_CHOOSE);
    }

    /**
     * True while the last ad load is less than TIME_RESET_ADS ago. When it returns false, now
     * becomes the last load time.
     */
    public boolean checkTimeAds() {
        return checkTime(TIME_ADS, TIME_RESET_ADS);
    }

    /**
     * True while the last interstitial shown is less than TIME_RESET_ADS_SHOW ago. When it returns
     * false, now becomes the last show time.
     */
    public boolean checkTimeAdsShow() {
        return checkTime(TIME_ADS_SHOW, TIME_RESET_ADS_SHOW);
    }

    /**
     * Example with reset 30000 and 10000 stored: at 35000 the gap is 25000, so it returns true and
     * writes nothing. At 41000 the gap is 31000, so it stores 41000 and returns false.
     */
    private boolean checkTime(String key, long reset) {
        long now = System.currentTimeMillis();
        // With nothing stored, the gap is measured from Constants.TIME_INIT.
        if (now - sharedPreferences.getLong(key, Constants.TIME_INIT) < reset) {
            return true;
        }
        // Only this branch writes, so repeated calls inside the window do not push it later.
        sharedPreferences.edit().putLong(key, now).apply();
        return false;
    }

    /**
     * Lets the next load and show through at once.
     */
    public void clearTimeAds() {
        // Both keys go in one edit, so they are applied together.
        sharedPreferences.edit()
                .putLong(TIME_ADS, Constants.TIME_INIT)
                .putLong(TIME_ADS_SHOW, Constants.TIME_INIT)
                .apply();
    }

    /**
     * Ids of the apps whose ads are on screen, so that Api can leave them out of the
     * recommendations.
     */
    public Set<String> getAdIds() {
        // The copy lets callers change the set freely; the set the preferences return is not
        // theirs to change.
        return new HashSet<>(sharedPreferences.getStringSet(AD_IDS, new HashSet<>()));
    }

    public void addAdId(String id) {
        // Read, change and write back: a duplicate id leaves the set as it was.
        Set<String> ids = getAdIds();
        ids.add(id);
        sharedPreferences.edit().putStringSet(AD_IDS, ids).apply();
    }

    public void clearAdId(String id) {
        Set<String> ids = getAdIds();
        // Removing an id that is absent just writes the same set back.
        ids.remove(id);
        sharedPreferences.edit().putStringSet(AD_IDS, ids).apply();
    }

    public void clearAdIds() {
        // After this, getAdIds returns an empty set.
        sharedPreferences.edit().remove(AD_IDS).apply();
    }

    /**
     * JSON list of RecommendApp from the active remote config (see initApp); null when it has none.
     */
    public String getRecommendApp() {
        return getRemoteConfig(RECOMMEND_APP);
    }

    /**
     * JSON list of RelateApp from the active remote config; null when it has none.
     */
    public String getRelateApp() {
        return getRemoteConfig(RELATE_APP);
    }

    private static String getRemoteConfig(String key) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        // Remote Config gives an empty string for a key it lacks, and turning it into null leaves
        // callers one case to check. Only activated values are read, so a fetch alone changes
        // nothing here.
        return value.isEmpty() ? null : value;
    }

    /**
     * Called at each start from the splash: fetches the remote config and activates it.
     */
    public void initApp(Context context) {
        Api.instant().syncOptimizeRecommendApp();
    }
}
