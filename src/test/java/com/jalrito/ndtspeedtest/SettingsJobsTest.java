/*
 * Drives the settings screen end to end from MainActivity's drawer, on the main looper with a
 * paused clock. Changing the theme or the language stores the choice and then asks for a
 * recreation, so each change is followed by recreation(), and screen.get() then returns the new
 * activity. SettingFragment must be looked up again after that through fragment(). A custom
 * application class stores choices before startup to show that a fresh start applies them.
 * Finally, the exit flow is pressed repeatedly until both the exit confirmation and the rate
 * prompt have appeared. The helpers idle and recreation advance the main looper, and every dialog
 * is taken from ShadowDialog.getLatestDialog, so a dialog must be opened before it is read.
 */
package com.jalrito.ndtspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.navigation.NavigationView;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The settings screen, the saved theme and language at start, the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Germany, so that consent applies and the ad choice entry stays. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void settingsSaveThemeAndLanguageOfferConsentShowBannerAndGoBack() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Choosing the settings item only requests the activity. The captured intent is then built
        // with buildActivity so that its extras reach the screen.
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, open).setup();
        ViewGroup banner = screen.get().findViewById(R.id.mainAdViewLayout);
        // The banner is added after setup, so the test waits for the layout to gain a child.
        StandIns.waitFor("the banner", () -> banner.getChildCount() > 0);

        SettingFragment settings = fragment(screen.get());
        settings.findPreference("preference_ad_choice").performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Consent opens a platform AlertDialog, not an AppCompat one. It is dismissed so that the
        // next getLatestDialog returns the theme picker.
        assertTrue("the consent choice opens", consent instanceof android.app.AlertDialog && consent.isShowing());
        consent.dismiss();

        settings.findPreference("theme").performClick();
        MaterialDialog colors = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = find(colors.getView(), RecyclerView.class);
        // The grid's view holders exist only after layout, so position 3 is waited for before it
        // is clicked.
        StandIns.waitFor("the colour grid", () -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        DialogActionExtKt.getActionButton(colors, WhichButton.POSITIVE).performClick();
        SettingActivity first = screen.get();
        // Confirming the colour stores theme 3 and asks for a recreation, which only runs when the
        // looper is driven here.
        recreation();
        assertNotSame(first, screen.get());
        assertEquals(3, new SharedPreferencesApplication(main).getCurrentTheme());
        // Theme 3 resolves colorPrimary to 0xFF9C27B0. The preference summary shows that colour as
        // "#9C27B0", without the alpha byte.
        assertEquals(0xFF9C27B0, colorPrimary(screen.get()));
        // The old fragment belonged to the destroyed activity, so it is looked up again on the new
        // one.
        settings = fragment(screen.get());
        assertEquals("#9C27B0", settings.findPreference("theme").getSummary());

        ListPreference language = settings.findPreference("language_setting");
        // The 23 entries match the 23 locales that ThemeManager lists.
        assertEquals(23, language.getEntries().length);
        language.performClick();
        // Idling lets the list dialog show before it is read.
        idle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(23, list.getListView().getAdapter().getCount());
        // Position 8 stores the language code "fr", not the index. The recreated screen then runs
        // in French and the summary reads "Français".
        list.getListView().performItemClick(null, 8, 8);
        SettingActivity themed = screen.get();
        recreation();
        assertNotSame(themed, screen.get());
        assertEquals("fr", new SharedPreferencesApplication(main).getLanguage());
        assertEquals("fr", screen.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Français", ((ListPreference) fragment(screen.get()).findPreference("language_setting")).getSummary());

        // back to Automatic: the system's language again
        fragment(screen.get()).findPreference("language_setting").performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        recreation();
        assertEquals("de", screen.get().getResources().getConfiguration().getLocales().get(0).getLanguage());

        SettingActivity plain = screen.get();
        // Up on a screen opened normally just finishes, without starting anything.
        plain.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
        // With INTENT_CLEAR_ACTIVITY set, back both finishes and starts MainActivity.
        SettingActivity root = Robolectric.buildActivity(SettingActivity.class,
                new Intent(main, SettingActivity.class).putExtra("INTENT_CLEAR_ACTIVITY", true)).setup().get();
        root.onBackPressed();
        assertTrue(root.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An application whose user's earlier choices are stored before the app starts. The display
     * mode is "1" (light): a night start makes AppCompat recreate every live activity under
     * Robolectric, earlier tests' leftovers included.
     */
    public static class StoredChoicesApp extends MainApplication {
        /**
         * Writes the choices with commit, which is synchronous, before super.onCreate. The
         * application's own startup then reads them from the default preferences.
         */
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("current_theme", 3)
                    .putString("language", "fr").putString("mode_display", "1").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = StoredChoicesApp.class)
    public void storedThemeLanguageAndDisplayModeShowOnAFreshStart() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        // Stored theme 3 shows as colorPrimary 0xFF9C27B0 on the first activity, with no
        // recreation needed.
        assertEquals(0xFF9C27B0, colorPrimary(main));
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Display mode "1" maps to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** The rate prompt comes on a 1-in-5 draw, so back is pressed until it shows (bounded). */
    @Test
    public void backShowsExitConfirmationOrRatePromptWhoseButtonFollowsTheStars() throws Exception {
        StandIns.start(1);
        MainActivity main = AppStart.launch();
        AlertDialog rate = null;
        boolean confirmed = false;
        // Stops once both dialogs have been seen, or after 200 presses. At 1 in 5, the chance of
        // never seeing the rate prompt is 0.8^200, about 4e-20.
        for (int i = 0; i < 200 && (rate == null || !confirmed); i++) {
            main.onBackPressed();
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The rate prompt is told apart by its rating bar. The first one is kept for the
            // checks, and later ones are dismissed so they do not pile up.
            if (dialog.findViewById(R.id.ratingBar) != null) {
                if (rate == null) {
                    rate = dialog;
                } else {
                    dialog.dismiss();
                }
            } else if (!confirmed) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertTrue("OK on the exit confirmation finishes", main.isFinishing());
                // Resetting the finishing flag lets later presses run, and lets the final Exit
                // check prove that the rate prompt finished the activity itself.
                shadowOf(main).resetIsFinishing();
                confirmed = true;
            } else {
                dialog.dismiss();
            }
        }
        assertTrue(confirmed);
        assertNotNull("the rate prompt showed", rate);
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        Button button = rate.getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts disabled at 0 stars. Four stars label it five_stars, two
        // stars label it feedback, and going back to 0 disables it again.
        assertFalse(button.isEnabled());
        stars.setRating(4);
        assertTrue(button.isEnabled());
        assertEquals(main.getString(R.string.five_stars), button.getText().toString());
        stars.setRating(2);
        assertTrue(button.isEnabled());
        assertEquals(main.getString(R.string.feedback), button.getText().toString());
        stars.setRating(0);
        assertFalse(button.isEnabled());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue("Exit on the rate prompt finishes", main.isFinishing());
    }

    private static SettingFragment fragment(SettingActivity activity) {
        // Idling first commits any pending fragment transaction, so that content_frame holds the
        // fragment.
        idle();
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static int colorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so data holds the colour value itself.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * Searches depth-first, checking each view before its children, and returns the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the recreation the screen asked for. Robolectric's recreate ends by giving the new
     * window focus, which needs a drawn frame; frames wait for the clock here (StandIns.pauseFrames),
     * so that last step fails after the new activity is already resumed and visible.
     */
    private static void recreation() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            // Only a NullPointerException raised from windowFocusChanged is swallowed. Any other
            // one still fails the test.
            if (Arrays.stream(e.getStackTrace()).noneMatch(f -> f.getMethodName().equals("windowFocusChanged"))) {
                throw e;
            }
        }
        // Runs whatever the recreation posted after the failing focus step.
        idle();
    }

    private static void idle() {
        // Advances the paused clock by 500 ms, running every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
