// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: what happens to a
// shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
