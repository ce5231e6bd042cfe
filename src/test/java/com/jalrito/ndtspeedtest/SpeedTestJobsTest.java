/*
 * Runs the speed test screen from MainActivity against the local ndt7 and IP-lookup services that
 * StandIns starts. open() launches the app and keeps the screen's view model, GO button and state
 * ring in fields for the tests. Each test clicks GO or a menu item, then polls with
 * StandIns.waitFor until the result shows up in the views or the model. Two of the tests change
 * shared settings for a while: the ndt7.locate.url system property and StandIns.LOOPBACK_INFO.
 * Both are restored in finally blocks so that later tests see the original values.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.jalrito.ndtspeedtest.model.DataProvider;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.speedtest.ConnectionButton;
import com.jalrito.ndtspeedtest.speedtest.HumanValueFormatter;
import com.jalrito.ndtspeedtest.speedtest.NDTState;
import com.jalrito.ndtspeedtest.viewmodel.SpeedTestModel;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.utils.UtilsLocal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The speed test screen's jobs, run from MainActivity against the local ndt7 and IP-lookup stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobsTest {
    private MainActivity main;
    private SpeedTestModel model;
    private MaterialButton go;
    private ConnectionButton ring;

    private void open() throws Exception {
        StandIns.start(1);
        main = AppStart.launch();
        // The speed test views appear after launch, so the fields are filled only after the screen
        // exists.
        StandIns.waitFor("the speed test screen", () -> main.findViewById(R.id.serverConnect) != null);
        // Asking the provider with main as the owner returns the same SpeedTestModel the activity
        // uses.
        model = new ViewModelProvider(main).get(SpeedTestModel.class);
        go = main.findViewById(R.id.serverConnect);
        ring = main.findViewById(R.id.pointerSpeedometer);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Menu menu() {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private boolean retestShown() {
        return menu().findItem(R.id.retest).isVisible();
    }

    /** Waits for the end of the running test (the M-Lab note shows). */
    private void untilFinished() throws InterruptedException {
        StandIns.waitFor("the end of the test", () -> shown(R.id.mlab));
    }

    private static List<DocumentSnapshot> docs(Query query) {
        return query.get().getResult().getDocuments();
    }

    @Test
    public void beforeATest() throws Exception {
        open();
        // The provider and location come from the local IP lookup. The ping counts as measured
        // once it reads as a whole number of milliseconds.
        StandIns.waitFor("the best server and the provider", () -> text(R.id.ping).matches("\\d+ ms")
                && text(R.id.locationText).equals("Hanoi, VN") && text(R.id.providerText).equals("Viettel Group"));
        assertEquals(UtilsLocal.networkType(main), model.getNetworkType().getValue());
        assertNotEquals(UtilsLocal.DISCONNECT, model.getNetworkType().getValue());
    }

    @Test
    public void fullTestAndRetest() throws Exception {
        open();
        LineChart chart = main.findViewById(R.id.chart);
        assertEquals(main.getString(R.string.go), go.getText().toString());
        // The linked sets keep each distinct label and state in first-seen order, so repeated
        // polls do not break the sequence checks.
        Set<String> texts = new LinkedHashSet<>();
        Set<NDTState> rings = new LinkedHashSet<>();
        // One-element arrays let the polling lambda update values that the assertions read
        // afterwards.
        float[] top = {0};
        boolean[] live = {false};
        PointerSpeedometer[] gauges = {null};
        go.performClick();
        // Runs the tasks the click posted, so that the initializing label and state are caught
        // before the poll starts.
        shadowOf(Looper.getMainLooper()).idle();
        texts.add(go.getText().toString());
        rings.add(ring.getCurrentState());
        StandIns.waitFor("the end of the test", () -> {
            texts.add(go.getText().toString());
            rings.add(ring.getCurrentState());
            View gauge = main.findViewById(R.id.pointerSpeedometer);
            if (gauge instanceof PointerSpeedometer && model.getSpeed().getValue() != null) {
                gauges[0] = (PointerSpeedometer) gauge;
                top[0] = Math.max(top[0], model.getSpeed().getValue());
                // Counts as live only if the chart was visible with download entries while the
                // test was still running.
                live[0] |= chart.isShown() && chart.getData() != null
                        && chart.getData().getDataSets().get(0).getEntryCount() > 0;
            }
            return shown(R.id.mlab);
        });
        assertEquals(Arrays.asList(main.getString(R.string.initializing), main.getString(R.string.downloading),
                main.getString(R.string.uploading)), new ArrayList<>(texts));
        assertEquals(Arrays.asList(NDTState.CONNECTING_INIT, NDTState.CONNECTING_DOWNLOAD, NDTState.CONNECTING_UPLOAD),
                new ArrayList<>(rings));
        assertTrue("the live chart", live[0]);
        // The gauge's maximum must have grown to at least the highest speed the model reported.
        assertTrue("the gauge's scale follows " + top[0], top[0] > 0 && gauges[0].getMaxSpeed() >= top[0]);

        // Results are shown as humanReadableByteCount(value, true) followed by "/s".
        assertEquals(HumanValueFormatter.humanReadableByteCount(model.getDownload(), true) + "/s", text(R.id.download));
        assertEquals(HumanValueFormatter.humanReadableByteCount(model.getUpload(), true) + "/s", text(R.id.upload));
        assertTrue(shown(R.id.chart) && shown(R.id.mlab) && retestShown());
        // Data set 0 holds the download samples and data set 1 the upload samples, one entry per
        // sample.
        assertEquals(model.getDownloadList().size(), chart.getData().getDataSets().get(0).getEntryCount());
        assertEquals(model.getUploadList().size(), chart.getData().getDataSets().get(1).getEntryCount());

        menu().performIdentifierAction(R.id.retest, 0);
        // Retest hides the chart, the M-Lab note and the retest item, and clears both sample lists
        // at once.
        assertFalse(shown(R.id.chart) || shown(R.id.mlab) || retestShown());
        assertTrue(model.getDownloadList().isEmpty() && model.getUploadList().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.initializing), go.getText().toString());
        // Once the new run is initializing, the download result view is no longer in the layout.
        assertNull(main.findViewById(R.id.download));
        untilFinished();
        assertTrue(retestShown());
    }

    @Test
    public void cancelAndErrors() throws Exception {
        open();
        go.performClick();
        StandIns.waitFor("the download", () -> go.getText().toString().equals(main.getString(R.string.downloading)));
        // Tapping the ping icon during a run cancels it.
        main.findViewById(R.id.pingIcon).performClick();
        // Advances the main clock and waits in real time, 50 ms each, for 1.5 s in total. This
        // lets both the posted UI tasks and the background test threads wind down.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(main.getString(R.string.go), go.getText().toString());
        assertTrue(go.isClickable() && ring.getCurrentState() == NDTState.IDLE && !shown(R.id.mlab));

        String locate = System.getProperty("ndt7.locate.url");
        int port;
        // Opens and then closes a socket on a free loopback port, so the locate URL points at a
        // port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("ndt7.locate.url", "http://127.0.0.1:" + port + "/v2/nearest/ndt/ndt7");
        try {
            go.performClick();
            StandIns.waitFor("the error", () -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        } finally {
            System.setProperty("ndt7.locate.url", locate);
        }
        assertEquals(main.getString(R.string.disconnected), go.getText().toString());
        assertTrue(go.isClickable() && ring.getCurrentState() == NDTState.ERROR);
        String message = model.getErrorMessages().getValue();
        // The error message names the refused port, and the snackbar shows the same text.
        assertTrue(message, message.contains(String.valueOf(port)));
        assertEquals(message, text(com.google.android.material.R.id.snackbar_text));
        // The snackbar action starts a new test against the restored locate URL. It is cancelled
        // once it reaches download.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        StandIns.waitFor("a new test", () -> go.getText().toString().equals(main.getString(R.string.downloading)));
        main.findViewById(R.id.pingIcon).performClick();
    }

    @Test
    public void storedResults() throws Exception {
        open();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        go.performClick();
        untilFinished();
        String id = MainApplication.getApplication(main).getIdAPP();
        StandIns.waitFor("the provider", () -> !docs(db.collection("PROVIDER")).isEmpty());
        List<DocumentSnapshot> tests = docs(db.collection("SPEEDTEST"));
        List<DocumentSnapshot> times = docs(db.collection("TABLE_SPEEDTEST").document(id).collection("time"));
        assertEquals(1, tests.size());
        // Each stored test appears twice: under TABLE_SPEEDTEST/<app id>/time, and in SPEEDTEST as
        // "<app id>_<time id>".
        assertEquals(id + "_" + times.get(0).getId(), tests.get(0).getId());
        DataSpeedTest record = times.get(0).toObject(DataSpeedTest.class);
        assertEquals(model.getDownload(), record.getDownload());
        assertEquals(model.getUpload(), record.getUpload());
        assertEquals("Viettel Group", record.getProvider());
        List<DocumentSnapshot> providers = docs(db.collection("PROVIDER"));
        assertEquals(1, providers.size());
        DataProvider added = providers.get(0).toObject(DataProvider.class);
        // The first test for a provider creates its record with one user and this test's figures.
        assertEquals(1, added.getNumUser());
        assertEquals(model.getDownload(), added.getDownload());

        // the same provider and network type, as if three tests had been stored before
        String network = model.getNetworkType().getValue();
        // The seeded figures are download 1000 and upload 400. setNumUser then overrides the
        // constructor's last value with 3.
        DataProvider seeded = new DataProvider("Hanoi", "VN", "Viettel Group", network, 1000, 400, 1L << 40, 1L << 40, 1);
        seeded.setNumUser(3);
        db.collection("PROVIDER").document(providers.get(0).getId()).set(seeded);
        menu().performIdentifierAction(R.id.retest, 0);
        untilFinished();
        // The provider record is rewritten after the test ends, so the test waits for the user
        // count to reach 4.
        StandIns.waitFor("the provider's new figures", () -> docs(db.collection("PROVIDER")).get(0)
                .toObject(DataProvider.class).getNumUser() == 4);
        DataProvider updated = docs(db.collection("PROVIDER")).get(0).toObject(DataProvider.class);
        assertEquals(1, docs(db.collection("PROVIDER")).size());
        // The new average is (new value + old average × 3) / 4. For example, a download of 2000
        // gives (2000 + 3000) / 4 = 1250.
        assertEquals((model.getDownload() + 3000) / 4, updated.getDownload());
        assertEquals((model.getUpload() + 1200) / 4, updated.getUpload());
        // The same provider record is updated in place, while each test adds its own SPEEDTEST
        // document.
        assertEquals(2, docs(db.collection("SPEEDTEST")).size());
    }

    @Test
    public void connectivityChangeRefreshesNetworkAndProvider() throws Exception {
        open();
        StandIns.waitFor("the provider", () -> text(R.id.providerText).equals("Viettel Group"));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        boolean wifi = UtilsLocal.WIFI.equals(model.getNetworkType().getValue());
        // Switches the active network to the transport it is not on now, so that the refreshed
        // network type must differ.
        shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String org = StandIns.LOOPBACK_INFO.get("org");
        // LOOPBACK_INFO is static and shared with other tests, so the new org value is put back in
        // finally.
        StandIns.LOOPBACK_INFO.put("org", "AS45899 VNPT Corp");
        try {
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The shown provider drops the leading AS token: "AS45899 VNPT Corp" is shown as "VNPT
            // Corp".
            StandIns.waitFor("the new provider", () -> text(R.id.providerText).equals("VNPT Corp"));
        } finally {
            StandIns.LOOPBACK_INFO.put("org", org);
        }
        assertEquals(wifi ? UtilsLocal.CELLULAR_DATA : UtilsLocal.WIFI, model.getNetworkType().getValue());
    }
}
