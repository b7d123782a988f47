package com.calsator.backend

import java.util.WeakHashMap

/**
 * The backend replacement's special operations (part of [CalsaTorBackend]): the challenges an operator
 * sets on the server for a team (campaign content: only a test's own [setChallenge] puts one), and each
 * member's choice as the app posts it. Served: the challenge (v2.1/challenges/{id}/), the member's data in
 * it (unstarted, or the progress of the chosen challenge), posting a choice; the team's "profile_challenge".
 * Deals: the partner deals an operator offers (only a test's own [addDeal] puts one) and each user's choice to
 * see them (v2.1/me/ "profile_display_good_deals").
 */
class StoredChallenge(val teamId: Int, val content: Map<String, Any?>) {
    val id get() = (content["id"] as Number).toInt()
    /** profileId -> choiceId, as the members posted them. */
    val choices = mutableMapOf<Int, Int>()
}

private val challengeStores = WeakHashMap<CalsaTorBackend, MutableList<StoredChallenge>>()
private val dealStores = WeakHashMap<CalsaTorBackend, MutableList<Map<String, Any?>>>()
private val dealPreferenceStores = WeakHashMap<CalsaTorBackend, MutableMap<Int, Boolean>>()

val CalsaTorBackend.challenges: MutableList<StoredChallenge> get() = challengeStores.getOrPut(this) { mutableListOf() }
val CalsaTorBackend.deals: MutableList<Map<String, Any?>> get() = dealStores.getOrPut(this) { mutableListOf() }
/** userId -> whether the user shows the partner deals, as the app put it. */
val CalsaTorBackend.dealPreferences: MutableMap<Int, Boolean> get() = dealPreferenceStores.getOrPut(this) { mutableMapOf() }

/** For tests only: a partner deal an operator offers, in the form the server answers it (id, announcer, detail…). */
fun CalsaTorBackend.addDeal(deal: Map<String, Any?>) = synchronized(this) { deals.add(deal) }

/**
 * For tests only: an operator's challenge for the team, in the form the server answers it (id, state,
 * start_at, end_at, logo_image_url, title, description, colours, "challenges" to choose from, each with
 * its "max_value"; "unstarted" for the members who have not chosen).
 */
fun CalsaTorBackend.setChallenge(teamId: Int, content: Map<String, Any?>): StoredChallenge =
    synchronized(this) { StoredChallenge(teamId, content).also { challenges.add(it) } }

/** The team's current challenge as the member sees it (the team's "profile_challenge"), or null. */
internal fun CalsaTorBackend.profileChallenge(teamId: Int, profileId: Int) = challenges.lastOrNull { it.teamId == teamId }?.let {
    mapOf("id" to it.id, "choice_id" to it.choices[profileId], "state" to it.content["state"])
}

internal fun CalsaTorBackend.specialOpsRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val parts = request.parts
    if (request.method == "GET" && request.path == "/v2.1/deals/") return CalsaTorBackend.Reply(200, mapOf("count" to deals.size, "results" to deals))
    if (request.method == "PUT" && request.path == "/v2.1/me/") {
        request.params["profile_display_good_deals"]?.let { dealPreferences[request.user.id] = it.toBoolean() }
        return CalsaTorBackend.Reply(200, profile(request.user).copy(hasGoodDeals = dealPreferences[request.user.id]))
    }
    if (parts.size < 3 || parts[0] != "v2.1" || parts[1] != "challenges") return null
    val teamIds = memberships.filter { it.userId == request.user.id }.map { it.teamId }
    val challenge = challenges.firstOrNull { it.id.toString() == parts[2] && it.teamId in teamIds }
        ?: return error(404, "not_found", "No such challenge.")
    val membership = membership(challenge.teamId, request.user, request.exchange)!!
    val rest = parts.drop(3)
    return when {
        request.method == "GET" && rest.isEmpty() -> CalsaTorBackend.Reply(200, challenge.content)
        request.method == "GET" && rest == listOf("participants", "me") -> CalsaTorBackend.Reply(200, participantJson(challenge, membership.profileId))
        request.method == "POST" && rest == listOf("participants") -> {
            val choiceId = request.params["choice_id"]?.toDoubleOrNull()?.toInt()
            if ((challenge.content["challenges"] as List<Map<String, Any?>>).none { (it["id"] as Number).toInt() == choiceId }) {
                return error(400, "invalid_choice", "No such choice in the challenge.")
            }
            challenge.choices[membership.profileId] = choiceId!!
            CalsaTorBackend.Reply(201)
        }
        else -> null
    }
}

/** The member's data: unstarted until a choice, then the progress of the chosen challenge (nothing recorded yet). */
private fun participantJson(challenge: StoredChallenge, profileId: Int): Map<String, Any?> {
    val content = challenge.content
    val choice = (content["challenges"] as List<Map<String, Any?>>).firstOrNull { (it["id"] as Number).toInt() == challenge.choices[profileId] }
    return mapOf(
        "id" to challenge.id, "start_at" to content["start_at"], "end_at" to content["end_at"], "title" to content["title"], "state" to content["state"],
        "user_state" to if (choice == null) "unstarted" else "ongoing",
        "unstarted" to content["unstarted"],
        "progress" to choice?.let {
            mapOf(
                "title" to it["title"], "description" to it["description"], "logo_image_url" to content["logo_image_url"],
                "right_image_url" to it["card_main_front_image_url"], "alert_image_url" to it["alert_main_image_url"], "choice_id" to it["id"],
                "header_background_color" to it["details_header_background_color"], "current_value" to 0, "max_value" to it["max_value"]
            )
        }
    )
}
