package com.calsator.backend

import java.util.WeakHashMap

/**
 * The backend replacement's events (part of [CalsaTorBackend]): the events of each team, kept with
 * the fields the app posted, and each member's attendance and presence. Served: the team's events
 * (list, relative page, reference data for the form), create, read, update (also cancel and
 * postpone, which the app sends as a PUT of their own fields), delete; the user's own attendance,
 * a member's attendance or presence, many presences at once; reminders, instructions and ratings;
 * the members not invited (those who joined after the event was created) and inviting them.
 */
class StoredEvent(val id: Int, val teamId: Int, val fields: MutableMap<String, String>) {
    /** profileId -> attendance group ("available", "unavailable", "not_selected"...); members not in it have not replied ("rsvp"). */
    val attendance = mutableMapOf<Int, String>()
    val presence = mutableMapOf<Int, String>()
    val instructions = mutableListOf<Map<String, Any?>>()
    val grades = mutableMapOf<Int, Int>()
    var reminders = 0
    /** The profiles invited: the team's members when the event was created, then those invited to it. */
    val invited = mutableSetOf<Int>()
}

private val eventStores = WeakHashMap<CalsaTorBackend, MutableList<StoredEvent>>()

val CalsaTorBackend.events: MutableList<StoredEvent> get() = eventStores.getOrPut(this) { mutableListOf() }

/** Keeps a new event of the team with the fields posted (also for tests: an event another member posted). */
fun CalsaTorBackend.addEvent(teamId: Int, fields: Map<String, String>) = synchronized(this) { StoredEvent(++lastId, teamId, fields.toMutableMap()).also { it.invited.addAll(members(teamId).map { m -> m.profileId }); events.add(it) } }

/** The categories the server offers for an event (its reference data): id, type, name. */
private val categories = listOf(Triple(1, "training", "Training"), Triple(2, "friendly_match", "Friendly match"), Triple(3, "basic", "Other"))

internal fun CalsaTorBackend.eventRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (parts.size < 4 || parts[1] != "teams" || parts[3] != "events") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    val membership = memberships.firstOrNull { it.teamId == teamId && it.userId == request.user.id }
        ?: return error(404, "not_found", "No such team.")
    val method = request.method
    if (parts.size == 4) return when (method) {
        "GET" -> CalsaTorBackend.Reply(200, eventList(teamId, membership))
        "POST" -> createEvent(teamId, membership, request.params)
        else -> null
    }
    if (parts[4] == "data" && method == "GET") return CalsaTorBackend.Reply(200, eventData())
    val event = events.firstOrNull { it.teamId == teamId && it.id.toString() == parts[4] }
        ?: return error(404, "not_found", "No such event.")
    val rest = parts.drop(5)
    return when {
        rest.isEmpty() && method == "GET" -> CalsaTorBackend.Reply(200, eventJson(event, membership))
        rest.isEmpty() && (method == "PUT" || method == "PATCH") -> {
            if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins change events.")
            event.fields.putAll(request.params)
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
            CalsaTorBackend.Reply(200, mapOf("group" to group(event, event.attendance[rest[1].toInt()] ?: "rsvp")))
        }
        rest == listOf("presences") && method == "PUT" -> {
            val body: List<Map<String, Any?>> = gson.fromJson(request.params["body"], List::class.java) as List<Map<String, Any?>>
            body.forEach { entry -> event.presence[entry["profile_id"].toString().toDouble().toInt()] = entry["presence"].toString() }
            CalsaTorBackend.Reply(204)
        }
        rest == listOf("reminders") && method == "POST" -> {
            event.reminders++
            CalsaTorBackend.Reply(201, mapOf("count" to invitees(event).count { it.profileId !in event.attendance }))
        }
        rest == listOf("instructions") && method == "POST" -> {
            event.instructions.add(mapOf("profile" to profile(request.user, membership.profileId), "message" to request.params["message"], "datetime" to event.fields["start_at"], "groups" to emptyList<Any>()))
            CalsaTorBackend.Reply(201, mapOf("count" to invitees(event).size))
        }
        rest == listOf("ratings") && method == "POST" -> {
            event.grades[membership.profileId] = request.params["grade"]!!.toInt()
            CalsaTorBackend.Reply(201, rating(event, membership.profileId))
        }
        rest == listOf("profiles", "not-invited") && method == "GET" -> CalsaTorBackend.Reply(200, mapOf("roles" to emptyList<Any>(),
            "members" to members(teamId).filter { it.profileId !in event.invited }.groupBy { it.role }.map { (role, group) -> mapOf("slug_name" to role, "localized_name" to role, "results" to group.map { player(it) }) }))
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
    "is_admin" to member.isAdmin, "role" to mapOf("slug_name" to member.role, "localized_name" to member.role))

private fun CalsaTorBackend.createEvent(teamId: Int, membership: CalsaTorBackend.Membership, params: Map<String, String>): CalsaTorBackend.Reply {
    if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins create events.")
    if (params["start_at"].isNullOrBlank()) return error(400, "invalid_form", "The event needs a start date.")
    val event = addEvent(teamId, params)
    return CalsaTorBackend.Reply(201, eventJson(event, membership))
}

private fun CalsaTorBackend.changeAttendance(event: StoredEvent, profileId: Int, status: String?): CalsaTorBackend.Reply {
    if (status.isNullOrBlank()) return error(400, "invalid_form", "No attendance given.")
    event.attendance[profileId] = status
    return CalsaTorBackend.Reply(200, mapOf("group" to group(event, status)))
}

