/*
 * Keeps, per backend instance, in-memory notifications, notification settings and push tokens, and
 * answers the notification routes from them. A user's notifications are listed newest first in
 * pages of 20, marked acknowledged all at once, or deleted all at once or one by id. Settings
 * start from defaults on first access, and a PATCH changes only keys already present.
 */
package com.calsator.backend

import com.google.gson.reflect.TypeToken
import java.time.Instant
import java.util.WeakHashMap

/**
 * The notifications of the backend replacement (NotificationsAPI): the centre of each user (the
 * server creates a notification on an event, see [addNotification]; newest first, by pages), the
 * notification settings and newsletter opt-ins of each user, and the push token.
 */
class Notification(val id: Int, val userId: Int, val teamId: Int, val type: String, val message: String, val url: String, val sentAt: Instant = Instant.now(), var acknowledged: Boolean = false)

private class NotificationStore {
    val notifications = mutableListOf<Notification>()
    val parameters = mutableMapOf<Int, MutableMap<String, Any?>>()
    val pushTokens = mutableMapOf<Int, String>()
}

private val stores = WeakHashMap<CalsaTorBackend, NotificationStore>()

private val CalsaTorBackend.store get() = stores.getOrPut(this) { NotificationStore() }

/** The notifications the server created, for all users. */
val CalsaTorBackend.notifications: MutableList<Notification> get() = store.notifications

/** Creates a notification for a user, as the server does on an event. */
internal fun CalsaTorBackend.addNotification(userId: Int, teamId: Int, type: String, message: String, url: String) {
    notifications.add(Notification(++lastId, userId, teamId, type, message, url))
}

private const val PAGE_SIZE = 20

internal fun CalsaTorBackend.notificationRoutes(request: CalsaTorBackend.Request): CalsaTorBackend.Reply? {
    val user = request.user
    val mine = notifications.filter { it.userId == user.id }.sortedByDescending { it.id }
    return when {
        request.path == "/v2.2/me/notifications/" -> when (request.method) {
            "GET" -> {
                val page = request.params["page"]?.toIntOrNull() ?: 1
                val next = if (mine.size > page * PAGE_SIZE) "${url}v2.2/me/notifications/?page=${page + 1}" else null
                val previous = if (page > 1) "${url}v2.2/me/notifications/?page=${page - 1}" else null
                CalsaTorBackend.Reply(200, mapOf("next" to next, "previous" to previous, "results" to mine.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { notificationJson(it) }))
            }
            "PUT" -> CalsaTorBackend.Reply(200, mine.onEach { it.acknowledged = true }.size.let { mapOf("count" to it) })
            "DELETE" -> CalsaTorBackend.Reply(200, mapOf("count" to mine.size).also { notifications.removeAll(mine) })
            else -> null
        }
        request.method == "DELETE" && request.parts.size == 4 && request.path.startsWith("/v2.2/me/notifications/") ->
            if (notifications.removeIf { it in mine && it.id == request.parts[3].toIntOrNull() }) CalsaTorBackend.Reply(200, mapOf<String, Any>())
            else error(404, "not_found", "No such notification.")
        request.path == "/v2.1/me/parameters/notifications/" -> {
            val parameters = store.parameters.getOrPut(user.id) {
                mutableMapOf("major" to mapOf("media" to listOf("mobile", "email")), "minor" to mapOf("media" to listOf("mobile")), "opt_in_calsator_news" to false, "opt_in_partner_news" to false)
            }
            if (request.method == "PATCH") {
                val patch: Map<String, Any?> = gson.fromJson(request.exchange.getAttribute("body") as String, object : TypeToken<Map<String, Any?>>() {}.type)
                parameters.putAll(patch.filterKeys { it in parameters })
            }
            CalsaTorBackend.Reply(200, parameters)
        }
        request.method == "PUT" && request.path == "/v2.1/me/gcm/" -> {
            store.pushTokens[user.id] = request.params["registration_id"] ?: return error(400, "invalid_form", "No token.")
            CalsaTorBackend.Reply(204)
        }
        else -> null
    }
}

private fun CalsaTorBackend.notificationJson(notification: Notification) = mapOf(
    "id" to notification.id,
    "child_id" to null,
    "sent_at" to notification.sentAt.toString(),
    "acknowledged" to notification.acknowledged,
    "organization_name" to teams.firstOrNull { it.id == notification.teamId }?.fields?.get("name").orEmpty(),
    "organization_logo" to "${url}media/teams/${notification.teamId}/logo_168x168.png",
    "type" to notification.type,
    "message" to notification.message,
    "url" to notification.url
)
