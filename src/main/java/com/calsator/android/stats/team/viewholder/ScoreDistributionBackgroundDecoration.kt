/*
 * Gives every item in the list it decorates a top gap of offset pixels and no gap on the other
 * sides, replacing whatever the parent call set.
 */
package com.calsator.android.stats.team.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScoreDistributionBackgroundDecoration(
        private val offset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.set(0, offset, 0, 0)
    }
}
