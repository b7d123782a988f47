/*
 * Sends Google Analytics event hits for live stats screens through the shared tracker from
 * CalsaTorApp.getGaTracker(). The constants are category, action and label strings. The three
 * methods differ only in which parts they fix: trackEventSheetTap fixes category and action,
 * trackLiveStatsTeamTap fixes the team_tap category, and trackLiveStatsEvent fixes the live_stats
 * category. Each call builds and sends one hit immediately and keeps no state.
 */
package com.calsator.android.core.event.livestats.tracking

import com.google.android.gms.analytics.HitBuilders
import com.calsator.android.CalsaTorApp

object LiveStatsTrackingHelper {

    /**
     * Private category shared by trackEventSheetTap and trackLiveStatsTeamTap.
     */
    private const val TEAM_TAP = "team_tap"
    private const val TAP_LIVE_STATS_EVENT_SHEET = "tap_live_stats_event_sheet"
    /**
     * Label values for trackEventSheetTap, whose action is always TAP_LIVE_STATS_EVENT_SHEET.
     */
    const val TAP_LIVE_STATS_EVENT_SHEET_NOT_PREMIUM = "not_premium"
    const val TAP_LIVE_STATS_EVENT_SHEET_VIEW_TIMELINE = "view_timeline"
    const val TAP_LIVE_STATS_EVENT_SHEET_GO_BACK = "go_back"
    const val TAP_LIVE_STATS_EVENT_SHEET_START = "start"

    /**
     * Private category used only by trackLiveStatsEvent.
     */
    private const val LIVE_STATS = "live_stats"

    const val HORIZONTAL_TIMELINE = "horizontal_timeline"
    const val VERTICAL_TIMELINE = "vertical_timeline"

    /**
     * The horizontal timeline holder sends this action through trackLiveStatsTeamTap without a
     * label.
     */
    const val TAP_LIVE_STATS_HORIZONTAL_TIMELINE = "tap_live_stats_h_event"
    const val TAP_LIVE_STATS_VERTICAL_TIMELINE = "tap_live_stats_v_event"
    const val TAP_LIVE_STATS_SWITCH_PERIOD = "switch_live_stats_period"
    /**
     * Start and end labels paired with the switch-period action.
     */
    const val TAP_LIVE_STATS_SWITCH_PERIOD_START = "start"
    const val TAP_LIVE_STATS_SWITCH_PERIOD_END = "end"

    const val TAP_LIVE_STATS_PERIOD_PAUSE = "switch_live_stats_pause"
    /**
     * Pause and unpause labels paired with the pause action.
     */
    const val TAP_LIVE_STATS_PERIOD_PAUSE_PAUSE = "pause"
    const val TAP_LIVE_STATS_PERIOD_PAUSE_UNPAUSE = "unpause"

    const val TAP_LIVE_STATS_REFRESH_TIMELINE = "refresh_live_stats_timeline"

    const val TAP_LIVE_STATS_DELETE_TIMELINE = "delete_live_stats_via_timeline"
    const val TAP_LIVE_STATS_DELETE_CREATION = "delete_live_stats_via_creation"
    const val EVENT_LIVE_DELETED = "live_stats_deleted"

    const val TAP_LIVE_STATS_ADD_EVENT = "add_live_stats_event"

    const val EVENT_NEW_EVENT_CREATED = "new_event_created"
    const val EVENT_STARTED = "started"
    const val EVENT_STOPPED = "stopped"
    const val EVENT_ACTION_DELETED = "event_deleted"
    const val EVENT_LOCKED = "locked"

    fun trackEventSheetTap(label: String) {
        CalsaTorApp.getGaTracker().send(HitBuilders.EventBuilder().setCategory(TEAM_TAP).setAction(TAP_LIVE_STATS_EVENT_SHEET).setLabel(label).build())
    }

    /**
     * The label defaults to null, so callers can send an action alone.
     */
    fun trackLiveStatsTeamTap(action: String, label: String? = null) {
        CalsaTorApp.getGaTracker().send(HitBuilders.EventBuilder().setCategory(TEAM_TAP).setAction(action).setLabel(label).build())
    }

    fun trackLiveStatsEvent(action: String, label: String? = null) {
        CalsaTorApp.getGaTracker().send(HitBuilders.EventBuilder().setCategory(LIVE_STATS).setAction(action).setLabel(label).build())
    }

}
