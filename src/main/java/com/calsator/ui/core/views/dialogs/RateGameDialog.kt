/*
 * A dialog where the user picks a star rating for the current event and submits it to the event
 * API. The rating bar feeds updateRating, which keeps the label and userRating in step, and the
 * submit button sends userRating through rateGame. On success, rateGame updates the cached event,
 * asks for a refresh, closes the dialog and can finish the host activity.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.fetchData
import org.koin.android.ext.android.inject

class RateGameDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Set by the caller before showing; when true, a successful rating also finishes the hosting
     * activity.
     */
    var shouldFinishActivity : Boolean = false

    private val eventRepository : EventRepository by inject()
    /**
     * Read once when the dialog object is built, so later changes to currentEvent are not seen
     * here.
     */
    private val event : Event? = eventRepository.currentEvent.value

    private lateinit var ratingBar : RatingBar
    private lateinit var tvRating : TextView
    /**
     * Becomes -1 in onViewCreated until a star is tapped, and the submit button sends whatever
     * value it holds.
     */
    private var userRating : Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rate_game, container, false)

        ratingBar = view.findViewById(R.id.rating_bar)
        tvRating = view.findViewById(R.id.tv_rating)

        view.findViewById<View>(R.id.btn_submit).setOnClickListener {
            rateGame(userRating)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the unrated state, showing the tap-to-rate hint in grey.
        updateRating(-1)

        // Only user touches count; rating.toInt() truncates, so 3.5 stars becomes 3.
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) updateRating(rating.toInt())
        }

        TrackingManager.trackPageView(Page.RATE_GAME)
    }

    private fun rateGame(rating : Int) {
        fetchData(
            action = { NetworkManager.eventAPI.rateEvent(rating = rating) }
        ) { result ->
            result.onSuccess {
                TrackingManager.trackEvent(Action.RATE_GAME, Label.NONE)
                if (event != null) {
                    // The API result is stored as the event's rating, and the update_event_rating
                    // action is removed before the refresh broadcast.
                    event.stats?.rating = it
                    event.statActions?.remove("update_event_rating")
                    UpdateEventBroadcast.sendRefreshRequest()
                }
                // Allowing state loss lets the dismiss go through even if the callback arrives
                // after state has been saved.
                dismissAllowingStateLoss()
                if (shouldFinishActivity) {
                    activity?.finish()
                }
            }
        }
    }

    private fun updateRating(rating : Int) {
        // Any value of zero or below resets the label and stores -1.
        if (rating > 0) {
            tvRating.text = ContentHelper.getGameMood(resources, rating)
            tvRating.setTextColorRes(R.color.primary)
            userRating = rating
        } else {
            tvRating.setText(R.string.tap_stars_to_rate)
            tvRating.setTextColorRes(R.color.disabled_grey)
            userRating = -1
        }
    }

}
