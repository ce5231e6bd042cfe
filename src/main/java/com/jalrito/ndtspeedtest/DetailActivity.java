/*
 * Shows one stored speed-test result passed in the launching Intent under "USER". onCreate checks
 * that extra and configures the chart. On every resume, onResume parses the stored JSON sample
 * lists, draws one smoothed line each for download and upload, swaps in a panel with the totals
 * and fills the text fields. The menu either shares a JPEG snapshot of the screen through a
 * FileProvider or deletes the result's Firestore document and closes. The later methods rely on
 * dataSpeedTest being non-null, which onCreate ensures by finishing early.
 */
package com.jalrito.ndtspeedtest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrito.ndtspeedtest.databinding.ActivityDetailBinding;
import com.jalrito.ndtspeedtest.databinding.SpeedtestFinishLayoutBinding;
import com.jalrito.ndtspeedtest.model.DataSpeedTest;
import com.jalrito.ndtspeedtest.speedtest.HumanValueFormatter;
import com.jalrito.utilscommon.BaseActivity;
import com.jalrito.utilscommon.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DetailActivity extends BaseActivity {

    private ActivityDetailBinding binding;
    private SpeedtestFinishLayoutBinding speedtestFinishLayoutBinding;
    private DataSpeedTest dataSpeedTest;

    /**
     * Colors resolved once in onCreate and reused for the chart lines and for the download and
     * upload labels.
     */
    private int colorDownload, colorUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setThemeCommon(getString(R.string.result));
        if (toolbar != null && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(20);
        }
        // The extra must be a serialized DataSpeedTest; a missing or differently typed value
        // leaves this null and the activity closes below.
        dataSpeedTest = (DataSpeedTest) getIntent().getSerializableExtra("USER");
        colorDownload = ContextCompat.getColor(getApplicationContext(), R.color.download_color);
        colorUpload = ContextCompat.getColor(getApplicationContext(), R.color.upload_color);

        if (dataSpeedTest == null) {
            Timber.e(new Exception("DataSpeedTest == null"));
            // Finishing inside onCreate skips onResume, so the later reads of dataSpeedTest are
            // never reached with null.
            finish();
            return;
        }
        Timber.v("user.getId()" + dataSpeedTest.getId());
        binding.chart.setDrawGridBackground(false);
        binding.chart.setDrawMarkers(false);

        // no description text
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setDrawBorders(false);

        // disable touch gestures
        binding.chart.setTouchEnabled(false);
        binding.chart.getAxisLeft().setValueFormatter(new HumanValueFormatter());
        binding.chart.getLegend().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
        binding.chart.getLegend().setEnabled(false);
        binding.chart.getAxisRight().setEnabled(false);
        binding.chart.getAxisLeft().setEnabled(false);
        binding.chart.getAxisLeft().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary_text));
        binding.chart.getXAxis().setEnabled(false);

        // Inflated without a parent so that updateDownUp can later place its root into
        // binding.content as a transition Scene.
        speedtestFinishLayoutBinding = SpeedtestFinishLayoutBinding.inflate(getLayoutInflater(), null, false);
        Timber.v(dataSpeedTest.toJson());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            createImage();
        } else if (item.getItemId() == R.id.delete) {
            // A result without an id has no document to remove, so the delete item then does
            // nothing.
            if(dataSpeedTest.getId()!=null) {
                // The document lives at TABLE_SPEEDTEST/<app id>/time/<result id>. The activity
                // closes only after the delete succeeds, and no handler is attached for a failure.
                FirebaseFirestore.getInstance().collection("TABLE_SPEEDTEST")
                        .document(MainApplication.getApplication(getApplicationContext()).getIdAPP())
                        .collection("time")
                        .document(dataSpeedTest.getId())
                        .delete()
                        .addOnSuccessListener(aVoid -> {
                            Timber.v("deleteSUcces");
                            finish();
                        });
            }

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Timber.v("user.getUploadList()" + dataSpeedTest.getUploadList());

        // Each list is JSON of pairs such as [[30,1],[60,2]], where element 0 becomes the chart's
        // y value and element 1 its x value in updateChart.
        ArrayList<ArrayList<Long>> download = new Gson().fromJson(dataSpeedTest.getDownloadList(), new TypeToken<ArrayList<ArrayList<Long>>>() {
        }.getType());
        ArrayList<ArrayList<Long>> upload = new Gson().fromJson(dataSpeedTest.getUploadList(), new TypeToken<ArrayList<ArrayList<Long>>>() {
        }.getType());
        updateChart(download, upload);
        updateDownUp();
        updateView();
    }


    private void createImage() {
        try {
            // The drawing cache yields a bitmap of the whole result screen as it is currently laid
            // out.
            binding.getRoot().setDrawingCacheEnabled(true);

            // The same file name is used on each share, so a new snapshot overwrites the previous
            // one in app-private storage.
            File sharingFile = new File(getFilesDir(), "temp.jpg");
            FileOutputStream ostream = new FileOutputStream(sharingFile);

            binding.getRoot().setDrawingCacheEnabled(true);

            Bitmap bitmap = binding.getRoot().getDrawingCache(true);

            // The cached bitmap is copied to an ARGB_8888 bitmap before it is written as a JPEG at
            // quality 90.
            bitmap.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.JPEG, 90, ostream);

            ostream.close();
            binding.getRoot().setDrawingCacheEnabled(false);
            shareFile(sharingFile);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    private void shareFile(File sharingFile) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "<---MY TEXT--->.");

        // A content URI on every version: a file URI to app-private storage is unreadable to others.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must equal the package name plus ".provider" so that it matches a
        // FileProvider declared by the app.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",sharingFile));

        startActivity(shareIntent);
    }

    private void updateDownUp() {
        // Both labels use the download_byte format string, with the value made human-readable by
        // HumanValueFormatter.
        speedtestFinishLayoutBinding.download.setText(getString(R.string.download_byte, HumanValueFormatter.humanReadableByteCount(dataSpeedTest.getDownload(), true)));
        speedtestFinishLayoutBinding.download.setTextColor(colorDownload);

        speedtestFinishLayoutBinding.upload.setText(getString(R.string.download_byte, HumanValueFormatter.humanReadableByteCount(dataSpeedTest.getUpload(), true)));
        speedtestFinishLayoutBinding.upload.setTextColor(colorUpload);
        // Replaces the contents of binding.content with the finish panel, animated with a 300 ms
        // elevation scale. Since onResume calls this method, the transition plays again on each
        // resume.
        Scene speedTest = new Scene(binding.content, speedtestFinishLayoutBinding.getRoot());

        Transition transition = new MaterialElevationScale(false);
        transition.setDuration(300);
        TransitionManager.go(speedTest, transition);
    }

    private void updateView() {
        // A ping of -1 marks a test without a ping result and shows the "nothing" string.
        // Otherwise the value is rounded; for example, 23.6 becomes 24.
        if (dataSpeedTest.getPing() == -1) {
            binding.ping.setText(getString(R.string.nothing));
        } else
            binding.ping.setText(getString(R.string.pingValue, String.valueOf(Math.round(dataSpeedTest.getPing()))));

        binding.ip.setText(dataSpeedTest.getIp());
        binding.provider.setText(dataSpeedTest.getProvider());
        binding.network.setText(dataSpeedTest.getNetworkType());
        // Produces "city, country"; a null field appears as the text "null".
        binding.location.setText(String.format("%s, %s", dataSpeedTest.getCity(), dataSpeedTest.getCountry()));
        binding.server.setText(dataSpeedTest.getLocationServer());

    }

    // Each point is the sum of up to three consecutive samples divided by 3.
    @SuppressWarnings("Duplicates")
    private void updateChart(ArrayList<ArrayList<Long>> download, ArrayList<ArrayList<Long>> upload) {
        // Clears the previous tracking state before new data is set on each resume.
        binding.chart.resetTracking();
        List<ILineDataSet> dataSets = new ArrayList<>();

        // Pass 0 builds the download line and pass 1 the upload line, using the same smoothing
        // rules for both.
        for (int i = 0; i < 2; i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < (i == 0 ? download.size() : upload.size()); j++) {
                if (j == 0) {
                    entries.add(i == 0 ?
                            new Entry(download.get(j).get(1) / 3f, download.get(j).get(0) / 3f) :
                            new Entry(upload.get(j).get(1) / 3f, upload.get(j).get(0) / 3f));
                } else if (j == 1) {
                    entries.add(i == 0 ? new Entry((download.get(j - 1).get(1) + download.get(j).get(1)) / 3f, (download.get(j - 1).get(0) + download.get(j).get(0)) / 3f) :
                            new Entry((upload.get(j - 1).get(1) + upload.get(j).get(1)) / 3f, (upload.get(j - 1).get(0) + upload.get(j).get(0)) / 3f));
                } else {
                    // Example: y values 30, 60 and 90 at x 1, 2 and 3 give the points (1/3, 10),
                    // (1, 30) and (2, 60). The sums are added as longs and then divided as floats.
                    entries.add(i == 0 ?
                            new Entry((download.get(j - 2).get(1) + download.get(j - 1).get(1) + download.get(j).get(1)) / 3f, (download.get(j - 2).get(0) + download.get(j - 1).get(0) + download.get(j).get(0)) / 3f) :
                            new Entry((upload.get(j - 2).get(1) + upload.get(j - 1).get(1) + upload.get(j).get(1)) / 3f, (upload.get(j - 2).get(0) + upload.get(j - 1).get(0) + upload.get(j).get(0)) / 3f));
                }
            }

            // The label is null because the legend is disabled in onCreate. The circle settings
            // have no visible effect while setDrawCircles is false.
            LineDataSet dataSet = new LineDataSet(entries, null);
            dataSet.setDrawFilled(false);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setLineWidth(4f);
            dataSet.setCircleRadius(4f);
            dataSet.setColor(i == 0 ? colorDownload : colorUpload);
            dataSet.setCircleColor(i == 0 ? colorDownload : colorUpload);

            // add the data sets
            dataSets.add(dataSet);

        }
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // set data

        binding.chart.setVisibleXRangeMinimum(1000);
        // invalidate forces the chart to redraw with the new data.
        binding.chart.setData(data);
        binding.chart.invalidate();
    }

}
