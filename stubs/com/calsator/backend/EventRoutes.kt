package com.calsator.backend

import java.text.SimpleDateFormat
import java.util.WeakHashMap

/**
 * The backend replacement's events (part of [CalsaTorBackend]): the events of each team, kept with
 * the fields the app posted, and each member's attendance and presence. Served: the team's events
 * (list, relative page, reference data for the form: the team's opponents and stadiums, which an
 * opponent typed or a new stadium sent with an event joins), create, read, update (also cancel and
 * postpone, which the app sends as a PUT of their own fields), delete; the user's own attendance,
 * a member's attendance or presence, many presences at once; reminders, instructions and ratings;
 * the members not invited (those who joined after the event was created) and inviting them; after
 * the event, the MVP votes and the players' ratings.
 */
class StoredEvent(val id: Int, val teamId: Int, val fields: MutableMap<String, String>) {
    /** profileId -> the member's reply ("available", "unavailable", "not_selected"...); members not in it have not replied ("rsvp"). */
    val attendance = mutableMapOf<Int, String>()
    val presence = mutableMapOf<Int, String>()
    val instructions = mutableListOf<Map<String, Any?>>()
    val grades = mutableMapOf<Int, Int>()
    var reminders = 0
    /** The profiles invited: the team's members when the event was created, then those invited to it. */
    val invited = mutableSetOf<Int>()
    /** voter's profileId -> the profileId voted MVP. */
    val mvps = mutableMapOf<Int, Int>()
    /** rated profileId -> (rater's profileId -> grade). */
    val playerGrades = mutableMapOf<Int, MutableMap<Int, Int>>()
    /** The opponents' stats of a match (slug -> left and right value), the score among them (EventStatsRoutes). */
    val opponentStats = mutableMapOf<String, Pair<String?, String?>>()
    /** The players' stats of a match as the app posted them (profileId -> slug -> value; EventStatsRoutes). */
    val playerStats = mutableMapOf<Int, MutableMap<String, String>>()
}

private val eventStores = WeakHashMap<CalsaTorBackend, MutableList<StoredEvent>>()

val CalsaTorBackend.events: MutableList<StoredEvent> get() = eventStores.getOrPut(this) { mutableListOf() }

/** Keeps a new event of the team with the fields posted (also for tests: an event another member posted); dates as "yyyy-MM-ddTHH:mm:ss". */
fun CalsaTorBackend.addEvent(teamId: Int, fields: Map<String, String>) = synchronized(this) { StoredEvent(++lastId, teamId, fields.toMutableMap()).also { it.invited.addAll(members(teamId).map { m -> m.profileId }); events.add(it) } }

/** The categories the server offers for an event (its reference data): id, type, name. */
private val categories = listOf(Triple(1, "training", "Training"), Triple(2, "friendly_match", "Friendly match"), Triple(3, "basic", "Other"))

/** The voting settings (rating, MVP, players' ratings) and convocation rules of each team's season categories, as posted ("team/category/kind" -> JSON). */
private val votingSettings = WeakHashMap<CalsaTorBackend, MutableMap<String, String>>()

