package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalrito.ndtspeedtest.speedtest.SpeedTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsCopyrightThenEndsOnTheSpeedTest() throws Exception {
        StandIns.start(1);
        StandIns.pauseFrames();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String copyright = splash.binding.copyright.getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(Year.now().getValue())));

        MainActivity main = AppStart.finishSplash(splash);
        assertTrue(splash.isFinishing());
        StandIns.waitFor("the speed test screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof SpeedTestFragment);
        assertNotNull(main.findViewById(R.id.serverConnect));
    }
}
