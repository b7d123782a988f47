/*
 * Shows an event's first coach instruction as a row with avatar, author name, message and time.
 * When the event has two or more instructions, it also shows a count label, and tapping the view
 * opens CoachMessageActivity with the full list. Every constructor inflates the layout before any
 * lazy view lookup can run. bindEvent picks the instruction and calls bind.
 * shouldBeDisplayedForEvent lets the host decide whether to show the view at all.
 */
package com.calsator.ui.features.event.tab.overview.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calsator.domain.models.Event
import com.calsator.domain.models.Instruction
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.features.event.other.CoachMessageActivity

class EventCoachMessageView : FrameLayout, EventInformationView {
    /**
     * Lookups are lazy, so they resolve on first use, which comes after the constructor has
     * inflated the layout into this view.
     */
    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSubtitle by lazy { findViewById<TextView>(R.id.tv_subtitle) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    private val tvMore by lazy { findViewById<TextView>(R.id.tv_more) }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_event_coach_message, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_event_coach_message, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_event_coach_message, this)
    }

    /**
     * A null profile sets the title text to null, and the avatar shown for it is whatever
     * displayAvatarImage does with null.
     */
    fun bind(instruction: Instruction) {
        val profile = instruction.profile
        ivAvatar.displayAvatarImage(profile)
        tvTitle.text = profile?.fullName
        tvSubtitle.text = instruction.message
        tvTime.text = LocaleUtils.formatMessageTime(instruction.datetime)
    }

    /**
     * When instructions is null the method returns without touching any view or listener.
     */
    override fun bindEvent(event: Event) {
        event.instructions?.let { instructions: List<Instruction> ->
            if (instructions.isNotEmpty()) {
                bind(instructions.first())
            }
            // With three instructions the first is shown and the label is formatted with 3; with
            // one or none the label is hidden and the click listener removed.
            val totalCount = instructions.size
            if (totalCount > 1) {
                tvMore.isVisible = true
                tvMore.text = resources.getString(R.string.view_event_coach_message_other_messages, totalCount)
                // Each bind replaces the listener, so a tap always sends the list from the latest
                // bind that had two or more entries.
                setOnClickListener {
                    val intent = Intent(context, CoachMessageActivity::class.java)
                    intent.putExtraObj("instructions", instructions)
                    context.startActivity(intent)
                }
            } else {
                tvMore.isVisible = false
                setOnClickListener(null)
            }
        }
    }

    /**
     * True only when instructions is non-null and holds at least one element, which is also when
     * bindEvent fills the row.
     */
    override fun shouldBeDisplayedForEvent(event: Event?): Boolean {
        return isNotNull(event?.instructions?.firstOrNull())
    }
}
