// Stand-in for Google's User Messaging Platform (consent) SDK, which no registry here serves:
// whether consent applies to this user and the choice the user made, both kept in the app's
// SharedPreferences. Consent applies in the EEA, the UK and Switzerland; with no network to locate
// the user, the stand-in takes the device's region (the system locale's country).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {
    private static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");
    private static final String CHOICE = "consent_choice";
    private static final String REQUIREMENT = "privacy_options_requirement";

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE);
    }

    /** Finds out, on the main thread, whether consent applies. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // The failure listener is never called; the SDK calls it when the update cannot be
        // completed.
        new Handler(Looper.getMainLooper()).post(() -> {
            String region = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
            PrivacyOptionsRequirementStatus status = CONSENT_REGIONS.contains(region)
                    ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            preferences.edit().putString(REQUIREMENT, status.name()).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** REQUIRED when consent applies, so the app must offer the user the choice again; UNKNOWN before any update. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(preferences.getString(REQUIREMENT, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    /** The user's choice: -1 none yet, 0 consents, 1 does not consent. */
    int getChoice() {
        return preferences.getInt(CHOICE, -1);
    }

    void setChoice(int choice) {
        preferences.edit().putInt(CHOICE, choice).apply();
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