internal fun CalsaTorBackend.eventRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (parts.size == 6 && parts[1] == "teams" && parts[3] == "categories" && parts[5] in setOf("player-notes", "convocation-rules")) {
        if (memberships.none { it.teamId.toString() == parts[2] && it.userId == request.user.id }) return error(404, "not_found", "No such team.")
        val settings = votingSettings.getOrPut(this) { mutableMapOf() }
        // Until a category's settings are posted, every vote is open to all.
        val open = mapOf("activated" to true, "edit_permissions" to "all", "read_permissions" to "all")
        if (request.method == "POST") settings["${parts[2]}/${parts[4]}/${parts[5]}"] = request.exchange.getAttribute("body") as String
        // Until a category's convocation rules are posted: no automatic invitation, reminder or waiting list.
        return CalsaTorBackend.Reply(if (request.method == "POST") 204 else 200, if (request.method == "POST") null
            else settings["${parts[2]}/${parts[4]}/${parts[5]}"]?.let { gson.fromJson(it, Map::class.java) }
                ?: if (parts[5] == "convocation-rules") mapOf("auto_reminder" to false) else mapOf("event_grade" to open, "man_of_event" to open, "player_grade" to open))
    }
    if (parts.size < 4 || parts[1] != "teams" || parts[3] != "events") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    val membership = membership(teamId, request.user, request.exchange)
        ?: return error(404, "not_found", "No such team.")
    val method = request.method
    if (parts.size == 4) return when (method) {
        "GET" -> CalsaTorBackend.Reply(200, eventList(teamId, membership))
        "POST" -> createEvent(teamId, membership, placed(teamId, request.params))
        else -> null
    }
    if (parts[4] == "data" && method == "GET") return CalsaTorBackend.Reply(200, eventData(teamId))
    val event = events.firstOrNull { it.teamId == teamId && it.id.toString() == parts[4] }
        ?: return error(404, "not_found", "No such event.")
    val rest = parts.drop(5)
    return when {
        rest.isEmpty() && method == "GET" -> CalsaTorBackend.Reply(200, eventJson(event, membership))
        rest.isEmpty() && (method == "PUT" || method == "PATCH") -> {
            if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins change events.")
            val params = placed(teamId, request.params)
            // The place is a stadium or an address: the one sent replaces the other.
            if ("address" in params) event.fields.remove("stadium_id") else if ("stadium_id" in params) event.fields.remove("address")
            // The opponent is set by name or by one of the team's opponents: the one sent replaces the other.
            if ("opponent_name" in request.params && "opponent_id" !in request.params) event.fields.remove("opponent_id")
            if ("opponent_id" in request.params && "opponent_name" !in request.params) event.fields.remove("opponent_name")
            // A postponement to an unknown date sends empty dates: the event keeps its own.
            event.fields.putAll(params.filterNot { (key, value) -> (key == "start_at" || key == "end_at") && value.isEmpty() })
            // A cancellation or postponement that the admin tells of notifies the other members invited, with the event's address.
            val change = if (request.params["cancel"] == "true") "event_cancelled_notification" to "cancelled" else ("event_postponed" to "postponed").takeIf { "reset_attendance" in request.params }
            if (change != null && request.params["notify_attendees"] == "true") invitees(event).filter { it.profileId != membership.profileId }.forEach {
                addNotification(it.userId, teamId, change.first, "<b>${eventJson(event, it)["name"]}</b> is ${change.second}. ${request.params["message"].orEmpty()}".trim(), "calsator://teams/$teamId/events/${event.id}/")
            }
            CalsaTorBackend.Reply(if (method == "PUT") 200 else 204, eventJson(event, membership))
        }
        rest.isEmpty() && method == "DELETE" -> {
            if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins delete events.")
            events.remove(event)
            CalsaTorBackend.Reply(204)
        }
        rest == listOf("me") && method == "PUT" -> changeAttendance(event, membership.profileId, statusGroups[request.params["attendance_status"]])
        rest.size == 2 && rest[0] == "profiles" && method == "PUT" -> changeAttendance(event, rest[1].toInt(), request.params["attendance_group"])
        rest.size == 3 && rest[2] == "presence" && method == "PUT" -> {
            event.presence[rest[1].toInt()] = request.params["presence"].orEmpty()
            CalsaTorBackend.Reply(200, mapOf("group" to group(event, event.groupOf(rest[1].toInt()))))
        }
        rest == listOf("presences") && method == "PUT" -> {
            val body: List<Map<String, Any?>> = gson.fromJson(request.params["body"], List::class.java) as List<Map<String, Any?>>
            // Before the event the choices are attendance groups (kept as the replies they stand for), after it presences (the event's presence_groups).
            body.forEach { entry -> (if (event.isPast()) event.presence else event.attendance)[entry["profile_id"].toString().toDouble().toInt()] = entry["presence"].toString().let { statusGroups[it] ?: it } }
            CalsaTorBackend.Reply(204)
        }
        rest == listOf("reminders") && method == "POST" -> {
            event.reminders++
            CalsaTorBackend.Reply(201, mapOf("count" to invitees(event).count { it.profileId !in event.attendance }))
        }
        rest == listOf("instructions") && method == "POST" -> {
            event.instructions.add(mapOf("profile" to profile(request.user, membership.profileId), "message" to request.params["message"], "datetime" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(java.util.Date()), "groups" to emptyList<Any>()))
            CalsaTorBackend.Reply(201, mapOf("count" to invitees(event).size))
        }
        rest == listOf("ratings") && method == "POST" -> {
            event.grades[membership.profileId] = request.params["grade"]!!.toInt()
            CalsaTorBackend.Reply(201, rating(event, membership.profileId))
        }
        rest == listOf("mvps") && method == "POST" -> {
            event.mvps[membership.profileId] = request.params["profile_id"]!!.toInt()
            CalsaTorBackend.Reply(201)
        }
        rest == listOf("profiles-ratings") && method == "POST" -> {
            // The grades come keyed by the rated profile's id.
            request.params.forEach { (profileId, grade) -> event.playerGrades.getOrPut(profileId.toInt()) { mutableMapOf() }[membership.profileId] = grade.toInt() }
            CalsaTorBackend.Reply(201)
        }
        rest == listOf("profiles", "not-invited") && method == "GET" -> CalsaTorBackend.Reply(200, mapOf("roles" to emptyList<Any>(),
            "members" to members(teamId).filter { it.profileId !in event.invited }.groupBy { it.role }.map { (role, group) -> mapOf("slug_name" to role, "localized_name" to roleName(role), "results" to group.map { player(it) }) }))
        rest == listOf("profiles") && method == "POST" -> {
            // Each profile comes as a repeated "profiles" field; params keeps only the last one.
            val profiles = (request.exchange.getAttribute("body") as String).split('&').filter { it.startsWith("profiles=") }.map { it.substringAfter('=').toInt() }
            event.invited.addAll(profiles)
            CalsaTorBackend.Reply(201, mapOf("count" to profiles.size, "results" to members(teamId).filter { it.profileId in profiles }.map { player(it) }))
        }
        else -> null
    }
}

