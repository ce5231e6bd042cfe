// Stand-in for the IP lookup service (https://ipinfo.io/json) that Control/ISP asks, which runs and
// tests here can't reach: a local server on a free loopback port answering the caller's ip, city,
// region, country, loc and org from a table it is given, keyed by the caller's address.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ServerSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class IpInfoServer {
    /** The address of the caller whose request this thread is serving. */
    private static final ThreadLocal<String> CALLER = new ThreadLocal<>();

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Map<String, String>> table;

    /**
     * The table maps a caller's address (e.g. "127.0.0.1") to the fields answered for it; it is read
     * at each request. The ip field is the caller's address unless the entry gives one.
     */
    public IpInfoServer(Map<String, Map<String, String>> table) {
        this.table = table;
    }

    /** Starts a server and points ISP's default URL (system property ndtspeedtest.ipinfo.url) at it. */
    public static IpInfoServer startLocal(Map<String, Map<String, String>> table) throws IOException {
        IpInfoServer server = new IpInfoServer(table);
        server.start();
        server.useAsDefault();
        return server;
    }

    /** Points ISP's default URL (system property ndtspeedtest.ipinfo.url) at this server. */
    public void useAsDefault() {
        System.setProperty("ndtspeedtest.ipinfo.url", getBaseUrl() + "/json");
    }

    public void start() throws IOException {
        server.setServerSocketFactory(new CallerServerSocketFactory());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path but /json gets 404 here, where ipinfo.io also answers paths that name
                // an address, such as /{ip}/json, for an address other than the caller's.
                if (!request.getRequestUrl().encodedPath().equals("/json")) {
                    return new MockResponse().setResponseCode(404);
                }
                String caller = CALLER.get();
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("ip", caller);
                // ipinfo.io also gives fields such as hostname, postal and timezone, and locates
                // any public address; here an entry gives only the fields it lists, and an address
                // the table lacks gets its ip alone.
                answer.putAll(table.getOrDefault(caller, Collections.emptyMap()));
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(new Gson().toJson(answer));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public String getBaseUrl() {
        // Plain HTTP on loopback, where ipinfo.io is served over HTTPS.
        return "http://127.0.0.1:" + server.getPort();
    }

    /**
     * MockWebServer opens each accepted socket's input on the thread that then dispatches that
     * connection's requests, so the socket notes its caller there. MockWebServer makes its server
     * socket with the no-argument method only.
     */
    private static class CallerServerSocketFactory extends ServerSocketFactory {
        @Override
        public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override
                public Socket accept() throws IOException {
                    Socket socket = new Socket() {
                        @Override
                        public InputStream getInputStream() throws IOException {
                            CALLER.set(getInetAddress().getHostAddress());
                            return super.getInputStream();
                        }
                    };
                    implAccept(socket);
                    return socket;
                }
            };
        }

        @Override
        public ServerSocket createServerSocket(int port) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog, InetAddress address) {
            throw new UnsupportedOperationException();
        }
    }
}
