// Stand-in for the Facebook Audience Network SDK, which no registry here serves: renders a
// native banner ad as the plain "Ad" placeholder at the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        // nativeBannerAd is ignored here; the SDK renders that ad's content.
        View view = attributes.render(context);
        int height = (int) (type.getHeight() * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public enum Type {
        HEIGHT_100(100);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
