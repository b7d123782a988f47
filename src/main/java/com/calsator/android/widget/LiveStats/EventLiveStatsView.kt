/*
 * Shows a live-stats banner for one event. `bind` stores the event, `setUp` decides whether the
 * view shows, and `setUpListener` wires the host's click handler to the button. `setUp` fills the
 * badge, title and button for the case it finds. `setUp` reads the event without a null check, so
 * `bind` with a non-null event must come first. The case comes from an ordered chain over premium
 * status, the live-stats profile and its start and end times, compared with the cached current
 * user.
 */
package com.calsator.android.widget.LiveStats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cyrillrx.core.binding.Bindable
import com.calsator.android.R
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue

class EventLiveStatsView : FrameLayout, Bindable<FlatEvent> {

    /**
     * Set only by `bind`. Because it is `lateinit`, reading it earlier, as `setUp` would, throws.
     */
    lateinit var event: FlatEvent

    private val tvLive: TextView
    private val tvTitle: TextView
    private val btnStart: TextView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val view = inflate(context, R.layout.view_event_live_stats, this)
        tvLive = view.findViewById(R.id.tv_live)
        tvTitle = view.findViewById(R.id.tv_title)
        btnStart = view.findViewById(R.id.btn_start)
    }

    /**
     * A null event hides the view and keeps any earlier event. A non-null one is only stored, with
     * no visibility change, so `setUp` must follow to show anything.
     */
    override fun bind(event: FlatEvent?) {
        if (event != null) {
            this.event = event
            return
        }
        visibility = View.GONE
    }

    /**
     * Only the start button reacts, and one listener serves every case, so the host can tell cases
     * apart by the state `setUp` returns.
     */
    fun setUpListener(listener: OnClickListener) {
        val linkListener: OnClickListener = listener
        return btnStart.setOnClickListener(linkListener)
    }

    /**
     * With the preview flag on, only featured live stats show; with it off, only non-featured ones
     * do. A hidden view returns `UNKNOWN` and keeps its old texts.
     */
    fun setUp(shouldDisplayLivePreview: Boolean): EventLiveStatsViewState {
        val shouldView = this.event.canReadLiveStats()
        if (shouldView) {
            if (shouldDisplayLivePreview) {
                this.visibility = if (isTrue(this.event.liveStatsInformation?.isFeatured)) View.VISIBLE else View.GONE
            } else {
                this.visibility = if (isTrue(this.event.liveStatsInformation?.isFeatured)) View.GONE else View.VISIBLE
            }
        } else {
            this.visibility = View.GONE
        }
        return if (this.visibility == View.VISIBLE) {
            val state = this.state
            this.tvLive.visibility = if (shouldShowLiveBadge(state)) View.VISIBLE else View.GONE
            this.tvTitle.text = this.mainText(state)
            this.btnStart.text = this.startButtonText(state)
            state
        } else {
            EventLiveStatsViewState.UNKNOWN
        }
    }

    /**
     * The first matching branch wins, so `NOT_PREMIUM` beats `ENDED`, which beats the coach cases,
     * and a null team is not treated as non-premium. A missing profile compares as id -1. For
     * example, a profile with the user's id and `startAt` set gives `STARTED_COACH`, and the same
     * profile without `startAt` gives `LOCKED_COACH`. A profile with another id gives
     * `STARTED_PLAYER`.
     */
    private val state: EventLiveStatsViewState
        get() {
            return if (UserCache.team?.isPremium() == false) {
                EventLiveStatsViewState.NOT_PREMIUM
            } else if (this.event.liveStatsInformation?.endAt.isNotNull()) {
                EventLiveStatsViewState.ENDED
            } else if ((this.event.liveStatsInformation?.profile?.id ?: -1) == UserCache.user.id && this.event.liveStatsInformation?.startAt.isNotNull()) {
                EventLiveStatsViewState.STARTED_COACH
            } else if ((this.event.liveStatsInformation?.profile?.id ?: -1) == UserCache.user.id) {
                EventLiveStatsViewState.LOCKED_COACH
            } else if (this.event.liveStatsInformation?.profile.isNotNull() && (this.event.liveStatsInformation?.profile?.id ?: -1) != UserCache.user.id) {
                EventLiveStatsViewState.STARTED_PLAYER
            } else if (this.event.liveStatsInformation?.startAt.isNull() && this.event.canEditLiveStats()) {
                EventLiveStatsViewState.NOT_STARTED_COACH
            } else if (this.event.liveStatsInformation?.startAt.isNull() && !this.event.canEditLiveStats()) {
                EventLiveStatsViewState.NOT_STARTED_PLAYER
            } else {
                EventLiveStatsViewState.UNKNOWN
            }
        }

    /**
     * `STARTED_PLAYER` fills the string's placeholder with the profile's full name, and `UNKNOWN`
     * gives an empty title.
     */
    private fun mainText(state: EventLiveStatsViewState): String {
        return when (state) {
            EventLiveStatsViewState.NOT_PREMIUM -> context.getString(R.string.live_stats_information_not_premium)
            EventLiveStatsViewState.NOT_STARTED_COACH, EventLiveStatsViewState.STARTED_COACH, EventLiveStatsViewState.LOCKED_COACH -> context.getString(R.string.live_stats_information_note_all_statistics)
            EventLiveStatsViewState.NOT_STARTED_PLAYER -> context.getString(R.string.live_stats_information_game_will_start_soon)
            EventLiveStatsViewState.ENDED -> context.getString(R.string.live_stats_information_game_has_ended)
            EventLiveStatsViewState.STARTED_PLAYER -> String.format(context.getString(R.string.live_stats_information_live_was_started_by), event.liveStatsInformation?.profile?.fullName)
            else -> ""
        }
    }

    /**
     * `LOCKED_COACH` reuses the start label of `NOT_STARTED_COACH`, while the player and ended
     * cases all offer the timeline.
     */
    private fun startButtonText(state: EventLiveStatsViewState): String {
        return when (state) {
            EventLiveStatsViewState.NOT_PREMIUM -> context.getString(R.string.live_stats_action_know_more)
            EventLiveStatsViewState.NOT_STARTED_COACH -> context.getString(R.string.live_stats_action_start)
            EventLiveStatsViewState.STARTED_COACH -> context.getString(R.string.live_stats_action_back_to_live)
            EventLiveStatsViewState.LOCKED_COACH -> context.getString(R.string.live_stats_action_start)
            EventLiveStatsViewState.NOT_STARTED_PLAYER, EventLiveStatsViewState.STARTED_PLAYER, EventLiveStatsViewState.ENDED -> context.getString(R.string.label_live_stats_actions_view_timeline)
            else -> ""
        }
    }

    /**
     * The badge shows only in the two started cases.
     */
    private fun shouldShowLiveBadge(state: EventLiveStatsViewState): Boolean {
        return when (state) {
            EventLiveStatsViewState.STARTED_COACH, EventLiveStatsViewState.STARTED_PLAYER -> true
            else -> false
        }
    }

    /**
     * `Bindable` loading callbacks do nothing here.
     */
    override fun onStartLoading() = Unit

    override fun onStopLoading() = Unit

    override fun onRequestFailure() = Unit
}
