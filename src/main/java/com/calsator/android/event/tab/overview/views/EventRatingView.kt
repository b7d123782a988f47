/*
 * Shows an event's rating card in one of two states, chosen on each bind from the event's stat
 * actions. When an update_event_rating action is present, the card becomes a prompt built from
 * that action, with a main button and an optional skip button. Otherwise it shows the global
 * rating, a vote-count title and a mood line, and hides both buttons. bindEvent stores the event
 * first, and both display methods read it from that field.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.shouldDisplaySkipButton
import com.calsator.android.data.ws.model.skipButtonText
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventRatingView : FrameLayout, EventInformationView {
    private val ratingBar: RatingBar by lazy { findViewById(R.id.rating_bar) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvSubtitle: TextView by lazy { findViewById(R.id.tv_subtitle) }
    private val btnMain: Button by lazy { findViewById(R.id.btn_main) }
    private val btnSecondary: Button by lazy { findViewById(R.id.btn_secondary) }

    /**
     * Last bound event. It is null until bindEvent runs, which is why the display methods fall
     * back to defaults.
     */
    private var event: FlatEvent? = null

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is inflated once
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_event_rating, this)
    }

    override fun bindEvent(event: FlatEvent) {
        this.event = event

        if (event.statActions?.containsKey("update_event_rating").isTrue()) {
            displayActionState()
        } else {
            displayRatingState()
        }
    }

    /**
     * True when a rating action exists or a positive global rating is stored. A null event counts
     * as rating 0.0, so the second test is false.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean {
        return event?.statActions?.containsKey("update_event_rating").isTrue() || (event?.globalRating
            ?: 0.0f) > 0.0f
    }

    private fun displayRatingState() {
        val globalRating = this.event?.globalRating ?: 0.0f
        val voteCount = this.event?.voteCount ?: 0

        ratingBar.rating = globalRating
        // voteCount selects the plural form and is also passed as a format argument after
        // globalRating. For example, 1 vote at 4.5 selects the singular form in English, with both
        // numbers available to the string.
        tvTitle.text = resources.getQuantityString(
            R.plurals.label_event_rating_result,
            voteCount,
            globalRating,
            voteCount
        )

        tvSubtitle.text = ContentHelper.getGameMood(resources, globalRating)
        btnMain.setGone()
        btnSecondary.setGone()
    }

    /**
     * When the action entry is missing, nothing here runs and the views keep their previous
     * content.
     */
    private fun displayActionState() {
        event?.statActions?.get("update_event_rating")?.let { action ->
            ratingBar.rating = 0.0f

            tvTitle.text = action.title
            tvSubtitle.text = action.description

            btnMain.setVisible()
            btnMain.text = action.label
            // The main button's parent activity is looked up once at bind time, while the skip
            // button looks it up on each click.
            btnMain.getParentActivity()?.let { act ->
                btnMain.setOnClickListener { Action.perform(act, action) }
            }

            if (action.shouldDisplaySkipButton()) {
                btnSecondary.setVisible()
                btnSecondary.setText(action.skipButtonText())
                btnSecondary.setOnClickListener {
                    btnSecondary.getParentActivity()?.let { act ->
                        Action.performSkipAction(act, action)
                    }
                }
            } else {
                btnSecondary.setGone()
            }
        }
    }
}
