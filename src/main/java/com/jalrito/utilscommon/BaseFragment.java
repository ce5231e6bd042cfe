/*
 * Gives fragments the host activity's action bar height and content height. Both return 0 while
 * the fragment has no activity.
 */
package com.jalrito.utilscommon;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected int getActionBarSize() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }

        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[]{androidx.preference.R.attr.actionBarSize};
        int indexOfAttrActionBarSize = 0;
        TypedArray typedArray = activity.obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        // Callers can get three kinds of result: 0 when detached, -1 when the theme lacks the
        // dimension, or otherwise the height in pixels.
        int actionBarSize = typedArray.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
        typedArray.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }

        return activity.findViewById(android.R.id.content).getHeight();
    }

}