private fun CalsaTorBackend.members(teamId: Int) = memberships.filter { it.teamId == teamId }

private fun CalsaTorBackend.invitees(event: StoredEvent) = members(event.teamId).filter { it.profileId in event.invited }

private fun CalsaTorBackend.player(member: CalsaTorBackend.Membership) = mapOf("profile" to profile(users.first { it.id == member.userId }, member.profileId),
    "is_admin" to member.isAdmin, "role" to mapOf("slug_name" to member.role, "localized_name" to roleName(member.role)))

/**
 * A new stadium ("stadium_name", "stadium_address") or an opponent typed by name sent with an event becomes one of the team's: the event points at it.
 * An opponent picked by id names the event's opponent, as the stats, live and championship routes read it.
 */
private fun CalsaTorBackend.placed(teamId: Int, params: Map<String, String>) = params + listOfNotNull(
    params["stadium_name"]?.takeIf { it.isNotEmpty() }?.let { name -> "stadium_id" to (++lastId).also { teamData.stadiums[it] = mutableMapOf("id" to it, "team" to teamId, "name" to name, "address" to params["stadium_address"], "formatted_address" to params["stadium_address"]) }.toString() },
    params["opponent_name"]?.takeIf { it.isNotEmpty() }?.let { name -> "opponent_id" to (++lastId).also { teamData.opponents[it] = mutableMapOf("id" to it, "team" to teamId, "name" to name, "full_name" to name) }.toString() },
    params["opponent_id"]?.takeIf { params["opponent_name"].isNullOrEmpty() }?.toIntOrNull()?.let { teamData.opponents[it]?.get("full_name") }?.let { "opponent_name" to it.toString() })

private fun CalsaTorBackend.createEvent(teamId: Int, membership: CalsaTorBackend.Membership, params: Map<String, String>): CalsaTorBackend.Reply {
    if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins create events.")
    if (params["start_at"].isNullOrBlank()) return error(400, "invalid_form", "The event needs a start date.")
    val event = addEvent(teamId, params)
    return CalsaTorBackend.Reply(201, eventJson(event, membership))
}

