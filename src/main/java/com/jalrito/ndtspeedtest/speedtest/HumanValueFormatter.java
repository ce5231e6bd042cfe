/*
 * Formats chart values as readable sizes. The chart library calls getFormattedValue, which
 * truncates the float to a long and always takes the SI path. That path multiplies by 8, so byte
 * counts read as bits with decimal prefixes.
 */
package com.jalrito.ndtspeedtest.speedtest;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public class HumanValueFormatter extends ValueFormatter {

    protected long mDecimalDigits;
    protected String mFormat;

    @Override
    public String getFormattedValue(float value) {
        return humanReadableByteCount((long) value, true);
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        // in SI mode the byte count is shown as bits
        bytes = si ? bytes * 8 : bytes;
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + (si ? " b" : " B");
        // exp is the prefix power. For example, 1500 bytes become 12000 bits, log base 1000 of
        // that is about 1.36, so exp 1 picks 'k' and the result is "12.0 kb".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        if (si)
            return String.format(Locale.getDefault(),"%.1f %sb", bytes / Math.pow(unit, exp), pre);
        else
            return String.format(Locale.getDefault(),"%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Scales the same way as humanReadableByteCount, but joins the value and prefix without a
     * space.
     */
    public static String humanReadableByteCountNoSpace(long bytes, boolean si) {
        bytes = si ? bytes * 8 : bytes;
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + (si ? " b" : " B");
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        if (si)
            return String.format(Locale.getDefault(),"%.1f%sb", bytes / Math.pow(unit, exp), pre);
        else
            return String.format(Locale.getDefault(),"%.1f%sB", bytes / Math.pow(unit, exp), pre);
    }
}
