/*
 * Checks the shared helpers through the public calls the app makes, each test reading back the
 * record a helper leaves. CSVFile.run writes cities into Firestore. Api syncs the remote config
 * and recommends an app only while a network is up. Logger copies Timber lines into the
 * Crashlytics logs, adding lap times, recorded exceptions and a custom key. The analytics helpers
 * log named events, FireBaseStoreUtil.genKey builds server keys, Data supplies option lists and
 * clamps index lookups, and AlterWindowUtil answers the floating-window check. Results come back
 * through FirebaseFirestore, FirebaseCrashlytics.getLogs, getRecordedExceptions, getCustomKeys and
 * FirebaseAnalytics.getLoggedEvents.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrito.CSVFile;
import com.jalrito.ndtspeedtest.controller.FireBaseStoreUtil;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.kts.Api;
import com.jalrito.utilscommon.kts.Logger;
import com.jalrito.utilscommon.utils.AlterWindowUtil;
import com.jalrito.utilscommon.utils.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/** The public calls. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void csvImportWritesEachCityUnderItsCountry() {
        CSVFile.run(RuntimeEnvironment.getApplication());
        // Cities are stored under COUNTRY/<iso2>/CITY with the lowercased city name as the
        // document id, which is why the lookup uses "ha noi" while city_ascii holds "Ha Noi".
        Map<?, ?> hanoi = city("VN", "ha noi");
        assertEquals("Ha Noi", hanoi.get("city_ascii"));
        assertEquals("VNM", hanoi.get("iso3"));
        // Numeric columns come back as doubles: lat stays 21.0245 and the population is 8053663.0,
        // not a long.
        assertEquals(21.0245, hanoi.get("lat"));
        assertEquals(8053663.0, hanoi.get("population"));
        assertEquals("Japan", city("JP", "tokyo").get("country"));
        // an empty number is stored as 0; the header row is not a city
        assertEquals(0.0, city("VA", "vatican city").get("population"));
        assertNull(city("iso2", "city_ascii"));
    }

    @Test
    public void apiSyncsTheRemoteConfigAndRecommendsOnlyOnANetwork() throws Exception {
        // Frames wait for the clock from here on, so the splash can be set up without drawing
        // frames on its own.
        StandIns.pauseFrames();
        // the splash's start fetches the remote config and activates it once fetched (Logger copies the line)
        AdsAndAppsJobsTest.serve(AdsAndAppsJobsTest.apps("com.example.a"), null,
                () -> Robolectric.buildActivity(SplashActivity.class).setup());
        // Copied lines take the form "<priority letter>/TAG: <tag>: <message>". Only the prefix
        // and the message are fixed here, because the tag may vary.
        assertTrue(logs().stream().anyMatch(l -> l.startsWith("V/TAG: ") && l.endsWith(": FirebaseRemoteConfig activateFetched")));

        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Api.instant().isNetworkAvailable(context));
        assertEquals("com.example.a", Api.instant().getRecommendApp(context).getId());
        // Clearing the active network info is what isNetworkAvailable reads. From then on the
        // recommendation returns null even though an app was synced.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Api.instant().isNetworkAvailable(context));
        assertNull(Api.instant().getRecommendApp(context));
    }

    @Test
    public void loggerTimesBenchmarksAndCopiesLogsToCrashlytics() throws Exception {
        // Taken before the start marker, so that most is an upper bound on any lap that Logger can
        // measure.
        long before = System.currentTimeMillis();
        Timber.tag("Api").v(Logger.BENCHMARK_START);
        long start = System.currentTimeMillis();
        // Polls until 100 ms of wall time have passed after the start marker, which sets the lower
        // bound that each lap must meet.
        StandIns.waitFor("a lap of 100 ms", () -> System.currentTimeMillis() - start >= 100);
        Timber.tag("Api").d(Logger.BENCHMARK_END);
        long most = System.currentTimeMillis() - before;
        Timber.tag("Api").w("warned");
        RuntimeException failure = new RuntimeException("failed");
        Timber.tag("Api").e(failure, "lookup");
        List<String> logs = logs();
        // the tag carries the milliseconds since the start marker
        List<Long> laps = new ArrayList<>();
        // A timed end line carries its lap in the tag, e.g. "D/TAG: Api-103: <end marker>" gives
        // 103.
        for (String log : logs) {
            Matcher lap = Pattern.compile("D/TAG: Api-(\\d+): " + Logger.BENCHMARK_END).matcher(log);
            if (lap.matches()) laps.add(Long.parseLong(lap.group(1)));
        }
        assertFalse(logs.toString(), laps.isEmpty());
        // Every parsed lap must fall between the 100 ms waited and the total time measured around
        // the whole run.
        assertTrue(laps.toString(), laps.stream().allMatch(l -> l >= 100 && l <= most));
        // The start marker and the warn-level line are never copied into the Crashlytics logs,
        // while the error line is.
        assertTrue(logs.stream().noneMatch(l -> l.contains(Logger.BENCHMARK_START) || l.contains("warned")));
        assertTrue(logs.stream().anyMatch(l -> l.startsWith("E/TAG: Api: lookup")));
        // Logging an error with a throwable also records that same exception object and sets the
        // "title" key to the tag.
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(failure));
        assertEquals("Api", FirebaseCrashlytics.getInstance().getCustomKeys().get("title"));
    }

    @Test
    public void sendEventHelpersNameTheEventAndItsItem() {
        MainApplication.sendEventAds("5s", "banner");
        MainApplication.sendEventFailAds("5s", "banner");
        MainApplication.sendEventAdsClick("5s", "banner");
        MainApplication.sendEventHomeAds("app", "list");
        MainApplication.sendEventHomeAdsClick("app", "list");
        StringBuilder logged = new StringBuilder();
        // Each entry is encoded as event|item_name|posision. The bundle key is spelled "posision",
        // as the helpers write it.
        for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            logged.append(e.first).append('|').append(e.second.getString("item_name")).append('|').append(e.second.getString("posision")).append(';');
        }
        // Per call, the first argument becomes item_name and the position becomes "<second> -
        // <first>". For example, sendEventAds("5s", "banner") gives Ads|5s|banner - 5s, and the
        // fail helper adds "_FAIL" to the item name.
        assertEquals("Ads|5s|banner - 5s;Ads|5s_FAIL|banner - 5s;AdsClick|5s|banner - 5s;"
                + "HomeAds|app|list - app;HomeAdsClick|app|list - app;", logged.toString());
    }

    @Test
    public void genKeyJoinsServerNamesAndCutsLongKeys() {
        // Names are joined with "-". A null list and an empty list both give "".
        assertEquals("a-b-c", FireBaseStoreUtil.genKey(Arrays.asList("a", "b", "c")));
        assertEquals("", FireBaseStoreUtil.genKey(null));
        assertEquals("", FireBaseStoreUtil.genKey(Collections.emptyList()));
        // 1600 x's, "-" and "y" make a 1602-character key. That is over the limit, so the key is
        // cut to 1499 characters and an exception is recorded.
        String key = FireBaseStoreUtil.genKey(Arrays.asList(String.join("", Collections.nCopies(1600, "x")), "y"));
        assertEquals(1499, key.length());
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().get(0).getMessage().startsWith("key more than 1500x"));
    }

    @Test
    public void dataListsAndClampedSelection() {
        // Each triple is size, first and last, e.g. pen sizes are 100 values from 1 to 100 and
        // plain sizes are 31 values from 10 to 40.
        assertEquals(Arrays.asList(100, 1, 100), ends(Data.dataPenSize()));
        assertEquals(Arrays.asList(21, 5, 25), ends(Data.dataLogoSize()));
        assertEquals(Arrays.asList(31, 10, 40), ends(Data.dataCameraSize()));
        assertEquals(Arrays.asList(31, 10, 40), ends(Data.dataSize()));
        assertEquals(Arrays.asList(91, 10, 100), ends(Data.dataTransparency()));
        List<Integer> sizes = Data.dataSize();
        // Out-of-range indexes are clamped. Index -1 gives the first value (10), index 3 gives 13,
        // and index 99 gives the last value (40).
        assertEquals(Arrays.asList(10, 13, 40), Arrays.asList(Data.getDataProtected(sizes, -1),
                Data.getDataProtected(sizes, 3), Data.getDataProtected(sizes, 99)));
        CharSequence[] text = Data.getTextSize();
        // Text sizes run as 55 strings from "5" to "59".
        assertEquals(Arrays.asList(55, "5", "59"), Arrays.asList(text.length, text[0], text[54]));
        List<String> landscape = Arrays.asList("1920x1080", "1280x720", "853x480", "640x360", "426x240", "256x144");
        assertEquals(landscape, Data.getDataResolution(1920, 1080));
        // Width and height are treated the same either way round, so portrait and landscape give
        // the same list. A 200x100 screen gets none of the listed sizes.
        assertEquals(landscape, Data.getDataResolution(1080, 1920));
        assertEquals(Collections.emptyList(), Data.getDataResolution(200, 100));
    }

    @Test
    public void floatingWindowIsAllowedOrAskedOfTheSystemOnMiui() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AlterWindowUtil.isFloatWindowOpAllowed(context));
        // on MIUI the system is asked (Robolectric's app-ops service allows every op)
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        assertTrue(AlterWindowUtil.isFloatWindowOpAllowed(context));
    }

    /**
     * Reads the task result straight away, so it relies on get() being already complete. A missing
     * document comes back as null, which is what the header-row check expects.
     */
    private static Map<?, ?> city(String iso2, String city) {
        return FirebaseFirestore.getInstance().collection("COUNTRY").document(iso2).collection("CITY")
                .document(city).get().getResult().toObject(Map.class);
    }

    private static List<String> logs() {
        return FirebaseCrashlytics.getInstance().getLogs();
    }

    /** Size, first and last. */
    private static List<Integer> ends(List<Integer> list) {
        // Its list must be non-empty, or get(0) throws.
        return Arrays.asList(list.size(), list.get(0), list.get(list.size() - 1));
    }
}