private fun CalsaTorBackend.changeAttendance(event: StoredEvent, profileId: Int, status: String?): CalsaTorBackend.Reply {
    if (status.isNullOrBlank()) return error(400, "invalid_form", "No attendance given.")
    event.attendance[profileId] = status
    return CalsaTorBackend.Reply(200, mapOf("group" to group(event, event.groupOf(profileId))))
}

private fun CalsaTorBackend.eventList(teamId: Int, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val results = events.filter { it.teamId == teamId }.sortedBy { it.fields["start_at"] }.map { eventJson(it, membership) }
    val links = mutableMapOf<String, Any>("self" to mapOf("url" to "${url}v2.1/teams/$teamId/events/"))
    if (membership.isAdmin) links["create_event"] = mapOf("name" to "create_event", "url" to "${url}v2.1/teams/$teamId/events/")
    return mapOf("id" to teamId, "count" to results.size, "results" to results, "_links" to links)
}

/** The attendance groups before the event (the replies), and the reply that a status of the member's own ("present", "absent": its group's attendance status) keeps. */
private val groupNames = mapOf("available" to "Available", "unavailable" to "Unavailable", "not_selected" to "Not selected", "rsvp" to "No reply")
private val statusGroups = mapOf("present" to "available", "absent" to "unavailable")

/**
 * Once the event is past its members are grouped by what happened: present (marked on time or late,
 * else replied available), absent, not selected, no reply. The presences an admin marks then.
 */
private val pastGroupNames = mapOf("present" to "Present", "absent" to "Absent", "not_selected" to "Not selected", "rsvp" to "No reply")
private val presenceNames = mapOf("on_time" to "On time", "late" to "Late", "excused" to "Excused", "not_excused" to "Not excused", "injured" to "Injured", "not_selected" to "Not selected")

internal fun StoredEvent.isPast() = (fields["start_at"] ?: "") < java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(java.util.Date())

/** The group of the member in the event: the reply before it, what happened after it (else the reply: present for available or participant, absent for unavailable). */
internal fun StoredEvent.groupOf(profileId: Int): String {
    if (!isPast()) return attendance[profileId] ?: "rsvp"
    val reply = (attendance[profileId] ?: "rsvp").let { mapOf("available" to "present", "participant" to "present", "unavailable" to "absent")[it] ?: it }
    return when (presence[profileId]) {
        "on_time", "late" -> "present"
        "excused", "not_excused", "injured" -> "absent"
        "not_selected" -> "not_selected"
        else -> if (reply == "waiting_list") "not_selected" else reply
    }
}

private fun CalsaTorBackend.group(event: StoredEvent, slug: String) = mapOf(
    "slug_name" to slug, "localized_name" to (if (event.isPast()) pastGroupNames else groupNames)[slug],
    "attendance_status" to (statusGroups.entries.firstOrNull { it.value == slug }?.key ?: slug.takeIf { it in statusGroups }),
    "count" to invitees(event).count { event.groupOf(it.profileId) == slug },
    "importance_level" to if (slug == "available" || slug == "present") 1 else 0
)

private fun CalsaTorBackend.rating(event: StoredEvent, profileId: Int) = mapOf(
    "average" to event.grades.values.average().takeIf { event.grades.isNotEmpty() }, "grade" to event.grades[profileId]?.toString(), "nb_votes" to event.grades.size
)

