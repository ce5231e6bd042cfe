/*
 * Robolectric tests that run the ad and recommendation features through real screens and ad
 * classes, then check what is on screen and which analytics events were logged. Recommendation
 * lists reach the app only through Remote Config. serve writes them to a temporary JSON file,
 * points the firebase.remoteconfig.url property at it, runs a start that fetches the config, and
 * waits until SharedPreferencesApplication reads the same lists back. Ad orders and unit ids are
 * set directly in the default preferences before each load. NativeAdsGlobal's static instance
 * outlives a test, so the test needing a fresh one resets it.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrito.advertisement.ads.AdapterAds;
import com.jalrito.advertisement.ads.InterstitialAds;
import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.advertisement.ads.support.NativeAdsAdapterCalculator;
import com.jalrito.advertisement.ads.support.NativeAdsFetcher;
import com.jalrito.advertisement.ads.support.NativeAdsGlobal;
import com.jalrito.advertisement.ads.support.Preference.NativeAdPreference;
import com.jalrito.advertisement.ads.support.Preference.NativeAdPreferenceCompat;
import com.jalrito.utilscommon.kts.Api;
import com.jalrito.utilscommon.kts.ui.RecommendAppActivity;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

/** The recommended apps screen and the ad chains, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAppsJobsTest {
    /**
     * The one app most tests recommend; apps() titles each entry with its id, so title() on a
     * shown ad reads this string back.
     */
    private static final String A = "com.example.a";

    /**
     * The tall screen lets the list lay out all six rows at once, since
     * findViewHolderForAdapterPosition finds only rows that are laid out.
     */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    public void recommendedAppsListTheConfiguredAppsAmongNativeAdsAndATapOpensTheStore() throws Exception {
        StandIns.start(1);
        String self = RuntimeEnvironment.getApplication().getPackageName();
        // An installed package is left out of the recommended apps.
        install("com.example.installed");
        // A one-slot array, because the lambda passed to serve cannot assign a local variable.
        MainActivity[] started = {null};
        // the start fetches the remote config that the setting names and activates it
        serve(apps(self, "com.example.installed", "com.example.sibling", "com.example.g1", "com.example.g2", A,
                        "com.example.b", "com.example.c"), "[{\"apps\":[\"" + self + "\",\"com.example.sibling\"]},"
                        + "{\"apps\":[\"com.example.g1\",\"com.example.g2\"]}]", () -> started[0] = AppStart.launch());
        // Of the eight apps served, this app, the installed one and the sibling grouped with this
        // app drop out, and only one of g1 and g2 stays, leaving four app rows.
        MainActivity main = started[0];
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_recommend, 0);
        // Tapping the drawer item only records an intent under Robolectric, so the screen is built
        // from that intent by hand.
        RecommendAppActivity screen = Robolectric.buildActivity(RecommendAppActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // four apps: ads at 0 and after every four apps (calculator: first index 0, 4 between)
        StandIns.waitFor("native ads in rows 0 and 5", () -> adShown(list, 0) && adShown(list, 5));
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        // Rows 1 to 4 are the apps between the ads at 0 and 5.
        for (int i = 1; i < 5; i++) {
            titles.add(title(list.findViewHolderForAdapterPosition(i).itemView));
        }
        // one member of the group without this app stays, at random
        assertTrue(titles.get(0), titles.get(0).matches("com\\.example\\.g[12]"));
        assertEquals(Arrays.asList(A, "com.example.b", "com.example.c"), titles.subList(1, 4));

        // Row 2 holds A, the second app after the ad at row 0; the tap must open its store page
        // and log one HomeAdsClick event naming it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("market://details?id=" + A, shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList(A), events("HomeAdsClick"));
    }

    @Test
    public void bannerTriesTheStoredOrderThenTheRecommendedAppThenEndsWithNothing() throws Exception {
        StandIns.pauseFrames();
        // Facebook's ids are "banned" unless stored otherwise
        prefs().edit().putLong("choose_banner", 200).putString("facebook_banner", "fb").commit();
        // Order 200 puts Facebook first, and with an id stored it serves.
        assertTrue(banner() instanceof com.facebook.ads.AdView);
        prefs().edit().remove("facebook_banner").commit();
        // Without the id Facebook drops out and AdMob, next in order, serves; each network that
        // serves logs one Ads event.
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
        assertEquals(Arrays.asList("banner Facebook", "banner admob"), events("Ads"));

        prefs().edit().putString("admob_banner", "banned").commit();
        // With both networks banned the chain falls to the recommended app, whose banner shows its
        // title.
        serve(apps(A), null);
        assertEquals(A, title(banner()));
        // An empty config leaves no app either, so the slot stays empty and a NoThing event is the
        // third Ads entry.
        serve(null, null);
        assertNull(banner());
        assertEquals("banner NoThing", events("Ads").get(2));

        // Premium with AdMob allowed again still shows nothing and logs no event, so the count
        // stays at three.
        prefs().edit().putBoolean("premium", true).remove("admob_banner").commit();
        assertNull(banner());
        assertEquals(3, events("Ads").size());
    }

    @Test
    public void nativeChainTriesTheStoredOrderThenTheRecommendedAppThenEndsWithNothing() throws Exception {
        Activity host = host();
        prefs().edit().putLong("choose_native", 200).putString("facebook_native", "fb").commit();
        // As with the banner, order 200 and a stored id make Facebook serve first.
        assertTrue(nativeView(host) instanceof com.facebook.ads.NativeAdLayout);
        prefs().edit().remove("facebook_native").commit();
        assertTrue(nativeView(host) instanceof CardView);
        assertEquals(Arrays.asList("NATIVE_FACEBOOK", "NATIVE_ADMOB"), events("Ads"));

        prefs().edit().putString("admob_native", "banned").commit();
        serve(apps(A), null);
        // The recommended app's native ad is logged under HomeAds, not Ads, with the app id
        // appended to its name.
        assertEquals(A, title(nativeView(host)));
        assertEquals(Arrays.asList("NATIVE_DEFAULT" + A), events("HomeAds"));
        serve(null, null);
        // With nothing left the listener is told false, and NATIVE_NOTHING is logged.
        assertEquals(Boolean.FALSE, loadNative(host, 200)[1]);
        assertEquals("NATIVE_NOTHING", events("Ads").get(2));

        prefs().edit().putBoolean("premium", true).remove("admob_native").commit();
        // For premium users the listener is never called, so the success slot stays null rather
        // than false.
        assertNull(loadNative(host, 200)[1]);
        assertEquals(3, events("Ads").size());
    }

    @Test
    public void interstitialChainTriesTheStoredOrderAndEndsWithNothing() throws Exception {
        Activity host = host();
        List<String> heard = new ArrayList<>();
        InterstitialAds.AdListen listen = new InterstitialAds.AdListen() {
            public void AdClose() {
                heard.add("close");
            }

            public void AdLoaded() {
                heard.add("loaded");
            }
        };
        // AdMob serves interstitials by default; idle lets the load callback run and, after the
        // dialog closes, the close callback.
        InterstitialAds admob = new InterstitialAds(host).setListenAd(listen);
        admob.loadAds();
        idle(0);
        admob.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Arrays.asList("loaded", "close"), heard);

        // With AdMob banned and Facebook given an id, Facebook's interstitial loads and shows as a
        // dialog.
        prefs().edit().putString("admob_interstitial", "banned").putString("facebook_interstitial", "fb").commit();
        InterstitialAds facebook = new InterstitialAds(host);
        facebook.loadAds();
        idle(0);
        facebook.showAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("INTERSTITIAL_ADMOB", "INTERSTITIAL_FACEBOOK"), events("Ads"));

        prefs().edit().remove("facebook_interstitial").commit();
        // A recommended app is served, yet the interstitial chain ends with nothing instead of
        // using it.
        serve(apps(A), null);
        InterstitialAds none = new InterstitialAds(host);
        none.loadAds();
        idle(0);
        assertFalse(none.is_load());
        assertEquals("Interstitial NoThing", events("Ads").get(2));

        // For a premium user, neither load nor show logs an event.
        prefs().edit().putBoolean("premium", true).remove("admob_interstitial").commit();
        InterstitialAds premium = new InterstitialAds(host);
        premium.loadAds();
        idle(0);
        premium.showAd();
        assertEquals(3, events("Ads").size());
    }

    @Test
    public void appOpenAdShowsOnLeavingTheSplashExceptForPremiumUsers() {
        StandIns.pauseFrames();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits before moving on; 4000 ms covers that wait and brings up the app open
        // ad as a dialog.
        idle(4000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The main screen starts only after the ad is dismissed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(Arrays.asList("open app admob"), events("Ads"));
        ad.dismiss();
        idle(0);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A premium user goes straight to the main screen after the same wait, with no further Ads
        // event.
        prefs().edit().putBoolean("premium", true).commit();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, events("Ads").size());
    }

    @Test
    public void leavingTheSplashDuringTheWaitHoldsItsTimerAndComingBackStartsOneFullWait() {
        StandIns.pauseFrames();
        // Premium, so no app open ad stands between the wait and the main screen.
        prefs().edit().putBoolean("premium", true).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        splash.pause().stop();
        idle(4000);
        assertNull("nothing starts while the user is away", shadowOf(splash.get()).getNextStartedActivity());
        // Each idle call adds 300 ms, so nothing starts within 2.3 s of coming back and the main
        // screen starts by 3.6 s: the wait restarts rather than resuming.
        splash.restart().resume();
        idle(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A further 4.3 s starts nothing more, so the held timer does not cause a second start.
        idle(4000);
        assertNull("the main screen starts once", shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void nativeAdsFetcherRetriesAfterAFailedLoadFetchesTheNextAdForEachPlacedOneAndDestroysThemAll() {
        Activity host = host();
        // Facebook is banned unless stored otherwise, AdMob by this setting, and no app is recommended
        prefs().edit().putLong("choose_native", 200).putString("admob_native", "banned").commit();
        NativeAdsFetcher fetcher = new NativeAdsFetcher();
        fetcher.setLimitOfAds(3);
        fetcher.prefetchAds(host);
        idle(1000);
        // With every source switched off, the first prefetch yields no ad for index 0.
        assertNull(fetcher.getAdForIndex(0));
        prefs().edit().remove("admob_native").commit();
        // A second prefetch after AdMob is allowed again succeeds, so a failed load does not stop
        // later attempts.
        fetcher.prefetchAds(host);
        idle(1000);
        NativeAds first = fetcher.getAdForIndex(0);
        assertTrue(first.getView() instanceof CardView);
        // Placing the ad for index 0 starts the fetch of the next one, which index 1 gets a second
        // later.
        idle(1000);
        NativeAds second = fetcher.getAdForIndex(1);
        assertTrue(second.getView() instanceof CardView);
        // A new index gets a new ad, while asking for index 0 again returns the one already
        // placed.
        assertTrue(first != second && first == fetcher.getAdForIndex(0));

        idle(1000);
        List<NativeAds> destroyed = new ArrayList<>();
        // The private fields adMapAtIndex and mPrefetchedAdList are reached by name, so renaming
        // them breaks this test.
        Map<Integer, NativeAds> placed = ReflectionHelpers.getField(fetcher, "adMapAtIndex");
        // The ad at index 0 throws from destroy, to show that one failure does not stop the rest.
        placed.put(0, new NativeAds(host) {
            @Override
            public void destroy() {
                throw new IllegalStateException("destroy failed");
            }
        });
        placed.put(1, recording(host, destroyed));
        List<NativeAds> prefetched = ReflectionHelpers.getField(fetcher, "mPrefetchedAdList");
        assertEquals(1, prefetched.size());
        prefetched.set(0, recording(host, destroyed));
        fetcher.destroyAllAds();
        // Both recording ads, one placed and one prefetched, were destroyed after the throw, and
        // index 1 no longer has an ad.
        assertEquals(2, destroyed.size());
        assertNull(fetcher.getAdForIndex(1));
    }

    @Test
    public void adapterPagesAndPreferenceRowsShowNativeAds() throws Exception {
        // as in a new process: no app-wide native ads yet (an earlier test's speed test screen keeps some)
        ReflectionHelpers.setStaticField(NativeAdsGlobal.class, "instance", null);
        Activity host = host();
        serve(apps(A), null);
        AdapterAds pages = new AdapterAds(host, 3);
        FrameLayout pager = new FrameLayout(host);
        // no network ad is ready yet: the recommended app's ad stands in
        assertEquals(A, title((View) pages.instantiateItem(pager, 0)));
        idle(0);
        // Once the looper runs the AdMob ad has loaded, so the next page holds its CardView.
        assertTrue(((ViewGroup) pages.instantiateItem(pager, 1)).getChildAt(0) instanceof CardView);

        idle(0);
        LinearLayout compatRow = new LinearLayout(host);
        // Both preference rows, the androidx kind and the framework kind, place a native ad as
        // their first child.
        new NativeAdPreferenceCompat(host).onBindViewHolder(PreferenceViewHolder.createInstanceForTests(compatRow));
        assertTrue(compatRow.getChildAt(0) instanceof CardView);
        idle(0);
        ViewGroup row = (ViewGroup) new NativeAdPreference(host).getView(null, pager);
        assertTrue(row.getChildAt(0) instanceof CardView);
    }

    // The rules

    @Test
    public void networkOrderDigitsNameEachStepsNetwork() throws Exception {
        // Facebook gets an id so that digit 2 can serve.
        Activity host = host();
        prefs().edit().putString("facebook_native", "fb").commit();
        // out-of-range orders fall back to AdMob first
        assertEquals("admob", served(host, 5000));
        // each digit names a step: 1 AdMob, 2 Facebook, 3 no network (next), 4 the recommended app, 5 the end
        assertEquals("facebook", served(host, 213000));
        serve(apps(A), null);
        // With an app now served, digit 4 serves it first.
        assertEquals("home", served(host, 413000));
        // Digit 3 passes to the next digit and 5 ends the chain, even though a 2 follows.
        assertEquals("nothing", served(host, 352000));
        // running past the sixth digit ends the chain too
        assertEquals("nothing", served(host, 333333));
        // The recommended app's ad logs no Ads event, so four entries stand for five loads.
        assertEquals(Arrays.asList("NATIVE_ADMOB", "NATIVE_FACEBOOK", "NATIVE_NOTHING", "NATIVE_NOTHING"), events("Ads"));
    }

    @Test
    public void adCalculatorPlacesAdsFromTheFirstIndexEveryNPlusOneRowsUpToTheLimit() {
        int[] items = {14};
        NativeAdsAdapterCalculator calc = new NativeAdsAdapterCalculator(() -> items[0]);
        // The first ad goes at 2, then one every 5 + 1 positions: 2, 8, 14, capped at 3 ads.
        calc.setFirstAdIndex(2);
        calc.setNoOfDataBetweenAds(5);
        calc.setLimitOfAds(3);
        assertEquals(3, calc.getAdsCountToPublish());
        List<Integer> ads = new ArrayList<>();
        for (int p = 0; p < 30; p++) {
            if (calc.canShowAdAtPosition(p)) ads.add(p);
        }
        assertEquals(Arrays.asList(2, 8, 14), ads);
        // A content position is the list position less the ads before it: 3 gives 2, 9 gives 7, 16
        // gives 13.
        assertEquals(Arrays.asList(0, 1, 2, 7, 13), Arrays.asList(calc.getOriginalContentPosition(0),
                calc.getOriginalContentPosition(1), calc.getOriginalContentPosition(3),
                calc.getOriginalContentPosition(9), calc.getOriginalContentPosition(16)));
        // The count follows the item supplier at each call: 100 items still give the limit of 3, 7
        // give 2 and 2 give none.
        items[0] = 100;
        assertEquals(3, calc.getAdsCountToPublish());
        items[0] = 7;
        assertEquals(2, calc.getAdsCountToPublish());
        items[0] = 2;
        assertEquals(0, calc.getAdsCountToPublish());
    }

    @Test
    public void recommendationLeavesOutThisInstalledBannedGroupedAndShownAppsAndHonoursPriority() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String self = context.getPackageName();
        install("com.example.installed");
        // Only A survives: this app, the installed one, the sibling grouped with this app and the
        // banned entry are all left out.
        serve(apps(self, "com.example.installed", "com.example.sibling", A)
                        .replace("]", ",{\"id\":\"com.example.banned\",\"bannedApp\":true}]"),
                "[{\"apps\":[\"com.example.sibling\",\"" + self + "\"]}]");
        for (int i = 0; i < 5; i++) {
            assertEquals(A, Api.instant().getRecommendApp(context).getId());
        }
        prefs().edit().putStringSet("ad_ids", new java.util.HashSet<>(Arrays.asList(A))).commit();
        // With true, apps in ad_ids are left out; with false the same app is still returned.
        assertNull(Api.instant().getRecommendApp(context, true));
        assertEquals(A, Api.instant().getRecommendApp(context, false).getId());

        // appPriority 1 and newApp true each make an app win every draw among four.
        for (String first : new String[]{"\"appPriority\":1", "\"newApp\":true"}) {
            serve(apps("com.example.b", "com.example.c", "com.example.d")
                    .replace("]", ",{\"id\":\"com.example.first\"," + first + "}]"), null);
            for (int i = 0; i < 5; i++) {
                assertEquals(first, "com.example.first", Api.instant().getRecommendApp(context).getId());
            }
        }
    }

    // Helpers

    static SharedPreferences prefs() {
        // The same default file SharedPreferencesApplication reads, so edits here steer the ad
        // chains directly.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Points the remote config setting at a config of these lists (null: left out), runs the start
     * that fetches it, and waits until the lists are the active ones.
     */
    static void serve(String recommendApp, String relateApp, Callable<?> start) throws Exception {
        Map<String, String> config = new HashMap<>();
        if (recommendApp != null) config.put("recommend_app", recommendApp);
        if (relateApp != null) config.put("relate_app", relateApp);
        File file = File.createTempFile("remote-config", ".json");
        Files.write(file.toPath(), new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
        // The fetch reads its source from this property, so it must be set before start runs.
        System.setProperty("firebase.remoteconfig.url", file.toURI().toString());
        try {
            start.call();
            SharedPreferencesApplication active = new SharedPreferencesApplication(RuntimeEnvironment.getApplication());
            // Comparing with null works because an absent key reads back as null, not as an empty
            // string.
            StandIns.waitFor("the remote config", () -> Objects.equals(recommendApp, active.getRecommendApp())
                    && Objects.equals(relateApp, active.getRelateApp()));
        } finally {
            // Cleared afterwards so no later fetch reads the deleted file.
            System.clearProperty("firebase.remoteconfig.url");
            file.delete();
        }
    }

    /** Serves the lists as the splash's start does (Api.syncOptimizeRecommendApp). */
    static void serve(String recommendApp, String relateApp) throws Exception {
        serve(recommendApp, relateApp, () -> {
            Api.instant().syncOptimizeRecommendApp();
            return null;
        });
    }

    /** A list as the remote config gives it: JSON of RecommendApp, each titled with its id. */
    static String apps(String... ids) {
        List<String> json = new ArrayList<>();
        for (String id : ids) {
            json.add("{\"id\":\"" + id + "\",\"title\":\"" + id + "\"}");
        }
        // apps("x") gives [{"id":"x","title":"x"}]; tests append entries by replacing its single
        // closing bracket.
        return "[" + String.join(",", json) + "]";
    }

    /** Item names of the analytics events of that name, in order. */
    static List<String> events(String name) {
        List<String> names = new ArrayList<>();
        // An event with no ITEM_NAME adds null to the list.
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (event.first.equals(name)) names.add(event.second.getString(FirebaseAnalytics.Param.ITEM_NAME));
        }
        return names;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Makes the package manager report the package as installed, which the recommendation
        // filter checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs the main looper for the given time plus 300 ms in frame-sized steps: a screen that
     * animates puts up a layout barrier each frame, and only the next frame lifts it.
     */
    private static void idle(long millis) {
        // idle(0) still runs 30 steps of 10 ms, letting posted work and a few frames through.
        for (long t = 0; t < millis + 300; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A screen to show ads over: the recommended apps screen with no stored list. */
    private static Activity host() {
        StandIns.pauseFrames();
        return Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
    }

    private static NativeAds recording(Context context, List<NativeAds> destroyed) {
        return new NativeAds(context) {
            @Override
            public void destroy() {
                destroyed.add(this);
            }
        };
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    private static boolean adShown(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // View type 1 is an ad row; one child means its ad view has been added.
        return row != null && row.getItemViewType() == 1 && ((ViewGroup) row.itemView).getChildCount() == 1;
    }

    /** The settings screen's bottom banner, or null when it shows none. */
    private static View banner() {
        // A fresh settings screen per call, so each banner load reads the preferences as they are
        // at that moment.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(0);
        RelativeLayout slot = settings.findViewById(R.id.mainAdViewLayout);
        return slot.getChildCount() == 0 ? null : slot.getChildAt(0);
    }

    /** Loads a native ad in the given order and answers what the listener heard. */
    private static Object[] loadNative(Activity host, long order) {
        prefs().edit().putLong("choose_native", order).commit();
        // heard[0] is the ads object and heard[1] the success flag; both stay null if the listener
        // is never called.
        Object[] heard = new Object[2];
        new NativeAds(host).setTypeAds(NativeAds.TYPEADS.BANNER).setListenShowAd((ads, success) -> {
            heard[0] = ads;
            heard[1] = success;
        }).loadNative();
        idle(1000);
        return heard;
    }

    private static View nativeView(Activity host) {
        // Reloads in the stored order, so the caller's earlier edit to choose_native decides which
        // network serves.
        return ((NativeAds) loadNative(host, prefs().getLong("choose_native", 100))[0]).getView();
    }

    private static String served(Activity host, long order) {
        Object[] heard = loadNative(host, order);
        if (heard[0] == null) return "nothing";
        View view = ((NativeAds) heard[0]).getView();
        // CardView is AdMob's native view and NativeAdLayout is Facebook's; anything else is the
        // recommended app's.
        return view instanceof CardView ? "admob" : view instanceof com.facebook.ads.NativeAdLayout ? "facebook" : "home";
    }
}
