/*
 * Runs the whole app end to end under Robolectric. runSpeedTest launches MainActivity, waits for
 * the ping and provider, clicks serverConnect and waits until the download text is filled. The
 * tests then inspect the screen together with the SpeedTestModel obtained on that same activity.
 * Expected views come from feeding the model's own figures into fresh SpeedTestAccessResult and
 * SpeedTestScore instances inflated off screen, so the checks compare the screen with the rules
 * rather than with fixed speeds. Provider and rating data go through FirebaseFirestore and are
 * read back with get().getResult(), and the main looper is idled whenever a click posts work.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrito.ndtspeedtest.model.DataProvider;
import com.jalrito.ndtspeedtest.model.UserRating;
import com.jalrito.ndtspeedtest.speedtest.SpeedTestAccessResult;
import com.jalrito.ndtspeedtest.speedtest.SpeedTestScore;
import com.jalrito.ndtspeedtest.viewmodel.SpeedTestModel;
import com.jalrito.utilscommon.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screen shows after a finished speed test. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestResultsTest {
    /**
     * Same activity order as the rules test: a rating bar and its status text per row.
     */
    private static final int[][] ACCESS = {
            {R.id.streamingRate, R.id.streamingStatus}, {R.id.emailRate, R.id.emailStatus},
            {R.id.browsingRate, R.id.browsingStatus}, {R.id.gamingRate, R.id.gamingStatus},
            {R.id.videoCallRate, R.id.videoCallStatus}};

    /** Starts the app, waits for the located server and the provider, taps GO and waits for the results. */
    private static MainActivity runSpeedTest() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        TextView ping = main.findViewById(R.id.ping);
        TextView provider = main.findViewById(R.id.providerText);
        // The regex needs at least one digit, so a ping placeholder without a number does not
        // count as measured.
        StandIns.waitFor("the ping and provider", () -> ping.getText().toString().matches(".*\\d.*")
                && provider.getText().length() > 0);
        main.findViewById(R.id.serverConnect).performClick();
        StandIns.waitFor("the results", () -> {
            TextView download = main.findViewById(R.id.download);
            // The download view is null until the result layout is inflated, hence the null check
            // before reading it.
            return download != null && download.getText().length() > 0;
        });
        return main;
    }

    private static SpeedTestModel model(MainActivity main) {
        // Keyed to the activity, this returns the model instance held by the activity, which the
        // tests expect to hold the finished test's ping, speeds and providers.
        return new ViewModelProvider(main).get(SpeedTestModel.class);
    }

    @Test
    public void accessRatingsFollowTheMeasuredSpeeds() throws Exception {
        MainActivity main = runSpeedTest();
        SpeedTestModel model = model(main);
        // The same rules fed the model's figures directly: the screen must show what they give.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SpeedTestAccessResult expected = new SpeedTestAccessResult(fragment);
        expected.addData(model.getPing().getValue(), model.getDownload(), model.getUpload());
        FrameLayout expectedRoot = new FrameLayout(main);
        // Inflated into a detached FrameLayout, so the copy's views cannot be confused with the
        // screen's views of the same ids.
        expected.goTransition(expectedRoot);
        int[] status = {R.string.weak, R.string.weak, R.string.average, R.string.average, R.string.good};
        int[] color = {R.color.weak, R.color.weak, R.color.average, R.color.average, R.color.good};
        for (int[] row : ACCESS) {
            RatingBar bar = main.findViewById(row[0]);
            TextView text = main.findViewById(row[1]);
            assertTrue(bar.isShown());
            // Rounded to a whole star count that indexes the status and colour arrays, which cover
            // 1 to 5 stars.
            int stars = Math.round(bar.getRating());
            // Whatever the measured speeds are, the screen must show the same stars as the copy
            // built from the model's figures.
            assertEquals(((RatingBar) expectedRoot.findViewById(row[0])).getRating(), stars, 0f);
            assertEquals(main.getString(status[stars - 1]), text.getText().toString());
            assertEquals(ContextCompat.getColor(main, color[stars - 1]), text.getCurrentTextColor());
        }
    }

    @Test
    public void scoreCardRanksTheTestAgainstTheStoredProviders() throws Exception {
        // Providers of the place (any network type) averaging 1 kB/s, the best reaching 1 TB/s: a
        // loopback test lands just above the average, at 50 percent, in the top 50% (2.5 of 5).
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // document() with no id stores under a generated id, so both providers are added rather
        // than overwriting each other.
        db.collection("PROVIDER").document().set(new DataProvider("Hanoi", "VN", "VNPT", "WIFI",
                1000, 1000, 1000_000_000_000L, 1000_000_000_000L, 1));
        // This maximum of 2000 is below the other's, so the highest maximum of 1000_000_000_000
        // bounds the 50–100 band and a measured speed barely above the 1000 average shows as 50.
        db.collection("PROVIDER").document().set(new DataProvider("Hanoi", "VN", "FPT Telecom", "MOBILE",
                1000, 1000, 2000, 2000, 1));
        MainActivity main = runSpeedTest();
        // The score card can appear after the download text, so it needs its own wait.
        StandIns.waitFor("the score card", () -> main.findViewById(R.id.score) != null);
        assertEquals(main.getString(R.string.internet_score_messenger, "50%", "Hanoi, VN"),
                ((TextView) main.findViewById(R.id.score)).getText().toString());
        assertEquals("2.5", ((TextView) main.findViewById(R.id.downloadTextView)).getText().toString());
        assertEquals("2.5", ((TextView) main.findViewById(R.id.uploadtextView)).getText().toString());
        assertEquals(50, ((CircularProgressIndicator) main.findViewById(R.id.circular_determinate_download)).getProgress());
    }

    @Test
    public void eachTestScoresAgainstTheProvidersStoredBeforeIt() throws Exception {
        FirebaseFirestore.getInstance().collection("PROVIDER").document().set(new DataProvider("Hanoi", "VN", "VNPT",
                "WIFI", 1000, 1000, 2000, 2000, 1));
        // Snapshot taken before the test runs, because the finished test itself writes to
        // PROVIDER; the expected score must use the providers as they stood before it.
        List<DataProvider> stored = providers();
        MainActivity main = runSpeedTest();
        SpeedTestModel model = model(main);
        // The first pass checks the original result, the second the result after a retest.
        for (int test = 1; test <= 2; test++) {
            if (test == 2) {
                // the first test added this provider; the retest counts each stored provider once
                stored = providers();
                ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.retest, 0);
                // The retest removes the score card at once, so the wait below cannot be met by
                // the old card.
                assertNull(main.findViewById(R.id.score));
            }
            StandIns.waitFor("the score card", () -> main.findViewById(R.id.score) != null);
            SpeedTestScore expected = new SpeedTestScore(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
            // Built from the snapshot and the model's measured speeds, so it reproduces the
            // ranking the screen should show.
            expected.addData(stored, model.getDownload(), model.getUpload());
            FrameLayout expectedRoot = new FrameLayout(main);
            expected.goTransition(expectedRoot);
            // The model must hold exactly the providers stored before this test, with no
            // duplicates on a retest.
            assertEquals(stored.size(), model.getDataProviders().size());
            assertEquals(((TextView) expectedRoot.findViewById(R.id.score)).getText().toString(),
                    ((TextView) main.findViewById(R.id.score)).getText().toString());
        }
        // The snapshot taken before the retest holds the seeded provider plus the one the first
        // test added.
        assertEquals(2, stored.size());
    }

    private static List<DataProvider> providers() {
        List<DataProvider> providers = new ArrayList<>();
        // getResult reads the query task directly, so these tests rely on it being complete when
        // get() returns.
        for (DocumentSnapshot document : FirebaseFirestore.getInstance().collection("PROVIDER").get().getResult().getDocuments()) {
            providers.add(document.toObject(DataProvider.class));
        }
        return providers;
    }

    @Test
    public void ratingTheProviderStoresEditsAndClearsIt() throws Exception {
        MainActivity main = runSpeedTest();
        SpeedTestModel model = model(main);
        // The key joins the provider's org and the network type with a hyphen; the path stores one
        // rating per pair and per app id.
        String key = model.getIpInfo().getOrg() + "-" + model.getNetworkType().getValue();
        String path = "USER_RATE/" + key + "/USER/" + MainApplication.getApplication(main).getIdAPP();
        StandIns.waitFor("the rating card", () -> main.findViewById(R.id.rate) != null);
        TextView title = main.findViewById(R.id.title);
        assertEquals(main.getString(R.string.user_rate, "Viettel Group"), title.getText().toString());

        // Tap the fourth star: the review sheet opens.
        RatingBar rate = main.findViewById(R.id.rate);
        // With five stars across the width, 70% falls inside the fourth star (60–80%), giving a
        // rating of 4.
        tap(rate, rate.getWidth() * 0.7f);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.editTextReview)).setText("Fast at night");
        sheet.findViewById(R.id.submit).performClick();
        // Runs the work posted by submit before the stored rating and the card are read.
        shadowOf(Looper.getMainLooper()).idle();
        UserRating stored = read(path);
        assertEquals(4, stored.getRate());
        assertEquals("Fast at night", stored.getReview());
        // After submitting, the title switches from user_rate to user_rated, and the card shows
        // the review with its stars in rate_sub.
        assertEquals(main.getString(R.string.user_rated, "Viettel Group"), title.getText().toString());
        assertEquals("Fast at night", ((TextView) main.findViewById(R.id.review_message)).getText().toString());
        assertEquals(4f, ((RatingBar) main.findViewById(R.id.rate_sub)).getRating(), 0f);

        // Edit reopens the sheet with the stored review; clear deletes the rating.
        popupItem(main, R.id.action_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        // A new dialog, not the first sheet shown again, prefilled from the stored rating.
        assertTrue(edit != sheet && edit.isShowing());
        assertEquals("Fast at night", ((EditText) edit.findViewById(R.id.editTextReview)).getText().toString());
        edit.dismiss();
        popupItem(main, R.id.action_clear);
        // Clearing deletes the document, so read returns null.
        assertNull(read(path));
        assertEquals(main.getString(R.string.user_rate, "Viettel Group"), title.getText().toString());
        // With no rating left, the overflow button is hidden, so edit and clear are no longer
        // offered.
        assertEquals(View.GONE, main.findViewById(R.id.more_vert).getVisibility());
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same x, at half the height and 50 ms apart, make a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the rating card's popup and clicks one of its items. */
    private static void popupItem(MainActivity main, int id) {
        main.findViewById(R.id.more_vert).performClick();
        // Clicking more_vert opens a PopupWindow, and the shadow application returns the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are the menu's MenuItems, so the item is found by id and clicked
            // by its position.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        // Advances the main looper by half a second so delayed work from the click runs before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static UserRating read(String path) {
        // The path splits into collection, document, subcollection and document, in that order.
        String[] parts = path.split("/");
        return FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1])
                .collection(parts[2]).document(parts[3]).get().getResult().toObject(UserRating.class);
    }
}