internal fun CalsaTorBackend.eventJson(event: StoredEvent, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val fields = event.fields
    val category = categories.firstOrNull { it.first.toString() == fields["event_category_id"] } ?: categories.last()
    val isMatch = category.second.endsWith("_match")
    val links = if (membership.isAdmin) listOf("update_event", "profile_invite", "send_reminder", "send_sms_reminder", "create_instruction_message", "update_event_rating", "update_attendance_group", "update_presence", "update_event_lineups", "list_event_lineups", "assign_chore", "read_live_stats", "update_live_stats") else listOf("update_event_rating", "read_live_stats")
    val past = event.isPast()
    // After a match: its stats (the opponents' ones, the score among them, are the admins'), the ranking, the MVP vote.
    val opponentRight = opponentRight(event)
    val statLinks = if (past && isMatch) listOfNotNull("show_event_stats_players_ranking", "update_event_stats_opponents".takeIf { membership.isAdmin },
        "update_event_stats_players".takeIf { membership.isAdmin }, "update_vote_for_mvp".takeIf { membership.profileId !in event.mvps }) else emptyList()
    fun link(name: String) = mapOf("name" to name, "title" to statActionTitles[name], "action_label" to statActionLabels[name], "url" to "${url}v2.1/teams/${event.teamId}/events/${event.id}/",
        "_links" to if (name == "update_event_stats_opponents" && opponentRight == null) mapOf("update_event_opponent" to mapOf("name" to "update_event_opponent")) else null)
    val attendees = (if (past) pastGroupNames else groupNames).keys.map { slug ->
        mapOf<String, Any?>("results" to invitees(event).filter { event.groupOf(it.profileId) == slug }.map { member ->
            mapOf<String, Any?>(
                "profile" to profile(users.first { it.id == member.userId }, member.profileId),
                "group" to group(event, slug), "is_admin" to member.isAdmin,
                "role" to mapOf("slug_name" to member.role, "localized_name" to roleName(member.role)),
                // After the event each has a presence: "rsvp" (the app's slug of no reply) until one is marked.
                "presence" to if (past) (event.presence[member.profileId] ?: "rsvp").let { mapOf("slug_name" to it, "localized_name" to presenceNames[it]) } else null,
                "rating" to event.playerGrades[member.profileId]?.let { mapOf("average" to it.values.average(), "grade" to it[membership.profileId]) },
                "_links" to (if (membership.isAdmin) listOf("update_attendance_group", "update_presence") else emptyList()).plus(if (past && slug == "present") listOf("update_profile_rating") else emptyList())
                    .associateWith { mapOf("name" to it) }
            )
        })
    }.filter { (it["results"] as List<*>).isNotEmpty() }
    val team = teams.first { it.id == event.teamId }
    val cancelled = fields["cancel"] == "true"
    return mapOf(
        "id" to event.id,
        "name" to (fields["event_name"]?.takeIf { it.isNotEmpty() } ?: opponentRight?.let { "${team.fields["name"]} - ${it["short_name"]}" } ?: category.third),
        "coach_description" to fields["coach_description"],
        "start_at" to fields["start_at"], "end_at" to fields["end_at"]?.takeIf { it.isNotEmpty() },
        "meeting_at" to fields["meeting_time"]?.takeIf { it.isNotEmpty() }, "meeting_location" to fields["meeting_location"]?.takeIf { it.isNotEmpty() },
        // The event's stadium (one of the team's), else the address given.
        "location" to (fields["stadium_id"]?.toIntOrNull()?.let { teamData.stadiums[it] }?.let { mapOf("id" to it["id"], "is_stadium" to true, "name" to it["name"], "formatted_address" to it["formatted_address"]) }
            ?: fields["address"]?.takeIf { it.isNotEmpty() }?.let { mapOf("formatted_address" to it) }),
        "category" to mapOf("id" to category.first, "type" to category.second, "slug_name" to category.second, "localized_name" to category.third),
        "opponent_left" to if (isMatch) mapOf("id" to team.id, "full_name" to team.fields["name"], "short_name" to team.fields["name"], "is_current_team" to true, "score" to event.opponentStats["score"]?.first,
            "match_outcome" to score(event)?.let { outcome(event) }) else null,
        "opponent_right" to opponentRight,
        "is_past" to past, "is_cancelled" to cancelled, "is_lineup_public" to (fields["is_lineup_public"] == "true"),
        // The team's first upcoming event is its next one.
        "is_next_event" to (event == events.filter { it.teamId == event.teamId && !it.isPast() }.minByOrNull { it.fields["start_at"].orEmpty() }),
        "is_date_unknown" to (fields["is_date_unknown"] == "true"), "is_sportive" to (category.second != "basic"), "season" to season(event),
        "attendance_groups" to (if (past) pastGroupNames else groupNames).keys.map { group(event, it) },
        "presence_groups" to if (past) presenceNames.map { mapOf("slug_name" to it.key, "localized_name" to it.value) } else null,
        "me" to mapOf(
            "group" to group(event, event.groupOf(membership.profileId)),
            "_links" to mapOf("update_attendance_status" to mapOf("name" to "update_attendance_status"))
        ),
        "attendees" to attendees,
        // Those who have not replied, with their parents' phone numbers (the SMS invitation's).
        "rsvp_parent_phone_numbers" to invitees(event).filter { event.groupOf(it.profileId) == "rsvp" }.map { member -> mapOf("child_id" to member.profileId,
            "phone_numbers" to (teamData.profiles[member.profileId]?.get("parents") as List<*>?).orEmpty().mapNotNull { ((it as Map<*, *>)["profile"] as Map<*, *>)["phone_number"]?.toString()?.takeIf(String::isNotBlank) }) },
        "instructions" to event.instructions, "chores" to eventChores(event), "live_stats" to eventLiveStats(event),
        "stats" to mapOf("event_rating" to rating(event, membership.profileId), "mvp" to mapOf("total_votes" to event.mvps.size,
            "votes" to event.mvps.values.groupingBy { it }.eachCount().map { (profileId, votes) -> mapOf("profile" to profile(users.first { u -> u.id == members(event.teamId).first { it.profileId == profileId }.userId }, profileId), "votes" to votes) })),
        "recommended_actions" to statLinks.associateWith { link(it) },
        "_links" to (links + statLinks).associateWith { link(it) }
    )
}

