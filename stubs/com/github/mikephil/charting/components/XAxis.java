// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.XAxis), which is not served.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
