/*
 * ViewPager that takes its height from its tallest child instead of the height its parent offers.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // An unspecified height spec lets each child report its natural height.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val viewHeight = view.measuredHeight
            if (viewHeight > height) {
                height = viewHeight
            }
        }
        // Children 120 and 300 px tall give an exact 300; with no children the height is 0.
        measureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
