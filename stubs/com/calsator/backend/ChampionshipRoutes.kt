package com.calsator.backend

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap

/**
 * The backend replacement's championships (part of [CalsaTorBackend]). A championship is named by
 * the events posted in it (the event form's "championship_name"): the server keeps each name a
 * team's events give as one of the team's season categories (type championship_match) with an id
 * of its own, and the events posted with that id ("event_category_id") join it too. Served, from
 * those events ([events]): the team's categories, a championship's calendar (its games by
 * championship day, the home side on the left, with the score posted) and its ranking (the team and the opponents it
 * meets, with the games each has played, those started, and the points, wins, draws and defeats
 * of the games whose score was posted with the event's stats: three points a win, one a draw).
 */
class StoredChampionship(val id: Int, val teamId: Int, val name: String)

private val championshipStores = WeakHashMap<CalsaTorBackend, MutableList<StoredChampionship>>()

private val CalsaTorBackend.championships: List<StoredChampionship>
    get() = championshipStores.getOrPut(this) { mutableListOf() }.also { kept ->
        // Keeps the names that the events posted since the last look.
        events.mapNotNull { event -> event.fields["championship_name"]?.takeIf { it.isNotBlank() }?.let { event.teamId to it } }.distinct()
            .filter { (teamId, name) -> kept.none { it.teamId == teamId && it.name == name } }
            .forEach { (teamId, name) -> kept.add(StoredChampionship(++lastId, teamId, name)) }
    }

private fun CalsaTorBackend.games(championship: StoredChampionship) = events.filter {
    it.teamId == championship.teamId && it.fields["cancel"] != "true" &&
        (it.fields["championship_name"] == championship.name || it.fields["event_category_id"] == championship.id.toString())
}.sortedBy(::startAt)

/** The start as kept ("yyyy-MM-ddTHH:mm:ss"). */
private fun startAt(event: StoredEvent): Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(event.fields["start_at"])

/** A season runs from August to July: "2025-2026". */
private fun season(date: Date): String {
    val calendar = Calendar.getInstance().apply { time = date }
    val start = calendar.get(Calendar.YEAR) - if (calendar.get(Calendar.MONTH) < Calendar.AUGUST) 1 else 0
    return "$start-${start + 1}"
}

/** The team's championships as season categories of its own (type championship_match): StatsRoutes lists them with the others. */
internal fun CalsaTorBackend.championshipCategories(teamId: Int) =
    championships.filter { it.teamId == teamId }.mapNotNull { championship ->
        val games = games(championship).ifEmpty { return@mapNotNull null }
        val season = season(startAt(games.first()))
        mapOf(
            "id" to championship.id, "slug_name" to "championship_match", "localized_name" to championship.name,
            "played_games" to games.count { startAt(it) < Date() }, "all_games" to games.size,
            "type" to "championship_match", "season" to season, "current" to (season == season(Date())),
            // The team home's card shows the name in the title colour only: the app's primary blue, readable on the white card.
            "title_color" to "#1B3A6B"
        )
    }

internal fun CalsaTorBackend.championshipRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (request.method != "GET" || parts.size < 4 || parts[1] != "teams") return null
    val teamId = parts[2].toIntOrNull() ?: return null
    val path = parts.drop(3)
    val isCategories = parts[0] == "v2.2" && path.firstOrNull() == "categories"
    val isRanking = parts[0] == "v2.1" && path.size == 3 && path[0] == "stats" && path[2] == "rankings"
    if (!isCategories && !isRanking || path == listOf("categories")) return null
    if (memberships.none { it.teamId == teamId && it.userId == request.user.id }) return error(404, "not_found", "No such team.")
    val championship = championships.firstOrNull { it.teamId == teamId && it.id.toString() == path[1] }
        ?: return error(404, "not_found", "No such championship.")
    val team = teams.first { it.id == teamId }
    val games = games(championship)
    if (isRanking) {
        val headers = listOf("pts" to "Points", "played" to "Played", "won" to "Won", "drawn" to "Drawn", "lost" to "Lost", "last_match_results" to "Last games")
        val played = games.filter { startAt(it) < Date() }
        // Each played game's score (the team's, the opponent's), once its "score" opponents' stat holds both sides.
        val scores = played.mapNotNull { game -> game.opponentStats["score"]?.let { (us, them) -> us?.toIntOrNull()?.let { u -> them?.toIntOrNull()?.let { game.fields["opponent_name"] to (u to it) } } } }
        val rankedTeams = (listOf(Triple(teamId, team.fields["name"], played.size) to scores.map { it.second }) +
            games.mapNotNull { it.fields["opponent_name"] }.distinct().sorted().map { name ->
                Triple(0, name, played.count { it.fields["opponent_name"] == name }) to scores.filter { it.first == name }.map { (_, score) -> score.second to score.first }
            }).map { (row, results) ->
                val won = results.count { it.first > it.second }; val drawn = results.count { it.first == it.second }
                row to mapOf("pts" to 3 * won + drawn, "played" to row.third, "won" to won, "drawn" to drawn, "lost" to results.size - won - drawn)
            }.sortedByDescending { it.second.getValue("pts") }
        return CalsaTorBackend.Reply(200, mapOf(
            "category_season" to mapOf("name" to championship.name, "slug_name" to "championship_match", "type" to "championship_match", "season_slug_name" to season(games.firstOrNull()?.let(::startAt) ?: Date())),
            "headers" to headers.map { mapOf("slug_name" to it.first, "localized_name" to it.second, "localized_description" to it.second) },
            "results" to rankedTeams.map { (row, values) ->
                mapOf("team" to mapOf("id" to row.first, "full_name" to row.second, "name" to row.second), "history" to emptyList<Any>(),
                    "results" to headers.dropLast(1).map { mapOf("slug_name" to it.first, "value" to "${values[it.first]}") })
            },
            "_links" to emptyMap<String, Any>(), "sport" to mapOf("slug_name" to team.fields["sport_slug_name"], "localized_name" to team.fields["sport_slug_name"])
        ))
    }
    if (path.size != 3 || path[2] != "category-matches") return null
    val days = games.groupBy { it.fields["championship_day"]?.toIntOrNull() ?: 1 }.toSortedMap().map { (day, dayGames) ->
        mapOf("day_number" to day, "events" to dayGames.map { game ->
            val home = game.fields["is_home"] != "false"
            // The score posted for the game (the team's, the opponent's), as the ranking counts it.
            val us = mapOf("id" to teamId, "name" to team.fields["name"], "score" to score(game)?.first)
            val them = mapOf("id" to null, "name" to game.fields["opponent_name"], "score" to score(game)?.second)
            val (left, right) = if (home) us to them else them to us
            mapOf(
                "id" to game.id, "left_team_id" to left["id"], "left_team_name" to left["name"], "left_team_score" to left["score"], "left_team_withdrawal" to false,
                "right_team_id" to right["id"], "right_team_name" to right["name"], "right_team_score" to right["score"], "right_team_withdrawal" to false,
                "start_at" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(startAt(game))
            )
        })
    }
    return CalsaTorBackend.Reply(200, mapOf("days" to days))
}
