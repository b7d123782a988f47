/*
 * Shows an event's overview tab by inflating a layout of widgets and registering each one with a
 * single DataBinder, so one setData call fills them all. onCreateView must run before bind,
 * because bind dereferences the binder and the live-stats views with !!. onViewCreated then reads
 * the serialized event and the RSVP flag from the fragment arguments and calls bind. bind adds a
 * click listener to at most one of the two live-stats views, and a tap goes through startLiveStats
 * to either a premium dialog or a live-stats screen chosen by that view's state.
 */
package com.calsator.android.core.event.tab.overview

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrillrx.core.binding.Bindable
import com.cyrillrx.core.binding.DataBinder
import com.cyrillrx.serialization.Serializer
import com.calsator.android.R
import com.calsator.android.core.event.EventActivity
import com.calsator.android.core.event.livestats.LiveStatsCreationActivity
import com.calsator.android.core.event.livestats.LiveStatsSettingsActivity
import com.calsator.android.core.event.livestats.LiveStatsTimeLineActivity
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.putExtra
import com.calsator.android.widget.CarouselStatView
import com.calsator.android.widget.CoachMessageView
import com.calsator.android.widget.DateAndPlaceView
import com.calsator.android.widget.EventDescriptionView
import com.calsator.android.widget.EventRateView
import com.calsator.android.widget.LiveStats.EventLiveStatsView
import com.calsator.android.widget.LiveStats.EventLiveStatsViewState
import com.calsator.android.widget.MvpView
import com.calsator.android.widget.ParticipantView
import com.calsator.android.widget.PresenceIndicatorView
import com.calsator.android.widget.RichActionView

class EventTabOverviewFragment : Fragment(), Bindable<FlatEvent> {

    // Data binder
    private var dataBinder: DataBinder<FlatEvent>? = null

    // Views
    private var featuredEventLiveStatsView: EventLiveStatsView? = null
    private var regularEventLiveStatsView: EventLiveStatsView? = null
    private var presenceIndicatorView: PresenceIndicatorView? = null

    /**
     * Set from the "action_rsvp" argument. It stays true until a bind call clicks the presence
     * indicator successfully, so a later bind tries again if the first click found no listener.
     */
    private var performRsvpIfPossible: Boolean = false

