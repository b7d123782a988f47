/*
 * A RecyclerView whose measured height is capped at maxHeight pixels.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView : RecyclerView {
    var maxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The incoming height spec is replaced outright, so the parent's height constraint is not
        // used. With maxHeight left at 0 the list measures to zero height. Example: with maxHeight
        // 600, content of 400 measures 400, while content of 900 stops at 600.
        val maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, maxHeightSpec)
    }
}
