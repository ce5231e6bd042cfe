/*
 * Wraps the User Messaging Platform. shouldShowConsent refreshes the consent information and
 * reports through ConsentResult whether the privacy options entry must be offered, and
 * requestConsent opens that form.
 */
package com.jalrito.advertisement.helper

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Ad consent through the User Messaging Platform. The platform keeps the user's choice and the ad
 * SDK reads it there, so the requests the ads code asks for carry nothing of their own.
 */
class ConsentSDKHelper {

    /**
     * Answers, on the main thread, whether the user must be able to change their consent choice.
     * A failed consent update answers false.
     */
    fun shouldShowConsent(activity: Activity, consentResult: ConsentResult) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                {
                    // The status is read only after the update succeeds, so it reflects the
                    // refreshed answer.
                    consentResult.onConsentResult(
                            consentInformation.privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED)
                },
                { consentResult.onConsentResult(false) })
    }

    /**
     * Opens the consent choice, where the user can give or withdraw consent.
     */
    fun requestConsent(activity: Activity) {
        // The dismissal callback is empty, so the caller is not told when the form closes or
        // reports an error.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
    }

    interface ConsentResult {
        fun onConsentResult(shouldShowConsentButton: Boolean)
    }

    companion object {
        fun getAdRequest(): AdRequest = AdRequest.Builder().build()

        fun getAdRequestNativeAd(): AdRequest = AdRequest.Builder().build()
    }
}
