package com.calsator.backend

import java.net.URLDecoder
import java.util.WeakHashMap

/**
 * The backend replacement's chores (part of [CalsaTorBackend]): each team's chores as the app posted
 * them (name, icon), and per event the chores assigned to members. Served: the team's chores (list,
 * create, update, delete), an event's assigned chores (list, assign to many members, each notified,
 * unassign); the icons offered for new chores (teams/data "chores"), and an event's assigned chores
 * in its detail.
 */
class StoredChore(val id: Int, val teamId: Int, var name: String, var iconName: String)

private class ChoreStore {
    val chores = mutableListOf<StoredChore>()
    /** eventId -> (profileId, choreId) assignments. */
    val assigned = mutableMapOf<Int, MutableList<Pair<Int, Int>>>()
}

private val choreStores = WeakHashMap<CalsaTorBackend, ChoreStore>()
private val CalsaTorBackend.store get() = choreStores.getOrPut(this) { ChoreStore() }
val CalsaTorBackend.chores: List<StoredChore> get() = store.chores

/** The event's assignments as (profileId, choreId). */
fun CalsaTorBackend.assignedChores(eventId: Int): List<Pair<Int, Int>> = store.assigned[eventId].orEmpty()

/** The icons the server offers for a chore (reference data of teams/data). */
internal fun CalsaTorBackend.choreTemplates() = listOf("ball", "car", "drinks", "jerseys").map { mapOf("icon_name" to it, "icon_url" to choreIcon(it)) }

/** An icon's image: a placeholder of the replacement's own (chores/NAME.png, one solid shape each), served without a session. */
internal fun CalsaTorBackend.choreIcon(name: String) = "${url}media/chores/$name.png"

private fun CalsaTorBackend.choreJson(chore: StoredChore) = mapOf("id" to chore.id, "name" to chore.name, "icon_name" to chore.iconName, "icon_url" to choreIcon(chore.iconName))

/** An event's assigned chores, one entry per member (the event detail's "chores"). */
internal fun CalsaTorBackend.eventChores(event: StoredEvent) = assignedChores(event.id).groupBy { it.first }.map { (profileId, pairs) ->
    val member = memberships.first { it.profileId == profileId && it.teamId == event.teamId }
    mapOf("profile" to profile(users.first { it.id == member.userId }, profileId), "chores" to pairs.map { pair -> choreJson(chores.first { it.id == pair.second }) })
}

internal fun CalsaTorBackend.choreRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    val teamId = parts.getOrNull(2)?.toIntOrNull() ?: return null
    val teamChores = parts.size >= 4 && parts[3] == "chores"
    val eventChores = parts.size >= 6 && parts[3] == "events" && parts[5] == "chores"
    if (parts[1] != "teams" || !(teamChores || eventChores)) return null
    val membership = membership(teamId, request.user, request.exchange)
        ?: return error(404, "not_found", "No such team.")
    if (request.method != "GET" && !membership.isAdmin) return error(403, "forbidden", "Only the team's admins manage chores.")
    val params = request.params
    if (teamChores) {
        val chore = parts.getOrNull(4)?.let { id -> store.chores.firstOrNull { it.teamId == teamId && it.id.toString() == id } ?: return error(404, "not_found", "No such chore.") }
        return when (request.method) {
            "GET" -> CalsaTorBackend.Reply(200, choreList(teamId))
            "POST" -> synchronized(this) { StoredChore(++lastId, teamId, params["name"].orEmpty(), params["icon_name"].orEmpty()) }
                .also { store.chores.add(it) }.let { CalsaTorBackend.Reply(201, choreJson(it)) }
            "PUT" -> chore!!.apply { name = params["name"].orEmpty(); iconName = params["icon_name"].orEmpty() }.let { CalsaTorBackend.Reply(200, choreJson(it)) }
            "DELETE" -> {
                store.chores.remove(chore!!)
                store.assigned.values.forEach { list -> list.removeAll { it.second == chore.id } }
                CalsaTorBackend.Reply(200, choreList(teamId))
            }
            else -> null
        }
    }
    val event = events.firstOrNull { it.teamId == teamId && it.id.toString() == parts[4] } ?: return error(404, "not_found", "No such event.")
    val assigned = store.assigned.getOrPut(event.id) { mutableListOf() }
    return when {
        parts.size == 6 && request.method == "GET" -> CalsaTorBackend.Reply(200, mapOf("count" to assigned.size, "results" to
            assigned.groupBy { it.second }.map { (choreId, pairs) -> mapOf("chore" to choreJson(store.chores.first { it.id == choreId }),
                "profiles" to pairs.map { pair -> profile(users.first { u -> memberships.any { it.userId == u.id && it.profileId == pair.first } }, pair.first) }) }))
        parts.size == 6 && request.method == "POST" -> {
            val choreId = params["chore_id"]?.toIntOrNull()?.takeIf { id -> store.chores.any { it.id == id && it.teamId == teamId } }
                ?: return error(400, "invalid_form", "No such chore.")
            // Each profile comes as a "profiles" field of its own.
            val profiles = (request.exchange.getAttribute("body") as String).split('&').map { it.split('=', limit = 2) }
                .filter { it[0] == "profiles" }.map { URLDecoder.decode(it[1], "UTF-8").toInt() }
            if (profiles.isEmpty()) return error(400, "invalid_form", "No member given.")
            profiles.distinct().filter { (it to choreId) !in assigned }.forEach { profileId ->
                assigned.add(profileId to choreId)
                // A member given a chore by another is notified, with the event's address.
                memberships.firstOrNull { it.teamId == teamId && it.profileId == profileId && it.profileId != membership.profileId }?.let { addNotification(it.userId, teamId,
                    "event_chore_assignment_message", "<b>${store.chores.first { c -> c.id == choreId }.name}</b> : ${eventJson(event, it)["name"]}", "calsator://teams/$teamId/events/${event.id}/") }
            }
            CalsaTorBackend.Reply(201)
        }
        parts.size == 8 && request.method == "DELETE" -> {
            assigned.remove(parts[6].toInt() to parts[7].toInt())
            CalsaTorBackend.Reply(204)
        }
        else -> null
    }
}

private fun CalsaTorBackend.choreList(teamId: Int) = store.chores.filter { it.teamId == teamId }.map { choreJson(it) }.let { mapOf("count" to it.size, "results" to it) }
