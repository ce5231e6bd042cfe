/*
 * Timber debug tree that also copies log lines to Firebase Crashlytics and times sections of code.
 * A message containing BENCHMARK_START resets a shared timer and is not logged; one containing
 * BENCHMARK_END appends the elapsed milliseconds to the tag. Error logs that carry a throwable are
 * also recorded as non-fatal exceptions, with the tag and message set as custom keys.
 */
package com.jalrito.utilscommon.kts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import timber.log.Timber;

public class Logger extends Timber.DebugTree {
    public static final String BENCHMARK_START = "BENCHMARK_START";
    public static final String BENCHMARK_END = "BENCHMARK_END";

    /**
     * Start time of the current benchmark in epoch milliseconds, shared by every log call on this
     * tree.
     */
    private long currentTimer;

    public void sendErrorWithLog(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void sendErrorWithLog(Throwable throwable, String tag, String message) {
        FirebaseCrashlytics.getInstance().setCustomKey("title", tag);
        FirebaseCrashlytics.getInstance().setCustomKey("message", message);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (message.contains(BENCHMARK_START)) {
            currentTimer = System.currentTimeMillis();
            return;
        }

        if (message.contains(BENCHMARK_END)) {
            long currentTimestamp = System.currentTimeMillis();
            long spent = currentTimestamp - currentTimer;
            // Restarting the timer lets consecutive END messages measure back-to-back intervals.
            // For example, a START at 1000 and an END at 1250 turn the tag "Net" into "Net-250".
            currentTimer = System.currentTimeMillis();
            tag += "-" + spent;
        }

        super.log(priority, tag, message, t);
        // Warning and assert levels have no case here, so they go to logcat but not to
        // Crashlytics.
        switch (priority) {
            case android.util.Log.VERBOSE:
                FirebaseCrashlytics.getInstance().log("V/TAG: " + tag + ": " + message);
                break;
            case android.util.Log.DEBUG:
                FirebaseCrashlytics.getInstance().log("D/TAG: " + tag + ": " + message);
                break;
            case android.util.Log.INFO:
                FirebaseCrashlytics.getInstance().log("I/TAG: " + tag + ": " + message);
                break;
            case android.util.Log.ERROR:
                FirebaseCrashlytics.getInstance().log("E/TAG: " + tag + ": " + message);
                if (t != null)
                    sendErrorWithLog(t, tag, message);
                break;
        }
    }

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        // Builds tags such as com.kts(Api.java:42)#isNetworkAvailable, giving the caller's file,
        // line and method.
        return String.format("com.kts(%s:%s)#%s",
                element.getFileName(),
                element.getLineNumber(),
                element.getMethodName());
    }

    public static String getStackTrace(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        return writer.toString();
    }


}
