/*
 * Fills a coach-message card with the event's first instruction: author avatar, author name,
 * message text and formatted time. When the event has more than one instruction, it also shows a
 * count label and makes the whole card open CoachMessageActivity with the full list. The list is
 * passed under the "instructions" extra. shouldBeDisplayedForEvent only admits events whose first
 * instruction is non-null, so bindEvent can rely on it. Every constructor inflates the layout
 * first, and the lazy child lookups below run only after that.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Instruction
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.other.CoachMessageActivity
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.putExtraObj

class EventCoachMessageView : FrameLayout, EventInformationView {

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
     * Each lookup runs on first access, after a constructor has already inflated the layout into
     * this view.
     */
    private val ivAvatar: ImageView by lazy { findViewById(R.id.iv_avatar) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvSubtitle: TextView by lazy { findViewById(R.id.tv_subtitle) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvMore: TextView by lazy { findViewById(R.id.tv_more) }

    /**
     * Sets only the four content fields; the count label and the click handling are managed by
     * bindEvent.
     */
    fun bind(instruction: Instruction) {
        val profile = instruction.profile
        ivAvatar.displayAvatarImage(profile)
        tvTitle.text = profile.fullName
        tvSubtitle.text = instruction.message
        tvTime.text = LocaleUtils.formatMessageTime(instruction.datetime)
    }

    override fun bindEvent(event: FlatEvent) {
        val instruction = event.firstInstruction
        bind(instruction)

        val allInstructions = event.instructions
        val countInstructions = allInstructions.size
        // With zero or one instruction, the label and the listener are both cleared, so a view
        // rebound from an event with several instructions keeps neither. With three instructions,
        // the label is formatted with 3 and a tap opens the list.
        if (countInstructions <= 1) {
            tvMore.visibility = View.GONE

            setOnClickListener(null)
        } else {
            tvMore.visibility = View.VISIBLE
            tvMore.text = resources.getString(R.string.action_all_instructions, countInstructions)

            // The listener captures the list from this binding, so each rebind replaces it with
            // the new event's instructions.
            setOnClickListener {
                val intent = Intent(context, CoachMessageActivity::class.java)
                intent.putExtraObj("instructions", allInstructions)
                context.startActivity(intent)
            }
        }
    }

    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean {
        // A null event gives a null chain, which counts as not present, so the card is hidden.
        return event?.firstInstruction.isNotNull()
    }
}
