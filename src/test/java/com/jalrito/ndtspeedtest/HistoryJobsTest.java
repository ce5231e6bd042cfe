/*
 * Tests the history screen end to end against Firestore. @Before launches the app into main; store
 * writes DataSpeedTest documents at TABLE_SPEEDTEST/<install id>/time/<time in ms>, the path
 * times() also builds, and openHistory picks the history item in the navigation drawer and sets
 * list. Each test then polls until the RecyclerView matches the store, changing documents directly
 * to check the screen follows, or opens a row in DetailActivity to check its fields, chart, share
 * intent and delete. Store writes return before the screen reflects them, which is why every check
 * waits through StandIns.waitFor.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.speedtest.HistoryFragment;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.utils.UtilsLocal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

/** The history list, a result's details, sharing and deleting it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryJobsTest {
    /**
     * Three fixed local times on consecutive days; at converts them in the system zone, so the
     * formatted row times match whatever zone the tests run in.
     */
    private static final long MARCH_5 = at(5, 14, 7), MARCH_6 = at(6, 9, 30), MARCH_7 = at(7, 23, 59);
    /**
     * Gson writes the nested lists as a JSON array of four [a, b] number pairs; every stored test
     * uses it for both curves, so each chart series gets four samples.
     */
    private static final String CURVE = new Gson().toJson(Arrays.asList(
            Arrays.asList(0L, 0L), Arrays.asList(30L, 100L), Arrays.asList(60L, 200L), Arrays.asList(90L, 300L)));

    private MainActivity main;
    /**
     * Set only by openHistory, so waitForRows, row and assertRow work only after it.
     */
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        StandIns.start(1);
        main = AppStart.launch();
    }

    @Test
    public void historyListsTheStoredTestsNewestFirstAndFollowsChanges() throws Exception {
        openHistory();
        View empty = main.findViewById(R.id.viewEmpty);
        StandIns.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Stored out of time order, so newest-first rows come from sorting. Rates are stored in
        // bytes per second and shown in bits: 99 × 8 = 792 b/s, 150_000 × 8 = 1.2Mb/s, 250_000_000
        // × 8 = 2.0Gb/s. A ping of -1 shows "--" and 23.6 rounds to "24 ms".
        store(MARCH_6, UtilsLocal.CELLULAR_DATA, 1_000_000, 50, -1f);
        store(MARCH_5, UtilsLocal.WIFI, 150_000, 12_500, 23.6f);
        store(MARCH_7, UtilsLocal.VPN, 99, 250_000_000, 7f);
        waitForRows(3);
        assertEquals(View.GONE, empty.getVisibility());
        assertRow(0, R.drawable.ic_baseline_vpn_lock_24, "792 b/s", "2.0Gb/s", "7 ms", "07/03/24\n23:59");
        assertRow(1, R.drawable.ic_network_cell_white_24dp, "8.0Mb/s", "400 b/s", "--", "06/03/24\n09:30");
        assertRow(2, R.drawable.ic_network_wifi_white_24dp, "1.2Mb/s", "100.0kb/s", "24 ms", "05/03/24\n14:07");

        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // loadData fills a private list, read through ReflectionHelpers once non-null; it is also
        // newest first, and each id is the time in milliseconds as text.
        history.loadData();
        StandIns.waitFor("the fetched list", () -> ReflectionHelpers.getField(history, "dataSpeedTestList") != null);
        List<DataSpeedTest> loaded = ReflectionHelpers.getField(history, "dataSpeedTestList");
        assertEquals(3, loaded.size());
        assertEquals(String.valueOf(MARCH_7), loaded.get(0).getId());
        assertEquals(MARCH_5, loaded.get(2).getTime());

        // Deleting straight from the store, with no screen action, checks that the list follows
        // store changes; with the middle test gone, the oldest moves up to row 1.
        times().document(String.valueOf(MARCH_6)).delete();
        waitForRows(2);
        assertRow(1, R.drawable.ic_network_wifi_white_24dp, "1.2Mb/s", "100.0kb/s", "24 ms", "05/03/24\n14:07");
        times().document(String.valueOf(MARCH_5)).delete();
        times().document(String.valueOf(MARCH_7)).delete();
        StandIns.waitFor("the empty view again", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappingARowShowsThatTestsDetails() throws Exception {
        store(MARCH_5, UtilsLocal.WIFI, 150_000, 12_500, 23.6f);
        store(MARCH_6, UtilsLocal.CELLULAR_DATA, 1_000_000, 50, 40f);
        openHistory();
        waitForRows(2);
        // Rows are newest first, so row 1 is the older, Wi-Fi test.
        DetailActivity detail = openRow(1);

        assertEquals("24 ms", text(detail, R.id.ping));
        assertEquals("127.0.0.1", text(detail, R.id.ip));
        assertEquals("AS7552 Viettel Group", text(detail, R.id.provider));
        assertEquals(UtilsLocal.WIFI, text(detail, R.id.network));
        // Location joins the stored city and country; unlike the list, the rates below put a space
        // before the unit.
        assertEquals("Hanoi, VN", text(detail, R.id.location));
        assertEquals("Hanoi, VN (ndt7 127.0.0.1)", text(detail, R.id.server));
        assertEquals("1.2 Mb/s", text(detail, R.id.download));
        assertEquals("100.0 kb/s", text(detail, R.id.upload));

        List<ILineDataSet> curves = ((LineChart) detail.findViewById(R.id.chart)).getData().getDataSets();
        assertEquals(2, curves.size());
        // The first data set is the download curve and the second the upload curve, told apart by
        // their resource colors.
        assertEquals(ContextCompat.getColor(detail, R.color.download_color), curves.get(0).getColor());
        assertEquals(ContextCompat.getColor(detail, R.color.upload_color), curves.get(1).getColor());
        // Each point averages the sample and the two before it over three: (30 + 60 + 90) / 3.
        assertEquals(4, curves.get(0).getEntryCount());
        assertEquals(60f, curves.get(0).getEntryForIndex(3).getY(), 0f);
        assertEquals(200f, curves.get(0).getEntryForIndex(3).getX(), 0f);
        assertEquals(4, curves.get(1).getEntryCount());

        // opened without a result, the screen closes
        assertTrue(Robolectric.buildActivity(DetailActivity.class, new Intent(main, DetailActivity.class)).create().get().isFinishing());
    }

    @Test
    public void shareOffersAJpegOfTheScreenThroughTheFileProvider() throws Exception {
        store(MARCH_5, UtilsLocal.WIFI, 150_000, 12_500, 23.6f);
        openHistory();
        waitForRows(1);
        DetailActivity detail = openRow(0);
        View root = detail.findViewById(R.id.coordinator);
        // The shared image must match this view's size, so it has to be laid out first.
        StandIns.waitFor("the detail screen's layout", () -> root.getWidth() > 0);

        // Calls the handler with a menu item carrying only the share id, without inflating the
        // options menu.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalrito.ndtspeedtest.provider", uri.getAuthority());
        // The path is "/files/" plus the file name, and that name inside getFilesDir() holds the
        // image, so the provider serves this directory under "files".
        assertEquals("/files/" + uri.getLastPathSegment(), uri.getPath());
        try (InputStream in = new FileInputStream(new File(detail.getFilesDir(), uri.getLastPathSegment()))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding with options fills outMimeType, which confirms the bytes are JPEG whatever
            // the file is called.
            Bitmap image = BitmapFactory.decodeStream(in, null, options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(root.getWidth(), image.getWidth());
            assertEquals(root.getHeight(), image.getHeight());
        }
    }

    @Test
    public void deleteRemovesTheTestAndClosesTheScreen() throws Exception {
        store(MARCH_5, UtilsLocal.WIFI, 150_000, 12_500, 23.6f);
        store(MARCH_6, UtilsLocal.CELLULAR_DATA, 1_000_000, 50, -1f);
        openHistory();
        waitForRows(2);
        // Row 0 is the newest, the cellular test stored with ping -1.
        DetailActivity detail = openRow(0);
        assertEquals("--", text(detail, R.id.ping)); // -1: no ping measured

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        StandIns.waitFor("the screen to close", detail::isFinishing);
        // toObject returns null for a document that does not exist, so this checks the delete
        // reached the store.
        assertNull(times().document(String.valueOf(MARCH_6)).get().getResult().toObject(DataSpeedTest.class));
        waitForRows(1);
        assertEquals("05/03/24\n14:07", ((TextView) row(0).findViewById(R.id.time)).getText().toString());
    }

    private void openHistory() throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        StandIns.waitFor("the history screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof HistoryFragment);
        list = main.findViewById(R.id.myTableView);
    }

    private DetailActivity openRow(int position) {
        // The click starts DetailActivity; its intent is taken from the shadow and used to build
        // the screen, so the screen gets the row's result through that intent.
        row(position).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, next).setup().get();
    }

    private void waitForRows(int count) throws InterruptedException {
        // All three must hold because row() uses findViewHolderForAdapterPosition, which returns
        // null for a position with no bound view, so the adapter count alone is not enough.
        StandIns.waitFor(count + " rows", () -> list.getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertRow(int position, int icon, String download, String upload, String ping, String time) {
        View row = row(position);
        ImageView type = row.findViewById(R.id.type);
        // The shadow records which drawable resource the image came from, so the icon is checked
        // by resource id.
        assertEquals(icon, shadowOf(type.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(download, upload, ping, time), Arrays.asList(
                ((TextView) row.findViewById(R.id.download)).getText().toString(),
                ((TextView) row.findViewById(R.id.upload)).getText().toString(),
                ((TextView) row.findViewById(R.id.ping)).getText().toString(),
                ((TextView) row.findViewById(R.id.time)).getText().toString()));
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Stores a test as SpeedTestModel.pushData does under this install's id. */
    private void store(long time, String networkType, long download, long upload, float ping) {
        // The same install id times() uses, so the documents land under the path the history
        // screen reads.
        String id = MainApplication.getApplication(main).getIdAPP();
        DataSpeedTest test = new DataSpeedTest(id, "127.0.0.1", "Hanoi", "VN", ping, "Hanoi, VN (ndt7 127.0.0.1)",
                "AS7552 Viettel Group", networkType, download, upload, CURVE, CURVE, "[]", "[]", time);
        // The document id is the time in milliseconds as decimal text; set returns without waiting
        // for the write to apply.
        times().document(String.valueOf(time)).set(test);
    }

    private CollectionReference times() {
        return FirebaseFirestore.getInstance().collection("TABLE_SPEEDTEST")
                .document(MainApplication.getApplication(main).getIdAPP()).collection("time");
    }

    private static long at(int dayOfMarch, int hour, int minute) {
        return LocalDateTime.of(2024, 3, dayOfMarch, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
