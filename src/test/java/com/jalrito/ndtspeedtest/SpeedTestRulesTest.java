/*
 * Unit-checks three building blocks apart from the screen flow: FireBaseStoreUtil.updateProvider
 * against a stored Firestore document, HumanValueFormatter's bit and byte text, and
 * SpeedTestModel's chart series. Each test builds its own data and needs no activity.
 */
package com.jalrito.ndtspeedtest;

import static com.jalrito.ndtspeedtest.speedtest.HumanValueFormatter.humanReadableByteCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrito.ndtspeedtest.controller.FireBaseStoreUtil;
import com.jalrito.ndtspeedtest.model.DataProvider;
import com.jalrito.ndtspeedtest.speedtest.HumanValueFormatter;
import com.jalrito.ndtspeedtest.viewmodel.SpeedTestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The rules the speed test jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRulesTest {

    @Test
    public void updateProviderKeepsARunningMeanAndTheMaxima() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Averages of 10 down and 6 up, maxima of 20 and 8, weighted as 3 users.
        DataProvider stored = new DataProvider("Hanoi", "VN", "Viettel Group", "WIFI", 10, 6, 20, 8, 1);
        stored.setNumUser(3);
        DocumentReference doc = db.collection("PROVIDER").document("p");
        doc.set(stored);
        // Counts a fourth user: download (30 + 10·3)/4 = 15 and upload (5 + 6·3)/4 = 5 in integer
        // division, and each maximum keeps the larger value, 30 over 20 and 8 over 5.
        FireBaseStoreUtil.updateProvider("p", 30L, 5L);
        DataProvider updated = doc.get().getResult().toObject(DataProvider.class);
        assertEquals(4, updated.getNumUser());
        assertEquals((30 + 10 * 3) / 4, updated.getDownload());
        assertEquals((5 + 6 * 3) / 4, updated.getUpload());
        assertEquals(30, updated.getDownloadMAX());
        assertEquals(8, updated.getUploadMAX());

        // An unknown id must not create a document.
        FireBaseStoreUtil.updateProvider("missing", 30L, 5L);
        assertFalse(db.collection("PROVIDER").document("missing").get().getResult().exists());
    }

    @Test
    public void byteCountsInBitsOrBytes() {
        Locale saved = Locale.getDefault();
        // US makes the decimal separator a point; the finally block restores the saved default for
        // other tests.
        Locale.setDefault(Locale.US);
        try {
            // In bit mode the count is multiplied by 8 and scaled by 1000: 124·8 = 992 b, 125·8 =
            // 1000 gives 1.0 kb, and 150000·8 = 1.2e6 gives 1.2 Mb. Bytes scale by 1024: 2048
            // gives 2.0 KB and 3 << 19 = 1572864 gives 1.5 MB.
            assertEquals("992 b", humanReadableByteCount(124, true));
            assertEquals("1.0 kb", humanReadableByteCount(125, true));
            assertEquals("1.2 Mb", humanReadableByteCount(150000, true));
            assertEquals("1.0 Gb", humanReadableByteCount(125_000_000, true));
            assertEquals("1023 B", humanReadableByteCount(1023, false));
            assertEquals("2.0 KB", humanReadableByteCount(2048, false));
            assertEquals("1.5 MB", humanReadableByteCount(3 << 19, false));
            // The chart formatter shows its float value as bits, giving the same text as 150000.
            assertEquals("1.2 Mb", new HumanValueFormatter().getFormattedValue(150000.9f));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void chartSeriesStartAtZeroAndArePaddedToTheMinimumSpan() throws Exception {
        StandIns.start(1);
        SpeedTestModel model = new SpeedTestModel(RuntimeEnvironment.getApplication());
        // Closing both series with no samples leaves them empty.
        model.updateChart(true);
        model.updateChart(false);
        assertTrue(model.getDownloadList().isEmpty() && model.getUploadList().isEmpty());

        // Samples go to download (true) or upload (false), and updateChart(boolean) then closes a
        // series. Download's single sample gains a leading (0, 0) and a closing point at 1000 on
        // the same first value; upload's samples, already starting at 0 and spanning 1200, stay as
        // measured.
        model.updateChart(5000, 800, true, 40f);
        model.updateChart(300, 0, false, 2f);
        model.updateChart(7000, 1200, false, 56f);
        model.updateChart(true);
        assertEquals(points(0, 0, 5000, 800, 5000, 1000), model.getDownloadList());
        // Closing a series again must not add another padding point.
        model.updateChart(true);
        model.updateChart(false);
        assertEquals(points(0, 0, 5000, 800, 5000, 1000), model.getDownloadList());
        assertEquals(points(300, 0, 7000, 1200), model.getUploadList());
    }

    private static List<List<Long>> points(long... values) {
        // Pairs consecutive values into two-element lists to match the model's List<List<Long>>,
        // so equals compares the series point by point.
        List<Long>[] points = new List[values.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = Arrays.asList(values[2 * i], values[2 * i + 1]);
        }
        return Arrays.asList(points);
    }
}
