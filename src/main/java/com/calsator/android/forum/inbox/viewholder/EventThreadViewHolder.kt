package com.calsator.android.forum.inbox.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.utils.LocaleUtils
import java.text.SimpleDateFormat

class EventThreadViewHolder(parent: ViewGroup) : ThreadViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_thread_event, parent, false)
) {

    private val tvMonth = itemView.findViewById<TextView>(R.id.tv_month)
    private val tvDayOfMonth = itemView.findViewById<TextView>(R.id.tv_day_of_month)

    override fun bind(thread: ThreadDetails) {
        super.bind(thread)
        val date = thread.eventStartAt ?: run {
            tvMonth.text = ""
            tvDayOfMonth.text = ""
            return
        }
        val userLocale = LocaleUtils.getUserLocale()
        // For example 5 March gives month "Mar" and day "05" in English.
        tvMonth.text = SimpleDateFormat(DF_MONTH, userLocale).format(date)
        tvDayOfMonth.text = SimpleDateFormat(DF_DAY_OF_MONTH, userLocale).format(date)
    }

    companion object {
        private const val DF_MONTH = "MMM"
        private const val DF_DAY_OF_MONTH = "dd"
    }
}
