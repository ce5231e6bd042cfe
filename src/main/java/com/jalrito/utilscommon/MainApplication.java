/*
 * Application subclass that, at process start, sets up Firebase analytics and Crashlytics, Timber
 * logging and the saved theme, language and night mode. It also creates the preferences wrapper
 * and an AppOpenManager, then requests the Firebase installation id in the background. Static
 * helpers send analytics events and record errors from anywhere once onCreate has run. The
 * analytics instance is held only weakly, so events are dropped if it has been collected. An inner
 * container builds a GameStateModel, BillingDataSource and TrivialDriveRepository together.
 */
package com.jalrito.utilscommon;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.jalrito.advertisement.ads.AppOpenManager;
import com.jalrito.billing.BillingDataSource;
import com.jalrito.billing.GameStateModel;
import com.jalrito.billing.TrivialDriveRepository;
import com.jalrito.utilscommon.kts.Logger;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;
import com.jalrito.utilscommon.utils.Utils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class MainApplication extends MultiDexApplication {
    /**
     * Weak, so this field doesn't keep the analytics object alive. It stays null until onCreate
     * assigns it.
     */
    protected static WeakReference<FirebaseAnalytics> firebaseAnalyticsRef;
    private         SharedPreferencesApplication sharedPreferenceApplication;
    /**
     * Null until the installation-id request succeeds; a failed request leaves it null.
     */
    private         String idAPP;
    private         AppOpenManager appOpenManager;

    /**
     * Throws ClassCastException if the context's application object is of another class.
     */
    public static MainApplication getApplication(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public SharedPreferencesApplication getSharedPreferenceApplication() { return sharedPreferenceApplication; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static sendEvent helpers work for the rest of onCreate. Before
        // this line, sendEvent would dereference a null field.
        firebaseAnalyticsRef = new WeakReference<>(FirebaseAnalytics.getInstance(this));
        FirebaseApp.initializeApp(this);
        Timber.plant(new Logger());

        // Applies the theme and locale to the application context so resources loaded through it
        // follow the saved settings. BaseActivity repeats the same steps for each activity.
        final ThemeManager manager = ThemeManager.getInstance(getApplicationContext());
        manager.setLocale(getBaseContext());
        getApplicationContext().setTheme(manager.getCurrentThemeResource());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        sharedPreferenceApplication = new SharedPreferencesApplication(this);

        appOpenManager = new AppOpenManager(this);
        // A stored mode of "0" follows the system and "1" forces light. Any other value forces
        // dark, and a null value throws here.
        if (sharedPreferenceApplication.getModeDisplay().equals("0")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        else if (sharedPreferenceApplication.getModeDisplay().equals("1")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // Asynchronous: onCreate returns before the id arrives, so getIdAPP may return null early
        // in the process. Only a success stores a value.
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String idAPP) {
                MainApplication.this.idAPP = idAPP;
            }
        });
    }

    /**
     * A non-static inner class, so each instance holds its MainApplication. Fields initialise in
     * the order written, and the repository relies on that: moved above the other two, it would
     * receive nulls. Each container makes a new GameStateModel and repository, while
     * BillingDataSource comes from its getInstance.
     */
    public class AppContainer {

        final GameStateModel gameStateModel = new GameStateModel(MainApplication.this);

        final BillingDataSource billingDataSource = BillingDataSource
                .getInstance(MainApplication.this, TrivialDriveRepository.INAPP_SKUS,
                        TrivialDriveRepository.SUBSCRIPTION_SKUS,
                        TrivialDriveRepository.AUTO_CONSUME_SKUS);

        public final TrivialDriveRepository trivialDriveRepository =
                new TrivialDriveRepository(billingDataSource, gameStateModel);
    }


    /**
     * These helpers differ only in event name and item name, and all send "type - name" as the
     * value. Example: sendEventFailAds("banner", "home") logs event "Ads" with item name
     * "banner_FAIL" and value "home - banner".
     */
    public static void sendEventHomeAds(String name, String type) {
        sendEvent("HomeAds", name, type + " - " + name);
    }

    public static void sendEventHomeAdsClick(String name, String type) {
        sendEvent("HomeAdsClick", name, type + " - " + name);
    }

    public static void sendEventAds(String name, String type) {
        sendEvent("Ads", name, type + " - " + name);
    }

    public static void sendEventFailAds(String name, String type) {
        sendEvent("Ads", name + "_FAIL", type + " - " + name);
    }

    public static void sendEventAdsClick(String name, String type) {
        sendEvent("AdsClick", name, type + " - " + name);
    }

    public static void sendEvent(String eventName, String name, String value) {
        // get() returns null once the analytics object has been collected, and the event is then
        // silently dropped. Before onCreate, firebaseAnalyticsRef itself is null and this line
        // throws.
        FirebaseAnalytics firebaseAnalytics = firebaseAnalyticsRef.get();
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            bundle.putString("posision", value);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void sendErrorWithLog(Throwable t) {
        // Writes the stack trace through the Timber tree planted in onCreate, then records the
        // throwable as a non-fatal Crashlytics report.
        Timber.e(Utils.getStackTrace(t));
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public static void sendErrorWithLog(Throwable t, String title, String message) {
        Timber.e(Utils.getStackTrace(t));
        // The keys are set before recording so this report carries them. Crashlytics keeps them on
        // later reports too, until they are overwritten.
        FirebaseCrashlytics.getInstance().setCustomKey("title", title);
        FirebaseCrashlytics.getInstance().setCustomKey("message", message);
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public String getIdAPP() {
        return idAPP;
    }
}
