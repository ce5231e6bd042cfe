package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jalrito.ndtspeedtest.speedtest.SpeedTestFragment;
import com.jalrito.utilscommon.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Year;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsCopyrightThenEndsOnTheSpeedTest() throws Exception {
        StandIns.start(1);
        // This test calls finishSplash itself instead of launch, so it makes the same pauseFrames
        // call before building the splash.
        StandIns.pauseFrames();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String copyright = splash.binding.copyright.getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(Year.now().getValue())));

        MainActivity main = AppStart.finishSplash(splash);
        // The splash must have finished itself after starting MainActivity, not merely started it.
        assertTrue(splash.isFinishing());
        StandIns.waitFor("the speed test screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof SpeedTestFragment);
        assertNotNull(main.findViewById(R.id.serverConnect));
    }

    /** The display mode "2" (night), stored before the app starts. */
    public static class NightApp extends MainApplication {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("mode_display", "2").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = NightApp.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedNightModeDrawsTheMainScreenDark() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        View root = main.getWindow().getDecorView();
        // a night start attaches the window a frame later
        StandIns.waitFor("the screen", () -> root.getWidth() > 0);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // the background below the GO button, and the labels' text on it
        assertTrue(Color.luminance(screen.getPixel(screen.getWidth() / 2, screen.getHeight() * 3 / 4)) < 0.1f);
        assertTrue(Color.luminance(((TextView) main.findViewById(R.id.provider)).getCurrentTextColor()) > 0.5f);
    }

    /** Simplified Chinese (ThemeManager.setLocale's own branch), stored before the app starts. */
    public static class ChineseApp extends MainApplication {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language", "zh-rCN").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = ChineseApp.class)
    public void storedSimplifiedChineseShowsTheMainScreenInIt() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        // The ids and the expected strings in the assertion go in the same order; comparing whole
        // lists reports all four texts when one is wrong.
        int[] ids = {R.id.latency, R.id.provider, R.id.location, R.id.serverConnect};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) main.findViewById(ids[i])).getText().toString();
        }
        assertEquals(Arrays.asList("延迟", "运营商", "位置", "开始"), Arrays.asList(texts));
    }
}
