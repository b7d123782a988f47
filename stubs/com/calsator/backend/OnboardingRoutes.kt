package com.calsator.backend

/**
 * Onboarding: the lists of the team creation form (served by CalsaTorBackend before the
 * session check), and joining a team with its
 * invitation code ("invitation_data" of a team: "JOIN" and the team id on 3 digits), as a member or
 * as a parent. A parent joins for a child named in the form, or for their children of other teams:
 * each gets a profile in the team that lists the user among its parents, and the user a membership
 * as that profile (the user's children are the profiles they hold so).
 */
internal fun CalsaTorBackend.onboardingRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    // The user's children in the team "team_id", or those (by name) of other teams not in the team "exclude_team_id".
    if (request.method == "GET" && request.path == "/v2.1/me/children/") {
        val children = memberships.filter { it.userId == request.user.id && isChild(it) }.groupBy({ it.teamId.toString() }) { profile(request.user, it.profileId) }
        val excluded = children[request.params["exclude_team_id"]].orEmpty().map { it.fullName }
        val results = request.params["team_id"]?.let { children[it].orEmpty() }
            ?: children.filterKeys { it != request.params["exclude_team_id"] }.values.flatten().filter { it.fullName !in excluded }.distinctBy { it.fullName }
        return CalsaTorBackend.Reply(200, mapOf("count" to results.size, "results" to results))
    }
    if (parts.size < 4 || parts[1] != "public" || parts[2] != "teams") return null
    val team = teams.firstOrNull { invitationCode(it.id).equals(parts[3], true) }
        ?: return error(404, "not_found", "No team uses this code.")
    val admins = memberships.filter { it.teamId == team.id && it.isAdmin }.map { m -> users.first { it.id == m.userId } }
    return when {
        request.method == "GET" && parts.size == 4 -> CalsaTorBackend.Reply(200, mapOf(
            "id" to team.id, "name" to team.fields["name"], "short_name" to team.fields["name"],
            "logo" to listOf("54x54", "98x70", "168x168").associateWith { "${url}media/teams/${team.id}/logo_$it.png" },
            "web_url" to "${url}teams/${team.id}/", "is_youth" to (team.fields["age_range"]?.startsWith("u") == true),
            "coaches_names" to admins.map { "${it.firstName} ${it.lastName}" }
        ))
        request.method == "POST" && parts.size == 4 -> {
            if (memberships.none { it.teamId == team.id && it.userId == request.user.id }) {
                memberships.add(CalsaTorBackend.Membership(++lastId, team.id, request.user.id, "role_player", false))
            }
            CalsaTorBackend.Reply(204)
        }
        request.method == "POST" && parts.size == 5 && parts[4] == "parent" -> {
            val user = request.user
            // Each chosen child comes as a "children_ids" field of its own.
            val chosen = (request.exchange.getAttribute("body") as String).split('&').map { it.split('=', limit = 2) }.filter { it[0] == "children_ids" }.map { it[1].toInt() }
            val parent = mapOf("profile" to mapOf("id" to ++lastId, "first_name" to user.firstName, "last_name" to user.lastName, "full_name" to "${user.firstName} ${user.lastName}".trim(), "email" to user.email),
                "role" to mapOf("slug_name" to request.params["role"], "localized_name" to roleName(request.params["role"])), "status" to mapOf("slug_name" to "activated", "localized_name" to "activated"))
            val children = memberships.filter { it.userId == user.id && isChild(it) && it.profileId in chosen }.map { teamData.profiles[it.profileId]!! } +
                listOfNotNull(request.params.takeIf { !it["first_name"].isNullOrBlank() }?.let { mapOf("first_name" to it["first_name"], "last_name" to it["last_name"], "parents" to listOf(parent)) })
            if (children.isEmpty()) return error(400, "invalid_form", "Name a child.")
            children.forEach { child ->
                val id = ++lastId
                teamData.profiles[id] = mutableMapOf("first_name" to child["first_name"], "last_name" to child["last_name"], "parents" to (child["parents"] as List<*>).toMutableList())
                memberships.add(CalsaTorBackend.Membership(id, team.id, user.id, "role_player", false))
            }
            CalsaTorBackend.Reply(204)
        }
        else -> null
    }
}

/** Whether the member holds the profile as its parent: the profile's parents name the member's email. */
internal fun CalsaTorBackend.isChild(membership: CalsaTorBackend.Membership) = users.first { it.id == membership.userId }.email.let { email ->
    (teamData.profiles[membership.profileId]?.get("parents") as List<*>?).orEmpty().any { ((it as Map<*, *>)["profile"] as Map<*, *>)["email"] == email }
}

internal fun invitationCode(teamId: Int) = "JOIN%03d".format(teamId)

/** The choices of the team creation form (reference lists of the server; asked without a session). */
internal fun CalsaTorBackend.teamsData(): Map<String, Any> {
    fun labels(vararg slugs: String) = slugs.map { mapOf("slug_name" to it, "localized_name" to it.replace('_', ' ')) }
    return mapOf(
        // Each sport with its usual formats (players a side).
        "sports" to mapOf("football" to listOf(11, 7, 5), "basket" to listOf(5, 3), "handball" to listOf(7), "rugby" to listOf(15, 7), "volley" to listOf(6, 4))
            .map { (sport, sizes) -> mapOf("slug_name" to sport, "localized_name" to sport, "formats" to sizes.map { sportFormat(it) }) },
        "practice_levels" to labels("amateur", "competition"),
        "team_group_types" to labels("club", "friends", "company", "school"),
        "genders" to labels("male", "female", "mixed"),
        "age_ranges" to listOf(mapOf("slug_name" to "u13", "localized_name" to "Under 13", "group" to "youth"),
            mapOf("slug_name" to "u17", "localized_name" to "Under 17", "group" to "youth"),
            mapOf("slug_name" to "senior", "localized_name" to "Senior", "group" to "adult")),
        "chores" to choreTemplates(), "acquisition_origins" to listOf<Any>(), "timezones" to labels(*java.time.ZoneId.getAvailableZoneIds().sorted().toTypedArray()),
        "countries" to java.util.Locale.getISOCountries().map { country(it) }.sortedBy { it["name"] }, "delete_reasons" to labels("team_stopped", "other")
    )
}

/** A sport format of the team form's data and of a team, by its number of players. */
internal fun sportFormat(players: Int) = mapOf("nb_players" to players, "localized_name" to "$players players")

/** A country of the team form's data and of a team, by its ISO code, named as the JDK names it. */
internal fun country(iso2: String) = mapOf("iso2" to iso2, "name" to java.util.Locale("", iso2).displayCountry)
