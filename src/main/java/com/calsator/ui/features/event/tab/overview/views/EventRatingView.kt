/*
 * Shows either a prompt to rate an event or the event's current rating, chosen by whether the
 * event's statActions map contains the "update_event_rating" key. bindEvent stores the event in a
 * field and then calls one of two private display methods that read it back, so it must run before
 * either one. The prompt state fills the title, subtitle and buttons from that action and zeroes
 * the rating bar. The rating state shows the global rating, a pluralised vote count and a mood
 * text, and hides both buttons.
 */
package com.calsator.ui.features.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.calsator.domain.models.Action
import com.calsator.domain.models.Event
import com.calsator.domain.models.shouldDisplaySkipButton
import com.calsator.domain.models.skipButtonText
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.ContentHelper

class EventRatingView : FrameLayout, EventInformationView {
    /**
     * Set only by bindEvent; the display methods read it, so both see null before the first bind.
     */
    private var event: Event? = null

    private val ratingBar: RatingBar by lazy {
        findViewById(R.id.rating_bar)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tv_title)
    }
    private val tvSubtitle: TextView by lazy {
        findViewById(R.id.tv_subtitle)
    }
    private val btnMain: Button by lazy {
        findViewById(R.id.btn_main)
    }
    private val btnSecondary: Button by lazy {
        findViewById(R.id.btn_secondary)
    }

    /**
     * The shorter constructors chain to the three-argument one with null attrs and a defStyleAttr
     * of 0, so inflation happens in one place.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_event_rating, this)
    }

    private fun displayActionState() {
        // If the key maps to a null action, nothing in the view is updated and it keeps its
        // previous content.
        event?.statActions?.get("update_event_rating")?.let { action ->
            ratingBar.rating = 0f
            tvTitle.text = action.title
            tvSubtitle.text = action.description
            btnMain.setVisible()
            btnMain.text = action.label
            // The parent activity is looked up once, at bind time; if none is found, no new
            // listener is set and any earlier one stays.
            btnMain.getParentActivity()?.let { activity -> btnMain.setOnClickListener { Action.perform(activity, action) } }
            if (action.shouldDisplaySkipButton()) {
                btnSecondary.setVisible()
                btnSecondary.text = action.skipButtonText()
                // Unlike the main button, this listener looks up the activity when clicked, so a
                // click with no parent activity does nothing.
                btnSecondary.setOnClickListener { btnSecondary.getParentActivity()?.let { Action.performSkipAction(it, action) } }
            } else {
                btnSecondary.setGone()
            }
        }
    }

    private fun displayRatingState() {
        // Missing stats fall back to a rating of 0 and no votes.
        val globalRating = event?.stats?.rating?.globalRating ?: 0f
        val voteCount = event?.stats?.rating?.voteCount ?: 0
        ratingBar.rating = globalRating
        // voteCount picks the plural form and is also a format argument together with
        // globalRating, e.g. 4.5f with 12 votes uses the plural entry for 12.
        tvTitle.text = resources.getQuantityString(R.plurals.count_ratings, voteCount, globalRating, voteCount)
        tvSubtitle.text = ContentHelper.getGameMood(resources, globalRating)
        btnMain.setGone()
        btnSecondary.setGone()
    }

    override fun bindEvent(event: Event) {
        this.event = event
        // isTrue turns the nullable result into a plain Boolean, so a null statActions map leads
        // to the rating state.
        when (event.statActions?.containsKey("update_event_rating").isTrue()) {
            true -> displayActionState()
            false -> displayRatingState()
        }
    }

    /**
     * Example: a rating of 0 with no pending action returns false, while an action alone is enough
     * to show the view even without votes.
     */
    override fun shouldBeDisplayedForEvent(event: Event?): Boolean {
        return (event?.stats?.rating?.globalRating ?: 0f) > 0f ||
                event?.statActions?.containsKey("update_event_rating").isTrue()
    }
}
