// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart), which is not served:
// a plain View that keeps its data and options and draws the bars as plain rectangles with their value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Unlike MPAndroidChart, no axes, grid, legend or description are drawn, and the axis minimum and
 * maximum never change the scale.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean touchEnabled = true;
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    /**
     * Never read: onDraw always pads x by half a bar on each side, which MPAndroidChart does only
     * when this is set.
     */
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    /**
     * Only stored; MPAndroidChart uses it to allow drag, zoom and highlight gestures.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public float getExtraBottomOffset() { return extraBottomOffset; }

    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        // x range and y maximum over all entries; bars are drawn from the bottom, scaled to the highest value.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) return;
        float halfBar = data.getBarWidth() / 2f;
        float span = (maxX - minX) + 2 * halfBar;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Pixels here; MPAndroidChart takes this offset in dp.
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset;
        float height = bottom - getPaddingTop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(data.getValueTypeface());
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float left = getPaddingLeft() + (entry.getX() - minX) / span * width;
                float right = left + data.getBarWidth() / span * width;
                float top = maxY > 0f ? bottom - entry.getY() / maxY * height : bottom;
                paint.setColor(set.getColor());
                canvas.drawRect(left, top, right, bottom, paint);
                if (data.getValueFormatter() != null) {
                    paint.setColor(data.getValueTextColor());
                    float y = drawValueAboveBar ? top - paint.descent() : top - paint.ascent();
                    canvas.drawText(data.getValueFormatter().getBarLabel(entry), (left + right) / 2f, y, paint);
                }
            }
        }
    }
}
