// Stand-in for the ndt7 Android client library (net.measurementlab.ndt7.android), which no registry
// here serves, written from this app's callers: it asks the M-Lab locate service for servers, times
// each one, and runs the ndt7 download and upload over WebSocket with OkHttp against the best one.
package net.measurementlab.ndt7.android;

import com.google.gson.Gson;

import net.measurementlab.ndt7.android.models.AppInfo;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.HostnameResponse;
import net.measurementlab.ndt7.android.models.Measurement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * An ndt7 test. The callbacks come on background threads (the test's own thread and OkHttp's), and
 * none of a test comes after cancel() has returned.
 */
public abstract class NDTTest {

    public enum TestType { DOWNLOAD, UPLOAD, DOWNLOAD_AND_UPLOAD }

    /** The locate service is read from this system property; the default is M-Lab's. */
    private static final String LOCATE_URL_PROPERTY = "ndt7.locate.url";
    private static final String LOCATE_URL = "https://locate.measurementlab.net/v2/nearest/ndt/ndt7";
    private static final String PROTOCOL = "net.measurementlab.ndt.v7";
    private static final long REPORT_NANOS = TimeUnit.MILLISECONDS.toNanos(250);
    /** Servers end a phase after about 10 s; the client gives up on one after this. */
    private static final long PHASE_NANOS = TimeUnit.SECONDS.toNanos(15);
    private static final int MAX_MESSAGE = 1 << 20;

