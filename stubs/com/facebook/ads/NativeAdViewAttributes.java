// Stand-in for the Facebook Audience Network SDK, which no registry here serves: the
// colours a rendered native ad uses. The plain placeholder has only a background and the "Ad"
// title, so the description and button colours are not used.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class NativeAdViewAttributes {
    private int backgroundColor = Color.WHITE;
    private int titleTextColor = Color.BLACK;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }

    /** The plain "Ad" placeholder in these colours. */
    TextView render(Context context) {
        TextView label = AdPlaceholder.label(context);
        label.setBackgroundColor(backgroundColor);
        label.setTextColor(titleTextColor);
        return label;
    }
}
