/*
 * Builds the settings list from setting_preference and wires three entries: ad choice, theme
 * colour and language. The ad-choice entry is removed for premium users; otherwise the consent
 * helper answers through a callback whether clicking it requests consent or whether it is removed.
 * The theme entry opens a colour chooser that stores a new theme through ThemeManager and
 * recreates the activity. The language entry stores a list index, maps it through manager.locale
 * to a string saved under "language", and recreates the activity. Summaries are refreshed on
 * creation and on every shared-preference change while the fragment is resumed.
 */
package com.jalrito.ndtspeedtest

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.jalrito.advertisement.helper.ConsentSDKHelper
import com.jalrito.advertisement.helper.ConsentSDKHelper.ConsentResult
import com.jalrito.utilscommon.ThemeManager
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication
import timber.log.Timber

class SettingFragment : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener {
    private var adChose: Preference? = null
    private var passwordProtection: CheckBoxPreference? = null
    private var password: Preference? = null
    private var theme: Preference? = null
    private var languagePreference: ListPreference? = null
    /**
     * Set in onCreatePreferences; updateSummary and the click and change listeners read it, so
     * they depend on that method having run first.
     */
    lateinit var manager: ThemeManager
    private var consentSdk: ConsentSDKHelper? = null
    private var check = false
    private var sharedPrefs: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the pair balanced, so the listener
        // fires only while the screen is resumed and is never added twice.
        preferenceScreen.sharedPreferences
                .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
                .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.setting_preference)
        sharedPrefs = preferenceManager.sharedPreferences
        setHasOptionsMenu(true)
        manager = ThemeManager.getInstance(activity)
        adChose = findPreference("preference_ad_choice")
        consentSdk = ConsentSDKHelper()
        if (SharedPreferencesApplication(activity).premium) {
            val category = findPreference<PreferenceCategory>("general_settings")
            category?.removePreference(adChose)
        } else {
            // Until this callback arrives the ad-choice entry stays visible with no click
            // listener.
            consentSdk!!.shouldShowConsent(
                    activity as Activity,
                    object : ConsentResult {
                        override fun onConsentResult(shouldShowConsentButton: Boolean) {
                            if (shouldShowConsentButton) {
                                adChose?.onPreferenceClickListener =
                                        OnPreferenceClickListener { // action to do after click
                                            requestConsent()
                                            // Returning false leaves the click unhandled, so the
                                            // preference's default click handling still runs.
                                            false
                                        }
                            } else {
                                val category = findPreference<PreferenceCategory>("general_settings")
                                category?.removePreference(adChose)
                            }
                        }
                    })
        }
        password = preferenceScreen.findPreference("password")
        theme = preferenceScreen.findPreference("theme")
        theme?.setOnPreferenceClickListener(OnPreferenceClickListener {
            context?.let {
                var dialog = MaterialDialog(it).apply {
                    title(R.string.colors)
                    val allColors = ThemeManager.getAllColorPrimary()
                    colorChooser(
                            allColors,
                            initialSelection = manager.colorPrimaryResource
                    ) { dialog, color ->
                        Timber.v("color" + color)
                        val currentTheme = manager.getCurrentThemeFollowColorPrimary(color)
                        Timber.v("currentTheme" + currentTheme)
                        manager.setCurrentTheme(currentTheme)
                        // Recreating the activity rebuilds it and this fragment under the newly
                        // stored theme.
                        activity?.recreate()
                    }
                    positiveButton(R.string.select)
                    show()
                }
            }
            false
        })

        languagePreference = preferenceScreen.findPreference("language_setting")
        setLanguagePreferences()
        languagePreference!!.setOnPreferenceChangeListener { preference, newValue ->
            val resources = this.resources
            val configuration = resources.configuration
            // Entry values are the strings "0".."n-1" from setLanguagePreferences, so newValue
            // parses to an index; choosing the third language gives 2, and manager.locale[2] is
            // saved under "language".
            val languageIndex : Int = newValue.toString().toInt()
            sharedPrefs?.edit()?.let {
                it.putString("language", manager.locale[languageIndex] as String)?.apply()
            }

            val activity = activity
            activity?.run {
                // The configuration is written back as it was read; the activity is then
                // recreated, rebuilding this screen.
                resources.updateConfiguration(configuration, null)
                activity.recreate()
            }
            // Accepting lets the ListPreference persist the index, which fires
            // onSharedPreferenceChanged and refreshes the summaries.
            true // accept the new value
        }

        updateSummary()
    }

    private fun setLanguagePreferences() {
        var languages = manager.getLanguage(activity)
        // Each entry value is its own position as text, e.g. three languages give "0", "1" and
        // "2".
        var languageValues = Array<CharSequence>(languages.size) { "$it" }
        languagePreference!!.setEntries(languages)
        languagePreference!!.setEntryValues(languageValues)

        // set default value of language
        if (languagePreference!!.value == null) {
            // With nothing stored yet, the first language is selected.
            languagePreference!!.value = "0"
        }
        // keep the stored index within the available languages
        var languageIndex = languagePreference!!.value.toInt()
        // A stored index past the end is clamped to the last entry, e.g. "5" with three languages
        // becomes "2".
        if (languageIndex >= languages.size) {
            languagePreference!!.value = (languages.size - 1).toString()
        }
    }



    /**
     * Runs for any changed key and refreshes both summaries.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        updateSummary()
    }

    private fun updateSummary() {
        // Masking with 0xFFFFFF drops the alpha byte, so a value of 0xFF3F51B5 is shown as
        // "#3F51B5".
        theme?.summary = String.format("#%06X", 0xFFFFFF and manager.colorPrimaryResource)
        // entry is the display text matching the stored index, not the index itself.
        languagePreference?.summary = languagePreference?.entry
    }

    private fun requestConsent() {
        consentSdk?.requestConsent(activity as Activity)
    }
}
