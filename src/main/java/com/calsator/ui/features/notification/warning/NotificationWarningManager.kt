package com.calsator.ui.features.notification.warning

import android.content.Context
import android.os.SystemClock
import androidx.preference.PreferenceManager
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.notification.NotificationParameters
import com.calsator.domain.models.notification.NotificationType
import com.calsator.domain.repositories.NotificationParametersRepository
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.notification.push.PushNotificationsManager
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object NotificationWarningManager: KoinComponent {

    private val notificationParametersRepository: NotificationParametersRepository by inject()

    private const val CLOSE_DATE_KEY = "notification_warning_close_date"
    /**
     * 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, compared against
     * elapsedRealtime differences.
     */
    private const val CTA_CLOSE_BUTTON_TIME_INTERVAL = 30*24*60*60*1000L
    private const val EXPLANATION_DISPLAY_KEY = "notification_explanation_display_date"
    const val NOTIFICATIONS_ENABLED_KEY = "notifications_enabled_key"

    private var lastNotificationRequestDate: Date? = null

    // Fetches the notification parameters and aligns them with the device's notification setting
    private fun fetchNotificationParameters(context: Context) {
        // Blocks the calling thread for the whole network round trip; any failure is swallowed,
        // leaving the saved and server parameters unchanged.
        runBlocking {
            try {
                NetworkManager.notificationsAPI.getNotificationsParameters().asModel().let { parameters ->
                    // Save the parameters
                    UserDataManager.saveNotificationsPreferences(parameters)

                    // Make the necessary changes to the notification types
                    updateNotificationParametersIfNeeded(context, parameters)
                }
            } catch (_: Exception) {
            }
        }
    }

    // This will make sure the notification parameters are updated according to the local preferences
    private fun updateNotificationParametersIfNeeded(context: Context, parameters: NotificationParameters) {
        // Both the major and the minor branch build on newParameters, so one update call carries
        // both changes.
        var newParameters = parameters
        var shouldUpdateParameters = false
        if (PushNotificationsManager.areNotificationsEnabled(context)) {
            // If the user enabled local notifications, then push notifications should be enabled

            // Make sure that push notifications are enabled
            if (parameters.majorType == NotificationType.EMAIL) {
                // Changed from email only to email+push
                newParameters = parameters.copy(majorType = NotificationType.BOTH)
                shouldUpdateParameters = true
            }
            // We should also make sure that if the user had disabled both email and push (NONE)
            // then push notifications are enabled while email remains disabled
            when (parameters.minorType) {
                // EMAIL becomes BOTH, keeping email and adding push; BOTH and MOBILE already
                // include push and are left as they are.
                NotificationType.EMAIL -> {
                    newParameters = newParameters.copy(minorType = NotificationType.BOTH)
                    shouldUpdateParameters = true
                }
                NotificationType.NONE -> {
                    // Changed from none to push
                    newParameters = newParameters.copy(minorType = NotificationType.MOBILE)
                    shouldUpdateParameters = true
                }
                else -> {}
            }
        } else {
            // If the user disabled local notifications, then push should be disabled,
            // but email should be enabled, only if the push notifications were enabled previously.
            // We should also maintain if the user had disabled every notification type (NONE)

            // Make sure that push notifications are disabled (and email enabled) if they were enabled previously
            // -> no changes for other parameters
            when (parameters.majorType) {
                // Push is removed from the major type and email is kept; NONE and EMAIL stay
                // unchanged.
                NotificationType.MOBILE, NotificationType.BOTH -> {
                    newParameters = parameters.copy(majorType = NotificationType.EMAIL)
                    shouldUpdateParameters = true
                }
                else -> {}
            }

            when (parameters.minorType) {
                // Push is removed from the minor type: MOBILE and BOTH both become EMAIL, while
                // NONE is kept.
                NotificationType.MOBILE, NotificationType.BOTH -> {
                    newParameters = newParameters.copy(minorType = NotificationType.EMAIL)
                    shouldUpdateParameters = true
                }
                else -> {}
            }
        }

        // The repository is called only when some type actually changed, so an aligned state
        // causes no server write.
        if (shouldUpdateParameters) {
            runBlocking {
                notificationParametersRepository.updateNotificationParameters(newParameters)
            }
        }
    }

    private fun verifyNotificationWarningCTACloseDate(): Boolean {
        val lastCloseTime = PrefUtils.getSafeLong(CLOSE_DATE_KEY)
        // Long.MIN_VALUE is treated as the "never closed" marker, so a missing key always allows
        // the warning.
        return if (lastCloseTime == Long.MIN_VALUE) {
            // We assume the value wasn't saved previously
            true
        } else {
            // elapsedRealtime restarts from zero at boot, so a close time saved before a reboot
            // can exceed the current reading; a negative difference allows the warning again.
            val elapsed = SystemClock.elapsedRealtime() - lastCloseTime
            elapsed < 0 || elapsed > CTA_CLOSE_BUTTON_TIME_INTERVAL
        }
    }

    // Public methods
    fun didCloseNotificationWarning() {
        PrefUtils.edit().putLong(CLOSE_DATE_KEY, SystemClock.elapsedRealtime()).apply()
    }

    fun didLaunchNotificationRequest() {
        // Stored only in memory; after a process restart permissionWasDenied never opens the
        // settings.
        lastNotificationRequestDate = Date()
    }

    fun didShowNotificationExplanation() {
        PrefUtils.edit().putBoolean(EXPLANATION_DISPLAY_KEY, true).apply()
    }

    fun permissionWasDenied() {
        // Opens the notification settings only if the denial came within a second of the permission request

        val lastDate = lastNotificationRequestDate
        // A denial within 1000 ms of the request is treated as the system refusing without showing
        // a dialog, so the settings screen is opened instead.
        if (lastDate != null && Date().time - lastDate.time < 1000L) {
            NavigationManager.openNotificationSettings()
        }
    }

    fun shouldShowNotificationExplanation(context: Context): Boolean {
        val wasExplanationDisplayed = PrefUtils.getSafeBoolean(EXPLANATION_DISPLAY_KEY, false)
        val isEnabled = PushNotificationsManager.areNotificationsEnabled(context)
        // Shown at most once: the flag is set by didShowNotificationExplanation and never cleared
        // here.
        return !wasExplanationDisplayed && !isEnabled
    }

    fun shouldShowNotificationWarning(context: Context): Boolean {
        val isEnabled = PushNotificationsManager.areNotificationsEnabled(context)
        val shouldShowCTA = verifyNotificationWarningCTACloseDate()

        return !isEnabled && shouldShowCTA
    }

    fun verifyNotificationParameters(context: Context) {
        val isNotificationsEnabledSet = PreferenceManager.getDefaultSharedPreferences(context.applicationContext).contains(NOTIFICATIONS_ENABLED_KEY)
        val isEnabled = PushNotificationsManager.areNotificationsEnabled(context)

        // Runs when the stored flag is missing (first launch) or differs from the current system
        // setting; the flag is written before the fetch so that a failed fetch is not retried on
        // every call.
        if (!isNotificationsEnabledSet || PrefUtils.getBoolean(NOTIFICATIONS_ENABLED_KEY, false) != isEnabled) {
            // We should fetch the notification parameters to make sure
            // the minor/major types are set properly

            PrefUtils.edit().putBoolean(NOTIFICATIONS_ENABLED_KEY, isEnabled).apply()
            fetchNotificationParameters(context)
        }
    }
}
