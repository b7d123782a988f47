/*
 * A vertical, non-reversed linear layout manager whose scrolls end with the target item's top edge
 * at the top of the list. Smooth scrolls run through an inner scroller that snaps to the start,
 * and the instant scroll uses a zero offset, so both kinds of scroll land on the same spot.
 */
package com.calsator.android.core;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

class ScrollWithoutOffsetLayoutManager extends LinearLayoutManager {

    public ScrollWithoutOffsetLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void scrollToPositionWithoutOffset(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * Passes a null state, which is fine because the override above never reads it, so callers
     * need only the list and the position.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        smoothScrollToPosition(recyclerView, null, position);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollWithoutOffsetLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Snapping to start aligns the target's top with the list's top, instead of stopping
            // as soon as the item becomes visible.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
