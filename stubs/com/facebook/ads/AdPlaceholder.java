// Stand-in for the Facebook Audience Network SDK, which no registry here serves: the plain
// "Ad" placeholder that the stand-in ads show instead of network content.
package com.facebook.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** Runs the ad service's answer on the main thread, after the caller's code has returned. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** A full-screen "Ad" that the user closes with a tap or back; onDismissed runs then. */
    static void showFullScreen(Activity activity, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = label(activity);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
    }
}
