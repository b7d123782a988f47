/*
 * Shows an event's meeting place and meeting time, and hides whichever of the two is missing.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventMeetingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvText: TextView by lazy { findViewById(R.id.tv_text) }

    init {
        inflate(context, R.layout.view_event_meeting, this)
    }

    override fun bindEvent(event: FlatEvent) {
        // A null or blank location hides the text view, so text from an earlier bind does not stay
        // visible.
        event.meetingLocation?.let { meetingLocation ->
            if (meetingLocation.isBlank()) {
                tvText.setGone()
            } else {
                tvText.setVisible()
                tvText.text = meetingLocation
            }
        } ?: tvText.setGone()

        // The time is formatted through LocaleUtils; with no meeting date, the time view is gone.
        event.dateMeetingAt?.let {
            tvTime.text = LocaleUtils.formatTime(it)
            tvTime.setVisible()
        } ?: tvTime.setGone()
    }

    /**
     * The card shows if either part exists. A blank location with a date still shows, with only
     * the time.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?) =
        !event?.meetingLocation.isNullOrBlank() || event?.dateMeetingAt.isNotNull()
}
