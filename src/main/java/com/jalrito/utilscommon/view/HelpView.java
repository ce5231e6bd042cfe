/*
 * One static helper that sets a view's background from the current theme.
 */
package com.jalrito.utilscommon.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class HelpView {

    /**
     * Gives the view the theme's borderless ripple as its background, so touches show a ripple
     * that is not clipped to the view.
     */
    public static void createRippleViewBorderless(Context context, View view) {
        TypedValue outValue = new TypedValue();
        // resolveRefs true follows the attribute to a drawable resource id. If the theme lacks it,
        // resourceId stays 0 and setBackgroundResource(0) clears the background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }
}
