// Stand-in for the Facebook Audience Network SDK, which no registry here serves: a banner
// view whose load makes no request and shows a plain "Ad" placeholder of the set height.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Answers the config's listener on the main thread. */
    public void loadAd(AdViewLoadConfig config) {
        AdPlaceholder.post(() -> {
            removeAllViews();
            setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            addView(AdPlaceholder.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only onAdLoaded is ever called in this stub; the SDK also reports failures through
            // onError and impressions through onLoggingImpression.
            if (config.listener != null) config.listener.onAdLoaded(this);
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
