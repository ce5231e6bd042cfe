// Stand-in for the Facebook Audience Network SDK, which no registry here serves: renders a
// native ad as the plain "Ad" placeholder filling its container.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        // nativeAd is ignored here; the SDK renders that ad's content.
        View view = attributes.render(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
