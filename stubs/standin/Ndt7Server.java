// Stand-in for the M-Lab locate service and an ndt7 server, which runs and tests here can't reach: a
// local server on a free loopback port whose locate answer lists its own machine, and whose
// /ndt/v7/download and /ndt/v7/upload run the ndt7 phases over WebSocket for a set time.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class Ndt7Server {
    private static final String LOCATE_PATH = "/v2/nearest/ndt/ndt7";
    private static final String PROTOCOL = "net.measurementlab.ndt.v7";
    private static final long MEASUREMENT_NANOS = TimeUnit.MILLISECONDS.toNanos(250);
    /**
     * Download messages stay 64 KiB, where an ndt7 server grows its message size as the transfer
     * goes on.
     */
    private static final ByteString MESSAGE = random(1 << 16);

    private final MockWebServer server = new MockWebServer();
    private final long testNanos;
    private final String city;
    private final String country;

    /** Each phase lasts this many seconds; the locate answer puts the machine in this city and country. */
    public Ndt7Server(double seconds, String city, String country) {
        // A phase lasts as long as the caller sets, where an ndt7 server ends each phase after
        // about ten seconds.
        this.testNanos = (long) (seconds * 1e9);
        this.city = city;
        this.country = country;
    }

    /** Starts a server and points the client's locate URL (system property ndt7.locate.url) at it. */
    public static Ndt7Server startLocal(double seconds, String city, String country) throws IOException {
        Ndt7Server server = new Ndt7Server(seconds, city, country);
        server.start();
        server.useAsDefault();
        return server;
    }

    /** Points the client's locate URL (system property ndt7.locate.url) at this server. */
    public void useAsDefault() {
        System.setProperty("ndt7.locate.url", getLocateUrl());
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals(LOCATE_PATH)) {
                    // Answers with a remote lookup's latency, so the client's connecting state
                    // shows for a moment as it does against the real service.
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(locate())
                            .setHeadersDelay(300, TimeUnit.MILLISECONDS);
                }
                boolean download = path.equals("/ndt/v7/download");
                if (!download && !path.equals("/ndt/v7/upload")) {
                    return new MockResponse().setResponseCode(404);
                }
                if (!PROTOCOL.equals(request.getHeader("Sec-WebSocket-Protocol"))) {
                    return new MockResponse().setResponseCode(400);
                }
                return new MockResponse()
                        .setHeader("Sec-WebSocket-Protocol", PROTOCOL)
                        .withWebSocketUpgrade(new Session(download));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String getLocateUrl() {
        return getBaseUrl() + LOCATE_PATH;
    }

    /** The locate answer: this server's one machine, its place and its ws URLs. */
    private String locate() {
        String ws = "ws://127.0.0.1:" + server.getPort();
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("ws:///ndt/v7/download", ws + "/ndt/v7/download");
        urls.put("ws:///ndt/v7/upload", ws + "/ndt/v7/upload");
        Map<String, String> location = new LinkedHashMap<>();
        location.put("city", city);
        location.put("country", country);
        Map<String, Object> machine = new LinkedHashMap<>();
        machine.put("machine", "127.0.0.1");
        machine.put("location", location);
        machine.put("urls", urls);
        // The locate service usually lists several machines, and gives wss URLs as well as ws
        // ones, each carrying an access token; this answer lists one machine with bare ws URLs.
        return new Gson().toJson(Collections.singletonMap("results", Collections.singletonList(machine)));
    }

    private static ByteString random(int size) {
        byte[] bytes = new byte[size];
        new Random().nextBytes(bytes);
        return ByteString.of(bytes);
    }

    /**
     * One phase's connection: for the set time the download sends binary messages and the upload
     * counts what arrives; both send a measurement of their count every 250 ms, then close.
     */
    private class Session extends WebSocketListener {
        private final boolean download;
        private volatile long received;
        private volatile boolean closed;

        Session(boolean download) {
            this.download = download;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // MockWebServer starts reading the connection only after onOpen returns.
            Thread thread = new Thread(() -> run(webSocket), "ndt7 stand-in " + (download ? "download" : "upload"));
            thread.setDaemon(true);
            thread.start();
        }

        private void run(WebSocket webSocket) {
            long start = System.nanoTime();
            long next = start;
            long sent = 0;
            long now;
            while (!closed && (now = System.nanoTime()) - start < testNanos) {
                if (now >= next) {
                    // Measurements come at a fixed 250 ms step here, where an ndt7 server spaces
                    // them at randomized intervals.
                    next += MEASUREMENT_NANOS;
                    long count = download ? sent - webSocket.queueSize() : received;
                    // These measurements carry only AppInfo, Origin and Test, where an ndt7
                    // server's also carry ConnectionInfo and TCPInfo.
                    String measurement = String.format(Locale.US,
                            "{\"AppInfo\":{\"ElapsedTime\":%d,\"NumBytes\":%d},\"Origin\":\"server\",\"Test\":\"%s\"}",
                            (now - start) / 1000, count, download ? "download" : "upload");
                    webSocket.send(measurement);
                    sent += measurement.length();
                } else if (download && webSocket.queueSize() < 16L * MESSAGE.size()) {
                    webSocket.send(MESSAGE);
                    sent += MESSAGE.size();
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            webSocket.close(1000, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            received += bytes.size();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received += text.length();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closed = true;
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed = true;
        }
    }
}
