/*
 * Bridges the ndt7 client's callbacks to a SpeedTestModel, which is the only state this class
 * keeps. Progress callbacks turn the running byte count and elapsed time into a chart point and
 * post a DOWNLOADING or UPLOADING state, measurement callbacks forward raw Measurement objects,
 * and onInit posts the connecting phase for each direction. Finishing the download closes that
 * chart series; finishing the upload closes its series, posts FINISH and calls pushData, so the
 * upload's end is treated as the end of the run.
 */
package com.jalrito.ndtspeedtest.model;

import androidx.lifecycle.LifecycleObserver;

import com.google.gson.Gson;
import com.jalrito.ndtspeedtest.speedtest.NDTState;
import com.jalrito.ndtspeedtest.viewmodel.SpeedTestModel;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.HostnameResponse;
import net.measurementlab.ndt7.android.models.Measurement;
import net.measurementlab.ndt7.android.utils.DataConverter;

import timber.log.Timber;

public class NDTTestImpl extends NDTTest implements LifecycleObserver {

    private final SpeedTestModel speedTestModel;

    public NDTTestImpl(SpeedTestModel speedTestModel) {
        super(null);
        this.speedTestModel = speedTestModel;

    }

    @Override
    public void onDownloadProgress(ClientResponse clientResponse) {
        super.onDownloadProgress(clientResponse);
        // speed is used only for the log line below.
        String speed = DataConverter.convertToMbps(clientResponse);
        double t =clientResponse.getAppInfo().getElapsedTime();
        Timber.v("Download Progress: " +speed  + " time"+  (t /Math.pow(10, 6)) +" ss" +((clientResponse.getAppInfo().getNumBytes() * 8.0) / (Math.pow(2, 20))));
        // Treats elapsed time as microseconds. Example: 2,621,440 bytes after 2,000,000 µs gives
        // 1,310,720 bytes per second, a time value of round(2 × 100) = 200 (hundredths of a
        // second), and 2,621,440 × 8 / 1,048,576 / 2 = 10 megabits per second. The true flag marks
        // the point as download data.
        speedTestModel.updateChart((long) (clientResponse.getAppInfo().getNumBytes() /(clientResponse.getAppInfo().getElapsedTime()/Math.pow(10, 6))),
                Math.round(((clientResponse.getAppInfo().getElapsedTime() /Math.pow(10, 6)) * 100)),
                true,
                (float) ((clientResponse.getAppInfo().getNumBytes() * 8.0) / (Math.pow(2, 20))/(clientResponse.getAppInfo().getElapsedTime()/Math.pow(10, 6))));
        // Posted again on every progress tick, not only on the first.
        speedTestModel.getState().postValue(NDTState.DOWNLOADING);
    }

    @Override
    public void onMeasurementDownloadProgress(Measurement measurement) {
        super.onMeasurementDownloadProgress(measurement);
        Timber.v("Measurement download Progress: " + new Gson().toJson(measurement));
        speedTestModel.getMeasurementDownload().postValue(measurement);
    }


    @Override
    public void onUploadProgress(ClientResponse clientResponse) {
        super.onUploadProgress(clientResponse);
        String speed = DataConverter.convertToMbps(clientResponse);
        double t =clientResponse.getAppInfo().getElapsedTime();
        Timber.v("Upload Progress: " +speed  + " time"+  (t /Math.pow(10, 6)) +" ss" +((clientResponse.getAppInfo().getNumBytes() * 8.0) / (Math.pow(2, 20))));
        // Same derivation as the download path, with false in place of true to mark the point as
        // upload data.
        speedTestModel.updateChart((long) (clientResponse.getAppInfo().getNumBytes() /(clientResponse.getAppInfo().getElapsedTime()/Math.pow(10, 6))),
                Math.round(((clientResponse.getAppInfo().getElapsedTime() /Math.pow(10, 6)) * 100)),
                false,
                (float) ((clientResponse.getAppInfo().getNumBytes() * 8.0) / (Math.pow(2, 20))/(clientResponse.getAppInfo().getElapsedTime()/Math.pow(10, 6))));
        speedTestModel.getState().postValue(NDTState.UPLOADING);
    }

    @Override
    public void onMeasurementUploadProgress(Measurement measurement) {
        super.onMeasurementUploadProgress(measurement);
        // Formats through Timber's %s placeholder, where the download path concatenates.
        Timber.v("Measurement upload Progress: %s", new Gson().toJson(measurement));
        speedTestModel.getMeasurementUpload().postValue(measurement);
    }

    @Override
    public void onFinished(ClientResponse clientResponse, Throwable throwable, TestType testType) {
        super.onFinished(clientResponse, throwable, testType);
        // An error is reported, yet the test-type branch below still runs, so a failed upload
        // still posts FINISH and calls pushData.
        if (throwable != null) {
            Timber.e(throwable);
            speedTestModel.sendError(throwable);
        }
        if (clientResponse!= null) {
            String speed = DataConverter.convertToMbps(clientResponse);
            Timber.v("Done Progress: " +speed + "testType" +testType);

        }

        // Order matters here: the upload series is closed and FINISH is posted before pushData
        // sends the collected result.
        if (testType.equals(TestType.UPLOAD)) {
            speedTestModel.updateChart(false);
            speedTestModel.getState().postValue(NDTState.FINISH);
            speedTestModel.pushData();
        } else if (testType.equals(TestType.DOWNLOAD)) {
            speedTestModel.updateChart(true);
        }

    }

    @Override
    public void onInit(TestType type, HostnameResponse hostnameResponse) {
        // Types other than DOWNLOAD and UPLOAD post no state but still wait below.
        if (type == TestType.DOWNLOAD) {
            speedTestModel.getState().postValue(NDTState.CONNECTING_DOWNLOAD);
        } else if (type == TestType.UPLOAD) {
            speedTestModel.getState().postValue(NDTState.CONNECTING_UPLOAD);
        }

        try {
            // Blocks the calling thread for 300 ms after posting the connecting state, delaying
            // the start of that direction.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBestPing(int i) {
        try {
            // Looks up the measured ping by the machine name of the i-th host result; a machine
            // without an entry yields null and no ping is posted.
            Float ping = getPingList().get(
                    getHostInfo().getResults().get(i).getMachine()
            );
            if (ping != null) {
                speedTestModel.getPing().postValue(ping);
            }

            // Posts the location as "City, Country" from the same i-th result; ping is posted
            // first, so it is still sent if this step fails.
            speedTestModel.getLocation().postValue(
                    String.format("%s, %s",
                            getHostInfo().getResults().get(i).getLocation().getCity(),
                            getHostInfo().getResults().get(i).getLocation().getCountry())
            );
        } catch (Exception e) {
            // Any failure here, such as an out-of-range index, is only logged, leaving the earlier
            // ping and location values unchanged.
            Timber.e(e);
        }



    }

}
