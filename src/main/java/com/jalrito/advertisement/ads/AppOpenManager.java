/*
 * Holds at most one app-open ad and shows it over the activity currently in front. The constructor
 * registers this object for activity lifecycle events and starts the first load. From then on,
 * currentActivity follows whichever activity was last started or resumed, and it is cleared when
 * that activity is destroyed. loadAd fills appOpenAd through an asynchronous callback.
 * showAdIfAvailable takes the ad out, shows it, and starts the next load once the ad is dismissed
 * or fails to show.
 */
package com.jalrito.advertisement.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalrito.advertisement.helper.ConsentSDKHelper;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import timber.log.Timber;

/**
 * Keeps one app-open ad loaded from the start of the app and shows it when the splash is done,
 * over the activity on screen. It follows the activities for that, so it must be made in the
 * application's onCreate.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    private final Application myApplication;
    private final SharedPreferencesApplication sharedPreferencesApplication;
    /**
     * Null while nothing is loaded, while a load is pending, and from the moment an ad is taken
     * for showing until the next load succeeds.
     */
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd = false;
    /**
     * Only onActivityDestroyed clears this, so after the app is stopped it still holds the last
     * activity until another one starts or that one is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.sharedPreferencesApplication = new SharedPreferencesApplication(myApplication);
        myApplication.registerActivityLifecycleCallbacks(this);
        // The first load needs only the application, so it starts before any activity has been
        // tracked.
        loadAd();
    }

    /**
     * Loads one ad unless one is loaded or loading. Premium users get none.
     */
    public void loadAd() {
        if (isLoadingAd || appOpenAd != null || sharedPreferencesApplication.getPremium()) {
            return;
        }
        // Set before the asynchronous call, so a second loadAd made before the callback returns
        // early.
        isLoadingAd = true;
        AppOpenAd.load(myApplication, AdmobAds.OPEN_APP_ID, ConsentSDKHelper.Companion.getAdRequest(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Timber.v("onAdLoaded open app Admob");
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Timber.v("Not load open app Admob " + loadAdError.getMessage());
                // After a failure appOpenAd stays null, and the next attempt comes only from a
                // later loadAd or showAdIfAvailable call.
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded ad unless the user is premium, and tells the listener once it is closed.
     * With no ad to show the listener is told at once, so the caller always moves on.
     */
    public void showAdIfAvailable(final OnShowAdCompleteListener listener) {
        // Example: on the first show after launch with the load still pending, appOpenAd is null,
        // so the listener runs at once and loadAd returns early because isLoadingAd is true.
        if (appOpenAd == null || currentActivity == null || sharedPreferencesApplication.getPremium()) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        // The ad is shown once; the next one is loaded when this one is done.
        AppOpenAd ad = appOpenAd;
        // Cleared before showing, so a second call during the ad completes its listener at once,
        // and loadAd can start the next load.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Timber.v("Not display open app Admob " + adError.getMessage());
                listener.onShowAdComplete();
                loadAd();
            }
        });
        // Reported before show, so failed shows are counted too.
        MainApplication.sendEventAds("open app admob", currentActivity.getClass().getSimpleName());
        ad.show(currentActivity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
