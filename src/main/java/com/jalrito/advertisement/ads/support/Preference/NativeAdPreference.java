/*
 * Shows a native ad as one row of a framework preference screen. The row is an empty full-width
 * frame; on first bind the preference picks an ad type from the string stored under its own key,
 * fetches that ad once from NativeAdsGlobal, and places the ad's view in the frame. The owner
 * calls destroy to release it.
 */
package com.jalrito.advertisement.ads.support.Preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.advertisement.ads.support.NativeAdsGlobal;

import timber.log.Timber;

public class NativeAdPreference extends Preference {
    private NativeAds nativeAds;

    public NativeAdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The default row view is discarded, so the frame returned below is the row's only
        // content.
        super.onCreateView(parent);
        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return layout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        FrameLayout layout = (FrameLayout) view;
        if (nativeAds == null) {
            try {
                // The stored string must be a TYPEADS constant name, and FULL is used when nothing
                // is stored; an unknown name makes valueOf throw, and the catch falls back to
                // FULL.
                nativeAds = NativeAdsGlobal.getInstance(getContext()).getAd(NativeAds.TYPEADS.valueOf(getSharedPreferences().getString(getKey(), NativeAds.TYPEADS.FULL.name())));
                Timber.v(getKey() + " " + NativeAds.TYPEADS.valueOf(getSharedPreferences().getString(getKey(), NativeAds.TYPEADS.FULL.name())));
            } catch (Exception ex) {
                nativeAds = NativeAdsGlobal.getInstance(getContext()).getAd(NativeAds.TYPEADS.FULL);
            }
        }
        if (nativeAds != null) {
            // The tag holds the key of the last bind, so a filled frame bound again with the same
            // key keeps its view, while one last tagged with another key is emptied and refilled.
            if (layout.getChildCount() == 0 || !getKey().equals(layout.getTag())) {
                layout.removeAllViews();
                View nativeAdsView = nativeAds.getView();
                // With no view the frame stays empty, so its zero child count makes the next bind
                // try again.
                if (nativeAdsView != null)
                    layout.addView(nativeAdsView);
            }
        }
        // Collapse the row when no ad is available
        if (nativeAds == null) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
        layout.setTag(getKey());
    }

    /**
     * Frees the ad once a bind has resolved one; otherwise does nothing.
     */
    public void destroy() {
        if (nativeAds != null)
            nativeAds.destroy();
    }
}
