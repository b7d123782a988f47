package com.calsator.backend

import java.util.UUID
import java.util.WeakHashMap

/**
 * The team area of the backend replacement: the team's profiles (its members, and the players
 * invited to it) with their edits, avatars, parents and health check statuses, their
 * unavailabilities (a profile is unavailable while one covers today), the team's stadiums and opponents, team edition and
 * deletion. A member's profile is its membership; an invited player has a profile in the team
 * and, with an email, an invitation.
 */
internal class TeamData {
    /** Profile fields by profile id: the edits of members' profiles, and the whole invited profiles (with "team"). */
    val profiles = mutableMapOf<Int, MutableMap<String, Any?>>()
    val unavailabilities = mutableMapOf<Int, MutableMap<String, Any?>>()
    val stadiums = mutableMapOf<Int, MutableMap<String, Any?>>()
    val opponents = mutableMapOf<Int, MutableMap<String, Any?>>()
    /** The teams whose health check is on (the server's capability): their profiles' status reads "unknown" until set. */
    val healthCheckTeams = mutableSetOf<Int>()
}

private val data = WeakHashMap<CalsaTorBackend, TeamData>()
internal val CalsaTorBackend.teamData get() = data.getOrPut(this) { TeamData() }

private val reminders = WeakHashMap<CalsaTorBackend, MutableList<Int>>()

/** The profiles reminded of their invitation, all at once (the player list's reminder) or one (a member's reminder), in order. */
val CalsaTorBackend.reminded: MutableList<Int> get() = reminders.getOrPut(this) { mutableListOf() }

/** For tests only: turns the team's health check on, as the server does for the teams it concerns. */
fun CalsaTorBackend.enableHealthCheck(teamId: Int) {
    synchronized(this) { teamData.healthCheckTeams.add(teamId) }
}

internal fun CalsaTorBackend.teamRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val p = request.parts
    if (p.size < 3 || p[1] != "teams") return null
    val teamId = p[2].toIntOrNull() ?: return null
    val me = membership(teamId, request.user, request.exchange)
        ?: return error(404, "not_found", "No such team.")
    val team = teams.first { it.id == teamId }
    val m = request.method
    val sub = p.drop(3)
    val store = when (sub.firstOrNull()) { "stadiums" -> teamData.stadiums; "opponents" -> teamData.opponents; else -> null }
    // The app posts a stadium's "address" and an opponent's "name", and reads them back as "formatted_address" and "full_name".
    val (posted, read) = if (sub.firstOrNull() == "stadiums") "address" to "formatted_address" else "name" to "full_name"
    val fields = request.params + listOfNotNull(request.params[posted]?.let { read to it })
    return when {
        sub.isEmpty() && m == "PUT" -> {
            team.fields as MutableMap<String, String>
            request.params.forEach { (k, v) -> team.fields[k] = v }
            CalsaTorBackend.Reply(200, teamJson(team, me, request.user))
        }
        sub.isEmpty() && m == "DELETE" -> {
            if (!me.isAdmin) return error(403, "forbidden", "Only admins delete the team.")
            teams.remove(team)
            memberships.removeIf { it.teamId == teamId }
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("logo") && m == "PUT" -> CalsaTorBackend.Reply(204)
        store != null && sub.size == 1 && m == "GET" ->
            list(store.values.filter { it["team"] == teamId }.map { it + ("_links" to actions("delete_${sub[0].dropLast(1)}")) }, actions("create_${sub[0].dropLast(1)}"))
        store != null && sub.size == 1 && m == "POST" -> {
            val id = ++lastId
            store[id] = (fields + mapOf("id" to id, "team" to teamId)).toMutableMap()
            CalsaTorBackend.Reply(201)
        }
        store != null && sub.size == 2 -> {
            val item = store[sub[1].toIntOrNull()]?.takeIf { it["team"] == teamId } ?: return error(404, "not_found", "No such item.")
            if (m == "PUT") item.putAll(fields) else store.remove(item["id"])
            CalsaTorBackend.Reply(204)
        }
        sub.firstOrNull() == "profiles" -> profileRoutes(request, teamId, sub.drop(1))
        else -> null
    }
}