/** A match's opponent, once set: by name, or one of the team's opponents by id; with its score. */
internal fun CalsaTorBackend.opponentRight(event: StoredEvent): Map<String, Any?>? {
    val fields = event.fields
    val opponent = fields["opponent_id"]?.toIntOrNull()?.let { teamData.opponents[it] }
    val name = fields["opponent_name"]?.takeIf { it.isNotEmpty() } ?: (opponent?.get("short_name") ?: opponent?.get("full_name"))?.toString() ?: return null
    if (categories.firstOrNull { it.first.toString() == fields["event_category_id"] }?.second?.endsWith("_match") != true) return null
    return mapOf("id" to (opponent?.get("id") ?: 0), "full_name" to (opponent?.get("full_name") ?: name), "short_name" to name, "score" to event.opponentStats["score"]?.second)
}

/** An event's season (August to July, its id the first year): the one posted with it ("season_id"), else the one its start falls in. */
private fun season(event: StoredEvent) = (event.fields["season_id"]?.toIntOrNull() ?: event.fields["start_at"]?.takeIf { it.length >= 10 }?.let(::seasonYear))
    ?.let(::season)

/** The season whose first year is [it] (August to July). */
internal fun season(it: Int) = mapOf("id" to it, "name" to "$it-${it + 1}", "slug_name" to "$it-${it + 1}", "start_date" to "$it-08-01", "end_date" to "${it + 1}-07-31")

/** The event form's reference data: the team's opponents and stadiums; the seasons are those of the team's events. */
private fun CalsaTorBackend.eventData(teamId: Int) = mapOf(
    "opponents" to teamData.opponents.values.filter { it["team"] == teamId }, "stadiums" to teamData.stadiums.values.filter { it["team"] == teamId }, "sport_formats" to emptyList<Any>(),
    "seasons" to events.filter { it.teamId == teamId }.mapNotNull { season(it) }.distinct().sortedBy { it["id"] as Int },
    "categories" to categories.map { mapOf("id" to it.first, "type" to it.second, "slug_name" to it.second, "localized_name" to it.third) },
    "meta_categories" to categories.map { mapOf("slug_name" to it.second, "localized_name" to it.third, "type" to it.second) },
    "jerseys" to emptyList<Any>(), "cup_rounds" to emptyList<Any>(), "current_registration_parameters" to emptyMap<String, Any>()
)
