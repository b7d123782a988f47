package com.calsator.backend

/**
 * The backend replacement's team syntheses and stats (part of [CalsaTorBackend]), computed from the
 * events it holds ([events]): each member's status at each of the team's events that is not
 * cancelled — the presence an admin marked, else what the attendance reply says (available: on
 * time, unavailable: excused, not selected, no reply: not excused) —, summed per member (presences
 * summary) or listed per event (presences by event). The chores synthesis: each member's chores
 * assigned at those events (as ChoreRoutes.kt keeps them), counted per chore, for the members who had any.
 *
 * Season categories: one per event category and season (August to July) of the team's events not
 * cancelled, its id the season's first year times ten plus the category's id; current when its
 * season is today's; with them the team's championships ([championshipCategories]). Team stats and
 * player stats of a season category (or championship) come from its events: a
 * match counts once the event keeps both sides of its "score" opponents' stat (the team on the left
 * side of its matches); a member played the events at which
 * they were present (on time or late).
 */
internal fun CalsaTorBackend.statsRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (request.method != "GET" || parts.size < 4 || parts[1] != "teams") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    val isCategories = parts.size == 4 && parts[3] == "categories"
    if (!isCategories && (parts.size < 5 || parts[3] != "stats")) return null
    val me = membership(teamId, request.user, request.exchange) ?: return error(404, "not_found", "No such team.")
    val held = events.filter { it.teamId == teamId && it.fields["cancel"] != "true" }.sortedBy { it.fields["start_at"] }
    val members = memberships.filter { it.teamId == teamId }
    fun profile(member: CalsaTorBackend.Membership) = profile(users.first { it.id == member.userId }, member.profileId)
    if (isCategories) return seasonCategories(held, me)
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
        listOf("chores") -> CalsaTorBackend.Reply(200, mapOf("profiles_data" to members.map { member ->
            member to held.flatMap { assignedChores(it.id) }.filter { it.first == member.profileId }.groupingBy { it.second }.eachCount()
        }.filter { it.second.isNotEmpty() }.sortedByDescending { it.second.values.sum() }.map { (member, counts) ->
            mapOf("profile" to profile(member), "total_chores" to counts.values.sum(), "chores" to counts.map { (id, count) ->
                chores.first { it.id == id }.let { mapOf("id" to id, "name" to it.name, "icon_name" to it.iconName, "icon_url" to choreIcon(it.iconName), "count" to count) } })
        }))
        listOf(parts[4], "global") -> parts[4].toIntOrNull()?.let { teamStats(selected(it, held, me), members, ::profile) }
        listOf(parts[4], "players") -> parts[4].toIntOrNull()?.let { id ->
            playerStats(selected(id, held, me), members, me, request.params["group"] ?: "all", ::profile)
        }
        else -> null
    }
}

/** The games of a season category's id: its category's in its season, or a championship's (its events, by name or id). */
private fun CalsaTorBackend.selected(id: Int, held: List<StoredEvent>, me: CalsaTorBackend.Membership): List<StoredEvent> {
    val championship = championshipCategories(me.teamId).firstOrNull { it["id"] == id }?.get("localized_name")
    return held.filter { seasonCategoryId(it, me) == id || championship != null && (it.fields["championship_name"] == championship || it.fields["event_category_id"] == "$id") }
}

private fun status(event: StoredEvent, profileId: Int) = event.presence[profileId]
    ?: mapOf("available" to "on_time", "unavailable" to "excused", "not_selected" to "not_selected")[event.attendance[profileId]] ?: "not_excused"

internal fun played(event: StoredEvent, member: CalsaTorBackend.Membership) = status(event, member.profileId) in setOf("on_time", "late")

/** The season (August to July) a date "yyyy-MM-dd…" falls in, by its first year. */
internal fun seasonYear(date: String) = date.take(4).toInt().let { if (date.substring(5, 7).toInt() >= 8) it else it - 1 }

@Suppress("UNCHECKED_CAST")
private fun CalsaTorBackend.category(event: StoredEvent, me: CalsaTorBackend.Membership) = eventJson(event, me)["category"] as Map<String, Any?>

