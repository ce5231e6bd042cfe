// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: the placeholder
// native ads take no options.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
