/*
 * Epoxy model for a date divider row that shows the label held in a ThreadDateDividerContainer.
 * Equality and hash depend only on the container, so Epoxy's diffing treats dividers with the same
 * label as unchanged.
 */
package com.calsator.android.forum.thread.models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@EpoxyModelClass(layout = R.layout.item_thread_date_divider)
abstract class ThreadDateDividerModel : EpoxyModelWithHolder<ThreadDateDividerModel.ThreadDateDividerHolder>() {

    @EpoxyAttribute
    var dataContainer: ThreadDateDividerContainer? = null

    /**
     * Any model that is not a ThreadDateDividerModel is unequal. Two models with null containers
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        var isSame = false

        if (other is ThreadDateDividerModel) {
            isSame = other.dataContainer == dataContainer
        }

        return isSame
    }

    override fun hashCode(): Int {
        var result = 0
        result =  31 * result + (dataContainer?.hashCode() ?: 0)
        return result
    }

    override fun bind(holder: ThreadDateDividerHolder) {
        super.bind(holder)

        // The container sets only one of string and stringRes, so just one of these two branches
        // writes the text. A null container leaves whatever text the recycled view already had.
        dataContainer?.string?.let {
            holder.tvText.text = it
        }
        dataContainer?.stringRes?.let {
            holder.tvText.setText(it)
        }
    }

    class ThreadDateDividerHolder : KotlinHolder() {
        val tvText by bind<TextView>(R.id.tv_text)
    }
}
