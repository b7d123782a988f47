/*
 * Shows an event's overview tab as a vertical stack of cards that are chosen and ordered for each
 * event. onCreateView inflates the layout and keeps its container. onViewCreated builds every
 * card, and if the repository holds a current event it binds that event and may request an MVP ad.
 * bind clears the container, re-adds the cards that apply, passes the event to each card that
 * implements EventInformationView, and gives a tap handler to at most one live-stats card. A tap
 * on that card goes, by its state, to the premium payment screen or to one of three live-stats
 * screens, and each path records a tracking event.
 */
package com.calsator.ui.features.event.tab.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.fragment.app.Fragment

import com.calsator.R
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.ads.AdLocation
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.ads.NativeAdListener
import com.calsator.ui.core.ads.SENativeAd
import com.calsator.ui.core.ads.container.EventMVPAdDFPIntegrated
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.EventActivity
import com.calsator.ui.features.event.livestats.LiveStatsCreationActivity
import com.calsator.ui.features.event.livestats.LiveStatsSettingsActivity
import com.calsator.ui.features.event.livestats.LiveStatsTimeLineActivity
import com.calsator.ui.features.event.tab.overview.views.EventCarouselStatView
import com.calsator.ui.features.event.tab.overview.views.EventChoresView
import com.calsator.ui.features.event.tab.overview.views.EventCoachMessageView
import com.calsator.ui.features.event.tab.overview.views.EventDateAndLocationView
import com.calsator.ui.features.event.tab.overview.views.EventDescriptionView
import com.calsator.ui.features.event.tab.overview.views.EventInformationView
import com.calsator.ui.features.event.tab.overview.views.EventLiveStatsView
import com.calsator.ui.features.event.tab.overview.views.EventLiveStatsViewState
import com.calsator.ui.features.event.tab.overview.views.EventMVPView
import com.calsator.ui.features.event.tab.overview.views.EventMeetingView
import com.calsator.ui.features.event.tab.overview.views.EventParticipantsView
import com.calsator.ui.features.event.tab.overview.views.EventRatingView
import com.calsator.ui.features.event.tab.overview.views.EventSheetAdView
import com.calsator.ui.features.payment.PremiumPaymentViewModel

import org.koin.android.ext.android.inject

class EventTabOverviewFragment : Fragment() {

    /**
     * Injected through Koin and read only in onViewCreated, where its current event drives the
     * first bind.
     */
    private val eventRepository: EventRepository by inject()

    /**
     * Two instances of the same class: the featured one is placed first in the stack and the
     * regular one near the end. bind calls setUp on both of them, whether or not they were added.
     */
    private lateinit var featuredEventLiveStatsView: EventLiveStatsView
    private lateinit var regularEventLiveStatsView: EventLiveStatsView
    private lateinit var dateAndLocationView: EventDateAndLocationView
    private lateinit var ratingView: EventRatingView
    private lateinit var mvpView: EventMVPView
    private lateinit var carouselStatView: EventCarouselStatView
    private lateinit var eventChoresView: EventChoresView
    private lateinit var participantView: EventParticipantsView
    private lateinit var coachMessageView: EventCoachMessageView
    private lateinit var descriptionView: EventDescriptionView
    private lateinit var meetingView: EventMeetingView
    /**
     * Added to the stack at most once per bind, directly after the first card that is displayed.
     */
    lateinit var adView: EventSheetAdView

