package com.calsator.backend

/** The stats the server offers: the opponents' ones (a match's score), the players' ones (rating, MVP votes; a match's, the live stats' actions). */
private val opponentStatNames = mapOf("score" to "Score")
private val playerStatNames = mapOf("player_grade" to "Rating", "man_of_event" to "MVP")
internal val matchStatNames = mapOf("goal" to "Goal", "assist" to "Assist", "shot" to "Shot", "yellow_card" to "Yellow card")
private val playerStatCategories = listOf(Triple("grades", "Grades", playerStatNames), Triple("match", "Match", matchStatNames))
/** The titles of the actions a past match offers on its stats (EventRoutes' recommended actions). */
internal val statActionTitles = mapOf("show_event_stats_players_ranking" to "Players' ranking", "update_event_stats_opponents" to "Enter the score",
    "update_event_stats_players" to "Enter the players' stats", "update_vote_for_mvp" to "Vote for the MVP")
/** The words of their buttons ("action_label": the MVP card's main button). */
internal val statActionLabels = mapOf("show_event_stats_players_ranking" to "See", "update_event_stats_opponents" to "Enter", "update_event_stats_players" to "Enter", "update_vote_for_mvp" to "Vote")

/**
 * The backend replacement's stats of one event (part of [CalsaTorBackend]), from what it keeps of the
 * event ([StoredEvent]): the opponents' stats of a match as the app posted them (the score among
 * them), and the players' ranking of the event — its present players with their average rating and
 * their MVP votes, and the match stats posted for them. Served: the opponents' stats (read, update), the players' stats (read,
 * update) and ranking.
 */
internal fun CalsaTorBackend.eventStatsRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (parts.size < 7 || parts[1] != "teams" || parts[3] != "events" || parts[5] != "stats") return null
    val membership = membership(parts[2].toIntOrNull(), request.user, request.exchange) ?: return error(404, "not_found", "No such team.")
    val event = events.firstOrNull { it.teamId == membership.teamId && it.id.toString() == parts[4] } ?: return error(404, "not_found", "No such event.")
    return when {
        parts.drop(6) == listOf("opponents") && request.method == "GET" -> CalsaTorBackend.Reply(200, opponentStats(event, membership))
        parts.drop(6) == listOf("opponents") && request.method == "PUT" -> {
            if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins change the stats.")
            // The body is {"left": {slug: value}, "right": {slug: value}}.
            val body = gson.fromJson(request.exchange.getAttribute("body") as String, Map::class.java) as Map<String, Map<String, String?>>
            body["left"].orEmpty().keys.forEach { slug -> event.opponentStats[slug] = body["left"]!![slug] to body["right"]?.get(slug) }
            CalsaTorBackend.Reply(200, emptyMap<String, Any>())
        }
        parts.drop(6) == listOf("players") && request.method == "PUT" -> {
            if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins change the stats.")
            // The body is {slug: {profileId: value}}.
            val body = gson.fromJson(request.exchange.getAttribute("body") as String, Map::class.java) as Map<String, Map<String, String?>>
            body.forEach { (slug, values) -> values.forEach { (profileId, value) -> event.playerStats.getOrPut(profileId.toInt()) { mutableMapOf() }[slug] = value.orEmpty() } }
            CalsaTorBackend.Reply(200, emptyMap<String, Any>())
        }
        (parts.drop(6) == listOf("players") || parts.drop(6) == listOf("players", "ranking")) && request.method == "GET" -> CalsaTorBackend.Reply(200, mapOf(
            "categories" to playerStatCategories.map { (category, name, stats) -> mapOf("slug_name" to category, "localized_name" to name,
                "stats" to stats.map { mapOf("slug_name" to it.key, "localized_name" to it.value, "localized_name_short" to it.value, "category_slug_name" to category) }) },
            "players" to memberships.filter { it.teamId == event.teamId && it.profileId in event.invited && event.groupOf(it.profileId) == "present" }.map { member ->
                val grades = event.playerGrades[member.profileId].orEmpty()
                val values = mapOf("player_grade" to (if (grades.isEmpty()) "" else "%.1f".format(java.util.Locale.US, grades.values.average())),
                    "man_of_event" to event.mvps.values.count { it == member.profileId }.toString()) + matchStatNames.mapValues { "0" } + event.playerStats[member.profileId].orEmpty()
                mapOf("profile" to profile(users.first { it.id == member.userId }, member.profileId), "role" to mapOf("slug_name" to member.role, "localized_name" to roleName(member.role)),
                    "stats" to playerStatCategories.flatMap { (category, _, stats) -> stats.map { mapOf("slug_name" to it.key, "localized_name" to it.value, "category_slug_name" to category,
                        "type" to if (category == "grades") "float" else "int", "value" to values[it.key]) } })
            }))
        else -> null
    }
}

private fun CalsaTorBackend.opponentStats(event: StoredEvent, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val match = eventJson(event, membership)
    return mapOf("opponent_left" to match["opponent_left"], "opponent_right" to match["opponent_right"],
        "results" to listOf(mapOf("slug_name" to "general", "localized_name" to "General", "importance_level" to 1,
            "stats" to opponentStatNames.map { mapOf("slug_name" to it.key, "localized_name" to it.value, "value_left" to event.opponentStats[it.key]?.first, "value_right" to event.opponentStats[it.key]?.second) })))
}
