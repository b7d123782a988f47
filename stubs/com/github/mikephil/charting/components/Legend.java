// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend), which is not served: keeps its options.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private boolean drawInside;
    private boolean wordWrapEnabled;

    public void setDrawInside(boolean enabled) { drawInside = enabled; }

    public boolean isWordWrapEnabled() { return wordWrapEnabled; }

    public void setWordWrapEnabled(boolean enabled) { wordWrapEnabled = enabled; }
}
