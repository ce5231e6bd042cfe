// Stand-in for MPAndroidChart, which no registry here serves: a plain line chart behind the calls this app makes.
package com.github.mikephil.charting.formatter;

/** Turns an axis or data value into its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
