/*
 * A horizontal scroll view that passes each scroll position change on to one optional listener,
 * after the framework has handled it.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ListanableHorizontalScrollview : HorizontalScrollView {
    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var scrollListener: OnScrollChangedListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener set, scrolling behaves like a plain HorizontalScrollView. Assigning a
        // new listener replaces the previous one.
        if (scrollListener != null) {
            scrollListener!!.onScrollChanged(l, t, oldl, oldt)
        }
    }
}
