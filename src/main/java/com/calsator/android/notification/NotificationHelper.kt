/*
 * Builds and posts the app's push notifications from a NotificationHolder, and cancels them by id.
 * createNotification is the single entry point. On Android 8.0 and later it registers one shared
 * channel and uses the platform Notification.Builder. Older devices get the NotificationCompat
 * path. Both paths set the same text and tap intent, optionally download a circular avatar, and
 * add present/absent RSVP buttons when asked. The notification is posted under
 * holder.notificationId, which is also the id that removeThreadNotification later cancels for
 * message threads.
 */
package com.calsator.android.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.ImageUtils
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.notifier.Logger

object NotificationHelper {

    private val TAG: String = NotificationHelper::class.java.simpleName
    /**
     * Every notification posted on API 26+ goes into this one channel; the system stores the
     * user's channel settings under this id, so the same id must be used on each call.
     */
    private const val CALSATOR_DEFAULT_CHANNEL_ID = "calsator_default"
    private const val CALSATOR_DEFAULT_CHANNEL_NAME = "CalsaTor"

    /**
     * Only the exact string "rsvp" adds buttons, first present and then absent. A null type
     * returns early. Any other value, including the NotificationHolder type constants, leaves the
     * builder without actions.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun addActionsIfNeeded(context: Context, builder: Notification.Builder, type: String?, holder: NotificationHolder) {
        if (type == null) {
            return
        }
        when (type) {
            "rsvp" -> {
                builder.addAction(createPresentAction(context, holder))
                    .addAction(createAbsentAction(context, holder))
            }
        }
    }

    /**
     * Same rule as addActionsIfNeeded, applied to the pre-26 compat builder.
     */
    private fun addActionsIfNeededCompat(context: Context, compatBuilder: NotificationCompat.Builder, type: String?, holder: NotificationHolder) {
        if (type == null) {
            return
        }
        when (type) {
            "rsvp" -> {
                compatBuilder.addAction(createPresentActionCompat(context, holder))
                    .addAction(createAbsentActionCompat(context, holder))
            }
        }
    }

    /**
     * The label uses the _f string variant when UserDataManager reports a female team, and the
     * plain one otherwise. The intent carries the status "absent".
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createAbsentAction(context: Context, holder: NotificationHolder): Notification.Action {
        return createRsvpAction(context, holder, "absent", R.drawable.ic_close_button_white,
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
    }

    private fun createAbsentActionCompat(context: Context, holder: NotificationHolder): NotificationCompat.Action {
        return createRsvpActionCompat(context, holder, "absent", R.drawable.ic_close_button_white,
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
    }

    /**
     * Mirrors createAbsentAction with the check icon and the status "present".
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createPresentAction(context: Context, holder: NotificationHolder): Notification.Action {
        return createRsvpAction(context, holder, "present", R.drawable.check_white,
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_present_f else R.string.state_present)
    }

    private fun createPresentActionCompat(context: Context, holder: NotificationHolder): NotificationCompat.Action {
        return createRsvpActionCompat(context, holder, "present", R.drawable.check_white,
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_present_f else R.string.state_present)
    }

    /**
     * For event 42 and "present" this hashes "event_42-attendance_present". The present and absent
     * buttons of one event therefore get different request codes, and so different PendingIntents.
     * Posting the same event again reuses the same codes.
     */
    private fun createRequestCodeRsvp(eventId: Int, attendance: String) = "event_$eventId-attendance_$attendance".hashCode()