private fun CalsaTorBackend.seasonCategoryId(event: StoredEvent, me: CalsaTorBackend.Membership) =
    event.fields["start_at"]?.takeIf { it.length >= 10 }?.let { seasonYear(it) * 10 + category(event, me)["id"] as Int }

private fun CalsaTorBackend.seasonCategories(held: List<StoredEvent>, me: CalsaTorBackend.Membership): CalsaTorBackend.Reply {
    val now = java.time.LocalDateTime.now().toString()
    val items = held.groupBy { seasonCategoryId(it, me) }.filterKeys { it != null }.map { (id, games) ->
        val category = category(games.first(), me)
        mapOf("id" to id, "slug_name" to category["slug_name"], "localized_name" to category["localized_name"], "type" to category["type"],
            "played_games" to games.count { it.fields["start_at"]!! < now }, "all_games" to games.size,
            "season" to "${id!! / 10}-${id / 10 + 1}", "current" to (id / 10 == seasonYear(now)))
    }.sortedBy { it["id"] as Int } + championshipCategories(me.teamId)
    return CalsaTorBackend.Reply(200, mapOf("count" to items.size, "results" to items))
}

/** The match's score (the team's, the opponent's), once the event keeps both. */
internal fun score(event: StoredEvent) = event.opponentStats["score"]?.let { (left, right) -> left?.toIntOrNull()?.let { l -> right?.toIntOrNull()?.let { l to it } } }

internal fun outcome(event: StoredEvent) = score(event)!!.let { (mine, theirs) -> if (mine > theirs) "victory" else if (mine == theirs) "tie" else "defeat" }

private fun CalsaTorBackend.history(event: StoredEvent) = mapOf("event_id" to event.id, "outcome" to outcome(event), "scores" to mapOf(
    "opponent_left_score" to score(event)!!.first, "opponent_left_name" to teams.first { it.id == event.teamId }.fields["name"],
    "opponent_right_score" to score(event)!!.second, "opponent_right_name" to event.fields["opponent_name"]
))

/** The longest run of consecutive matches whose outcome is in [outcomes] (the first one, of several as long). */
private fun longest(matches: List<StoredEvent>, outcomes: Set<String>): List<StoredEvent> {
    var best = emptyList<StoredEvent>()
    var run = emptyList<StoredEvent>()
    matches.forEach { run = if (outcome(it) in outcomes) run + it else emptyList(); if (run.size > best.size) best = run }
    return best
}

private val streakKinds = mapOf("match_outcome_victory" to setOf("victory"), "match_outcome_tie_victory" to setOf("tie", "victory"),
    "match_outcome_defeat" to setOf("defeat"), "match_outcome_defeat_tie" to setOf("defeat", "tie"))

private fun streak(matches: List<StoredEvent>) = matches.map { mapOf("metadata" to mapOf("date" to it.fields["start_at"]!!.take(10))) }

private fun average(sum: Int, count: Int) = String.format(java.util.Locale.US, "%.1f", if (count == 0) 0.0 else sum.toDouble() / count)

private fun header(slug: String, name: String, description: String) = mapOf("slug_name" to slug, "localized_name" to name, "localized_description" to description)

