/*
 * Declared in layouts and built by inflation through its one constructor, which takes the context
 * and the XML attributes.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rating bar of the user-rating layouts; a plain RatingBar.
 */
public class SvgRatingBar extends AppCompatRatingBar {

    public SvgRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
