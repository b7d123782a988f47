/*
 * A vertical LinearLayoutManager whose jumps and smooth scrolls both bring the target row to the
 * top of the list, instead of merely into view.
 */
package com.calsator.android.event.agenda

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollWithoutOffsetLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    /**
     * An offset of 0 aligns the row's top with the list's top edge, rather than stopping once it
     * becomes visible.
     */
    fun scrollToPositionWithoutOffset(pos: Int) {
        scrollToPositionWithOffset(pos, 0)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The scroller's SNAP_TO_START ends the animation with the row's top at the list's top,
        // whichever direction it travels.
        val smoothScroller: RecyclerView.SmoothScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    fun smoothScrollToPosition(recyclerView: RecyclerView, pos: Int) {
        // Passes a fresh State, which the override above never reads.
        smoothScrollToPosition(recyclerView, RecyclerView.State(), pos)
    }

    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * Asks the outer manager for the direction, so the scroller can head toward rows that are
         * not laid out yet.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@ScrollWithoutOffsetLayoutManager.computeScrollVectorForPosition(targetPosition)
        }
    }
}
