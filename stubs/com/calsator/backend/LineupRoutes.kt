package com.calsator.backend

import java.util.WeakHashMap

/**
 * The backend replacement's lineups (part of [CalsaTorBackend]): the formations the app posts for an
 * event of [events], served back as the event's lineups with its attendees, one tactic and the field.
 */
class StoredLineup(val id: Int, val eventId: Int, var side: String?, var name: String, var tactic: String, var field: List<Int>, var bench: List<Int>)

private val lineupStores = WeakHashMap<CalsaTorBackend, MutableList<StoredLineup>>()

val CalsaTorBackend.lineups: MutableList<StoredLineup> get() = lineupStores.getOrPut(this) { mutableListOf() }

/** The one tactic offered: slug, name and its positions (slug, name, x, y) on the app's 390 by 560 field, the frame of [lineupJson]'s config. */
private val positions = listOf(Triple("goalkeeper", "Goalkeeper", 195 to 440), Triple("defender", "Defender", 105 to 320), Triple("defender", "Defender", 285 to 320), Triple("forward", "Forward", 105 to 160), Triple("forward", "Forward", 285 to 160))
private val tactic = mapOf("slug_name" to "1-2-2", "localized_name" to "1-2-2", "positions" to positions.mapIndexed { i, p ->
    mapOf("slug_name" to p.first, "localized_name" to p.second, "localized_name_short" to p.second.take(3), "order" to i + 1, "coordinates" to mapOf("x" to p.third.first, "y" to p.third.second))
})

internal fun CalsaTorBackend.lineupRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (parts.size < 6 || parts[1] != "teams" || parts[3] != "events" || parts[5] !in listOf("lineups", "formations")) return null
    val membership = membership(parts[2].toIntOrNull(), request.user, request.exchange) ?: return null
    val event = events.firstOrNull { it.teamId == membership.teamId && it.id.toString() == parts[4] } ?: return null
    if (request.method == "GET") return CalsaTorBackend.Reply(200, lineupJson(event, membership))
    if (!membership.isAdmin) return error(403, "forbidden", "Only the team's admins change lineups.")
    val body: Map<String, Any?> = gson.fromJson(request.exchange.getAttribute("body") as String? ?: "{}", Map::class.java) as Map<String, Any?>? ?: mapOf()
    fun ids(key: String) = (body[key] as List<*>? ?: emptyList<Any>()).map { (it as Number).toInt() }
    val stored = lineups.firstOrNull { it.eventId == event.id && it.id.toString() == parts.getOrNull(6) }
    when (request.method) {
        "POST" -> lineups.add(StoredLineup(synchronized(this) { ++lastId }, event.id, body["side"] as String?, body["name"] as String? ?: "", body["tactic"] as String, ids("field"), ids("bench")))
        "PATCH" -> stored?.apply { name = body["name"] as String? ?: name; tactic = body["tactic"] as String; field = ids("field"); bench = ids("bench") } ?: return error(404, "not_found", "No such lineup.")
        "DELETE" -> lineups.remove(stored ?: return error(404, "not_found", "No such lineup."))
        else -> return null
    }
    return CalsaTorBackend.Reply(204)
}

private fun CalsaTorBackend.lineupJson(event: StoredEvent, membership: CalsaTorBackend.Membership): Map<String, Any?> {
    val eventJson = eventJson(event, membership)
    val results = lineups.filter { it.eventId == event.id }.map { lineup ->
        (lineup.side ?: "opponent_left") to mapOf(
            "lineup_id" to lineup.id, "opponent" to lineup.side?.let { eventJson[it] }, "name" to lineup.name,
            "tactic" to mapOf("slug_name" to lineup.tactic, "localized_name" to tactic["localized_name"]),
            "field" to (tactic["positions"] as List<Map<String, Any?>>).mapIndexed { i, position ->
                mapOf("profile_id" to lineup.field.getOrElse(i) { 0 }, "order" to position["order"], "tactic_position" to position, "coordinates" to position["coordinates"])
            },
            "bench" to lineup.bench
        )
    }
    return mapOf(
        "attendees" to eventJson["attendees"], "category" to eventJson["category"], "is_past" to eventJson["is_past"],
        "lineups" to results.map { mapOf(it) },
        "step" to "lineup", "tactic_positions" to listOf(tactic), "_links" to emptyMap<String, Any>(),
        "config" to mapOf("coordinates" to mapOf("max_x" to 390, "max_y" to 560), "field_images" to mapOf("800x1148" to "${url}field.png", "400x574" to "${url}field.png"))
    )
}
