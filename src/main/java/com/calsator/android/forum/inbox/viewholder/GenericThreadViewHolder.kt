package com.calsator.android.forum.inbox.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.calsator.android.R
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.utils.displayImage

class GenericThreadViewHolder(parent: ViewGroup) : ThreadViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_thread_generic, parent, false)
) {

    private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)

    override fun bind(thread: ThreadDetails) {
        super.bind(thread)
        ivIcon.displayImage(thread.preview.image)
    }
}
