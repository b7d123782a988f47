/*
 * Builds the event overview tab as a vertical list of card views. Every card is created once when
 * the view is created. On each bind, the container is cleared and the cards whose own checks
 * accept the event are appended in a fixed order, with one ad card placed right after the first
 * card added. The event is then bound to each card that is an EventInformationView, and one live
 * stats card gets a tap listener that routes by its state. On view creation, the event from
 * EventManager is bound and, if past and outside some categories, an MVP ad is requested.
 */
package com.calsator.android.event.tab.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.EventMVPAdDFPIntegrated
import com.calsator.android.event.EventActivity
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.LiveStatsCreationActivity
import com.calsator.android.event.livestats.LiveStatsSettingsActivity
import com.calsator.android.event.livestats.LiveStatsTimeLineActivity
import com.calsator.android.event.tab.overview.views.EventCarouselStatView
import com.calsator.android.event.tab.overview.views.EventChoresView
import com.calsator.android.event.tab.overview.views.EventCoachMessageView
import com.calsator.android.event.tab.overview.views.EventDateAndLocationView
import com.calsator.android.event.tab.overview.views.EventDescriptionView
import com.calsator.android.event.tab.overview.views.EventInformationView
import com.calsator.android.event.tab.overview.views.EventLiveStatsView
import com.calsator.android.event.tab.overview.views.EventLiveStatsViewState
import com.calsator.android.event.tab.overview.views.EventMVPView
import com.calsator.android.event.tab.overview.views.EventMeetingView
import com.calsator.android.event.tab.overview.views.EventParticipantsView
import com.calsator.android.event.tab.overview.views.EventRatingView
import com.calsator.android.event.tab.overview.views.EventSheetAdView
import com.calsator.android.manager.NavigationManager
import com.calsator.android.premium.FeatureDetailManager
import com.calsator.android.premium.Features
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager

class EventTabOverviewFragment : Fragment() {

  /**
   * Assigned in onCreateView, while the card fields are assigned in createViews from
   * onViewCreated, so bind before both would throw UninitializedPropertyAccessException.
   */
  private lateinit var contentContainer: LinearLayout
  private lateinit var carouselStatView: EventCarouselStatView
  private lateinit var dateAndLocationView: EventDateAndLocationView
  private lateinit var eventChoresView: EventChoresView
  private lateinit var coachMessageView: EventCoachMessageView
  private lateinit var participantView: EventParticipantsView
  private lateinit var descriptionView: EventDescriptionView
  private lateinit var mvpView: EventMVPView
  private lateinit var meetingView: EventMeetingView
  /**
   * Same class as the regular card, but built with isFeatured set and placed first in the list
   * instead of after the description.
   */
  private lateinit var featuredEventLiveStatsView: EventLiveStatsView
  private lateinit var regularEventLiveStatsView: EventLiveStatsView
  private lateinit var ratingView: EventRatingView
  private lateinit var adView: EventSheetAdView

  /**
   * The order of the checks is the order on screen. For example, if only the rating and
   * description cards qualify, the result is rating, ad, description. If no card qualifies, the ad
   * is not added either.
   */
  private fun addViews(event: FlatEvent) {
    // Local flag captured by the lambda below, so the ad is added at most once per call.
    var adViewIsAdded = false
    val addAdViewIfNeeded = {
      if (!adViewIsAdded) {
        contentContainer.addView(adView)
        adViewIsAdded = true
      }
    }
    if (featuredEventLiveStatsView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(featuredEventLiveStatsView)
      addAdViewIfNeeded()
    }

    if (carouselStatView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(carouselStatView)
      addAdViewIfNeeded()
    }
    if (mvpView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(mvpView)
      mvpView.setAsAdded()
      addAdViewIfNeeded()
    }
    if (ratingView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(ratingView)
      addAdViewIfNeeded()
    }
    // Upcoming events show participants near the top and past events show them last (see the end
    // of this method). The two isPast checks exclude each other, so the view is added once, as a
    // second addView on a view that has a parent throws IllegalStateException.
    if (participantView.shouldBeDisplayedForEvent(event) && !event.isPast()) {
      contentContainer.addView(participantView)
      addAdViewIfNeeded()
    }
    if (meetingView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(meetingView)
      addAdViewIfNeeded()
    }
    if (dateAndLocationView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(dateAndLocationView)
      addAdViewIfNeeded()
    }
    if (eventChoresView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(eventChoresView)
      addAdViewIfNeeded()
    }
    if (descriptionView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(descriptionView)
      addAdViewIfNeeded()
    }
    if (regularEventLiveStatsView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(regularEventLiveStatsView)
      addAdViewIfNeeded()
    }
    if (coachMessageView.shouldBeDisplayedForEvent(event)) {
      contentContainer.addView(coachMessageView)
      addAdViewIfNeeded()
    }
    if (participantView.shouldBeDisplayedForEvent(event) && event.isPast()) {
      contentContainer.addView(participantView)
      addAdViewIfNeeded()
    }
  }

  /**
   * Builds fresh card instances each time the fragment's view is created, so none of them still
   * has a parent from an earlier container.
   */
  private fun createViews(context: Context) {
    mvpView = EventMVPView(context)
    ratingView = EventRatingView(context)
    dateAndLocationView = EventDateAndLocationView(context)
    featuredEventLiveStatsView = EventLiveStatsView(context).apply { isFeatured = true }
    regularEventLiveStatsView = EventLiveStatsView(context)
    carouselStatView = EventCarouselStatView(context)
    eventChoresView = EventChoresView(context)
    participantView = EventParticipantsView(context)
    coachMessageView = EventCoachMessageView(context)
    descriptionView = EventDescriptionView(context)
    meetingView = EventMeetingView(context)
    adView = EventSheetAdView(context)
  }

