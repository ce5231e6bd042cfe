/*
 * Looks up the device's public IP details by fetching a JSON document from a configurable URL and
 * parsing it into IpInfo with Gson. getServer enqueues the request on OkHttp's own threads and
 * reports back through ListenerURl, so the callbacks arrive off the main thread. The parsed result
 * is kept in the ipInfo field, and each successful response overwrites it.
 */
package com.jalrito.ndtspeedtest.Control;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class ISP {
    private URL locateUrl;
    private final String TAG = this.getClass().getSimpleName();
    private final int NOCAPACITY = 204;
    private final OkHttpClient client = new OkHttpClient();
    private IpInfo ipInfo;
    public interface ListenerURl {
        void error(Throwable e);
        void finished(IpInfo ipInfo);
    }

    public ISP() {
        try {
            // The system property lets the lookup address be overridden. If the value is not a
            // valid URL, the exception is only logged and locateUrl stays null.
            locateUrl = new URL(System.getProperty("ndtspeedtest.ipinfo.url", "https://ipinfo.io/json"));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public ISP(URL urlCustom) {
        locateUrl = urlCustom;
    }

    public void getServer(ListenerURl listen) {
        Request request = new Request.Builder()
                .url(locateUrl)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e);
                listen.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response served only from cache has no network response, and in that case
                // neither listener method is called.
                if (response.networkResponse() != null) {
                    Log.d(TAG, "Response Code" + response.networkResponse().code());
                    // A 204 reply is treated as the service having no capacity and is reported as
                    // an error without reading a body.
                    if (response.networkResponse().code() != NOCAPACITY)
                        try (ResponseBody responseBody = response.body()) {
                            if (!response.isSuccessful())
                                throw new IOException("Unexpected code " + response);
                            ipInfo = new Gson().fromJson(responseBody.string(), IpInfo.class);
                            // strip a leading AS number from the organisation name
                            try {
                                // Example: an org of "AS64500 Some Net" splits into "AS64500" and
                                // "Some Net", so only "Some Net" is kept. A null org throws here
                                // and is logged, and the unchanged result is still delivered.
                                String[] data = ipInfo.getOrg().split(" ", 2);
                                if (data.length == 2) {
                                    if (data[0].contains("AS")) {
                                        ipInfo.setOrg(data[1]);
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                            listen.finished(ipInfo);
                        } catch (Exception e){
                            listen.error(e);
                        }
                    else {
                        response.close();
                        listen.error(new Exception("NO Capacity"));
                    }
                }
            }
        });

    }

}
