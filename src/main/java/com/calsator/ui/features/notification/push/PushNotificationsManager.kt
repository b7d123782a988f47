/*
 * Turns incoming push data maps into system notifications and keeps track of them.
 * didReceiveNotification parses the map into a PushNotificationContainer, then posts it through
 * the platform builder on Android O and later, or through NotificationCompat before that. The
 * notification can get a circular large icon downloaded from the avatar URL and two attendance
 * actions. Each posted non-zero id and its tag are appended to a list saved with PrefUtils, which
 * removeThreadNotification reads to cancel and drop matching entries. Handling a push also sets
 * the volatile flag that askAndWaitNotification polls after it requests a test push.
 */
package com.calsator.ui.features.notification.push

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calsator.R
import com.calsator.data.remote.api.NotificationsAPI
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.types.append
import com.calsator.ui.core.utils.ImageUtils
import com.calsator.ui.core.utils.PrefUtils
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.random.Random

object PushNotificationsManager {

    /**
     * Written by handleNotification and read by the polling loop in askAndWaitNotification. It is
     * volatile so that a write on one thread is seen by the other.
     */
    @Volatile
    private var hasBeenNotified: Boolean = false

    /**
     * PrefUtils key under which every recorded NotificationIdentifier is kept as one array;
     * didDisplayNotification appends to it and removeThreadNotification rewrites it.
     */
    private const val KEY_THREAD_NOTIFICATION_IDENTIFIERS = "thread_notification_identifiers"
    /**
     * Used both for the channel created on O and later and for the compat builder, so both paths
     * name the same channel id.
     */
    private const val CALSATOR_DEFAULT_CHANNEL_ID = "calsator_default"
    private const val CALSATOR_DEFAULT_CHANNEL_NAME = "CalsaTor"

    /**
     * Public entry for incoming push data; all parsing, display and flag handling happen in
     * handleNotification.
     */
    fun didReceiveNotification(context: Context, data: Map<String, String>) {
        handleNotification(context, data)
    }

    // Requests a test push, then polls every 250 ms until it arrives or timeToWait seconds have passed
    suspend fun askAndWaitNotification(token: String, timeToWait: Long): Boolean {
        // The flag is reset before the request, so a push handled earlier cannot end the wait.
        // With timeToWait 0 this throws right after the request unless the flag is set before the
        // first check.
        hasBeenNotified = false
        NetworkManager.getNotificationsAPI().launchTestNotification(NotificationsAPI.GcmTokenDTO(token))
        var current = 0F
        while (!hasBeenNotified) {
            // With timeToWait 5 the counter reaches exactly 5.0 after 20 delays of 0.25 s, since
            // 0.25 adds up without rounding in Float, so the timeout comes after about 5 seconds.
            if (current >= timeToWait) throw BusinessException.Timeout
            delay(250L)
            current += 0.25F
        }
        return true
    }

    private fun handleNotification(context: Context, data: Map<String, String>) {
        // Any exception from parsing or display is swallowed, so the flag stays false and a
        // waiting askAndWaitNotification runs into its timeout.
        try {
            val container = PushNotificationContainer(data)
            displayNotification(context, container)
            // This is also reached when displayNotification returns early because no
            // NotificationManager is available, so the flag means the push was handled, not that
            // it was shown.
            hasBeenNotified = true
        } catch (_: Exception) {
        }
    }

