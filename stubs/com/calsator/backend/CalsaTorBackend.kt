package com.calsator.backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsator.android.data.ws.model.Plan
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.Subscription
import com.calsator.android.data.ws.response.PendingInvitation
import com.calsator.android.data.ws.response.PendingInvitationResponse
import com.calsator.android.data.ws.response.PendingInvitationTeam
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/** The free plan's member limit. */
internal const val FREE_PLAN_MEMBERS = 10

/** The roles' names: a member's in its team, and a parent's (the join form's choice). */
private val roleNames = mapOf("role_admin" to "Admin", "role_coach" to "Coach", "role_player_coach" to "Player-coach", "role_player" to "Player",
    "role_casual_player" to "Occasional player", "role_friend" to "Friend", "father" to "Father", "mother" to "Mother", "family" to "Family", "other" to "Other")

/** The name of the role [slug], as every answer gives it ("localized_name"). */
internal fun roleName(slug: String?) = roleNames[slug] ?: slug

/** The statuses' names: a member's (the slugs the app knows, PlayerStatus) and a parent's. */
private val statusNames = mapOf("activated" to "Activated", "pending" to "Pending", "not_invited" to "Not invited", "no_email" to "No email",
    "invalid" to "Invalid email", "spam" to "Marked as spam", "unspam_pending" to "Unspam pending", "account_not_verified" to "Account not verified")

/** The name of the status [slug], as every answer gives it ("localized_name"). */
internal fun statusName(slug: String?) = statusNames[slug] ?: slug

/** The labels of a member's fields, as their details show them. */
private val fieldLabels = mapOf("first_name" to "First name", "last_name" to "Last name", "email" to "Email", "phone_number" to "Phone number")

/** The label of the field [slug], as the extended player gives it ("localized_label"). */
internal fun fieldLabel(slug: String?) = fieldLabels[slug] ?: slug

/**
 * Replacement of the app's backend (https://api.calsator.net/), which can't be had: a small
 * in-memory HTTP server on a localhost port (the JDK's HttpServer), written from the app's API
 * interfaces (com.calsator.android.data.network.api.*) and response classes. It keeps what the
 * app posts (users, tokens, teams, memberships, invitations, password reset requests) and answers
 * from that; nothing is canned. Served so far: the calls of the start and the sign-in (OAuth2
 * password and refresh_token grants, revoke, register, me, pending invitations, my teams, team
 * creation and reading, password reset request).
 *
 * Every team starts on the free plan; only a test's own call to [setPlan] changes a plan.
 * [start] points the app at the server through the system property "calsator.api.url", read by
 * NetworkManager.
 */
class CalsaTorBackend {

    class User(val id: Int, val firstName: String, val lastName: String, val email: String, var password: String)

    /** A team; a premium one since [planSetAt], the day [setPlan] put it on that plan. */
    class Team(val id: Int, val fields: Map<String, String>, var premium: Boolean = false, var planSetAt: java.time.LocalDate? = null)

    class Membership(val profileId: Int, val teamId: Int, val userId: Int, val role: String, val isAdmin: Boolean)

    class Invitation(val token: String, val teamId: Int, val email: String, val role: String?)

    val users = mutableListOf<User>()
    val teams = mutableListOf<Team>()
    val memberships = mutableListOf<Membership>()
    val invitations = mutableListOf<Invitation>()
    val passwordResetRequests = mutableListOf<String>()

    internal val accessTokens = mutableMapOf<String, Int>()
    private val refreshTokens = mutableMapOf<String, Int>()
    internal var lastId = 0
    internal val gson = Gson()
    private var server: HttpServer? = null
    internal var url = ""