    /* __________________________________________________________________________________________
     *
     * Lifecycle
     * __________________________________________________________________________________________ */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tab_event_overview, container, false)

        // Initialize views
        featuredEventLiveStatsView = view.findViewById(R.id.view_live_stats_featured)
        regularEventLiveStatsView = view.findViewById(R.id.view_live_stats_regular)
        presenceIndicatorView = view.findViewById(R.id.view_presence_indicator)
        val carouselStatsView = view.findViewById<CarouselStatView>(R.id.view_carousel_stats)
        val participantView = view.findViewById<ParticipantView>(R.id.view_participant)
        val coachMessageView = view.findViewById<CoachMessageView>(R.id.view_chat)

        val eventRateView = view.findViewById<EventRateView>(R.id.view_event_rate)
        val mvpView = view.findViewById<MvpView>(R.id.view_mvp)
        val eventInfoView = view.findViewById<DateAndPlaceView>(R.id.view_date_and_place)
        val descriptionView = view.findViewById<EventDescriptionView>(R.id.view_description)

        val mvpCta = view.findViewById<RichActionView>(R.id.cta_mvp) as RichActionView
        mvpCta.setActionName("update_vote_for_mvp")

        val eventRatingCta = view.findViewById<RichActionView>(R.id.cta_event_rate)
        eventRatingCta.setActionName("update_event_rating")

        // Initialize data binder
        dataBinder = DataBinder()
        // Both live-stats views are registered here as bindables. bind also configures them, but
        // only after setData has already reached them.
        dataBinder!!.addBindables(
                featuredEventLiveStatsView,
                regularEventLiveStatsView,
                presenceIndicatorView,
                carouselStatsView,
                eventRateView,
                mvpView,
                eventInfoView,
                participantView,
                coachMessageView,
                descriptionView,
                mvpCta,
                eventRatingCta
        )

        // The cast assumes the host activity is an EventActivity. The null check skips the tab
        // switch when the fragment is detached.
        participantView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (activity != null) {
                    (activity as EventActivity).switchToPlayersTab()
                }
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // The "event" argument holds a FlatEvent serialized as a string. Without arguments,
            // bind is never called and the views stay unbound.
            val event = Serializer.deserialize(args.getString("event"), FlatEvent::class.java)
            performRsvpIfPossible = args.getBoolean("action_rsvp", false)

            bind(event)
        }
    }

    /* __________________________________________________________________________________________
     *
     * Binding
     * __________________________________________________________________________________________ */

    override fun onStartLoading() {}

    override fun onStopLoading() {}

    override fun onRequestFailure() {}

    /**
     * Data is pushed to every bindable first. Then setUp on each live-stats view returns a state,
     * and those states decide which view gets a listener and what a tap does.
     */
    override fun bind(event: FlatEvent) {
        // Bind data
        dataBinder!!.setData(event)

        // Live stats
        val featuredState = featuredEventLiveStatsView!!.setUp(true)
        val regularState = regularEventLiveStatsView!!.setUp(false)
        // The featured view takes precedence: if its state is anything but UNKNOWN, only it gets a
        // listener, and the regular view is wired only when the featured state is UNKNOWN. For
        // example, with featured NOT_PREMIUM and regular ENDED, only the featured view listens,
        // and a tap shows the dialog. The listener captures the state as it was at bind time.
        if (featuredState !== EventLiveStatsViewState.UNKNOWN) {
            featuredEventLiveStatsView!!.setUpListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startLiveStats(event, featuredState)
                }
            })
        } else if (regularState !== EventLiveStatsViewState.UNKNOWN) {
            regularEventLiveStatsView!!.setUpListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startLiveStats(event, regularState)
                }
            })
        }

        // RSVP
        if (performRsvpIfPossible) {
            // callOnClick returns false when the view has no click listener. In that case the flag
            // stays true for the next bind.
            if (presenceIndicatorView!!.callOnClick()) {
                performRsvpIfPossible = false
            }
        }
    }

    /**
     * NOT_PREMIUM returns early after the dialog and its tracking call. Every other state is
     * mapped to a tracking label and a destination activity.
     */
    private fun startLiveStats(event: FlatEvent, state: EventLiveStatsViewState) {
        // If user is not premium, then show the information dialog
        if (state === EventLiveStatsViewState.NOT_PREMIUM) {
            showNotPremiumDialog()
            LiveStatsTrackingHelper.trackEventSheetTap("not_premium")
            return
        }

        // Nullable so that states not listed below, such as UNKNOWN, leave it null, and then no
        // activity starts and nothing is tracked.
        val target: Class<*>?
        when (state) {
            EventLiveStatsViewState.NOT_STARTED_COACH, EventLiveStatsViewState.LOCKED_COACH -> {
                target = LiveStatsSettingsActivity::class.java
                LiveStatsTrackingHelper.trackEventSheetTap("start")
            }
            EventLiveStatsViewState.STARTED_COACH -> {
                target = LiveStatsCreationActivity::class.java
                LiveStatsTrackingHelper.trackEventSheetTap("go_back")
            }
            // Both player states and ENDED lead to the same timeline screen with the same tracking
            // label.
            EventLiveStatsViewState.NOT_STARTED_PLAYER, EventLiveStatsViewState.STARTED_PLAYER, EventLiveStatsViewState.ENDED -> {
                target = LiveStatsTimeLineActivity::class.java
                LiveStatsTrackingHelper.trackEventSheetTap("view_timeline")
            }
            else -> target = null
        }

        if (target != null) {
            // The event goes in through the putExtra helper imported from utils, together with the
            // team id read from UserCache. activity?. skips the launch when the fragment is
            // detached.
            val intent = Intent(context, target)
            intent.putExtra("event", event)
            intent.putExtra("team_id", UserCache.getTeamId())
            activity?.startActivity(intent)
        }
    }

    private fun showNotPremiumDialog() {
        // context is null once the fragment is detached, in which case no dialog is shown. The
        // tracking call in startLiveStats still runs either way.
        val context = context
        if (context != null) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.title_live_stats_not_premium_dialog)
                    .setMessage(R.string.label_live_stats_not_premium_information)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }
}
