/*
 * Has only the inflation constructor, so layouts can declare it but code does not build it.
 */
package com.jalrito.utilscommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fast-scroll track of the list layouts; nothing attaches it to a list, so it is a plain view.
 */
public class RecyclerViewFastScroller extends View {

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
