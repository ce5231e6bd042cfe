// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: a request
// carries nothing, since the stand-in ads are plain placeholders.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
