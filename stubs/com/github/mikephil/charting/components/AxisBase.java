// Stand-in for MPAndroidChart, which no registry here serves: a plain line chart behind the calls this app makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis of the chart; its label formatter is kept, like the other settings. */
public class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
