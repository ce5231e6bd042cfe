/*
 * Shows a native ad as a row of an AndroidX preference screen, placing it inside the row's own
 * LinearLayout. The ad type comes from the string stored under the preference key, falling back to
 * FULL. The ad is fetched once and reused for later binds, and destroy releases it.
 */
package com.jalrito.advertisement.ads.support.Preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.advertisement.ads.support.NativeAdsGlobal;

import timber.log.Timber;

public class NativeAdPreferenceCompat extends Preference {
    private NativeAds nativeAds;

    public NativeAdPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdPreferenceCompat(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The cast requires the row layout's root view to be a LinearLayout.
        LinearLayout layout = (LinearLayout) holder.itemView;
        if (nativeAds == null) {
            try {
                nativeAds = NativeAdsGlobal.getInstance(getContext()).getAd(NativeAds.TYPEADS.valueOf(getSharedPreferences().getString(getKey(), NativeAds.TYPEADS.FULL.name())));
                // This log repeats the lookup inside the try, so an exception here also ends in
                // the FULL fallback.
                Timber.v(getKey() + " " + NativeAds.TYPEADS.valueOf(getSharedPreferences().getString(getKey(), NativeAds.TYPEADS.FULL.name())));
            } catch (Exception ex) {
                nativeAds = NativeAdsGlobal.getInstance(getContext()).getAd(NativeAds.TYPEADS.FULL);
            }
        }
        if (nativeAds != null) {
            // An empty layout, or one tagged with another key, is cleared and filled; a layout
            // already filled for this key keeps its view.
            if (layout.getChildCount() == 0 || !getKey().equals(layout.getTag())) {
                layout.removeAllViews();
                View nativeAdsView = nativeAds.getView();
                if (nativeAdsView != null) layout.addView(nativeAdsView);
            }
        }
        // Collapse the row when no ad is available
        if (nativeAds == null) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
        layout.setTag(getKey());
    }

    public void destroy() {
        // Has no effect until a bind has resolved an ad.
        if (nativeAds != null) nativeAds.destroy();
    }
}