    /**
     * The platform path needs an Icon object, so the drawable resource is wrapped here; the compat
     * variant below passes the resource id directly.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createRsvpAction(context: Context, holder: NotificationHolder, attendance: String, iconRes: Int, stringRes: Int): Notification.Action {
        return Notification.Action.Builder(
            Icon.createWithResource(context, iconRes),
            context.getString(stringRes),
            createRsvpIntent(context, holder, attendance)
        ).build()
    }

    private fun createRsvpActionCompat(context: Context, holder: NotificationHolder, attendance: String, iconRes: Int, stringRes: Int): NotificationCompat.Action {
        return NotificationCompat.Action(
            iconRes,
            context.getString(stringRes),
            createRsvpIntentCompat(context, holder, attendance)
        )
    }

    /**
     * The extras copy the holder fields into the Intent. They therefore outlive this call, and
     * notification_id is the same value the notification is posted under.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createRsvpIntent(context: Context, holder: NotificationHolder, attendanceStatus: String): PendingIntent {
        val intent = Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("team_id", holder.teamId)
            putExtra("event_id", holder.eventId)
            putExtra("attendance_status", attendanceStatus)
            putExtra("impersonated_id", holder.impersonatedId)
            putExtra("notification_id", holder.notificationId)
        }
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and
        // target has its extras replaced by these. FLAG_IMMUTABLE stops the sender's side from
        // altering them.
        return PendingIntent.getBroadcast(context, createRequestCodeRsvp(holder.eventId, attendanceStatus), intent,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createRsvpIntentCompat(context: Context, holder: NotificationHolder, attendanceStatus: String): PendingIntent {
        val intent = Intent(context, NotificationActionService::class.java).apply {
            putExtra("team_id", holder.teamId)
            putExtra("event_id", holder.eventId)
            putExtra("attendance_status", attendanceStatus)
            putExtra("impersonated_id", holder.impersonatedId)
            putExtra("notification_id", holder.notificationId)
        }
        // With FLAG_ONE_SHOT the intent can be sent only once. FLAG_IMMUTABLE exists only from API
        // 23, so it is added conditionally.
        var flags = PendingIntent.FLAG_ONE_SHOT
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getService(context, createRequestCodeRsvp(holder.eventId, attendanceStatus), intent, flags)
    }

    /**
     * A null url leaves the notification without a large icon. The bitmap is fetched at 256x256
     * synchronously, so posting waits for the download. A null result makes the !! throw, and that
     * is caught along with any other exception and logged with the url. The notification is still
     * posted, just without the avatar.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun setAvatar(context: Context, builder: Notification.Builder, url: String?) {
        if (url == null) {
            return
        }
        try {
            val bitmap = ImageUtils.downloadBitmap(context, url, 256, 256)
            builder.setLargeIcon(ImageUtils.transformCircular(bitmap!!))
        } catch (e: Exception) {
            Logger.error(TAG, "Error while rounding avatar : $url", e)
        }
    }

    /**
     * Same behaviour as setAvatar, for the compat builder.
     */
    private fun setAvatarCompat(context: Context, compatBuilder: NotificationCompat.Builder, url: String?) {
        if (url == null) {
            return
        }
        try {
            val bitmap = ImageUtils.downloadBitmap(context, url, 256, 256)
            compatBuilder.setLargeIcon(ImageUtils.transformCircular(bitmap!!))
        } catch (e: Exception) {
            Logger.error(TAG, "Error while rounding avatar : $url", e)
        }
    }

    /**
     * pendingIntent runs when the notification body is tapped, and type only selects the action
     * buttons. If no NotificationManager is returned, nothing is posted. Because the notification
     * is posted under holder.notificationId, a later call with the same id replaces the earlier
     * one.
     */
    fun createNotification(context: Context, holder: NotificationHolder, pendingIntent: PendingIntent, type: String?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is built and registered on every call. Registering an existing id
                // again is allowed, and the system keeps the settings already stored for it.
                val notificationChannel = NotificationChannel(
                    CALSATOR_DEFAULT_CHANNEL_ID,
                    CALSATOR_DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.lightColor = context.color(R.color.primary_buttons)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)

                // On this path sound comes from the channel's importance; holder.hasSound is not
                // read.
                val builder = Notification.Builder(context, notificationChannel.id)
                    .setSmallIcon(R.drawable.se_logo_white)
                    .setColor(context.color(R.color.primary_buttons))
                    .setStyle(Notification.BigTextStyle().bigText(holder.message))
                    .setContentTitle(holder.title).setSubText(holder.subtitle)
                    .setContentText(holder.message).setTicker(holder.message)
                    .setContentIntent(pendingIntent)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setAutoCancel(true)

                setAvatar(context, builder, holder.avatarUrl)
                // The action PendingIntents are built from the application context rather than the
                // caller's context.
                addActionsIfNeeded(context.applicationContext, builder, type, holder)

                notificationManager.notify(holder.notificationId, builder.build())
            } else {
                // This builder has no channel id, so it is used only below API 26, where channels
                // do not exist.
                val compatBuilder = NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.se_logo_white)
                    .setColor(context.color(R.color.primary_buttons))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(holder.message))
                    .setContentTitle(holder.title).setSubText(holder.subtitle)
                    .setContentText(holder.message).setTicker(holder.message)
                    .setContentIntent(pendingIntent)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setAutoCancel(true)

                // Only the pre-26 path honours hasSound, by adding the default sound.
                if (holder.hasSound) {
                    compatBuilder.setDefaults(Notification.DEFAULT_SOUND)
                }

                setAvatarCompat(context, compatBuilder, holder.avatarUrl)
                addActionsIfNeededCompat(context.applicationContext, compatBuilder, type, holder)

                notificationManager.notify(holder.notificationId, compatBuilder.build())
            }
        }
    }

    /**
     * Remove all notifications.
     *
     * @param context requires a [Context]
     */
    fun removeAllNotifications(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()
    }

    /**
     * Remove a Thread Notification.
     *
     * @param context  requires a [Context]
     * @param threadId requires the thread id of the message
     */
    fun removeThreadNotification(context: Context, threadId: Int) {
        // Matches NotificationHolder.notificationId for message types. For example, threadId 7
        // cancels id 400007.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(NotificationHolder.TYPE_GENERIC_MESSAGE_ID + threadId)
    }

}
