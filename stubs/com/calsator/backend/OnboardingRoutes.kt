package com.calsator.backend

/**
 * Onboarding (jobs 1-5): the lists of the team creation form (served by CalsaTorBackend before the
 * session check), and joining a team with its
 * invitation code ("invitation_data" of a team: "JOIN" and the team id on 3 digits).
 */
internal fun CalsaTorBackend.onboardingRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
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
        else -> null
    }
}

internal fun invitationCode(teamId: Int) = "JOIN%03d".format(teamId)

/** The choices of the team creation form (reference lists of the server; asked without a session). */
internal fun teamsData(): Map<String, Any> {
    fun labels(vararg slugs: String) = slugs.map { mapOf("slug_name" to it, "localized_name" to it.replace('_', ' ')) }
    return mapOf(
        "sports" to listOf(mapOf("slug_name" to "football", "localized_name" to "football", "formats" to listOf(mapOf("id" to 1, "nb_players" to 11, "localized_name" to "11 players")))) +
            labels("basketball", "handball", "rugby", "volleyball"),
        "practice_levels" to labels("amateur", "competition"),
        "team_group_types" to labels("club", "friends", "company", "school"),
        "genders" to labels("male", "female", "mixed"),
        "age_ranges" to listOf(mapOf("slug_name" to "u13", "localized_name" to "Under 13", "group" to "youth"),
            mapOf("slug_name" to "u17", "localized_name" to "Under 17", "group" to "youth"),
            mapOf("slug_name" to "senior", "localized_name" to "Senior", "group" to "adult")),
        "chores" to choreTemplates(), "acquisition_origins" to listOf<Any>(), "timezones" to labels("Europe/Paris"),
        "countries" to listOf(mapOf("iso2" to "FR", "name" to "France")), "delete_reasons" to labels("team_stopped", "other")
    )
}
