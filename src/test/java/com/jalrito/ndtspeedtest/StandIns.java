package com.jalrito.ndtspeedtest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;

import standin.IpInfoServer;
import standin.Ndt7Server;

/** Starts the local ndt7 and IP-lookup stand-ins once, and points the app's settings at them. */
public final class StandIns {
    public static final Map<String, String> LOOPBACK_INFO = new HashMap<>();
    public static Ndt7Server ndt7;
    public static IpInfoServer ipInfo;

    static {
        LOOPBACK_INFO.put("city", "Hanoi");
        LOOPBACK_INFO.put("region", "Hanoi");
        LOOPBACK_INFO.put("country", "VN");
        LOOPBACK_INFO.put("loc", "21.0245,105.8412");
        LOOPBACK_INFO.put("org", "AS7552 Viettel Group");
    }

    private StandIns() {
    }

    /** Each test phase of the ndt7 stand-in lasts the given seconds. */
    public static synchronized void start(double seconds) throws IOException {
        // ndt7 doubles as the has-started flag, and synchronized stops two callers from both
        // seeing null; seconds is used only on this first call and is ignored afterwards.
        if (ndt7 == null) {
            ndt7 = Ndt7Server.startLocal(seconds, "Hanoi", "VN");
            ipInfo = IpInfoServer.startLocal(Collections.singletonMap("127.0.0.1", LOOPBACK_INFO));
        } else {
            // a test in another Robolectric sandbox (another graphics mode) points them at its own stand-ins
            ndt7.useAsDefault();
            ipInfo.useAsDefault();
        }
    }

    /**
     * Frames wait for the clock, as on a device: endless animations (the splash's progress, the
     * connect button's pulse) would otherwise keep Robolectric's idle() busy for ever.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs the main looper, moving its clock along, until the condition holds; fails after about 20 s of real time (the
     * clocks that Robolectric shadows stand still, so the wait counts its own sleeps).
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 400 rounds, each of 50 ms looper time and a 50 ms real sleep, give the limit: 400 × 50
        // ms = 20 s.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
