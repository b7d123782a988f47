/*
 * Renders a live-statistics card whose text, live badge and button label depend on team premium
 * status, who started the live stats, and whether they started or ended. bindEvent must come
 * before setUp, because the state getter reads the lateinit event. shouldBeDisplayedForEvent must
 * also run before setUp, since it stores the flag setUp checks, and isFeatured must be set before
 * that check. setUp returns the computed state, while setUpListener wires one click handler to the
 * main button.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.tab.overview.views.EventLiveStatsViewState.*
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setVisible

class EventLiveStatsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    private val tvCardTitle: TextView
    private val ivMain: ImageView
    private val tvLive: TextView
    private val tvTitle: TextView
    private val btnStart: Button

    /**
     * Set only by bindEvent; reading state before that throws, because the property is lateinit.
     */
    lateinit var event: FlatEvent
    /**
     * Picks which card this is: true takes events whose live stats are featured, false takes the
     * rest.
     */
    var isFeatured: Boolean = false

    private var isDisplayed: Boolean = false

    // Derived from premium status, live stats timestamps and who started the live stats
    private val state: EventLiveStatsViewState
        get() = when {
            // A non-premium team always gets NOT_PREMIUM; after that, an end timestamp wins over
            // every start case.
            !UserDataManager.currentTeamIsPremium() -> NOT_PREMIUM
            event.liveStatsInformation?.endAt.isNotNull() -> ENDED
            else -> {
                when {
                    // A null profile id becomes -1 before the comparison. Example: the current
                    // profile started it and startAt is set, giving STARTED_COACH; the same
                    // profile without startAt gives LOCKED_COACH.
                    event.liveStatsInformation?.profile?.id ?: -1 == UserDataManager.currentProfileId
                            && event.liveStatsInformation?.startAt.isNotNull() -> STARTED_COACH
                    event.liveStatsInformation?.profile?.id ?: -1 == UserDataManager.currentProfileId -> LOCKED_COACH
                    // Another profile as starter gives STARTED_PLAYER even when startAt is null.
                    event.liveStatsInformation?.profile.isNotNull()
                            && event.liveStatsInformation?.profile?.id ?: -1 != UserDataManager.currentProfileId -> STARTED_PLAYER
                    // With no starter profile, edit rights choose coach or player wording; a set
                    // startAt with no profile falls through to UNKNOWN.
                    event.liveStatsInformation?.startAt.isNull() && event.canEditLiveStats() -> NOT_STARTED_COACH
                    event.liveStatsInformation?.startAt.isNull() && !event.canEditLiveStats() -> NOT_STARTED_PLAYER
                    else -> UNKNOWN
                }
            }
        }

    private fun mainText(state: EventLiveStatsViewState): String =
        when (state) {
            NOT_PREMIUM -> context.getString(R.string.live_stats_information_not_premium)
            NOT_STARTED_COACH, STARTED_COACH, LOCKED_COACH -> context.getString(R.string.live_stats_information_note_all_statistics)
            NOT_STARTED_PLAYER -> context.getString(R.string.live_stats_information_game_will_start_soon)
            ENDED -> context.getString(R.string.live_stats_information_game_has_ended)
            // Inserts the full name of the profile that started the live stats into the localized
            // template.
            STARTED_PLAYER -> String.format(context.getString(R.string.live_stats_information_live_was_started_by), event.liveStatsInformation?.profile?.fullName)
            else -> ""
        }

    private fun shouldShowLiveBadge(state: EventLiveStatsViewState): Boolean =
        when (state) {
            STARTED_COACH, STARTED_PLAYER -> true
            else -> false
        }

    private fun startButtonText(state: EventLiveStatsViewState): String =
        when (state) {
            NOT_STARTED_COACH, LOCKED_COACH -> context.getString(R.string.live_stats_action_start)
            STARTED_COACH -> context.getString(R.string.live_stats_action_back_to_live)
            NOT_STARTED_PLAYER, ENDED, STARTED_PLAYER -> context.getString(R.string.label_live_stats_actions_view_timeline)
            NOT_PREMIUM -> context.getString(R.string.live_stats_action_know_more)
            else -> ""
        }

    init {
        val view = inflate(context, R.layout.view_event_sheet_card, this)
        tvCardTitle = view.findViewById(R.id.tv_card_title)
        ivMain = view.findViewById(R.id.iv_main)
        tvLive = view.findViewById(R.id.tv_live)
        tvTitle = view.findViewById(R.id.tv_title)
        btnStart = view.findViewById(R.id.btn_main)
    }

    override fun bindEvent(event: FlatEvent) {
        this.event = event
    }

    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean {
        // Only events whose live stats are readable qualify. A featured card takes featured live
        // stats, while a regular card takes non-featured ones on events that are not past.
        // Example: isFeatured false, past event, not featured gives hidden.
        val displayed = event?.canReadLiveStats().isTrue() && when (isFeatured) {
            true -> event?.liveStatsInformation?.isFeatured.isTrue()
            else -> (!event?.liveStatsInformation?.isFeatured.isTrue()
                    && !event?.isPast.isTrue())
        }
        // Cached so that setUp can skip building a hidden card.
        isDisplayed = displayed
        return displayed
    }

    fun setUp(): EventLiveStatsViewState {
        // A hidden card returns UNKNOWN without touching its views or reading event.
        return if (isDisplayed) {
            // The getter is evaluated once, so the badge, text and button all come from the same
            // state.
            val state = this.state
            tvLive.visibility = if (shouldShowLiveBadge(state)) View.VISIBLE else View.GONE
            tvCardTitle.setText(R.string.title_live_stats_not_premium_dialog)
            ivMain.setImageResource(R.drawable.ic_livestats)
            ivMain.setVisible()
            tvTitle.text = mainText(state)
            tvTitle.setVisible()
            btnStart.text = startButtonText(state)
            btnStart.setVisible()
            state
        } else UNKNOWN
    }

    /**
     * One listener serves every state, so telling the actions apart needs the value setUp
     * returned.
     */
    fun setUpListener(onClickListener: View.OnClickListener) {
        btnStart.setOnClickListener(onClickListener)
    }
}
