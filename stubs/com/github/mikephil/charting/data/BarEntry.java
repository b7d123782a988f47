// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarEntry), which is not served: one bar's x and y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
