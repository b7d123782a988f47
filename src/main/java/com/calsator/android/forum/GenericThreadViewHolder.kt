/*
 * Binds a generic forum thread row. The base class fills the shared fields, then the thread's
 * medium image, or null when it has no image, is handed to the icon loader.
 */
package com.calsator.android.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.calsator.android.R
import com.calsator.android.utils.displayImage
import com.calsator.android.ws.model.Thread

class GenericThreadViewHolder(parent: ViewGroup) : ThreadViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_thread_generic, parent, false)
) {

    private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)

    override fun bind(thread: Thread, teamId: Int) {
        super.bind(thread, teamId)
        ivIcon.displayImage(thread.image?.medium)
    }

}
