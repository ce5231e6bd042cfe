// Stand-in for Google's User Messaging Platform (consent) SDK, which no registry here serves.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
