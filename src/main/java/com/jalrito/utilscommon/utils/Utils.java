/*
 * Stateless static helpers; each works only from its arguments and keeps nothing between calls.
 */
package com.jalrito.utilscommon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalrito.utilscommon.kts.Logger;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

public class Utils {

    /**
     * The same text as Logger.getStackTrace, which holds the one implementation.
     */
    public static String getStackTrace(Throwable throwable) {
        return Logger.getStackTrace(throwable);
    }

    /**
     * Rounded to the nearest pixel for the screen density: 180 dp at density 2 gives 360.
     */
    public static int convertDpToPixel(float dp, Context context) {
        // Math.round on the float product: 1.5 dp at density 1.5 gives 2.25, which rounds to 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Premium users are not asked to rate the app.
     */
    public static boolean checkShowRate(SharedPreferencesApplication sharedPreferencesApplication) {
        return !sharedPreferencesApplication.getPremium();
    }

    /**
     * Opens this app's store page, on the web when no store app handles market links.
     */
    public static void goRateAndReview(Context context) {
        try {
            // If no app handles the market scheme, startActivity throws, and the catch opens the
            // same page by web address instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