private fun CalsaTorBackend.profileRoutes(request: CalsaTorBackend.Request, teamId: Int, sub: List<String>): CalsaTorBackend.Reply? {
    val m = request.method
    val profileId = sub.firstOrNull()?.toIntOrNull()
    return when {
        sub.isEmpty() && m == "GET" -> {
            val byRole = profileIds(teamId).map { playerJson(teamId, it) }.groupBy { (it["role"] as Map<*, *>)["slug_name"] as String }
            CalsaTorBackend.Reply(200, mapOf("count" to byRole.values.sumOf { it.size }, "_links" to actions("invite"),
                "results" to byRole.map { (role, players) -> mapOf("slug_name" to role, "localized_name" to roleName(role), "count" to players.size, "results" to players) }))
        }
        sub.isEmpty() && m == "POST" -> {
            val members: List<Map<String, Any?>> = gson.fromJson(request.params["body"], List::class.java) as List<Map<String, Any?>>
            val ids = members.map { member ->
                val id = ++lastId
                teamData.profiles[id] = (member + mapOf("team" to teamId, "role" to "role_player")).toMutableMap()
                (member["email"] as String?)?.takeIf { it.isNotBlank() }?.let { invitations.add(CalsaTorBackend.Invitation(UUID.randomUUID().toString(), teamId, it, "role_player")) }
                id
            }
            CalsaTorBackend.Reply(201, mapOf("count" to ids.size, "results" to ids.map { playerJson(teamId, it) }))
        }
        // Invitations sent to profiles not invited yet; the members whose invitation is pending, and their reminder.
        sub == listOf("invitations") -> {
            profileIdsOf(request).forEach { id -> (playerJson(teamId, id)["profile"] as Map<*, *>)["email"]?.let { invitations.add(CalsaTorBackend.Invitation(UUID.randomUUID().toString(), teamId, it as String, "role_player")) } }
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("reminders") && m == "GET" -> profileIds(teamId).count { (playerJson(teamId, it)["status"] as Map<*, *>)["slug_name"] == "pending" }.let {
            CalsaTorBackend.Reply(200, mapOf("estimated_reminder_emails" to it, "total_unactivated_member_emails" to it, "total_unactivated_parent_emails" to 0))
        }
        sub == listOf("reminders") -> CalsaTorBackend.Reply(204).also { reminded.addAll(profileIdsOf(request)) }
        sub == listOf("health_check") && m == "PUT" -> {
            // The body maps each profile id to its fields: {"12": {"health_check_status": "valid"}}.
            val body = gson.fromJson(request.exchange.getAttribute("body") as String, Map::class.java) as Map<String, Map<String, Any?>>
            body.forEach { (id, changes) -> fields(id.toInt())["health_check_status"] = changes["health_check_status"] }
            CalsaTorBackend.Reply(204)
        }
        profileId == null || profileId !in profileIds(teamId) -> error(404, "not_found", "No such profile.")
        // A member's reminder: the names and email of the dialog go on the profile, and its invitation to that email.
        sub.getOrNull(1) == "reminder" -> {
            val old = (playerJson(teamId, profileId)["profile"] as Map<*, *>)["email"]
            fields(profileId).putAll(request.params.filterKeys { it in listOf("first_name", "last_name", "email") })
            invitations.replaceAll { if (it.teamId == teamId && it.email == old) CalsaTorBackend.Invitation(it.token, teamId, request.params["email"].orEmpty(), it.role) else it }
            CalsaTorBackend.Reply(204).also { reminded.add(profileId) }
        }
        sub.size == 1 && m == "GET" -> CalsaTorBackend.Reply(200, playerJson(teamId, profileId))
        // The avatar comes as a multipart upload: the profile gets a new picture address.
        sub.size == 1 && m == "PUT" && request.exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/") -> {
            fields(profileId)["avatar"] = mapOf("120x120" to "${url}media/profiles/$profileId/avatar_${++lastId}.png")
            CalsaTorBackend.Reply(204)
        }
        sub.size == 1 && m == "PUT" -> {
            fields(profileId).putAll(request.params.filterKeys { it.isNotEmpty() })
            CalsaTorBackend.Reply(200, playerJson(teamId, profileId))
        }
        sub.size == 1 && m == "DELETE" -> {
            memberships.removeIf { it.profileId == profileId }
            teamData.profiles.remove(profileId)?.get("email")?.let { email -> invitations.removeIf { it.teamId == teamId && it.email == email } }
            CalsaTorBackend.Reply(200, playerJson(teamId, profileId))
        }
        // A player's parents stand in the player's profile.
        sub.getOrNull(1) == "parents" -> {
            @Suppress("UNCHECKED_CAST")
            val parents = fields(profileId).getOrPut("parents") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>
            val parentId = if (m == "POST") ++lastId else sub.getOrNull(2)?.toIntOrNull()
            val index = parents.indexOfFirst { (it["profile"] as Map<*, *>)["id"] == parentId }
            val p = request.params
            val parent = mapOf(
                "profile" to mapOf("id" to parentId, "first_name" to p["first_name"], "last_name" to p["last_name"], "full_name" to "${p["first_name"]} ${p["last_name"]}".trim(), "email" to p["email"], "phone_number" to p["phone_number"]),
                "role" to mapOf("slug_name" to p["role"], "localized_name" to roleName(p["role"])),
                "status" to (if (p["email"].isNullOrBlank()) "no_email" else "pending").let { mapOf("slug_name" to it, "localized_name" to statusName(it)) }
            )
            when {
                sub.size == 2 && m == "POST" -> parents.add(parent)
                index < 0 -> return error(404, "not_found", "No such parent.")
                m == "PUT" -> parents[index] = parent
                else -> parents.removeAt(index)
            }
            CalsaTorBackend.Reply(if (m == "DELETE") 204 else 200, parent.takeIf { m != "DELETE" })
        }
        sub.getOrNull(1) == "unavailabilities" -> {
            val all = teamData.unavailabilities
            // The reason comes as an object: the body is read whole, not as strings.
            val body = gson.fromJson(request.exchange.getAttribute("body") as String, Map::class.java) as Map<String, Any?>? ?: mapOf()
            when {
                sub.size == 2 && m == "GET" -> list(all.values.filter { it["profile"] == profileId }, actions("create_unavailability"))
                sub.size == 2 && m == "POST" -> {
                    val id = ++lastId
                    all[id] = (body + mapOf("id" to id, "profile" to profileId, "_links" to actions("update_unavailability", "delete_unavailability"))).toMutableMap()
                    CalsaTorBackend.Reply(201, all[id])
                }
                else -> {
                    val item = all[sub.getOrNull(2)?.toIntOrNull()]?.takeIf { it["profile"] == profileId } ?: return error(404, "not_found", "No such unavailability.")
                    if (m == "PUT") item.putAll(body) else all.remove(item["id"])
                    CalsaTorBackend.Reply(if (m == "PUT") 200 else 204, item)
                }
            }
        }
        else -> null
    }
}

