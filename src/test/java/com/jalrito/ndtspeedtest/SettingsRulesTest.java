/*
 * Tests the rules behind the settings screen directly. ThemeManager maps primary colours to theme
 * indexes and applies stored language codes as locales. SettingFragment keeps the language index
 * within the list and decides whether the ad choice entry appears. All of them read the same
 * default SharedPreferences that the tests write with commit before each call. settings() builds a
 * new SettingActivity on every call, so each lookup sees the preferences as they were just
 * written.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.jalrito.utilscommon.ThemeManager;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The rules under the settings jobs: theme and language indexes, locale choices, the ad choice entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void eachPrimaryColourPicksItsThemeAnUnknownOneKeepsTheCurrentAndTheLowestIndexWins() {
        // Starting from theme 5 shows that each lookup below finds its index from the colour, not
        // from the stored theme.
        new SharedPreferencesApplication(app).setCurrentTheme(5);
        ThemeManager manager = ThemeManager.getInstance(app);
        int[] primary = ThemeManager.getAllColorPrimary();
        assertEquals(16, primary.length);
        for (int i = 0; i < primary.length; i++) {
            assertEquals(i, manager.getCurrentThemeFollowColorPrimary(primary[i]));
            new SharedPreferencesApplication(app).setCurrentTheme(i);
            TypedValue value = new TypedValue();
            // Builds a themed context from the current theme resource to prove that theme i is
            // actually drawn in primary[i].
            new ContextThemeWrapper(app, ThemeManager.getInstance(app).getCurrentThemeResource()).getTheme()
                    .resolveAttribute(R.attr.colorPrimary, value, true);
            assertEquals("theme " + i + " is drawn in its colour", primary[i], value.data);
        }
        manager.setCurrentTheme(5);
        // An unknown colour keeps the current theme, 5.
        assertEquals(5, manager.getCurrentThemeFollowColorPrimary(0xFF123456));
        manager.setColorPrimaryResource(primary[2]);
        assertEquals(2, manager.getCurrentThemeFollowColorPrimary(primary[2]));
        // dividers take the light text colour that the text resource names
        assertEquals(Color.WHITE, manager.getColorDividers());
    }

    @Test
    public void languageIndexStartsAtAutomaticAndIsKeptWithinTheList() {
        assertEquals(23, ThemeManager.getInstance(app).getLocale().length);
        // "0" is Automatic, the value used when nothing is stored.
        assertEquals("0", languageSetting().getValue());
        prefs.edit().putString("language_setting", "40").commit();
        // A stored 40 is past the last index, 22 (23 locales minus one), so it is cut to 22 and
        // written back.
        assertEquals("22", languageSetting().getValue());
        assertEquals("22", prefs.getString("language_setting", null));
    }

    @Test
    public void setLocaleMapsEachStoredCodeAndAutoTakesTheSystemLocale() {
        ThemeManager manager = ThemeManager.getInstance(app);
        // Region codes such as "zh-rTW" become locales such as zh_TW. "auto" takes the device's
        // locale, en_US here.
        String[][] cases = {{"zh-rTW", "zh_TW"}, {"zh-rCN", "zh_CN"}, {"en", "en"}, {"de", "de"}, {"auto", "en_US"}};
        for (String[] c : cases) {
            prefs.edit().putString("language", c[0]).commit();
            manager.setLocale(app);
            // Both the resources' configuration and the JVM default locale must change.
            assertEquals(c[0], c[1], app.getResources().getConfiguration().getLocales().get(0).toString());
            assertEquals(c[0], c[1], Locale.getDefault().toString());
        }
    }

    /** Consent applies only in the EEA, the UK and Switzerland; the test device is in the US. */
    @Test
    public void adChoiceEntryIsRemovedWithoutConsentAndForPremiumUsers() {
        assertNull(settings().findPreference("preference_ad_choice"));
        prefs.edit().putBoolean("premium", true).commit();
        RuntimeEnvironment.setQualifiers("de-rDE");
        // Premium removes the entry even where consent applies.
        assertNull(settings().findPreference("preference_ad_choice"));
        prefs.edit().putBoolean("premium", false).commit();
        assertNotNull(settings().findPreference("preference_ad_choice"));
    }

    private ListPreference languageSetting() {
        return settings().findPreference("language_setting");
    }

    private static SettingFragment settings() {
        // Frames wait for the clock, so that the setup and idle calls that follow stay within the
        // paused clock.
        StandIns.pauseFrames();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
