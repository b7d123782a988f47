/*
 * Shows the attendance counts and names of up to three of an event's attendance groups flagged as
 * important, under a header whose text depends on whether the current team is a female team. Each
 * constructor inflates the same layout into this frame and sets that header. bindEvent fills the
 * rows from the filtered groups and first restores the text colours saved at first use, so that
 * colouring from an earlier bind does not carry over. The third row is shown, and the
 * "participant" group coloured, only for upcoming events with at least three important groups.
 * shouldBeDisplayedForEvent lets the host decide whether to show the view at all.
 */
package com.calsator.ui.features.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.types.isTrue

class EventParticipantsView : FrameLayout, EventInformationView {
    private val tvGroup1Count: TextView by lazy {
        findViewById(R.id.tv_1)
    }

    private val tvGroup2Count: TextView by lazy {
        findViewById(R.id.tv_2)
    }

    private val tvGroup3Count: TextView by lazy {
        findViewById(R.id.tv_3)
    }

    private val tvGroup1Label: TextView by lazy {
        findViewById(R.id.tv_1_label)
    }

    private val tvGroup2Label: TextView by lazy {
        findViewById(R.id.tv_2_label)
    }

    private val tvGroup3Label: TextView by lazy {
        findViewById(R.id.tv_3_label)
    }

    /**
     * Lazy, so the colours are read on the first bindEvent, before any setTextColorRes call, and
     * so hold the colours from the inflated layout that each later bind restores.
     */
    private val defaultTextColors by lazy {
        listOf(tvGroup1Count, tvGroup1Label, tvGroup2Count, tvGroup2Label, tvGroup3Count, tvGroup3Label)
            .associateWith { it.textColors }
    }

    /**
     * All three constructors do the same inflation and header choice; only the arguments passed to
     * super differ.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_event_participant, this)
        findViewById<TextView>(R.id.tv_participants).setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.common_participants_female else R.string.common_participants
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_event_participant, this)
        findViewById<TextView>(R.id.tv_participants).setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.common_participants_female else R.string.common_participants
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_event_participant, this)
        findViewById<TextView>(R.id.tv_participants).setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.common_participants_female else R.string.common_participants
        )
    }

    override fun bindEvent(event: Event) {
        // Only important groups keep their order and fill the rows, e.g. [A important, B not, C
        // important] gives group1 = A and group2 = C; a null attendanceGroups makes every row
        // empty.
        val registrationGroups = event.attendanceGroups?.filter { it.isImportant }
        val group1 = registrationGroups?.getOrNull(0)
        val group2 = registrationGroups?.getOrNull(1)
        // Resets all six views, since a reused view may still carry the primary colour from a
        // previous event.
        defaultTextColors.forEach { (view, colors) -> view.setTextColor(colors) }

        // A missing group sets null text, which clears the row instead of leaving an older event's
        // values.
        tvGroup1Count.text = group1?.countStr
        tvGroup1Label.text = group1?.name
        tvGroup2Count.text = group2?.countStr
        tvGroup2Label.text = group2?.name

        // Example: an upcoming event with important groups [A, C, D] shows D in the third row,
        // while a past event, or one with only two important groups, takes the else branch.
        if (event.isPast.not() && registrationGroups != null && registrationGroups.size >= 3) {
            val group3 = registrationGroups[2]
            tvGroup3Count.text = group3.countStr
            tvGroup3Label.text = group3.name
            tvGroup3Count.visibility = View.VISIBLE
            tvGroup3Label.visibility = View.VISIBLE

            // Highlight the group the participants belong to
            if ("participant" == group1?.slug) {
                // The slug checks sit inside this branch, so with fewer than three groups or a
                // past event no row gets the primary colour.
                tvGroup1Count.setTextColorRes(R.color.primary)
                tvGroup1Label.setTextColorRes(R.color.primary)
            }

            if ("participant" == group2?.slug) {
                tvGroup2Count.setTextColorRes(R.color.primary)
                tvGroup2Label.setTextColorRes(R.color.primary)
            }

            if ("participant" == group3.slug) {
                tvGroup3Count.setTextColorRes(R.color.primary)
                tvGroup3Label.setTextColorRes(R.color.primary)
            }
        } else {
            // These views are hidden here and made visible again when three groups are bound.
            tvGroup3Count.setGone()
            tvGroup3Label.setGone()
        }
    }

    override fun shouldBeDisplayedForEvent(event: Event?): Boolean {
        // Example: hideAttendance true and canSeeAttendance null gives true, so the view is not
        // shown even when important groups exist.
        val mustBeHidden = event?.registrationParameters?.hideAttendance.isTrue() && !event?.canSeeAttendance.isTrue()
        // A null event or null group list counts as having no important groups, which also returns
        // false.
        val hasImportantGroups = event?.attendanceGroups?.any { it.isImportant } ?: false

        return hasImportantGroups && mustBeHidden.not()
    }
}
