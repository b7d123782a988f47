package com.calsator.backend

import com.calsator.android.data.ws.model.LiveStatsAPIObject
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

/**
 * The backend replacement's live stats (part of [CalsaTorBackend]): per event, the live a coach
 * locked (its periods and their length, who locked it), when the game started and ended, and the
 * actions the app posted. Served: the actions offered, the timeline (answered from the actions
 * kept, the score counted from the goals), the settings, start and end of the game, adding and
 * deleting an action, deleting the whole live; and an event's live stats in its detail.
 */
class StoredLiveAction(val id: Int, val posted: LiveStatsAPIObject)

class StoredLive(val profileId: Int, var config: LiveStatsTimeLineConfig) {
    var startAt: Date? = null
    var endAt: Date? = null
    val actions = mutableListOf<StoredLiveAction>()
}

private val liveStores = WeakHashMap<CalsaTorBackend, MutableMap<Int, StoredLive>>()

/** eventId -> the live of that event. */
val CalsaTorBackend.lives: MutableMap<Int, StoredLive> get() = liveStores.getOrPut(this) { mutableMapOf() }

/** The actions the server offers (its reference data): slug, name, whether it can be missed, the action it connects to. */
private class LiveAction(val slug: String, val name: String, val missable: Boolean = false, val skippable: Boolean = false, val connected: LiveAction? = null)

private val liveActions = listOf(
    LiveAction("goal", "Goal", connected = LiveAction("assist", "Assist", skippable = true)),
    LiveAction("shot", "Shot", missable = true),
    LiveAction("penalty", "Penalty", missable = true, connected = LiveAction("rebound", "Rebound", missable = true)),
    LiveAction("yellow_card", "Yellow card")
)

/** Names of every slug the timeline may hold, the end of a period included. */
private val liveNames = (liveActions + liveActions.mapNotNull { it.connected }).associate { it.slug to it.name } + ("period_end" to "End of period")

private fun liveActionJson(action: LiveAction): Map<String, Any?> = mapOf("slug_name" to action.slug, "localized_name" to action.name, "icon" to "", "type" to "action",
    "is_missable" to action.missable, "is_skippable" to action.skippable, "connected_action" to action.connected?.let { liveActionJson(it) })

private fun liveDate(date: Date?) = date?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) }

/** An event's live stats (the event detail's "live_stats"): featured once the game has started. */
internal fun CalsaTorBackend.eventLiveStats(event: StoredEvent) = lives[event.id]?.let { live ->
    mapOf("is_featured" to (live.startAt != null), "start_at" to liveDate(live.startAt), "end_at" to liveDate(live.endAt), "profile" to liveProfile(event.teamId, live.profileId))
}

private fun CalsaTorBackend.liveProfile(teamId: Int, profileId: Int?) = memberships.firstOrNull { it.teamId == teamId && it.profileId == profileId }
    ?.let { member -> profile(users.first { it.id == member.userId }, member.profileId) }

internal fun CalsaTorBackend.liveStatsRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (parts.size < 6 || parts[1] != "teams" || parts[3] != "events" || parts[5] != "live-stats") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    val membership = membership(teamId, request.user, request.exchange)
        ?: return error(404, "not_found", "No such team.")
    val event = events.firstOrNull { it.teamId == teamId && it.id.toString() == parts[4] } ?: return error(404, "not_found", "No such event.")
    val rest = parts.drop(6)
    val method = request.method
    if (method != "GET" && !membership.isAdmin) return error(403, "forbidden", "Only the team's admins keep live stats.")
    val body = request.exchange.getAttribute("body") as String
    val live = lives[event.id]
    return when {
        rest == listOf("actions") && method == "GET" -> CalsaTorBackend.Reply(200, mapOf("results" to liveActions.map { liveActionJson(it) }))
        rest == listOf("events") && method == "GET" -> CalsaTorBackend.Reply(200, timeline(event, live))
        rest.isEmpty() && method == "PUT" -> {
            val config = gson.fromJson(body, LiveStatsTimeLineConfig::class.java)
            // The live is locked by the first coach who sets it up.
            if (live != null && live.profileId != membership.profileId) return error(403, "forbidden", "Another member keeps this live.")
            live?.config = config
            if (live == null) lives[event.id] = StoredLive(membership.profileId, config)
            CalsaTorBackend.Reply(204)
        }
        rest.isEmpty() && method == "DELETE" -> {
            lives.remove(event.id)
            CalsaTorBackend.Reply(204)
        }
        live == null -> error(404, "not_found", "No live for this event.")
        rest == listOf("start") && method == "POST" -> {
            live.startAt = Date()
            CalsaTorBackend.Reply(204)
        }
        rest == listOf("end") && method == "POST" -> {
            live.endAt = Date()
            CalsaTorBackend.Reply(204)
        }
        rest == listOf("events") && method == "POST" -> {
            val posted = gson.fromJson(body, LiveStatsAPIObject::class.java)
            if (posted.actionSlugName !in liveNames) return error(400, "invalid_form", "No such action.")
            live.actions.add(StoredLiveAction(synchronized(this) { ++lastId }, posted))
            CalsaTorBackend.Reply(201, timeline(event, live))
        }
        rest.size == 2 && rest[0] == "events" && method == "DELETE" -> {
            if (!live.actions.removeIf { it.id.toString() == rest[1] }) return error(404, "not_found", "No such action.")
            CalsaTorBackend.Reply(204)
        }
        else -> null
    }
}

/** The live's timeline: both sides with their goals, the settings, the actions in the order posted. */
private fun CalsaTorBackend.timeline(event: StoredEvent, live: StoredLive?): Map<String, Any?> {
    val team = teams.first { it.id == event.teamId }
    val actions = live?.actions.orEmpty()
    fun side(id: Int) = if (id == team.id) "opponent_left" else "opponent_right"
    fun goals(id: Int) = actions.count { it.posted.actionSlugName == "goal" && it.posted.isMissed != true && it.posted.opponentId == id }.toString()
    fun actionJson(id: Int, posted: LiveStatsAPIObject): Map<String, Any?> = mapOf(
        "id" to id, "action_slug_name" to posted.actionSlugName, "action_localized_name" to liveNames[posted.actionSlugName], "icon" to "",
        "time" to posted.time, "period" to posted.period, "is_missed" to (posted.isMissed == true),
        "profile_id" to (posted.profileId ?: 0), "profile" to liveProfile(event.teamId, posted.profileId),
        "opponent" to posted.opponentId?.let { side(it) }, "connected_event" to posted.connectedEvent?.let { actionJson(0, it) }
    )
    return mapOf(
        "count" to actions.size,
        "opponent_left" to mapOf("id" to team.id, "full_name" to team.fields["name"], "short_name" to team.fields["name"], "is_current_team" to true, "score" to goals(team.id)),
        "opponent_right" to mapOf("id" to 0, "full_name" to event.fields["opponent_name"], "short_name" to event.fields["opponent_name"], "score" to goals(0)),
        "_links" to emptyMap<String, Any>(),
        "start_at" to liveDate(live?.startAt), "end_at" to liveDate(live?.endAt),
        // Until a coach sets the live up, the settings offered are two periods of 45 minutes.
        "config" to (live?.config ?: LiveStatsTimeLineConfig(2, 45 * 60)),
        "results" to actions.map { actionJson(it.id, it.posted) }
    )
}
