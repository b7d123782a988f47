package com.calsator.android.forum

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.TimeUtils
import com.calsator.android.ws.model.Thread

import java.text.SimpleDateFormat
import java.util.Date

abstract class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    private val tvBadge: TextView = itemView.findViewById(R.id.tv_badge)

    open fun bind(thread: Thread, teamId: Int) {

        tvTitle.text = thread.title
        tvSubtitle.text = thread.subtitle

        val publicationDate = getPublicationDate(thread)
        if (publicationDate != null) {
            val userLocale = LocaleUtils.getUserLocale()
            // Today's comments show only the time of day, older ones the full date.
            val df = if (DateUtils.isToday(publicationDate.time)) DF_HH_MM else DF_DD_MM_YYYY
            tvDate.text = SimpleDateFormat(df, userLocale).format(publicationDate)
        }

        val notReadComments = thread.totalUnreadComments

        // Unread comments turn the date green and show their count in the badge; otherwise the
        // badge is removed from the layout.
        if (notReadComments > 0) {
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_badge_green))
            tvBadge.visibility = View.VISIBLE
            tvBadge.text = notReadComments.toString()
        } else {
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_alternative))
            tvBadge.visibility = View.GONE
        }

        itemView.setOnClickListener { v ->
            NavigationUtils.startCommentActivity(
                    v.context,
                    teamId,
                    thread.id,
                    null
            )
        }
    }

    companion object {

        /**
         * "kk" is the 1 to 24 hour field, so midnight renders as 24:00 rather than 00:00.
         */
        private const val DF_HH_MM = "kk:mm"
        private const val DF_DD_MM_YYYY = "dd/MM/yyyy"

        private fun getPublicationDate(thread: Thread): Date? {

            // Relies on a positive totalComments meaning the comments list is non-empty; the last
            // element is taken as the latest comment.
            if (thread.totalComments <= 0) return null

            val lastComment = thread.comments[thread.comments.size - 1]
            val publishedAt = lastComment.publishedAt
            return if (publishedAt != null) TimeUtils.stringToDate(publishedAt) else null
        }
    }
}
