package com.calsator.backend

import com.calsator.android.data.ws.model.Plan

/**
 * The backend replacement's routes for the account and the team plan: account deletion (its
 * configuration and the deletion), the team's current subscription, the Android receipt check
 * (no store key here, so no receipt passes), my profile stats (my matches played and their
 * results), my referral link (with no referral: nothing the app sends names a referrer) and the
 * presence ping. Answers come from what the server holds.
 */
internal fun CalsaTorBackend.accountRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val (method, path, parts) = Triple(request.method, request.path, request.parts)
    val user = request.user
    val teamId = if (parts.size > 2 && parts[1] == "teams") parts[2].toIntOrNull() else null
    val membership = membership(teamId, user, request.exchange)
    return when {
        method == "GET" && path == "/v2.2/me/delete-confirmation/" -> CalsaTorBackend.Reply(200, mapOf(
            "is_facebook" to false,
            "last_admin_teams" to lastAdminTeams(user).map { team ->
                mapOf("id" to team.id, "name" to team.fields["name"], "short_name" to team.fields["name"], "logo" to mapOf<String, String>())
            },
            "delete_reasons" to listOf("not_using", "other").map { mapOf("slug_name" to it, "localized_name" to it) }
        ))
        method == "DELETE" && path == "/v2.2/me/" -> when {
            request.params["password"] != user.password -> error(400, "invalid_password", "The password is not the account's.")
            request.params["reason"].isNullOrEmpty() -> error(400, "invalid_form", "A reason is required.")
            lastAdminTeams(user).isNotEmpty() -> error(400, "last_admin", "Name another admin of your teams first.")
            else -> {
                // The user's teams where no one else is left go with the account.
                val teamIds = memberships.filter { it.userId == user.id }.map { it.teamId }
                memberships.removeIf { it.userId == user.id }
                teams.removeIf { it.id in teamIds && memberships.none { m -> m.teamId == it.id } }
                accessTokens.values.removeIf { it == user.id }
                users.remove(user)
                CalsaTorBackend.Reply(204)
            }
        }
        membership == null -> null
        method == "GET" && path == "/v2.1/teams/$teamId/subscriptions/current/" -> {
            val team = teams.first { it.id == teamId }
            val plan = if (team.premium) Plan(false, "Premium", "premium_plan", true) else Plan(true, "Free", "free_plan", false, FREE_PLAN_MEMBERS)
            val links = if (membership.isAdmin && !team.premium) mapOf("update_subscription_plan" to mapOf("name" to "update_subscription_plan", "url" to path)) else null
            // The premium plan renews itself each year from the day it was set, paid by the team's admin.
            val admin = memberships.firstOrNull { it.teamId == teamId && it.isAdmin }
            val paid = if (team.premium) mapOf("is_auto_renew" to true, "end_at" to team.planSetAt?.plusYears(1)?.toString(),
                "profile" to admin?.let { a -> profile(users.first { it.id == a.userId }, a.profileId) }) else mapOf()
            CalsaTorBackend.Reply(200, mapOf("id" to team.id, "plan" to plan, "members_count" to memberships.count { it.teamId == teamId }, "_links" to links) + paid)
        }
        // Receipts are checked with the store's key, which this server does not have.
        method == "POST" && path == "/v2.1/teams/$teamId/mobile-payment/android/" -> error(400, "invalid_receipt", "The receipt could not be verified.")
        // Stats come from the team's matches that the member played (as StatsRoutes counts them) and whose score was posted.
        method == "GET" && parts.size == 6 && parts[3] == "profiles" && parts[5] == "stats" && parts[4].toIntOrNull() == membership.profileId -> {
            val games = events.filter { it.teamId == teamId && it.fields["cancel"] != "true" && score(it) != null && played(it, membership) }.sortedBy { it.fields["start_at"] }
            val outcomes = games.map(::outcome)
            CalsaTorBackend.Reply(200, mapOf(
                "id" to membership.profileId,
                "stats" to mapOf("game_results" to mapOf("total_has_attended" to games.size, "wins" to outcomes.count { it == "victory" }, "draws" to outcomes.count { it == "tie" }, "losses" to outcomes.count { it == "defeat" }),
                    "sportive_stats" to listOf<Any>(), "last_games" to games.takeLast(5).map { mapOf("id" to it.id, "match_outcome" to outcome(it)) })
            ))
        }
        else -> null
    } ?: when {
        // No referral is ever stored: neither the app's sign-up nor its deep links carry a referrer.
        method == "GET" && path == "/v2.2/me/referrer" -> CalsaTorBackend.Reply(200, mapOf("url" to "${url}r/${user.id}/", "referrals" to listOf<Any>()))
        method == "POST" && path == "/v2.1/me/ping/" -> {
            presencePings.addAll(request.params.filterKeys { it.startsWith("team_ids") }.values.mapNotNull { it.toIntOrNull() }.map { user.id to it })
            CalsaTorBackend.Reply(204)
        }
        else -> null
    }
}

private val pings = java.util.WeakHashMap<CalsaTorBackend, MutableList<Pair<Int, Int>>>()

/** The presence pings received: (user id, team id). */
val CalsaTorBackend.presencePings: MutableList<Pair<Int, Int>> get() = pings.getOrPut(this) { mutableListOf() }

/** The teams where the user is the only admin and other members remain. */
private fun CalsaTorBackend.lastAdminTeams(user: CalsaTorBackend.User) = memberships
    .filter { it.userId == user.id && it.isAdmin }
    .filter { mine -> memberships.none { it.teamId == mine.teamId && it.isAdmin && it.userId != user.id } && memberships.any { it.teamId == mine.teamId && it.userId != user.id } }
    .map { mine -> teams.first { it.id == mine.teamId } }
