// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: the plain "Ad"
// placeholder that the stand-in ads show instead of network content.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** Runs the ad service's answer on the main thread, after the caller's code has returned. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** A full-screen "Ad" that the user closes with a tap or back, told to the callback if any. */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = label(activity);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
