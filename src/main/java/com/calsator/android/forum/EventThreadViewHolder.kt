package com.calsator.android.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.TimeUtils
import com.calsator.android.ws.model.Thread
import java.text.SimpleDateFormat
import java.util.Date

class EventThreadViewHolder(parent: ViewGroup) : ThreadViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_thread_event, parent, false)
) {

    private val tvMonth = itemView.findViewById<TextView>(R.id.tv_month)
    private val tvDayOfMonth = itemView.findViewById<TextView>(R.id.tv_day_of_month)

    override fun bind(thread: Thread, teamId: Int) {
        super.bind(thread, teamId)
        // On a missing date the views are cleared, since recycled holders may still show an
        // earlier thread's date.
        val date = getEventDate(thread) ?: run {
            tvMonth.text = ""
            tvDayOfMonth.text = ""
            return
        }
        val userLocale = LocaleUtils.getUserLocale()

        // A new formatter is made on each bind so the user's current locale is applied; for
        // example 5 March gives month "Mar" and day "05" in English.
        tvMonth.text = SimpleDateFormat(DF_MONTH, userLocale).format(date)
        tvDayOfMonth.text = SimpleDateFormat(DF_DAY_OF_MONTH, userLocale).format(date)
    }

    companion object {

        private const val DF_MONTH = "MMM"
        private const val DF_DAY_OF_MONTH = "dd"

        /**
         * A thread with no event start time yields null, and bind then clears the date views.
         */
        private fun getEventDate(thread: Thread): Date? {
            val eventStartAt = thread.eventStartAt ?: return null
            return TimeUtils.stringToDate(eventStartAt)
        }

    }

}
