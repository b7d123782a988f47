/*
 * Epoxy model for a system event row in a thread that shows a plain message string. The holder
 * looks up the text view, and bind copies the message into it.
 */
package com.calsator.android.forum.thread.models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@EpoxyModelClass(layout = R.layout.item_thread_event_notification)
abstract class ThreadEventNotificationModel : EpoxyModelWithHolder<ThreadEventNotificationModel.ThreadEventNotificationHolder>() {

    /**
     * This must be set before the model is bound. Otherwise reading it in bind throws.
     */
    @EpoxyAttribute
    lateinit var message: String

    override fun bind(holder: ThreadEventNotificationHolder) {
        super.bind(holder)

        holder.tvText.text = message
    }

    class ThreadEventNotificationHolder : KotlinHolder() {
        val tvText by bind<TextView>(R.id.tv_text)
    }
}
