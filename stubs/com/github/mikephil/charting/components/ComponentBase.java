// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.ComponentBase), which is not served:
// keeps the styling it is given.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private Typeface typeface;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public float getTextSize() { return textSize; }

    /**
     * Kept as given; MPAndroidChart clamps it to 6–24 dp and converts it.
     */
    public void setTextSize(float size) { textSize = size; }

    public void setTextColor(int color) { textColor = color; }

    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
}