    fun removeThreadNotification(context: Context, threadId: Int) {
        val identifiers = PrefUtils.loadObject(KEY_THREAD_NOTIFICATION_IDENTIFIERS, Array<NotificationIdentifier>::class.java)
        if (identifiers != null) {
            val mutableIdentifiers = identifiers.toMutableList()
            // Matches entries whose stored notification id equals threadId, so callers must post
            // thread notifications with the thread id as their id. Duplicate entries all match.
            val threadIdentifiers = mutableIdentifiers.filter { it.id == threadId }
            if (threadIdentifiers.isNotEmpty()) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                manager?.let {
                    threadIdentifiers.forEach {
                        // Each entry is removed by reference, which is correct because filter
                        // returns the same instances held in the mutable list.
                        manager.cancel(it.tag, it.id)
                        mutableIdentifiers.remove(it)
                    }
                }
            }
            // Saved back even when nothing matched or no manager was available; in those cases the
            // list is written back unchanged.
            PrefUtils.saveObject(KEY_THREAD_NOTIFICATION_IDENTIFIERS, mutableIdentifiers.toTypedArray())
        }
    }

    private fun didDisplayNotification(id: Int, tag: String) {
        // A missing key gives null and starts a new one-element list. No deduplication is done, so
        // reposting the same id and tag adds a second entry.
        val identifiers = PrefUtils.loadObject(KEY_THREAD_NOTIFICATION_IDENTIFIERS, Array<NotificationIdentifier>::class.java)?.toList()
        val newIdentifiers = NotificationIdentifier(id, tag)
        PrefUtils.saveObject(KEY_THREAD_NOTIFICATION_IDENTIFIERS,
            (identifiers?.append(newIdentifiers) ?: listOf(newIdentifiers)).toTypedArray())
    }

    fun areNotificationsEnabled(context: Context) : Boolean {
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        val areNotificationEnabled = notificationManager.areNotificationsEnabled()
        // An app-level block wins before channels are checked.
        if (!areNotificationEnabled) return false
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a single channel the user has set to no importance counts as
            // disabled. An empty channel list gives true.
            notificationManager.notificationChannels.none {
                it.importance == NotificationManager.IMPORTANCE_NONE
            }
        } else {
            true
        }
        return enabled
    }

    fun removeAllNotifications(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancelAll()
    }

    private fun displayNotification(context: Context, container: PushNotificationContainer) {
        // Without a NotificationManager nothing is posted, and no exception is raised.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotification(context, manager, container)
        } else {
            buildNotificationCompat(context, manager, container)
        }
    }

    private fun buildNotification(context: Context, manager: NotificationManager, container: PushNotificationContainer) {
        // The channel is created on every display. Android accepts an existing id again and keeps
        // the importance the user chose.
        val channel = NotificationChannel(CALSATOR_DEFAULT_CHANNEL_ID, CALSATOR_DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = context.color(R.color.colorPrimary)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        manager.createNotificationChannel(channel)
        val builder = Notification.Builder(context, channel.id)
            .setSmallIcon(R.drawable.logo_app_oval)
            .setColor(context.color(R.color.colorPrimary))
            .setStyle(Notification.BigTextStyle().bigText(container.text))
            .setContentTitle(container.title)
            .setSubText(container.subtitle)
            .setContentText(container.text)
            .setTicker(container.text)
            .setContentIntent(getPendingIntent(context, container))
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
        // Downloads the image synchronously before posting; a failed download just leaves the
        // notification without a large icon.
        container.avatarUrl?.let {
            applyImageUrl(builder = builder, imageUrl = it)
        }
        addActionIfNeeded(context.applicationContext, container, builder = builder)
        val (tag, id) = container.identifiers
        manager.notify(tag, id, builder.build())
        // An id of 0 is posted but never recorded, so removeThreadNotification cannot cancel it
        // later.
        if (id != 0) didDisplayNotification(id, tag)
    }

    private fun buildNotificationCompat(context: Context, manager: NotificationManager, container: PushNotificationContainer) {
        val builderCompat = NotificationCompat.Builder(context, CALSATOR_DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_app_oval)
            .setColor(context.color(R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(container.text))
            .setContentTitle(container.title).setSubText(container.subtitle)
            .setContentText(container.text).setTicker(container.text)
            .setContentIntent(getPendingIntent(context, container))
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
        // Default sound is requested only on this pre-O path; on O and later sound depends on the
        // channel.
        if (container.hasSound) builderCompat.setDefaults(Notification.DEFAULT_SOUND)
        container.avatarUrl?.let {
            applyImageUrl(builderCompat = builderCompat, imageUrl = it)
        }
        addActionIfNeeded(context.applicationContext, container = container, builderCompat = builderCompat)
        val (tag, id) = container.identifiers
        manager.notify(tag, id, builderCompat.build())
        if (id != 0) didDisplayNotification(id, tag)
    }

    /**
     * Blocks the calling thread while the download runs on the IO dispatcher. It returns the
     * compat builder once an icon is set, and null otherwise, which includes every call with only
     * the platform builder.
     */
    private fun applyImageUrl(
        builder: Notification.Builder? = null,
        builderCompat: NotificationCompat.Builder? = null,
        imageUrl: String
    ) : NotificationCompat.Builder? = runBlocking {
        val image = withContext(Dispatchers.IO) {
            try {
                // The stream is closed by use. decodeStream yields null for data it cannot decode,
                // which skips the icon.
                return@withContext (URL(imageUrl)).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }
        image?.let {
            val circularImage = ImageUtils.transformCircular(it)
            builder?.setLargeIcon(circularImage)
            return@runBlocking builderCompat?.setLargeIcon(circularImage)
        }
        return@runBlocking null
    }

    private fun addActionIfNeeded(
        context: Context,
        container: PushNotificationContainer,
        builder: Notification.Builder? = null,
        builderCompat: NotificationCompat.Builder? = null
    ) {
        // Callers pass exactly one builder. For Action.NONE the return also skips the compat
        // block.
        if (builder != null) {
            when (container.action) {
                PushNotificationContainer.Action.RSVP -> {
                    builder.addAction(createPresentAction(context, container))
                        .addAction(createAbsentAction(context, container))
                }
                PushNotificationContainer.Action.NONE -> return
            }
        }
        if (builderCompat != null) {
            when (container.action) {
                PushNotificationContainer.Action.RSVP -> {
                    builderCompat.addAction(createPresentActionCompat(context, container))
                        .addAction(createAbsentActionCompat(context, container))
                }
                PushNotificationContainer.Action.NONE -> return
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createPresentAction(context: Context, container: PushNotificationContainer) : Notification.Action {
        return createRsvpAction(
            context, container,
            attendance = "present", icon = R.drawable.ic_check_std,
            title = if (UserDataManager.teamIsFemale(container.teamId ?: 0)) R.string.event_detail_present_female else R.string.event_detail_present
        )
    }

    private fun createPresentActionCompat(context: Context, container: PushNotificationContainer) : NotificationCompat.Action {
        return createRsvpActionCompat(
            context, container,
            attendance = "present", icon = R.drawable.ic_check_std,
            title = if (UserDataManager.teamIsFemale(container.teamId ?: 0)) R.string.event_detail_present_female else R.string.event_detail_present
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createAbsentAction(context: Context, container: PushNotificationContainer) : Notification.Action {
        return createRsvpAction(
            context, container,
            attendance = "absent", icon = R.drawable.ic_clear_std,
            title = if (UserDataManager.teamIsFemale(container.teamId ?: 0)) R.string.event_detail_absent_female else R.string.event_detail_absent
        )
    }

    private fun createAbsentActionCompat(context: Context, container: PushNotificationContainer) : NotificationCompat.Action {
        return createRsvpActionCompat(
            context, container,
            attendance = "absent", icon = R.drawable.ic_clear_std,
            title = if (UserDataManager.teamIsFemale(container.teamId ?: 0)) R.string.event_detail_absent_female else R.string.event_detail_absent
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createRsvpAction(
        context: Context,
        container: PushNotificationContainer,
        attendance: String,
        icon: Int,
        title: Int
    ): Notification.Action {
        val actionIcon = Icon.createWithResource(context, icon)
        val actionString = context.getString(title)
        return Notification.Action.Builder(actionIcon, actionString, createRsvpIntent(context, container, attendance)).build()
    }

    private fun createRsvpActionCompat(
        context: Context,
        container: PushNotificationContainer,
        attendance: String,
        icon: Int,
        title: Int
    ) : NotificationCompat.Action {
        // The compat action takes the raw drawable id, while the O path wraps it in an Icon.
        return NotificationCompat.Action(icon, context.getString(title), createRsvpIntentCompat(context, container, attendance))
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createRsvpIntent(context: Context, container: PushNotificationContainer, attendance: String) : PendingIntent {
        val intent = Intent(context, PushNotificationActionReceiver::class.java)
        intent.putExtra("team_id", container.teamId)
        intent.putExtra("event_id", container.eventId)
        intent.putExtra("attendance_status", attendance)
        intent.putExtra("impersonated_id", container.impersonatedId)
        val (tag, id) = container.identifiers
        intent.putExtra("notification_tag", tag)
        intent.putExtra("notification_id", id)
        // FLAG_UPDATE_CURRENT makes a later notification for the same event and attendance replace
        // the extras, including the notification tag and id, of the PendingIntent already handed
        // out.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context, createRequestCodeRsvp(container.eventId, attendance), intent, flags)
    }

    private fun createRsvpIntentCompat(context: Context, container: PushNotificationContainer, attendance: String) : PendingIntent {
        val intent = Intent(context, PushNotificationActionReceiver::class.java)
        intent.putExtra("team_id", container.teamId)
        intent.putExtra("event_id", container.eventId)
        intent.putExtra("attendance_status", attendance)
        intent.putExtra("impersonated_id", container.impersonatedId)
        val (tag, id) = container.identifiers
        intent.putExtra("notification_tag", tag)
        intent.putExtra("notification_id", id)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. FLAG_IMMUTABLE exists from API
        // 23, hence the version check.
        val flags = PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        // The compat intent targets PushNotificationActionReceiver through getBroadcast, like the O
        // path.
        return PendingIntent.getBroadcast(context, createRequestCodeRsvp(container.eventId, attendance), intent, flags)
    }

    private fun createRequestCodeRsvp(eventId: Int?, attendance: String) : Int {
        // Combines event and attendance, for example "event_12-attendance_present", so the present
        // and absent buttons get different request codes. A null eventId gives "event_null-…", so
        // all such events share one code per attendance.
        return "event_${eventId}-attendance_${attendance}".hashCode()
    }

    private fun getPendingIntent(context: Context, container: PushNotificationContainer) : PendingIntent {
        val intent = Intent(context, PushNotificationHandlerActivity::class.java)
        // The whole container goes along under notification_holder for
        // PushNotificationHandlerActivity to read.
        intent.putExtraObj("notification_holder", container)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        // Extras do not make intents distinct for PendingIntent matching. A random request code
        // keeps each notification's tap intent separate, instead of FLAG_UPDATE_CURRENT
        // overwriting another one's container.
        return PendingIntent.getActivity(context, Random.nextInt(), intent, flags)
    }

    /**
     * A plain class, so equality is by reference. Instances are serialized into preferences as an
     * array through PrefUtils.
     */
    private class NotificationIdentifier(val id: Int, val tag: String)
}
