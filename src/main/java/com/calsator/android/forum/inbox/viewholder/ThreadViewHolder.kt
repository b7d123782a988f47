package com.calsator.android.forum.inbox.viewholder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.LocaleUtils
import java.text.SimpleDateFormat

/**
 * Inbox row of a thread: title, subtitle, date of the last activity and unread badge; a tap opens
 * the thread.
 */
abstract class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    private val tvBadge: TextView = itemView.findViewById(R.id.tv_badge)

    open fun bind(thread: ThreadDetails) {
        tvTitle.text = thread.title
        tvSubtitle.text = thread.subtitle

        val publicationDate = thread.updatedAt
        // Today's activity shows only the time of day, older ones the full date.
        val df = if (DateUtils.isToday(publicationDate.time)) DF_HH_MM else DF_DD_MM_YYYY
        tvDate.text = SimpleDateFormat(df, LocaleUtils.getUserLocale()).format(publicationDate)

        if (thread.totalUnreadComments > 0) {
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_badge_green))
            tvBadge.visibility = View.VISIBLE
            tvBadge.text = thread.totalUnreadComments.toString()
        } else {
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_alternative))
            tvBadge.visibility = View.GONE
        }

        itemView.setOnClickListener { v ->
            NavigationManager.startCommentActivity(v.context, thread.id, null)
        }
    }

    companion object {
        private const val DF_HH_MM = "kk:mm"
        private const val DF_DD_MM_YYYY = "dd/MM/yyyy"
    }
}