    /**
     * Set in onCreateView. bind and addViews both use it, so bind must not run before the view
     * exists.
     */
    lateinit var contentContainer: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_event_overview, container, false)
        // The layout must have a LinearLayout with the id container, and that view holds every
        // card.
        contentContainer = rootView.findViewById(R.id.container)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listener and bind below, because both use the lateinit card fields.
        // Running them first would throw UninitializedPropertyAccessException.
        createViews(view.context)

        // Set once per view. bind only removes and re-adds this same view, so the listener
        // survives a rebind. Because of the safe cast, a tap does nothing when the host is not an
        // EventActivity.
        participantView.setOnClickListener {
            (activity as? EventActivity)?.switchToPlayersTab()
        }

        // With no current event nothing is bound, and the container stays empty until bind is
        // called.
        eventRepository.currentEvent.value?.let { event ->
            bind(event)
            loadMVPAdIfNeeded(event)
        }
    }

    /**
     * Each call rebuilds the card list from scratch for the given event.
     */
    fun bind(event: Event) {
        // Without this, re-adding a card that still has this parent would throw
        // IllegalStateException from addView.
        contentContainer.removeAllViews()
        addViews(event)

        // Only children whose class implements EventInformationView receive the event, and the
        // isAssignableFrom check skips every other child.
        contentContainer.children.forEach { view ->
            if (EventInformationView::class.java.isAssignableFrom(view.javaClass)) {
                (view as EventInformationView).bindEvent(event)
            }
        }

        // The featured state wins. For example, if featured is UNKNOWN and regular is
        // STARTED_COACH, only the regular card gets a listener, and a tap opens the live-stats
        // creation screen. If both states are UNKNOWN, neither card reacts to taps.
        val featuredState = featuredEventLiveStatsView.setUp()
        val state = regularEventLiveStatsView.setUp()

        if (featuredState != EventLiveStatsViewState.UNKNOWN) {
            featuredEventLiveStatsView.setUpListener {
                startLiveStats(featuredState)
            }
        } else if (state != EventLiveStatsViewState.UNKNOWN){
            regularEventLiveStatsView.setUpListener {
                startLiveStats(state)
            }
        }
    }

    /**
     * Creates new instances of every card each time the view is created, replacing any cards from
     * an earlier view.
     */
    private fun createViews(context: Context) {
        mvpView = EventMVPView(context)
        ratingView = EventRatingView(context)
        dateAndLocationView = EventDateAndLocationView(context)
        featuredEventLiveStatsView = EventLiveStatsView(context).apply {
            featured = true
        }
        regularEventLiveStatsView = EventLiveStatsView(context)
        carouselStatView = EventCarouselStatView(context)
        eventChoresView = EventChoresView(context)
        participantView = EventParticipantsView(context)
        coachMessageView = EventCoachMessageView(context)
        descriptionView = EventDescriptionView(context)
        meetingView = EventMeetingView(context)
        adView = EventSheetAdView(context)
    }

    /**
     * The order of the blocks below is the display order. Each card is added only if its own
     * shouldBeDisplayedForEvent accepts the event.
     */
    private fun addViews(event: Event) {
        // A local flag with a nested function makes the ad card follow whichever card is added
        // first. So the ad is second whenever at least one card shows, and absent when none do.
        var adViewIsAdded = false
        fun addAdViewIfNeeded() {
            if (!adViewIsAdded) {
                contentContainer.addView(adView)
                adViewIsAdded = true
            }
        }

        (featuredEventLiveStatsView).let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        carouselStatView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        mvpView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                // Only the MVP card is told that it was added, and this happens after addView.
                it.setAsAdded()
                addAdViewIfNeeded()
            }
        }

        ratingView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        // Participants come near the top for upcoming events and at the bottom for past ones
        participantView.let {
            if (it.shouldBeDisplayedForEvent(event) && !event.isPast()) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        meetingView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        dateAndLocationView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        eventChoresView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        descriptionView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        // The regular live-stats card sits after the description, well below the featured one.
        regularEventLiveStatsView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        coachMessageView.let {
            if (it.shouldBeDisplayedForEvent(event)) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }

        // This is the second check of the participant card, with the opposite isPast condition, so
        // the card is added at most once per bind.
        participantView.let {
            if (it.shouldBeDisplayedForEvent(event) && event.isPast()) {
                contentContainer.addView(it)
                addAdViewIfNeeded()
            }
        }
    }

    /**
     * The slug check runs first, so the four listed categories never request an ad. A null
     * category or slug falls through to the isPast check.
     */
    private fun loadMVPAdIfNeeded(event: Event) {
        when (event.category?.slug) {
            "tournament", "simple", "basic", "training" -> return
        }

        if (event.isPast()) {
            // The MVP ad is requested only for past events. The callback later binds either the
            // loaded ad or null to the MVP card.
            AdManager.requestAdForLocation(AdLocation.EVENT_MVP, object : NativeAdListener {
                override fun didLoadNativeAd(ad: SENativeAd?) {
                    // Any other ad type, including null, is handled the same way as a failed load.
                    if (ad is EventMVPAdDFPIntegrated) {
                        mvpView.bindAd(ad)
                    } else {
                        mvpView.bindAd(null)
                    }
                }
                override fun didFailToLoadAd() {
                    mvpView.bindAd(null)
                }
            })
        }
    }

    /**
     * Records the premium call-to-action tap, then opens the payment screen for the live-stats
     * feature.
     */
    private fun showPremiumFeaturesActivity() {
        TrackingManager.trackTeamTapEvent(
            action = Action.TAP_PREMIUM_CTA,
            label = Label.PREMIUM_CTA_FROM_LIVE_STATS_CARD
        )
        NavigationManager.startPremiumPaymentActivity(PremiumPaymentViewModel.Feature.LIVE_STATS)
    }

    private fun startLiveStats(state: EventLiveStatsViewState) {
        // NOT_PREMIUM stops here: it opens the premium screen, tracks a live-stats tap with the
        // not-premium label, and returns without starting a live-stats activity.
        if (state == EventLiveStatsViewState.NOT_PREMIUM) {
            showPremiumFeaturesActivity()

            TrackingManager.trackLiveStatsEvent(
                action = Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
                label = Label.TAP_LIVE_STATS_EVENT_SHEET_NOT_PREMIUM
            )

            return
        }
        // Each branch tracks its own label and picks a target. ENDED and both player states open
        // the timeline, STARTED_COACH opens the creation screen, and LOCKED_COACH and
        // NOT_STARTED_COACH open the settings screen.
        val intent: Intent? = when (state) {
            EventLiveStatsViewState.ENDED,
            EventLiveStatsViewState.NOT_STARTED_PLAYER,
            EventLiveStatsViewState.STARTED_PLAYER -> {
                TrackingManager.trackLiveStatsEvent(
                    action = Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
                    label = Label.TAP_LIVE_STATS_EVENT_SHEET_VIEW_TIMELINE
                )

                Intent(context, LiveStatsTimeLineActivity::class.java)
            }
            EventLiveStatsViewState.STARTED_COACH -> {
                TrackingManager.trackLiveStatsEvent(
                    action = Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
                    label = Label.TAP_LIVE_STATS_EVENT_SHEET_GO_BACK
                )

                Intent(context, LiveStatsCreationActivity::class.java)
            }
            EventLiveStatsViewState.LOCKED_COACH,
            EventLiveStatsViewState.NOT_STARTED_COACH -> {
                TrackingManager.trackLiveStatsEvent(
                    action = Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
                    label = Label.TAP_LIVE_STATS_EVENT_SHEET_START
                )

                Intent(context, LiveStatsSettingsActivity::class.java)
            }
            else -> null
        }

        // Any other state gives null, and then nothing starts. The intent carries no extras, and
        // nothing opens if the fragment has no activity.
        intent?.let {
            activity?.startActivity(it)
        }
    }
}