    private final OkHttpClient client;
    // One thread runs the locate step and the tests in turn, so a test waits for the locate step.
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "ndt7");
                thread.setDaemon(true);
                return thread;
            });
    private final Map<String, Float> pingList = new ConcurrentHashMap<>();
    private volatile HostnameResponse hostInfo;
    private int best;
    private TestType testType = TestType.DOWNLOAD_AND_UPLOAD;
    private volatile Run run;

    /** A null client means a default one. */
    public NDTTest(OkHttpClient httpClient) {
        client = httpClient != null ? httpClient : new OkHttpClient();
    }

    /** Sets the phases startTest runs and starts the locate step in the background. */
    public void initTest(TestType testType) {
        this.testType = testType;
        executor.execute(() -> {
            try {
                locate();
            } catch (Exception e) {
                // startTest locates again and reports the failure through onFinished
            }
        });
    }

    /** Locates again (the answer's URLs are short-lived) and runs the phases against the best server. */
    public void startTest() {
        Run current = new Run();
        run = current;
        executor.execute(current::execute);
    }

    /** Stops the running test; it reports nothing more. */
    public void cancel() {
        Run current = run;
        if (current != null) {
            current.cancel();
        }
    }

    /** Milliseconds of a round trip to each located machine, by machine name. */
    public Map<String, Float> getPingList() {
        return pingList;
    }

    public HostnameResponse getHostInfo() {
        return hostInfo;
    }

    /** A phase is about to connect. */
    public void onInit(TestType type, HostnameResponse hostnameResponse) {
    }

    /** The machine at this index of getHostInfo()'s results has the lowest ping. */
    public void updateBestPing(int i) {
    }

    public void onDownloadProgress(ClientResponse clientResponse) {
    }

    public void onMeasurementDownloadProgress(Measurement measurement) {
    }

    public void onUploadProgress(ClientResponse clientResponse) {
    }

    public void onMeasurementUploadProgress(Measurement measurement) {
    }

    /** A phase ended, with the throwable when it failed; a failed phase ends the test. */
    public void onFinished(ClientResponse clientResponse, Throwable throwable, TestType testType) {
    }

    /** Asks the locate service for servers, times each machine into the ping list, reports the best. */
    private void locate() throws IOException {
        Request request = new Request.Builder()
                .url(System.getProperty(LOCATE_URL_PROPERTY, LOCATE_URL))
                .build();
        HostnameResponse info;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Locate service answered " + response.code());
            }
            info = new Gson().fromJson(response.body().string(), HostnameResponse.class);
        }
        if (info == null || info.getResults() == null || info.getResults().isEmpty()) {
            throw new IOException("No ndt7 server found");
        }
        pingList.clear();
        best = 0;
        for (int i = 0; i < info.getResults().size(); i++) {
            HostnameResponse.Result result = info.getResults().get(i);
            Float ping = ping(url(result, TestType.DOWNLOAD));
            if (ping == null) {
                continue;
            }
            pingList.put(result.getMachine(), ping);
            Float bestPing = pingList.get(info.getResults().get(best).getMachine());
            if (bestPing == null || ping < bestPing) {
                best = i;
            }
        }
        hostInfo = info;
        updateBestPing(best);
    }

    /** Milliseconds of an HTTP round trip to the server's root on an open connection; null if unreachable. */
    private Float ping(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            request = request.newBuilder().url(request.url().resolve("/")).head().build();
            client.newCall(request).execute().close(); // opens the connection
            long start = System.nanoTime();
            client.newCall(request).execute().close();
            return (System.nanoTime() - start) / 1e6f;
        } catch (Exception e) {
            return null;
        }
    }

    /** The phase's secure URL when the locate answer has one, else the plain one. */
    private static String url(HostnameResponse.Result result, TestType type) {
        String path = type == TestType.DOWNLOAD ? "/ndt/v7/download" : "/ndt/v7/upload";
        String secure = result.getUrls().get("wss://" + path);
        return secure != null ? secure : result.getUrls().get("ws://" + path);
    }

    private static ByteString random(int size) {
        byte[] bytes = new byte[size];
        new Random().nextBytes(bytes);
        return ByteString.of(bytes);
    }

    /** One startTest: its phases in turn on the test thread. */
    private class Run {
        private boolean cancelled;
        private WebSocket webSocket;

        void execute() {
            TestType first = testType == TestType.UPLOAD ? TestType.UPLOAD : TestType.DOWNLOAD;
            HostnameResponse.Result server;
            try {
                locate();
                server = hostInfo.getResults().get(best);
            } catch (Exception e) {
                deliver(null, () -> onFinished(null, e, first));
                return;
            }
            if (testType != TestType.UPLOAD && !phase(server, TestType.DOWNLOAD)) {
                return;
            }
            if (testType != TestType.DOWNLOAD) {
                phase(server, TestType.UPLOAD);
            }
        }

        /** Runs one phase to its end; false when it failed or was cancelled. */
        private boolean phase(HostnameResponse.Result server, TestType type) {
            if (isCancelled()) {
                return false;
            }
            onInit(type, hostInfo);
            Phase phase = new Phase(type);
            Throwable failure = null;
            try {
                Request request = new Request.Builder()
                        .url(url(server, type))
                        .header("Sec-WebSocket-Protocol", PROTOCOL)
                        .build();
                WebSocket socket;
                synchronized (this) {
                    if (cancelled) {
                        return false;
                    }
                    socket = webSocket = client.newWebSocket(request, phase);
                }
                long deadline = System.nanoTime() + PHASE_NANOS;
                if (type == TestType.UPLOAD) {
                    phase.upload(socket, deadline);
                }
                if (phase.done.await(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) {
                    failure = phase.failure;
                } else {
                    socket.cancel();
                }
            } catch (Exception e) {
                failure = e;
            }
            synchronized (this) {
                phase.ended = true;
                if (cancelled) {
                    return false;
                }
                onFinished(phase.response(), failure, type);
            }
            return failure == null;
        }

        synchronized void cancel() {
            cancelled = true;
            if (webSocket != null) {
                webSocket.cancel();
            }
        }

        synchronized boolean isCancelled() {
            return cancelled;
        }

        /** Runs a callback unless the test was cancelled or the phase has ended. */
        synchronized void deliver(Phase phase, Runnable callback) {
            if (!cancelled && (phase == null || !phase.ended)) {
                callback.run();
            }
        }

        /** One phase's connection and count: bytes received for the download, sent for the upload. */
        private class Phase extends WebSocketListener {
            final TestType type;
            final CountDownLatch done = new CountDownLatch(1);
            volatile long start;
            volatile long lastReport;
            volatile long bytes;
            volatile Throwable failure;
            boolean ended; // guarded by the Run

            Phase(TestType type) {
                this.type = type;
            }

            /** Sends random binary messages while the server keeps the connection, counting what went out. */
            void upload(WebSocket socket, long deadline) throws InterruptedException {
                ByteString message = random(1 << 13);
                long enqueued = 0;
                while (done.getCount() > 0 && System.nanoTime() < deadline) {
                    if (socket.queueSize() < 7L * message.size() && socket.send(message)) {
                        enqueued += message.size();
                        if (message.size() < MAX_MESSAGE && enqueued >= 16L * message.size()) {
                            message = random(message.size() * 2);
                        }
                    } else {
                        Thread.sleep(1);
                    }
                    bytes = enqueued - socket.queueSize();
                    report();
                }
            }

            /** Reports progress at most every 250 ms once the connection is open. */
            private void report() {
                long now = System.nanoTime();
                if (start == 0 || now - lastReport < REPORT_NANOS) {
                    return;
                }
                lastReport = now;
                ClientResponse response = response();
                deliver(this, () -> {
                    if (type == TestType.DOWNLOAD) {
                        onDownloadProgress(response);
                    } else {
                        onUploadProgress(response);
                    }
                });
            }

            ClientResponse response() {
                if (start == 0) {
                    return null;
                }
                return new ClientResponse(new AppInfo((System.nanoTime() - start) / 1000, bytes));
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                start = lastReport = System.nanoTime();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString message) {
                received(message.size());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received(text.getBytes(StandardCharsets.UTF_8).length);
                Measurement measurement = new Gson().fromJson(text, Measurement.class);
                deliver(this, () -> {
                    if (type == TestType.DOWNLOAD) {
                        onMeasurementDownloadProgress(measurement);
                    } else {
                        onMeasurementUploadProgress(measurement);
                    }
                });
            }

            private void received(int size) {
                if (type == TestType.DOWNLOAD) {
                    bytes += size;
                    report();
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                done.countDown();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                failure = t;
                done.countDown();
            }
        }
    }
}
