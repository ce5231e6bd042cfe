/*
 * Checks the access-rating and provider-score rules in isolation. setUp builds a bare
 * AppCompatActivity with a headless Fragment and a FrameLayout root. SpeedTestAccessResult and
 * SpeedTestScore are built on that fragment, given figures through addData and inflated into the
 * root by goTransition. The helpers then read the rating bars, status texts, gauges and score
 * message back out of the root. The access test inflates once and calls addData repeatedly, so it
 * expects the same views to refresh in place, while the score test calls goTransition after every
 * addData.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalrito.ndtspeedtest.model.DataProvider;
import com.jalrito.ndtspeedtest.speedtest.SpeedTestAccessResult;
import com.jalrito.ndtspeedtest.speedtest.SpeedTestScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules behind the access ratings and the provider score. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestResultRulesTest {
    /**
     * Marks a tier bound the activity does not check: bytes turns it into 0, the ping becomes 0,
     * and the matching "below" or "above" check is skipped.
     */
    private static final double NONE = -1;
    /** Per activity (rating bar, status), its tiers for 5, 4, 3 and 2 stars: {download, upload, ping} in 2^20 units. */
    private static final int[][] VIEWS = {{R.id.streamingRate, R.id.streamingStatus}, {R.id.emailRate, R.id.emailStatus},
            {R.id.browsingRate, R.id.browsingStatus}, {R.id.gamingRate, R.id.gamingStatus},
            {R.id.videoCallRate, R.id.videoCallStatus}};
    /**
     * Rows follow the order of VIEWS and columns run 5, 4, 3, 2 stars; there is no 1-star column
     * because missing the 2-star bounds gives 1 star. For example, 5-star streaming needs download
     * >= 10·2^20 and upload >= 5·2^20, with no ping bound.
     */
    private static final double[][][] TIERS = {
            {{10, 5, NONE}, {5, 3, NONE}, {4, 2, NONE}, {3, 1, NONE}},
            {{5, 1, NONE}, {3, .5, NONE}, {.5, .1, NONE}, {.3, .05, NONE}},
            {{1, NONE, 80}, {.8, NONE, 100}, {.5, NONE, 160}, {.3, NONE, 200}},
            {{5, 5, 80}, {3, 3, 100}, {.5, .5, 160}, {.3, .3, 200}},
            {{5, 5, 100}, {3, 3, 160}, {1, 1, 200}, {.5, .5, 250}}};

    /**
     * setUp recreates all three before every test, so no rating or score carries over between
     * tests.
     */
    private AppCompatActivity activity;
    private Fragment fragment;
    private FrameLayout root;

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, so the fragment transaction below can commit.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it already has its activity when the
        // classes under test are built from it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        root = new FrameLayout(activity);
        // Making root the content view attaches the views inflated into it to the activity's
        // window.
        activity.setContentView(root);
    }

    /**
     * Rounds up so the byte count meets the bound exactly, and one byte less falls below it: 0.3
     * gives ceil(314572.8) = 314573, and 314572 is under 0.3·2^20.
     */
    private static long bytes(double units) {
        return units == NONE ? 0 : (long) Math.ceil(units * (1 << 20));
    }

    /** Each tier is met exactly at its bounds (>= speeds, <= ping), and missing any one bound by a hair drops one tier. */
    @Test
    public void accessRatingsAtEveryTierBound() {
        // Inflated once; every later addData must update these same views.
        SpeedTestAccessResult access = new SpeedTestAccessResult(fragment);
        access.goTransition(root);
        for (int a = 0; a < TIERS.length; a++) {
            // t = 0..3 gives 5 down to 2 stars, and a miss expects 4 - t, so a miss on the 2-star
            // row expects 1 star.
            for (int t = 0; t < 4; t++) {
                double[] tier = TIERS[a][t];
                long download = bytes(tier[0]), upload = bytes(tier[1]);
                // Every ping bound is a whole number, so a ping of 0 passes any bound, and the 0.5
                // added below lands strictly above it.
                float ping = tier[2] == NONE ? 0 : (float) tier[2];
                String at = "activity " + a + " tier " + (5 - t);
                checkAccess(access, a, ping, download, upload, 5 - t, at);
                // Every row has a download bound, so this miss is never skipped.
                checkAccess(access, a, ping, download - 1, upload, 4 - t, at + " download below");
                if (tier[1] != NONE) checkAccess(access, a, ping, download, upload - 1, 4 - t, at + " upload below");
                if (tier[2] != NONE) checkAccess(access, a, ping + 0.5f, download, upload, 4 - t, at + " ping above");
            }
        }
    }

    private void checkAccess(SpeedTestAccessResult access, int a, float ping, long download, long upload, int stars, String what) {
        access.addData(ping, download, upload);
        // Indexed by stars - 1: 1 and 2 stars are weak, 3 and 4 average, 5 good.
        int[] status = {R.string.weak, R.string.weak, R.string.average, R.string.average, R.string.good};
        int[] color = {R.color.weak, R.color.weak, R.color.average, R.color.average, R.color.good};
        TextView text = root.findViewById(VIEWS[a][1]);
        // A delta of 0 requires the bar to hold exactly the whole number of stars.
        assertEquals(what, stars, ((RatingBar) root.findViewById(VIEWS[a][0])).getRating(), 0f);
        assertEquals(what, activity.getString(status[stars - 1]), text.getText().toString());
        assertEquals(what, ContextCompat.getColor(activity, color[stars - 1]), text.getCurrentTextColor());
    }

    /**
     * One figure fills both average fields and one fills both maxima, so download and upload are
     * ranked against the same values; the user count sets each provider's weight in the average.
     */
    private static DataProvider provider(String city, long download, long max, int users) {
        DataProvider provider = new DataProvider(city, "VN", "VNPT", "WIFI", download, download, max, max, 1);
        provider.setNumUser(users);
        return provider;
    }

    /**
     * Below the user-weighted average the score runs 0-50, from it to the highest maximum 50-100,
     * above every maximum 100; the card shows the mean shortfall and each speed out of 5.
     */
    @Test
    public void scoreAgainstStoredProviders() {
        // A single instance is reused across all cases, so the loop below can show that an
        // unrankable addData leaves the earlier figures on screen.
        SpeedTestScore score = new SpeedTestScore(fragment);
        // Average 40, maximum 100: 20 scores 25 (1.3, weak), 70 scores 75 (3.8, good); top 50%.
        checkScore(score, Collections.singletonList(provider("Hanoi", 40, 100, 1)), 20L, 70L,
                R.string.internet_score_messenger, "50%", "Hanoi, VN", 25, 75);
        // Weighted by users: (10*3 + 50*1) / 4 = 20 is the average, so 20 scores 50 (2.5, average).
        checkScore(score, Arrays.asList(provider("Hanoi", 10, 100, 3), provider("Ha Long", 50, 60, 1)), 20L, 20L,
                R.string.internet_score_messenger, "50%", "Ha Long, VN", 50, 50);
        // Above every maximum scores 100; a zero shortfall shows "1".
        checkScore(score, Collections.singletonList(provider("Hanoi", 40, 100, 1)), 101L, 100L,
                R.string.internet_score_messenger, "1", "Hanoi, VN", 100, 100);
        // Far below the average: a shortfall over 50 takes the below-average message.
        checkScore(score, Collections.singletonList(provider("Hanoi", 40, 100, 1)), 10L, 2L,
                R.string.internet_score_messenger_bottom, "93%", "Hanoi, VN", 12, 2);
        // Average equal to the maximum: reaching it scores 100.
        checkScore(score, Collections.singletonList(provider("Hanoi", 40, 40, 1)), 40L, 20L,
                R.string.internet_score_messenger, "37%", "Hanoi, VN", 100, 25);
        // Nothing to rank against (no providers, no users, an average above its maximum): the last scores stay.
        for (List<DataProvider> none : Arrays.asList(new ArrayList<DataProvider>(),
                Collections.singletonList(provider("Hanoi", 40, 100, 0)),
                Collections.singletonList(provider("Hanoi", 90, 50, 1)))) {
            // The expected values repeat the previous case (average equal to maximum); a fresh
            // ranking of 5 against an average of 40 would score far lower.
            checkScore(score, none, 5L, 5L, R.string.internet_score_messenger, "37%", "Hanoi, VN", 100, 25);
        }
        // Every stored speed and the measured ones zero (a failed test): each scores 0.
        checkScore(score, Collections.singletonList(provider("Hanoi", 0, 0, 1)), 0L, 0L,
                R.string.internet_score_messenger_bottom, "100%", "Hanoi, VN", 0, 0);
    }

    private void checkScore(SpeedTestScore score, List<DataProvider> providers, long download, long upload,
                            int message, String top, String place, int downloadPercent, int uploadPercent) {
        // goTransition follows each addData, so every case inflates the card anew into the same
        // root.
        score.addData(providers, download, upload);
        score.goTransition(root);
        assertEquals(activity.getString(message, top, place), ((TextView) root.findViewById(R.id.score)).getText().toString());
        checkGauge(R.id.circular_determinate_download, R.id.downloadTextView, downloadPercent);
        checkGauge(R.id.circular_determinate_upload, R.id.uploadtextView, uploadPercent);
    }

    private void checkGauge(int gauge, int text, int percent) {
        // Converts percent to a score out of 5 with one decimal: 25 gives round(12.5) = 13, so
        // 1.3; 75 gives round(37.5) = 38, so 3.8.
        float outOf5 = Math.round(percent / 2d) / 10f;
        // 3.8 is good, 2.5 is average and 1.3 is weak; the bounds are 3.5 and 1.5.
        int color = outOf5 >= 3.5 ? R.color.good : outOf5 >= 1.5 ? R.color.average : R.color.weak;
        TextView view = root.findViewById(text);
        assertEquals(percent, ((CircularProgressIndicator) root.findViewById(gauge)).getProgress());
        // Locale.ENGLISH keeps a point as the decimal separator in the expected text.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.1f", outOf5), view.getText().toString());
        // The start compound drawable must carry an SRC_IN filter in the gauge's colour.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_IN),
                view.getCompoundDrawablesRelative()[0].getColorFilter());
    }
}