private fun CalsaTorBackend.teamStats(games: List<StoredEvent>, members: List<CalsaTorBackend.Membership>, profile: (CalsaTorBackend.Membership) -> Any): CalsaTorBackend.Reply {
    val matches = games.filter { score(it) != null }
    val outcomes = matches.map { outcome(it) }
    val scored = matches.sumOf { score(it)!!.first }
    val conceded = matches.sumOf { score(it)!!.second }
    return CalsaTorBackend.Reply(200, mapOf(
        "headers" to listOf(
            header("score_for_sum", "Points scored", "Points the team scored"), header("score_against_sum", "Points conceded", "Points the opponents scored"),
            header("score_for_reduce_avg", "Average scored", "Points scored per match"), header("score_against_reduce_avg", "Average conceded", "Points conceded per match"),
            header("score_sum", "Points", "Points the team scored"), header("score_per_event_avg", "Points per match", "Points scored per match"),
            header("last_match_results", "Last matches", "Results of the last matches")
        ),
        "charts_data" to mapOf(
            "outcomes" to mapOf("match_outcome_victory_sum" to outcomes.count { it == "victory" }, "match_outcome_tie_sum" to outcomes.count { it == "tie" },
                "match_outcome_defeat_sum" to outcomes.count { it == "defeat" }),
            "scores" to mapOf("score_for_sum" to scored, "score_against_sum" to conceded),
            "num_played_events" to matches.size,
            "history" to matches.takeLast(5).map { history(it) },
            "score_per_event_avg" to average(scored, matches.size), "score_sum" to scored,
            "scores_avg" to mapOf("score_for_reduce_avg" to average(scored, matches.size), "score_against_reduce_avg" to average(conceded, matches.size)),
            "scores_distribution" to matches.groupingBy { score(it)!!.first - score(it)!!.second }.eachCount().toSortedMap()
                .map { (difference, count) -> mapOf("slug_name" to if (difference > 0) "+$difference" else "$difference", "value" to "$count") },
            "streaks" to streakKinds.map { (kind, kept) -> "streak_$kind" to streak(longest(matches, kept)) }.toMap(),
            "player_streaks" to streakKinds.map { (kind, kept) ->
                val runs = members.map { it to longest(matches.filter { match -> played(match, it) }, kept) }
                val length = runs.maxOf { it.second.size }
                "streak_player_$kind" to runs.filter { length > 0 && it.second.size == length }.map { mapOf("profile" to profile(it.first), "streak" to streak(it.second)) }
            }.toMap()
        )
    ))
}

/** The columns of the player stats, each also a group of its own: slug, name, what it counts among the member's matches played (the match stats: their values posted for the member, summed). */
private val playerColumns = listOf<Triple<String, String, (List<StoredEvent>, Int) -> Int>>(
    Triple("played", "Played", { played, _ -> played.size }),
    Triple("victories", "Victories", { played, _ -> played.count { score(it) != null && outcome(it) == "victory" } }),
    Triple("ties", "Ties", { played, _ -> played.count { score(it) != null && outcome(it) == "tie" } }),
    Triple("defeats", "Defeats", { played, _ -> played.count { score(it) != null && outcome(it) == "defeat" } })
) + matchStatNames.map { (slug, name) -> Triple<String, String, (List<StoredEvent>, Int) -> Int>(slug, name, { played, profileId -> played.sumOf { it.playerStats[profileId]?.get(slug)?.toIntOrNull() ?: 0 } }) }

private fun CalsaTorBackend.playerStats(games: List<StoredEvent>, members: List<CalsaTorBackend.Membership>, me: CalsaTorBackend.Membership, group: String,
                                        profile: (CalsaTorBackend.Membership) -> Any): CalsaTorBackend.Reply {
    val columns = playerColumns.filter { group == "all" || it.first == group }
    val rows = members.map { member -> games.filter { played(it, member) }.let { played -> Triple(member, played, columns.map { it.third(played, member.profileId) }) } }
        .sortedByDescending { it.third.first() }
    val category = games.firstOrNull()?.let { category(it, me) }
    return CalsaTorBackend.Reply(200, mapOf(
        "_links" to emptyMap<String, Any>(),
        "category_season" to mapOf("name" to category?.get("localized_name"), "slug_name" to category?.get("slug_name"), "type" to category?.get("type"),
            "season_slug_name" to games.firstOrNull()?.let { seasonYear(it.fields["start_at"]!!).let { year -> "$year-${year + 1}" } }),
        "groups" to listOf(mapOf("slug_name" to "all", "localized_name" to "All")) + playerColumns.map { mapOf("slug_name" to it.first, "localized_name" to it.second) },
        // No match played by anyone: no stats to show.
        "headers" to if (rows.all { it.second.isEmpty() }) emptyList() else columns.map { header(it.first, it.second, it.second) } +
            if (group == "all") listOf(header("last_match_results", "Last matches", "Results of the last matches played")) else emptyList(),
        "players" to rows.map { row ->
            mapOf("player" to profile(row.first), "rank" to 1 + rows.count { it.third.first() > row.third.first() },
                "history" to row.second.filter { score(it) != null }.takeLast(5).map { history(it) },
                "results" to columns.indices.map { mapOf("slug_name" to columns[it].first, "value" to row.third[it].toString()) })
        }
    ))
}
