// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis), which is not served: keeps its range and grid colour.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum;
    private int gridColor;

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    /** Drops a maximum set before, so the top follows the data (the chart here draws to the data's highest value anyway). */
    public void resetAxisMaximum() { axisMaximum = 0f; }

    public void setGridColor(int color) { gridColor = color; }
}
