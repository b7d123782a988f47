// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description), which is not served.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
