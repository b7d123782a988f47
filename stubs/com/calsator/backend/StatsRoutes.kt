package com.calsator.backend

/**
 * The backend replacement's team syntheses (part of [CalsaTorBackend]), computed from the events it
 * holds ([events]): each member's status at each of the team's events that is not cancelled — the
 * presence an admin marked, else what the attendance reply says (available: on time, unavailable:
 * excused, not selected, no reply: not excused) —, summed per member (presences summary) or listed
 * per event (presences by event). No chores are kept here, so the chores synthesis lists none.
 */
internal fun CalsaTorBackend.statsRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (request.method != "GET" || parts.size < 5 || parts[1] != "teams" || parts[3] != "stats") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    if (memberships.none { it.teamId == teamId && it.userId == request.user.id }) return error(404, "not_found", "No such team.")
    val held = events.filter { it.teamId == teamId && it.fields["cancel"] != "true" }.sortedBy { it.fields["start_at"] }
    val members = memberships.filter { it.teamId == teamId }
    fun status(event: StoredEvent, profileId: Int) = event.presence[profileId]
        ?: mapOf("available" to "on_time", "unavailable" to "excused", "not_selected" to "not_selected")[event.attendance[profileId]] ?: "not_excused"
    fun profile(member: CalsaTorBackend.Membership) = profile(users.first { it.id == member.userId }, member.profileId)
    return when (parts.drop(4)) {
        listOf("presences", "summary") -> {
            val rows = members.map { member ->
                val counts = held.groupingBy { status(it, member.profileId) }.eachCount().withDefault { 0 }
                val present = counts.getValue("on_time") + counts.getValue("late")
                member to mutableMapOf<String, Any>(
                    "on_time" to counts.getValue("on_time"), "late" to counts.getValue("late"), "total_present" to present,
                    "excused" to counts.getValue("excused"), "not_excused" to counts.getValue("not_excused"), "injured" to counts.getValue("injured"),
                    "total_absent" to counts.getValue("excused") + counts.getValue("not_excused") + counts.getValue("injured"),
                    "waiting_list" to counts.getValue("waiting_list"), "not_selected" to counts.getValue("not_selected"),
                    "total_selection" to held.size - counts.getValue("not_selected")
                )
            }.sortedByDescending { it.second["total_present"] as Int }
            rows.forEach { row -> row.second["rank"] = 1 + rows.count { (it.second["total_present"] as Int) > (row.second["total_present"] as Int) } }
            CalsaTorBackend.Reply(200, mapOf("presence_stats" to mapOf("total_events_count" to held.size,
                "ranking" to rows.map { mapOf("profile" to profile(it.first), "stats" to it.second) })))
        }
        listOf("presences", "events") -> CalsaTorBackend.Reply(200, mapOf(
            "events" to held.map { eventJson(it, members.first { m -> m.userId == request.user.id }) },
            "ranking" to members.map { member -> mapOf("profile" to profile(member), "presences" to held.map { mapOf("event_id" to it.id, "presence" to status(it, member.profileId)) }) }
        ))
        listOf("chores") -> CalsaTorBackend.Reply(200, mapOf("profiles_data" to emptyList<Any>()))
        else -> null
    }
}
