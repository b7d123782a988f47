package com.calsator.backend

import com.calsator.android.forum.creation.ThreadParticipantActivity
import java.net.URLDecoder
import java.time.Instant
import java.util.WeakHashMap

/**
 * The forum of the backend replacement (ForumAPI): threads and their messages, kept per team. A
 * thread is seen by its participants (team profiles); its creator moderates it. Read state,
 * unread counts and muting are kept per profile. A message creates no notification: it stays in
 * the inbox.
 */
internal class ForumThread(val id: Int, val teamId: Int, var title: String, val creatorId: Int, val participants: MutableList<Int>) {
    val messages = mutableListOf<ForumMessage>()
    val muted = mutableSetOf<Int>()
    val lastRead = mutableMapOf<Int, Long>()
    var updatedAt: Instant = Instant.now()
}

internal class ForumMessage(val id: Long, val profileId: Int, var comment: String?, val type: String, val publishedAt: Instant = Instant.now())

private val forums = WeakHashMap<CalsaTorBackend, MutableList<ForumThread>>()

internal val CalsaTorBackend.threads: MutableList<ForumThread> get() = forums.getOrPut(this) { mutableListOf() }

internal fun CalsaTorBackend.forumRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val p = request.parts
    val body = request.exchange.getAttribute("body") as String
    // Leaving goes through the user's own path: v2.2/me/threads/{threadId}/
    if (request.method == "DELETE" && p.size == 4 && p[1] == "me" && p[2] == "threads") {
        val thread = threads.firstOrNull { it.id == p[3].toIntOrNull() } ?: return error(404, "not_found", "No such thread.")
        val me = membership(thread.teamId, request.user, request.exchange)?.takeIf { it.profileId in thread.participants }
            ?: return error(404, "not_found", "No such thread.")
        thread.participants.remove(me.profileId)
        thread.messages.add(ForumMessage((++lastId).toLong(), me.profileId, null, "thread_leave"))
        return CalsaTorBackend.Reply(204)
    }
    if (p.size < 4 || p[1] != "teams" || p[3] != "threads") return null
    val teamId = p[2].toIntOrNull() ?: return null
    val me = membership(teamId, request.user, request.exchange) ?: return error(404, "not_found", "No such team.")
    val rest = p.drop(4)
    val mine = threads.filter { it.teamId == teamId && me.profileId in it.participants }.sortedByDescending { it.updatedAt }
    when {
        rest.isEmpty() && request.method == "GET" ->
            return CalsaTorBackend.Reply(200, mapOf("count" to mine.size, "_links" to mapOf<String, String>(), "results" to mine.map { threadJson(it, me) }))
        rest.isEmpty() && request.method == "POST" -> {
            val recipients = formValues(body, "recipients").mapNotNull { it.toIntOrNull() }.filter { id -> memberships.any { it.teamId == teamId && it.profileId == id } }
            if (request.params["title"].isNullOrBlank() || recipients.isEmpty()) return error(400, "invalid_form", "A thread needs a title and recipients.")
            val thread = ForumThread(++lastId, teamId, request.params["title"]!!, me.profileId, (listOf(me.profileId) + recipients).distinct().toMutableList())
            threads.add(thread)
            return CalsaTorBackend.Reply(201, threadJson(thread, me))
        }
        rest == listOf("profiles") && request.method == "GET" ->
            return playerList(memberships.filter { it.teamId == teamId && it.profileId != me.profileId })
    }
    val thread = mine.firstOrNull { it.id == rest[0].toIntOrNull() } ?: return error(404, "not_found", "No such thread.")
    val isModerator = thread.creatorId == me.profileId
    val sub = rest.drop(1)
    return when {
        sub.isEmpty() && request.method == "GET" -> CalsaTorBackend.Reply(200, threadJson(thread, me))
        sub.isEmpty() && request.method == "PUT" && isModerator -> {
            thread.title = request.params["title"]?.takeIf { it.isNotBlank() } ?: return error(400, "invalid_form", "The thread needs a title.")
            CalsaTorBackend.Reply(200, threadJson(thread, me))
        }
        sub.isEmpty() && request.method == "DELETE" && isModerator -> {
            threads.remove(thread)
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("ack") && request.method == "PUT" -> {
            thread.lastRead[me.profileId] = thread.messages.maxOfOrNull { it.id } ?: 0L
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("subscription") && request.method == "PUT" -> {
            if (request.params["subscribe"]?.toDouble() == 0.0) thread.muted.add(me.profileId) else thread.muted.remove(me.profileId)
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("profiles", "not-invited") && request.method == "GET" ->
            playerList(memberships.filter { it.teamId == teamId && it.profileId !in thread.participants })
        sub == listOf("profiles") && request.method == "POST" && isModerator -> {
            val added = gson.fromJson(body, ThreadParticipantActivity.ThreadParticipantObject::class.java).recipients
                .filter { id -> id !in thread.participants && memberships.any { it.teamId == teamId && it.profileId == id } }
            added.forEach { thread.participants.add(it); thread.messages.add(ForumMessage((++lastId).toLong(), it, null, "thread_join")) }
            CalsaTorBackend.Reply(200, threadJson(thread, me))
        }
        sub.size == 2 && sub[0] == "profiles" && request.method == "DELETE" && isModerator -> {
            if (!thread.participants.remove(sub[1].toIntOrNull())) return error(404, "not_found", "No such participant.")
            thread.messages.add(ForumMessage((++lastId).toLong(), sub[1].toInt(), null, "thread_leave"))
            CalsaTorBackend.Reply(204)
        }
        sub == listOf("messages") && request.method == "GET" ->
            CalsaTorBackend.Reply(200, mapOf("count" to thread.messages.size, "_links" to mapOf<String, String>(), "results" to thread.messages.map { messageJson(thread, it, me) }))
        sub == listOf("messages") && request.method == "POST" -> {
            val comment = multipart(body)["comment"]?.takeIf { it.isNotBlank() } ?: return error(400, "invalid_form", "The message is empty.")
            val message = ForumMessage((++lastId).toLong(), me.profileId, comment, "comment")
            thread.messages.add(message)
            thread.updatedAt = message.publishedAt
            thread.lastRead[me.profileId] = message.id
            CalsaTorBackend.Reply(201, messageJson(thread, message, me))
        }
        sub.size == 2 && sub[0] == "messages" -> {
            val message = thread.messages.firstOrNull { it.id == sub[1].toLongOrNull() && (it.profileId == me.profileId || isModerator) }
                ?: return error(404, "not_found", "No such message.")
            if (request.method == "DELETE") {
                thread.messages.remove(message)
                return CalsaTorBackend.Reply(204)
            }
            message.comment = multipart(body)["comment"] ?: message.comment
            CalsaTorBackend.Reply(200, messageJson(thread, message, me))
        }
        else -> error(403, "forbidden", "${request.method} ${request.path} is not allowed.")
    }
}

private fun CalsaTorBackend.participant(teamId: Int, profileId: Int) =
    memberships.first { it.teamId == teamId && it.profileId == profileId }.let { m -> profile(users.first { it.id == m.userId }, profileId) }

private fun CalsaTorBackend.threadJson(thread: ForumThread, me: CalsaTorBackend.Membership): Map<String, Any?> {
    val isModerator = thread.creatorId == me.profileId
    val lastComment = thread.messages.lastOrNull { it.type == "comment" }
    val read = thread.lastRead[me.profileId] ?: 0L
    val other = thread.participants.firstOrNull { it != me.profileId }?.let { participant(thread.teamId, it) }
    return mapOf(
        "id" to thread.id,
        "teamId" to thread.teamId,
        "type" to "generic",
        "updated_at" to thread.updatedAt.toString(),
        "preview" to mapOf("image" to "${url}media/teams/${thread.teamId}/logo_168x168.png", "profile_id" to other?.id, "profile_full_name" to other?.fullName),
        "title" to thread.title,
        "subtitle" to lastComment?.comment,
        "total_comments" to thread.messages.count { it.type == "comment" },
        "is_subscriber" to (me.profileId !in thread.muted),
        "total_unread_comments" to thread.messages.count { it.type == "comment" && it.id > read && it.profileId != me.profileId },
        // Senders who left stay listed (not recipients), so that their messages keep a name.
        "participants" to (thread.participants + thread.messages.map { it.profileId }).distinct().map { id ->
            participant(thread.teamId, id).apply { isRecipient = id in thread.participants }
        },
        "permissions" to if (isModerator) listOf("thread_update", "thread_subscribe", "thread_add_recipient", "thread_delete_recipient", "thread_delete", "comment_delete_all")
        else listOf("thread_subscribe", "thread_leave")
    )
}

private fun CalsaTorBackend.messageJson(thread: ForumThread, message: ForumMessage, me: CalsaTorBackend.Membership) = mapOf(
    "id" to message.id,
    "comment" to message.comment,
    "type" to message.type,
    "team_id" to thread.teamId,
    "profile_id" to message.profileId,
    "published_at" to message.publishedAt.toString(),
    "is_seen" to (message.profileId == me.profileId || message.id <= (thread.lastRead[me.profileId] ?: 0L)),
    "thread_id" to thread.id,
    "attachments" to listOf<Any>(),
    "is_group_thread" to (thread.participants.size > 2),
    "first_name" to participant(thread.teamId, message.profileId).firstName
)

private fun CalsaTorBackend.playerList(members: List<CalsaTorBackend.Membership>): CalsaTorBackend.Reply {
    val results = members.map { m ->
        mapOf("profile" to participant(m.teamId, m.profileId), "is_admin" to m.isAdmin, "role" to mapOf("slug_name" to m.role, "localized_name" to roleName(m.role)))
    }
    return CalsaTorBackend.Reply(200, mapOf("count" to results.size, "results" to results))
}

/** The values of a (repeated) form field. */
private fun formValues(body: String, name: String) = body.split('&').map { it.split('=', limit = 2) }
    .filter { URLDecoder.decode(it[0], "UTF-8") == name }.map { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

/** The parts of a multipart body, by name. */
internal fun multipart(body: String) = Regex("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", RegexOption.DOT_MATCHES_ALL)
    .findAll(body).associate { it.groupValues[1] to it.groupValues[2] }
