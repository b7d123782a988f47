/*
 * Shows a rating bar for the current event, turns the chosen value into a mood label, and on OK
 * posts it through eventAPI.rateEvent. userRating is the shared state: updateRating sets it from
 * the bar, and the OK button reads it. On success the dialog records a tracking event, applies the
 * returned Rating to the event, removes the "update_event_rating" stat action, broadcasts a
 * refresh, closes itself and, if shouldFinishActivity is set, finishes the host activity. Error
 * responses and failures go to WsErrorHandler.
 */
package com.calsator.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Rating
import com.calsator.android.event.EventManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.setTextColorRes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RateGameDialog : DialogFragment() {

    private val event = EventManager.event
    /**
     * -1 means not rated and a positive value is the number of stars; onViewCreated replaces the
     * initial 0 with -1.
     */
    private var userRating: Int = 0

    private lateinit var ratingBar: RatingBar
    private lateinit var tvRating: TextView
    /**
     * Set by the caller before the dialog is shown; when true, a successful rating also finishes
     * the host activity.
     */
    var shouldFinishActivity: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_rate_game, container, false).apply {
            ratingBar = findViewById(R.id.rating_bar)
            tvRating = findViewById(R.id.tv_rating)

            // userRating is read at click time, so the latest value from the bar is sent.
            findViewById<View>(R.id.btn_ok).setOnClickListener { rateGame(it.context, userRating) }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the label and userRating to "not rated" each time the view is created, so a
        // recreated dialog starts unrated.
        updateRating(-1)

        ratingBar.apply {
            // Only changes made by the user count. The float is truncated: 3.5 becomes 3, and 0.5
            // becomes 0, which updateRating treats as not rated.
            onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) updateRating(rating.toInt())
            }
        }

        TrackingManager.trackPageView(view, Page.RATE_GAME)
    }

    private fun rateGame(context: Context, rating: Int) {
        NetworkManager.eventAPI
            .rateEvent(grade = rating)
            .enqueue(object : Callback<Rating> {
                override fun onResponse(call: Call<Rating>, response: Response<Rating>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        TrackingManager.trackEvent(Action.RATE_GAME, Label.NONE)
                        // If the event was null at construction, this block is skipped, so no
                        // rating is applied and no refresh is sent, but the dialog still closes.
                        event?.apply {
                            if (res != null) {
                                // Inside apply this resolves to the event's own updateRating that
                                // takes a Rating, not to this dialog's Int version.
                                updateRating(res)
                            }
                            if (statActions != null)
                                statActions!!.remove("update_event_rating")
                            UpdateEventBroadcast.sendRefreshRequest(context)
                        }
                        // Allows state loss because the response can arrive after the host has
                        // saved its state.
                        dismissAllowingStateLoss()

                        if(shouldFinishActivity) {
                            activity?.finish()
                        }
                    } else {
                        WsErrorHandler.handleError("rateEvent()", response, context)
                    }
                }

                override fun onFailure(call: Call<Rating>, t: Throwable) {
                    // A transport failure is reported with only the call label and no custom
                    // message.
                    WsErrorHandler.handleRequestFailure("rateEvent()", t)
                }
            })
    }


    private fun updateRating(rating: Int) {
        // For example, 4 sets the mood text for 4.0 in yellow and stores 4; 0 or any negative
        // value shows gray "not rated" text and stores -1.
        if (rating > 0) {
            tvRating.text = ContentHelper.getGameMood(resources, rating.toFloat())
            tvRating.setTextColorRes(R.color.mvp_yellow)
            userRating = rating
        } else {
            tvRating.setText(R.string.state_not_rated)
            tvRating.setTextColorRes(R.color.text_gray)
            userRating = -1
        }
    }
}
