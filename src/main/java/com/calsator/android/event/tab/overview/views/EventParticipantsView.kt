/*
 * Shows an event's participant-group counts on a card whose title depends on whether the current
 * team is a female team. Each constructor inflates the same layout and then picks the title
 * string. bindEvent fills two or three count/label pairs from the event's important groups and
 * marks the pair whose slug is "participant" in green. It reads the first two groups without a
 * size check, which matches the two-or-more test in shouldBeDisplayedForEvent.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.setGone

class EventParticipantsView : FrameLayout, EventInformationView {

    private val tvGroup1Count: TextView by lazy { findViewById(R.id.tv_group_count) }
    private val tvGroup1Label: TextView by lazy { findViewById(R.id.tv_group1_label) }
    private val tvGroup2Count: TextView by lazy { findViewById(R.id.tv_group2_count) }
    private val tvGroup2Label: TextView by lazy { findViewById(R.id.tv_group2_label) }
    private val tvGroup3Count: TextView by lazy { findViewById(R.id.tv_group3_count) }
    private val tvGroup3Label: TextView by lazy { findViewById(R.id.tv_group3_label) }
    /**
     * Stores each text view's original color list on first use. That first read happens in
     * bindEvent before any highlight is applied, so the stored colors are the layout's own.
     */
    private val defaultTextColors by lazy {
        listOf(tvGroup1Count, tvGroup1Label, tvGroup2Count, tvGroup2Label, tvGroup3Count, tvGroup3Label)
            .associateWith { it.textColors }
    }

    /**
     * The three constructors repeat the same steps. The title lookup must follow inflation so that
     * tv_card_title exists.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_event_participants, this)
        findViewById<TextView>(R.id.tv_card_title).setText(
            if (UserDataManager.currentTeamIsFemaleTeam())
                R.string.label_attendees_f
            else
                R.string.label_attendees
        )
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_event_participants, this)
        findViewById<TextView>(R.id.tv_card_title).setText(
            if (UserDataManager.currentTeamIsFemaleTeam())
                R.string.label_attendees_f
            else
                R.string.label_attendees
        )
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_event_participants, this)
        findViewById<TextView>(R.id.tv_card_title).setText(
            if (UserDataManager.currentTeamIsFemaleTeam())
                R.string.label_attendees_f
            else
                R.string.label_attendees
        )
    }

    override fun bindEvent(event: FlatEvent) {
        val groups = event.importantGroups

        // Throws when fewer than two groups are present; shouldBeDisplayedForEvent returns true
        // only for two or more.
        val group1 = groups[0]
        val group2 = groups[1]
        // Restores the stored colors on every bind, so a green highlight from an earlier event
        // does not carry over to one whose participant group moved or is absent.
        defaultTextColors.forEach { (view, colors) -> view.setTextColor(colors) }

        tvGroup1Count.text = group1.countStr
        tvGroup1Label.text = group1.name
        tvGroup2Count.text = group2.countStr
        tvGroup2Label.text = group2.name

        // The third pair appears only for upcoming events with at least three groups. For a past
        // event or a two-group list the highlight below is skipped as well, so no pair turns
        // green.
        if (!event.isPast && groups.size >= 3) {
            val group3 = groups[2]
            tvGroup3Count.text = group3.countStr
            tvGroup3Label.text = group3.name
            tvGroup3Count.visibility = View.VISIBLE
            tvGroup3Label.visibility = View.VISIBLE

            // Highlight the participants group in green
            if ("participant" == group1.slug) {
                tvGroup1Count.setTextColorRes(R.color.se_bg_green)
                tvGroup1Label.setTextColorRes(R.color.se_bg_green)
            }
            if ("participant" == group2.slug) {
                tvGroup2Count.setTextColorRes(R.color.se_bg_green)
                tvGroup2Label.setTextColorRes(R.color.se_bg_green)
            }
            if ("participant" == group3.slug) {
                tvGroup3Count.setTextColorRes(R.color.se_bg_green)
                tvGroup3Label.setTextColorRes(R.color.se_bg_green)
            }
        } else {
            tvGroup3Count.setGone()
            tvGroup3Label.setGone()
        }
    }

    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean {
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 1. A null event or
        // group list gives 0 and false, and two groups give true.
        return event?.importantGroups?.size ?: 0 > 1
    }
}
