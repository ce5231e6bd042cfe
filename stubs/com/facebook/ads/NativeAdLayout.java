// Stand-in for the Facebook Audience Network SDK, which no registry here serves: the
// container a rendered native ad goes in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