    /** Starts the server on a free localhost port, sets "calsator.api.url" and returns that URL. */
    fun start(): String {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        httpServer.start()
        server = httpServer
        url = "http://127.0.0.1:${httpServer.address.port}/"
        System.setProperty("calsator.api.url", url)
        return url
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** For tests only: puts a team on the premium plan (true) or back on the free plan (false). */
    @Synchronized
    fun setPlan(teamId: Int, premium: Boolean) {
        teams.first { it.id == teamId }.let { it.premium = premium; it.planSetAt = java.time.LocalDate.now() }
    }

    // ---------------------------------------------
    // Routing
    // ---------------------------------------------

    internal class Reply(val code: Int, val body: Any? = null)

    /** A job area's routes (one file each): the reply, or null when the request is not the area's. */
    internal class Request(val method: String, val path: String, val parts: List<String>, val params: Map<String, String>, val user: User, val exchange: HttpExchange)

    private val areas: List<CalsaTorBackend.(Request) -> Reply?> = listOf(
        CalsaTorBackend::onboardingRoutes, CalsaTorBackend::eventRoutes, CalsaTorBackend::forumRoutes, CalsaTorBackend::notificationRoutes,
        CalsaTorBackend::championshipRoutes, CalsaTorBackend::teamRoutes, CalsaTorBackend::accountRoutes, CalsaTorBackend::statsRoutes, CalsaTorBackend::lineupRoutes,
        CalsaTorBackend::choreRoutes, CalsaTorBackend::liveStatsRoutes, CalsaTorBackend::eventStatsRoutes, CalsaTorBackend::specialOpsRoutes
    )

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange.requestMethod, exchange.requestURI.path, exchange)
        } catch (e: Exception) {
            error(500, "internal_error", e.toString())
        }
        val bytes = reply.body?.let { it as? ByteArray ?: gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Reply {
        val params = readParams(exchange)
        val parts = path.trim('/').split('/')
        when {
            method == "POST" && path == "/v2.1/oauth2/access_token/" -> return accessToken(params)
            method == "POST" && path == "/v2.1/oauth2/revoke/" -> return revoke(params)
            method == "POST" && path == "/v2.1/register/" -> return register(params)
            method == "POST" && path == "/v2.2/me/password/request_reset/" -> return requestReset(params)
            method == "GET" && path == "/v2.1/teams/data/" -> return Reply(200, teamsData())
            // The chores' icons: placeholder images kept beside the replacement (ChoreRoutes.kt).
            method == "GET" && path.startsWith("/media/chores/") -> return Reply(200, java.io.File("stubs/com/calsator/backend/chores/${parts[2]}").readBytes())
        }
        val user = currentUser(exchange) ?: return error(401, "invalid_token", "Authentication credentials were not provided or are invalid")
        // A free team over its member limit is refused all but the team, its plan and payment, and reading or removing its members: the way back under it.
        if (parts.getOrNull(1) == "teams" && teams.any { it.id.toString() == parts.getOrNull(2) && !it.premium && memberships.count { m -> m.teamId == it.id } > FREE_PLAN_MEMBERS }
            && parts.getOrNull(3) !in listOf(null, "subscriptions", "mobile-payment") && !(parts[3] == "profiles" && method in listOf("GET", "DELETE"))
        ) return error(403, "subscription_max_number_of_member_reached", "The free plan takes up to $FREE_PLAN_MEMBERS members: remove members or go premium.")
        return when {
            method == "GET" && path == "/v2.1/me/" -> Reply(200, profile(user).copy(hasGoodDeals = dealPreferences[user.id] ?: false))
            method == "GET" && path == "/v2.2/me/invitations/" -> Reply(200, pendingInvitations(user))
            method == "POST" && parts.size == 4 && path.startsWith("/v2.2/me/invitations/") -> acceptInvitation(user, parts[3])
            method == "DELETE" && parts.size == 4 && path.startsWith("/v2.2/me/invitations/") -> rejectInvitation(user, parts[3])
            method == "GET" && path == "/v2.1/me/teams/" -> Reply(200, teamList(user))
            method == "POST" && path == "/v2.1/teams/" -> createTeam(user, params)
            method == "GET" && parts.size == 3 && parts[1] == "teams" && parts[2].toIntOrNull() != null -> getTeam(user, parts[2].toInt(), exchange)
            else -> Request(method, path, parts, params, user, exchange).let { request -> areas.firstNotNullOfOrNull { it(request) } }
                ?: error(404, "not_found", "$method $path is not served")
        }
    }

    // ---------------------------------------------
    // Authentication
    // ---------------------------------------------

    private fun accessToken(params: Map<String, String>): Reply {
        val user = when (params["grant_type"]) {
            "password" -> users.firstOrNull { it.email.equals(params["username"], true) && it.password == params["password"] }
            "refresh_token" -> refreshTokens.remove(params["refresh_token"])?.let { id -> users.first { it.id == id } }
            else -> null
        } ?: return Reply(400, mapOf("errors" to listOf(mapOf("id" to "invalid_grant", "title" to "Invalid credentials given.")))) // no user message: the app shows its own
        return Reply(200, issueTokens(user))
    }

    private fun issueTokens(user: User): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 36000, "refresh_token" to refresh, "scope" to "read write")
    }

    private fun revoke(params: Map<String, String>): Reply {
        accessTokens.remove(params["token"])
        return Reply(204)
    }

    private fun register(params: Map<String, String>): Reply {
        val email = params["email"].orEmpty()
        if (email.isBlank() || params["password"].isNullOrEmpty()) {
            return error(400, "invalid_form", "Email and password are required.")
        }
        if (users.any { it.email.equals(email, true) }) {
            return error(400, "email_taken", "An account already exists with this email.")
        }
        val user = User(++lastId, params["first_name"].orEmpty(), params["last_name"].orEmpty(), email, params["password"]!!)
        users.add(user)
        return Reply(201, issueTokens(user))
    }

    private fun requestReset(params: Map<String, String>): Reply {
        val email = params["email"].orEmpty()
        if (users.none { it.email.equals(email, true) }) {
            return error(400, "unknown_email", "No account uses this email.")
        }
        passwordResetRequests.add(email)
        return Reply(204)
    }

    internal fun currentUser(exchange: HttpExchange): User? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        return accessTokens[token]?.let { id -> users.firstOrNull { it.id == id } }
    }

    /** The user's membership of the team: as the profile "X-Impersonated-Id" names when the user holds it there (their own or a child's), else their first. */
    internal fun membership(teamId: Int?, user: User, exchange: HttpExchange) = memberships.filter { it.teamId == teamId && it.userId == user.id }
        .let { mine -> mine.firstOrNull { it.profileId.toString() == exchange.requestHeaders.getFirst("X-Impersonated-Id") } ?: mine.firstOrNull() }

    // ---------------------------------------------
    // Me, invitations, teams
    // ---------------------------------------------

    /** The profile [id] of the user, named as its team profile's fields say (edited, or a child's a parent holds), with the phone number set in its details. */
    internal fun profile(user: User, id: Int = user.id): Profile {
        val first = teamData.profiles[id]?.get("first_name")?.toString() ?: user.firstName
        val last = teamData.profiles[id]?.get("last_name")?.toString() ?: user.lastName
        return Profile(id = id, fullName = "$first $last".trim(), firstName = first, lastName = last, email = user.email,
            phoneNumber = teamData.profiles[id]?.get("phone_number")?.toString()?.takeIf { it.isNotBlank() })
    }

    private fun pendingInvitations(user: User) = PendingInvitationResponse(
        profile(user),
        invitations.filter { it.email.equals(user.email, true) }.map { invitation ->
            val team = teams.first { it.id == invitation.teamId }
            val sport = team.fields["sport_slug_name"].orEmpty()
            PendingInvitation(
                PendingInvitationTeam(team.id, team.fields["name"].orEmpty(), roleName(invitation.role), sport, sport, ""),
                null, invitation.token, null, true
            )
        }
    )

    private fun acceptInvitation(user: User, token: String): Reply {
        val invitation = invitations.firstOrNull { it.token == token && it.email.equals(user.email, true) }
            ?: return error(404, "not_found", "No such invitation.")
        invitations.remove(invitation)
        memberships.add(Membership(++lastId, invitation.teamId, user.id, invitation.role ?: "role_player", false))
        return Reply(204)
    }

    private fun rejectInvitation(user: User, token: String): Reply {
        if (!invitations.removeIf { it.token == token && it.email.equals(user.email, true) }) {
            return error(404, "not_found", "No such invitation.")
        }
        return Reply(204)
    }

    private fun teamList(user: User): Map<String, Any> {
        val results = memberships.filter { it.userId == user.id }.map { membership -> teamJson(teams.first { it.id == membership.teamId }, membership, user) }
        return mapOf("count" to results.size, "results" to results)
    }

    private fun createTeam(user: User, params: Map<String, String>): Reply {
        if (params["name"].isNullOrBlank()) {
            return error(400, "invalid_form", "The team needs a name.")
        }
        val team = Team(++lastId, params)
        teams.add(team)
        val membership = Membership(++lastId, team.id, user.id, "role_admin", true)
        memberships.add(membership)
        return Reply(201, teamJson(team, membership, user))
    }

    private fun getTeam(user: User, teamId: Int, exchange: HttpExchange): Reply {
        val membership = membership(teamId, user, exchange)
            ?: return error(404, "not_found", "No such team.")
        return Reply(200, teamJson(teams.first { it.id == teamId }, membership, user))
    }

    internal fun teamJson(team: Team, membership: Membership, user: User): Map<String, Any?> {
        val plan = if (team.premium) Plan(false, "Premium", "premium_plan", true) else Plan(true, "Free", "free_plan", false, FREE_PLAN_MEMBERS)
        val members = memberships.count { it.teamId == team.id }
        val sport = team.fields["sport_slug_name"]
        // The server grants its actions to the team's admins only.
        val links = if (membership.isAdmin) listOf("update_team", "delete_team", "read_current_subscription", "update_subscription_plan") else listOf()
        return mapOf(
            "id" to team.id,
            "name" to team.fields["name"],
            "full_name" to team.fields["name"],
            "short_name" to team.fields["short_name"],
            // As team information stored them: the format by its number of players, the country by its code.
            "format" to team.fields["sport_format"]?.toIntOrNull()?.let { sportFormat(it) },
            "country" to team.fields["country"]?.let { country(it) },
            "timezone" to team.fields["timezone"],
            "phone_number" to team.fields["phone_number"],
            "email" to team.fields["email"],
            "gender" to team.fields["gender"],
            "practice_level" to team.fields["practice_level"],
            "team_group_type" to team.fields["team_group_type"],
            "age_range" to team.fields["age_range"],
            // Every team has a logo address: the server's default picture until one is uploaded.
            "logo" to listOf("54x54", "98x70", "168x168").associateWith { "${url}media/teams/${team.id}/logo_$it.png" },
            "sport" to sport?.let { mapOf("slug_name" to it, "localized_name" to it) },
            // A parent acts in the team as their child's profile.
            "is_impersonated" to isChild(membership),
            "has_health_check_capability" to (team.id in teamData.healthCheckTeams),
            "has_deal_advertising" to false,
            "profile_challenge" to profileChallenge(team.id, membership.profileId),
            "current_season" to season(seasonYear(java.time.LocalDate.now().toString())),
            "invitation_data" to mapOf("code" to invitationCode(team.id), "link" to "${url}join/${invitationCode(team.id)}"),
            "current_subscription" to Subscription(plan, null, membersCount = members, id = team.id),
            "me" to mapOf(
                "profile" to profile(user, membership.profileId),
                "is_admin" to membership.isAdmin,
                "is_unavailable" to isUnavailable(membership.profileId),
                "role" to mapOf("slug_name" to membership.role, "localized_name" to roleName(membership.role)),
                // The member is the signed-in user, so the profile is activated.
                "status" to mapOf("slug_name" to "activated", "localized_name" to statusName("activated")),
                // Members may edit their own profile (and add its parents) and change its picture.
                "_links" to listOf("update_profile", "upload_avatar").associateWith { mapOf("name" to it) }
            ),
            "_links" to links.associateWith { mapOf("name" to it, "url" to "/v2.1/teams/${team.id}/") }
        )
    }

    // ---------------------------------------------
    // Helpers
    // ---------------------------------------------

    internal fun error(code: Int, id: String, detail: String) =
        Reply(code, mapOf("errors" to listOf(mapOf("id" to id, "title" to id, "detail" to detail))))

    /** Form fields, a JSON object body or the query string, as one map of strings. */
    private fun readParams(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        exchange.setAttribute("body", body)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        // A JSON list (many attendances, many invitations) is passed on whole.
        if (type.startsWith("application/json") && body.trimStart().startsWith("[")) return mapOf("body" to body)
        if (type.startsWith("application/json") && body.isNotBlank()) {
            val map: Map<String, Any?> = gson.fromJson(body, object : TypeToken<Map<String, Any?>>() {}.type)
            return map.mapValues { it.value?.toString().orEmpty() }
        }
        val form = if (body.isNotBlank() && !type.startsWith("multipart/")) body else exchange.requestURI.rawQuery.orEmpty()
        return form.split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
    }
}
