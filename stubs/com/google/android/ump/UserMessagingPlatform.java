// Stand-in for Google's User Messaging Platform (consent) SDK, which no registry here serves: the
// privacy options form is a plain dialog offering the choice, keeping what the user picks.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Shows the stored choice and keeps the one picked; the listener hears when the form closes. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Ads and your data")
                .setSingleChoiceItems(new CharSequence[]{"Consent to personalised ads", "Do not consent"},
                        information.getChoice(), (dialog, which) -> {
                            information.setChoice(which);
                            dialog.dismiss();
                        })
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
