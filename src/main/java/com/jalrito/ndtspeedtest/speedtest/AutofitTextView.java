/*
 * Only the constructor used by layout inflation exists, so the view is declared in XML rather than
 * built in code.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The status text type ConnectionButton declares; a plain TextView.
 */
public class AutofitTextView extends AppCompatTextView {

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
