/*
 * Forwards the direction of each nested pre-scroll to one optional listener: a positive dy reports
 * a scroll down, a negative dy reports a scroll up, and zero reports nothing.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A coordinator layout that tells a listener whether its content scrolls down or up.
 */
class CustomCoordinator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScrollDown()
        fun onScrollUp()
    }

    private var scrollListener: ScrollListener? = null

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // Runs after the coordinator's own handling, and fires on each nonzero pre-scroll step
        // rather than once per gesture: three steps with dy = 12 call onScrollDown three times.
        if (dy > 0) scrollListener?.onScrollDown() else if (dy < 0) scrollListener?.onScrollUp()
    }
}