private fun CalsaTorBackend.eventList(teamId: Int, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val results = events.filter { it.teamId == teamId }.sortedBy { it.fields["start_at"] }.map { eventJson(it, membership) }
    val links = mutableMapOf<String, Any>("self" to mapOf("url" to "${url}v2.1/teams/$teamId/events/"))
    if (membership.isAdmin) links["create_event"] = mapOf("name" to "create_event", "url" to "${url}v2.1/teams/$teamId/events/")
    return mapOf("id" to teamId, "count" to results.size, "results" to results, "_links" to links)
}

/** The attendance groups, and the status a reply of the member's own ("present", "absent") puts in them. */
private val groupNames = mapOf("available" to "Available", "unavailable" to "Unavailable", "not_selected" to "Not selected", "rsvp" to "No reply")
private val statusGroups = mapOf("present" to "available", "absent" to "unavailable")

private fun CalsaTorBackend.group(event: StoredEvent, slug: String) = mapOf(
    "slug_name" to slug, "localized_name" to groupNames[slug], "attendance_status" to statusGroups.entries.firstOrNull { it.value == slug }?.key,
    "count" to invitees(event).count { (event.attendance[it.profileId] ?: "rsvp") == slug },
    "importance_level" to if (slug == "available") 1 else 0
)

private fun CalsaTorBackend.rating(event: StoredEvent, profileId: Int) = mapOf(
    "average" to event.grades.values.average().takeIf { event.grades.isNotEmpty() }, "grade" to event.grades[profileId]?.toString(), "nb_votes" to event.grades.size
)

internal fun CalsaTorBackend.eventJson(event: StoredEvent, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val fields = event.fields
    val category = categories.firstOrNull { it.first.toString() == fields["event_category_id"] } ?: categories.last()
    val isMatch = category.second.endsWith("_match")
    val now = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(java.util.Date())
    val links = if (membership.isAdmin) listOf("update_event", "profile_invite", "send_reminder", "create_instruction_message", "update_event_rating", "update_attendance_group", "update_presence", "update_event_lineups", "list_event_lineups", "assign_chore") else listOf("update_event_rating")
    val attendees = groupNames.keys.map { slug ->
        mapOf<String, Any?>("results" to invitees(event).filter { (event.attendance[it.profileId] ?: "rsvp") == slug }.map { member ->
            mapOf<String, Any?>(
                "profile" to profile(users.first { it.id == member.userId }, member.profileId),
                "group" to group(event, slug), "is_admin" to member.isAdmin,
                "role" to mapOf("slug_name" to member.role, "localized_name" to member.role),
                "presence" to event.presence[member.profileId]?.let { mapOf("slug_name" to it, "localized_name" to it) },
                "_links" to if (membership.isAdmin) listOf("update_attendance_group", "update_presence").associateWith { mapOf("name" to it) } else emptyMap()
            )
        })
    }.filter { (it["results"] as List<*>).isNotEmpty() }
    val team = teams.first { it.id == event.teamId }
    val cancelled = fields["cancel"] == "true"
    return mapOf(
        "id" to event.id,
        "name" to (fields["event_name"]?.takeIf { it.isNotEmpty() } ?: fields["opponent_name"]?.takeIf { isMatch && it.isNotEmpty() }?.let { "${team.fields["name"]} - $it" } ?: category.third),
        "coach_description" to fields["coach_description"],
        "start_at" to fields["start_at"], "end_at" to fields["end_at"]?.takeIf { it.isNotEmpty() },
        "meeting_at" to fields["meeting_time"]?.takeIf { it.isNotEmpty() }, "meeting_location" to fields["meeting_location"]?.takeIf { it.isNotEmpty() },
        "location" to fields["address"]?.takeIf { it.isNotEmpty() }?.let { mapOf("name" to fields["stadium_name"], "formatted_address" to it) },
        "category" to mapOf("id" to category.first, "type" to category.second, "slug_name" to category.second, "localized_name" to category.third),
        "opponent_left" to if (isMatch) mapOf("id" to team.id, "full_name" to team.fields["name"], "short_name" to team.fields["name"], "is_current_team" to true) else null,
        "opponent_right" to if (isMatch) mapOf("id" to 0, "full_name" to fields["opponent_name"], "short_name" to fields["opponent_name"]) else null,
        "is_past" to ((fields["start_at"] ?: "") < now), "is_cancelled" to cancelled, "is_lineup_public" to (fields["is_lineup_public"] == "true"),
        "is_date_unknown" to (fields["is_date_unknown"] == "true"), "is_sportive" to (category.second != "basic"),
        "attendance_groups" to groupNames.keys.map { group(event, it) },
        "me" to mapOf(
            "group" to group(event, event.attendance[membership.profileId] ?: "rsvp"),
            "_links" to mapOf("update_attendance_status" to mapOf("name" to "update_attendance_status"))
        ),
        "attendees" to attendees,
        "instructions" to event.instructions, "chores" to eventChores(event),
        "stats" to mapOf("event_rating" to rating(event, membership.profileId)),
        "_links" to links.associateWith { mapOf("name" to it, "url" to "${url}v2.1/teams/${event.teamId}/events/${event.id}/") }
    )
}

private fun eventData() = mapOf(
    "opponents" to emptyList<Any>(), "stadiums" to emptyList<Any>(), "seasons" to emptyList<Any>(), "sport_formats" to emptyList<Any>(),
    "categories" to categories.map { mapOf("id" to it.first, "type" to it.second, "slug_name" to it.second, "localized_name" to it.third) },
    "meta_categories" to categories.map { mapOf("slug_name" to it.second, "localized_name" to it.third, "type" to it.second) },
    "jerseys" to emptyList<Any>(), "cup_rounds" to emptyList<Any>(), "current_registration_parameters" to emptyMap<String, Any>()
)
