// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: a banner view
// whose load makes no request and shows a plain "Ad" placeholder of the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in asks no ad server, so the id plays no part. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers the listener set by then, on the main thread. */
    public void loadAd(AdRequest adRequest) {
        AdPlaceholder.post(() -> {
            removeAllViews();
            // With no size this still loads, without a minimum height; the SDK throws unless the
            // size and unit id are set first.
            if (adSize != null)
                setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            addView(AdPlaceholder.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
