// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter), which is not served.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {
    public String getBarLabel(BarEntry barEntry) {
        return String.valueOf(barEntry.getY());
    }
}
