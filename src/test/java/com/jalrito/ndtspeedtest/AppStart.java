/*
 * Drives a full app launch under Robolectric and records what the first screen shows. launch
 * clears the view-model factory's cached instance, builds SplashActivity and passes it to
 * finishSplash, which runs the main looper forward, closes any showing dialog and builds
 * MainActivity from the intent the splash started. start then waits for a number in the ping
 * label, prints the shown texts and draws the decor view into a PNG. The other tests reuse launch
 * and finishSplash.
 */
package com.jalrito.ndtspeedtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The start (README): runs the app as Android does, under Robolectric, with the local ndt7 and
 * IP-lookup stand-ins: MainApplication from the manifest, the launcher SplashActivity through its
 * timer and AppOpenManager, then MainActivity. Prints the texts the screen shows and writes a
 * screenshot to target/start-screen.png. Not part of the test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class AppStart {

    /**
     * Starts the launcher activity and follows it to the main screen. lifecycle 2.2's
     * AndroidViewModelFactory keeps the first Application it is given (one per process on a
     * device); each Robolectric test has a new one, whose install id the models must see.
     */
    static MainActivity launch() throws ReflectiveOperationException {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // The field is static, so set takes a null target; clearing it makes the next factory
        // lookup create a new instance bound to this test's Application.
        factory.set(null, null);
        StandIns.pauseFrames();
        return finishSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Runs the splash to its end, closes the app-open ad as a user would, returns the next screen. */
    static MainActivity finishSplash(SplashActivity splash) {
        // Advances the main looper's clock by four seconds and runs every task posted in that
        // span, so the splash timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog ad = ShadowDialog.getLatestDialog();
        // With no dialog, or one already closed, the dismiss is skipped; otherwise idle runs what
        // the dismissal posted before the started intent is read.
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The shadow records the intents passed to startActivity; null means the splash never
        // handed off.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash started no activity");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void start() throws Exception {
        StandIns.start(3);
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        TextView ping = main.findViewById(R.id.ping);
        // The pattern matches any text holding a digit, so the wait ends once a measured value is
        // shown.
        StandIns.waitFor("the best server's ping", () -> ping.getText().toString().matches(".*\\d.*"));
        print(root);
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree prints
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