  private fun loadMVPAdIfNeeded(event: FlatEvent) {
    // A null category or slug falls to the else branch, so a past event with no category still
    // requests the MVP ad.
    val showMVPAd = when (event.category?.slug) {
      "tournament" -> false
      "simple" -> false
      "basic" -> false
      "training" -> false
      else -> true
    }
    if (showMVPAd && event.isPast()) {
      // Both callbacks hand the MVP card a result, passing null on failure or when the ad is not
      // an EventMVPAdDFPIntegrated.
      AdManager.requestAdForLocation(AdLocation.EVENT_MVP, object : NativeAdListener {
        override fun didFailToLoadAd() {
          mvpView.bindAd(null)
        }

        override fun didLoadNativeAd(ad: SENativeAd) {
          if (ad is EventMVPAdDFPIntegrated) {
            mvpView.bindAd(ad)
          } else {
            mvpView.bindAd(null)
          }
        }
      })
    }
  }

  private fun showPremiumFeaturesActivity() {
    // Does nothing, not even tracking, when the fragment has no context.
    context?.let { context ->
      TrackingManager.trackTeamTapEvent(
        Action.TAP_PREMIUM_CTA,
        Label.PREMIUM_CTA_FROM_LIVE_STATS_CARD
      )
      // When getFeature returns null, only the tap is tracked and no screen opens.
      val feature = FeatureDetailManager.getFeature(Features.LIVE_STATS, context)?.apply {
        this.feature = Features.LIVE_STATS
      }
      if (feature != null) {
        NavigationManager.startFeatureDetailActivity(context, feature)
      }
    }
  }

  private fun startLiveStats(state: EventLiveStatsViewState) {
    // Handled before the intent selection below, so a non-premium user gets the premium detail
    // screen whatever the other state would be.
    if (state == EventLiveStatsViewState.NOT_PREMIUM) {
      showPremiumFeaturesActivity()
      TrackingManager.trackLiveStatsEvent(
        Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
        Label.TAP_LIVE_STATS_EVENT_SHEET_NOT_PREMIUM
      )
      return
    }

    // Coaches who have not started or are locked go to settings, a coach who has started goes back
    // to creation, and players and ended sessions see the timeline. Any other state, such as
    // UNKNOWN, gives null and opens nothing.
    val intent = when (state) {
      EventLiveStatsViewState.NOT_STARTED_COACH,
      EventLiveStatsViewState.LOCKED_COACH -> {
        TrackingManager.trackLiveStatsEvent(
          Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
          Label.TAP_LIVE_STATS_EVENT_SHEET_START
        )
        Intent(context, LiveStatsSettingsActivity::class.java)
      }
      EventLiveStatsViewState.STARTED_COACH -> {
        TrackingManager.trackLiveStatsEvent(
          Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
          Label.TAP_LIVE_STATS_EVENT_SHEET_GO_BACK
        )
        Intent(context, LiveStatsCreationActivity::class.java)
      }
      EventLiveStatsViewState.NOT_STARTED_PLAYER,
      EventLiveStatsViewState.STARTED_PLAYER,
      EventLiveStatsViewState.ENDED -> {
        TrackingManager.trackLiveStatsEvent(
          Action.TAP_LIVE_STATS_EVENT_SHEET_CARD,
          Label.TAP_LIVE_STATS_EVENT_SHEET_VIEW_TIMELINE
        )
        Intent(context, LiveStatsTimeLineActivity::class.java)
      }
      else -> null
    }
    intent?.let {
      // Skipped when the fragment is detached from its activity.
      activity?.startActivity(it)
    }
  }

  /**
   * Can be called again with another event because the container is emptied first and the cards
   * are re-added and re-bound.
   */
  fun bind(event: FlatEvent) {
    contentContainer.removeAllViews()
    addViews(event)
    // Only children implementing EventInformationView receive the event, and cards skipped by
    // addViews are not bound.
    contentContainer.children.forEach { view ->
      if (EventInformationView::class.java.isAssignableFrom(view::class.java)) {
        (view as EventInformationView).bindEvent(event)
      }
    }
    // setUp runs on both live stats cards even if one was not added. The featured card wins: if
    // its state is not UNKNOWN, only it gets a listener, and the regular card gets one only when
    // the featured state is UNKNOWN.
    val featuredState = featuredEventLiveStatsView.setUp()
    val regularState = regularEventLiveStatsView.setUp()
    if (featuredState != EventLiveStatsViewState.UNKNOWN) {
      featuredEventLiveStatsView.setUpListener {
        startLiveStats(featuredState)
      }
    } else if (regularState != EventLiveStatsViewState.UNKNOWN) {
      regularEventLiveStatsView.setUpListener {
        startLiveStats(regularState)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    val view = inflater.inflate(R.layout.fragment_tab_event_overview, container, false)
    contentContainer = view.findViewById(R.id.content_container)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    createViews(view.context)
    // A null activity makes the tap do nothing, but a host that is not an EventActivity makes the
    // cast throw ClassCastException.
    participantView.setOnClickListener {
      (activity as EventActivity?)?.switchToPlayersTab()
    }

    // With no current event nothing is bound, so the tab stays empty.
    EventManager.event?.let {
      bind(it)
      // The ad request is made after bind, so the MVP card has been created and bound with the
      // event by then.
      loadMVPAdIfNeeded(it)
    }
  }
}
