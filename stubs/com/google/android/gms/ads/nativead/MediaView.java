// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: the native ad's
// media area, which shows the plain "Ad" placeholder once NativeAdView.setNativeAd is called.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