private fun CalsaTorBackend.profileIds(teamId: Int) =
    memberships.filter { it.teamId == teamId }.map { it.profileId } + teamData.profiles.filterValues { it["team"] == teamId }.keys

/** The profile ids of a JSON body {"profile_ids": [..]}. */
private fun CalsaTorBackend.profileIdsOf(request: CalsaTorBackend.Request) =
    (gson.fromJson(request.exchange.getAttribute("body") as String, Map::class.java)["profile_ids"] as List<*>).map { (it as Double).toInt() }

/** Whether one of the profile's unavailabilities ("yyyy-MM-dd" dates) covers today. */
internal fun CalsaTorBackend.isUnavailable(profileId: Int) = java.time.LocalDate.now().toString().let { today ->
    teamData.unavailabilities.values.any { it["profile"] == profileId && "${it["start_date"]}" <= today && today <= "${it["end_date"]}" }
}

private fun CalsaTorBackend.fields(profileId: Int) = teamData.profiles.getOrPut(profileId) { mutableMapOf() }

private fun actions(vararg names: String) = names.associateWith { mapOf("name" to it, "url" to "") }

private fun list(items: List<Any?>, links: Map<String, Any> = mapOf()) = CalsaTorBackend.Reply(200, mapOf("count" to items.size, "results" to items, "_links" to links))

private fun CalsaTorBackend.playerJson(teamId: Int, profileId: Int): Map<String, Any?> {
    val membership = memberships.firstOrNull { it.profileId == profileId }
    val user = membership?.let { ms -> users.first { it.id == ms.userId } }
    val edits = teamData.profiles[profileId].orEmpty()
    val first = edits["first_name"] ?: user?.firstName
    val last = edits["last_name"] ?: user?.lastName
    val email = (edits["email"] ?: user?.email) as String?
    val role = (edits["role"] ?: membership?.role ?: "role_player") as String
    val health = edits["health_check_status"] ?: "unknown".takeIf { teamId in teamData.healthCheckTeams }
    val status = when {
        membership != null -> "activated"
        email.isNullOrBlank() -> "no_email"
        invitations.none { it.teamId == teamId && it.email == email } -> "not_invited"
        else -> "pending"
    }
    return mapOf(
        "profile" to edits.filterKeys { it != "team" && it != "role" } + mapOf("id" to profileId, "first_name" to first, "last_name" to last, "full_name" to "$first $last".trim(), "email" to email,
            "health_check_status" to health, "_links" to actions("update_profile", "upload_avatar")),
        "status" to mapOf("slug_name" to status, "localized_name" to statusName(status), "_links" to when (status) { "pending" -> actions("remind_invitation"); "not_invited" -> actions("profile_send_invitation"); else -> mapOf() }),
        "is_admin" to (membership?.isAdmin ?: false),
        "is_unavailable" to isUnavailable(profileId),
        // The profile's fields, as the extended view describes and edits them.
        "headers" to listOf("first_name" to "char", "last_name" to "char", "email" to "email", "phone_number" to "char").map { (slug, type) -> mapOf("slug_name" to slug, "localized_label" to fieldLabel(slug), "type" to type) },
        "attributes" to listOf("first_name" to first, "last_name" to last, "email" to email, "phone_number" to edits["phone_number"]).map { (slug, value) -> mapOf("slug_name" to slug, "value" to value, "can_edit" to true) },
        "role" to mapOf("slug_name" to role, "localized_name" to roleName(role)),
        "_links" to actions("update_profile", "upload_avatar", "delete_team_member", "list_unavailabilities", "create_unavailability")
    )
}
