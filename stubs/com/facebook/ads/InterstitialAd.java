// Stand-in for the Facebook Audience Network SDK, which no registry here serves: a load gives
// a placeholder interstitial at once (no network); show puts up a full-screen "Ad" that the user
// closes.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AdPlaceholder.post(() -> {
            // Loading always succeeds here and onError is never called, unlike the SDK, which
            // calls onError when no ad can be loaded.
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    /** Shows only a loaded ad, and only over an Activity; false otherwise. */
    public boolean show() {
        if (!loaded || !(context instanceof Activity)) return false;
        loaded = false;
        AdPlaceholder.showFullScreen((Activity) context, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        if (listener != null) listener.onInterstitialDisplayed(this);
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
