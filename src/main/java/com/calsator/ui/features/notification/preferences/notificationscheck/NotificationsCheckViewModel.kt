/*
 * Runs a timed chain of notification diagnostics and publishes each step's status into the UI
 * state. runTests resets the state and starts the first step, and each step launches a coroutine
 * that marks itself Running, waits 900 ms, checks one thing and on success starts the next. A
 * failed first, second or fallback step calls stopChecks, which cancels every step job, sets
 * isFinished and, outside debug builds, records a Crashlytics exception. Apart from the chain, two
 * one-second polling loops watch Do Not Disturb and airplane mode. clear stops both loops and the
 * chain and restores a default state.
 */
package com.calsator.ui.features.notification.preferences.notificationscheck

import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.CalsaTorApp
import com.calsator.data.repositories.managers.PushTokenManager
import com.calsator.domain.models.notification.NotificationType
import com.calsator.domain.repositories.NotificationParametersRepository
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.utils.isDebug
import com.calsator.ui.core.utils.resultOf
import com.calsator.ui.core.views.mvi.ViewModel
import com.calsator.ui.features.notification.push.PushNotificationsManager
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class NotificationsCheckViewModel : ViewModel<NotificationsCheckUIState>(NotificationsCheckUIState()) {

    /**
     * Each step's coroutine sets Running when it starts and Success or Failure once its check
     * resolves.
     */
    enum class StepStatus {
        None, Running, Success, Failure
    }

    private val notificationParametersRepository: NotificationParametersRepository by inject()

    /**
     * Each step keeps its own job, so a restarted step cancels its earlier run and stopChecks can
     * cancel the whole chain; the two polling jobs are cancelled only by clear.
     */
    private var firstStepJob: Job? = null
    private var secondStepJob: Job? = null
    private var thirdStepJob: Job? = null
    private var thirdStepBisJob: Job? = null
    private var fourthStepJob: Job? = null
    private var dndCheckJob: Job? = null
    private var airplaneModeCheckJob: Job? = null

    private fun firstStep() {
        firstStepJob?.cancel()
        firstStepJob = viewModelScope.launch {
            updateState { copy(firstStepStatus = StepStatus.Running) }
            // Every step waits 900 ms before its check, so Running stays visible for at least that
            // long.
            delay(900L)
            val isNotificationEnabled = PushNotificationsManager.areNotificationsEnabled(CalsaTorApp.getApplicationContext())
            updateState { copy(firstStepStatus = if (isNotificationEnabled) StepStatus.Success else StepStatus.Failure) }
            if (isNotificationEnabled) {
                secondStep()
            } else {
                stopChecks("The notifications aren't enabled in the device.")
            }
        }
    }

    private fun secondStep() {
        // These are declared outside the coroutine because the onSuccess lambda writes them and
        // the failure message is picked from them afterwards.
        var majorFullyEnabled = false
        var minorFullyEnabled = false
        secondStepJob?.cancel()
        secondStepJob = viewModelScope.launch {
            updateState { copy(secondStepStatus = StepStatus.Running) }
            delay(900L)
            var isDone = false
            // If the fetch fails, the step is marked as failed and the chain stops with a
            // message about the fetch.
            resultOf { notificationParametersRepository.getNotificationsParameters() }.onSuccess { notificationParameters ->
                majorFullyEnabled = notificationParameters.majorType == NotificationType.BOTH || notificationParameters.majorType == NotificationType.MOBILE
                minorFullyEnabled = notificationParameters.minorType == NotificationType.BOTH || notificationParameters.minorType == NotificationType.MOBILE
                // Both types must be BOTH or MOBILE; for example, major MOBILE with minor BOTH
                // passes, while major MOBILE with any other minor type fails with the Minor
                // message.
                isDone = majorFullyEnabled && minorFullyEnabled
                updateState { copy(secondStepStatus = if (isDone) StepStatus.Success else StepStatus.Failure) }
            }.onFailure {
                updateState { copy(secondStepStatus = StepStatus.Failure) }
                stopChecks("The notification parameters couldn't be fetched.")
                // Leaving the coroutine here skips the isDone branch below, so stopChecks runs
                // only once for a fetch failure.
                return@launch
            }
            if (isDone) {
                thirdStep()
            } else {
                stopChecks(
                    when {
                        !majorFullyEnabled && !minorFullyEnabled -> "Major and Minor notification types aren't set to Mobile."
                        !majorFullyEnabled -> "Major notification type isn't set to Mobile."
                        else -> "Minor notification type isn't set to Mobile."
                    }
                )
            }
        }
    }

    private fun thirdStep() {
        thirdStepJob?.cancel()
        thirdStepJob = viewModelScope.launch {
            updateState { copy(thirdStepStatus = StepStatus.Running) }
            delay(900L)
            // A valid token goes straight to the fourth step, but a failure here does not end the
            // chain; it hands over to the thirdStepBis fallback instead.
            resultOf { PushTokenManager.getGCMTokenIfValid() }.onSuccess { token ->
                updateState { copy(thirdStepStatus = StepStatus.Success) }
                fourthStep(token)
            }.onFailure {
                updateState { copy(thirdStepStatus = StepStatus.Failure) }
                thirdStepBis()
            }
        }
    }

    private fun thirdStepBis() {
        thirdStepBisJob?.cancel()
        thirdStepBisJob = viewModelScope.launch {
            updateState { copy(thirdStepBisStatus = StepStatus.Running) }
            delay(900L)
            // completion starts a fresh coroutine that reads the token again and either moves on
            // to the fourth step or stops. onFailed passes its own value to stopChecks as the
            // Crashlytics message.
            PushTokenManager.fetchAndSendTokenIfNecessary(
                completion = {
                    viewModelScope.launch {
                        resultOf { PushTokenManager.getGCMTokenIfValid() }.onSuccess { token ->
                            updateState { copy(thirdStepBisStatus = StepStatus.Success) }
                            fourthStep(token)
                        }.onFailure {
                            updateState { copy(thirdStepBisStatus = StepStatus.Failure) }
                            stopChecks("The new token couldn't be verified.")
                        }
                    }
                },
                onFailed = {
                    updateState { copy(thirdStepBisStatus = StepStatus.Failure) }
                    stopChecks(it)
                }
            )
        }
    }

    private fun fourthStep(token: String) {
        fourthStepJob?.cancel()
        fourthStepJob = viewModelScope.launch {
            updateState { copy(fourthStepStatus = StepStatus.Running) }
            delay(900L)
            // The fourth status depends only on whether this call succeeds. The last step never
            // calls stopChecks, so it sets isFinished itself.
            val result = resultOf { PushNotificationsManager.askAndWaitNotification(token, 30L) }
            updateState { copy(isFinished = true, fourthStepStatus = if (result.isSuccess) StepStatus.Success else StepStatus.Failure) }
            if (!result.isSuccess && !isDebug()) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Notification has not been received after 30 seconds"))
            }
        }
    }

    /**
     * Step statuses are left as they are, so the step that failed still shows Failure. A null
     * message, which clear and the airplane-mode reset both use, records nothing.
     */
    private fun stopChecks(crashlyticsMessage: String? = null) {
        firstStepJob?.cancel().also { firstStepJob = null }
        secondStepJob?.cancel().also { secondStepJob = null }
        thirdStepJob?.cancel().also { thirdStepJob = null }
        thirdStepBisJob?.cancel().also { thirdStepBisJob = null }
        fourthStepJob?.cancel().also { fourthStepJob = null }
        updateState { copy(isFinished = true) }

        if (crashlyticsMessage != null && !isDebug()) {
            FirebaseCrashlytics.getInstance().recordException(Exception(crashlyticsMessage))
        }
    }

    private fun isAirplaneModeActive(): Boolean {
        // A missing setting defaults to 0, which counts as airplane mode being off.
        return Settings.Global.getInt(
            CalsaTorApp.getApplicationContext().contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0
    }

    private fun updateAirplaneModeStatus() {
        val isAirplaneModeActive = isAirplaneModeActive()

        // The reset only applies while the airplane modal is not already shown. It replaces the
        // whole state with a fresh one that only flags airplane mode and then halts every step job.
        if(!state.value.isAirplaneModeActive && isAirplaneModeActive) {
            updateState { NotificationsCheckUIState(isAirplaneModeActive = true) }
            stopChecks()
        }
    }

    private fun isDndActive(): Boolean {
        // Any non-zero zen_mode value counts as Do Not Disturb being on.
        return Settings.Global.getInt(CalsaTorApp.getApplicationContext().contentResolver, "zen_mode") != 0
    }

    private fun updateDndStatus() {
        val isDndActive = isDndActive()

        // The state is updated only when the reading differs from it, not on every poll.
        if(state.value.isDndActive != isDndActive) {
            updateState { copy(isDndActive = isDndActive) }
        }
    }

    fun clear() {
        dndCheckJob?.cancel()
        dndCheckJob = null
        airplaneModeCheckJob?.cancel()
        airplaneModeCheckJob = null
        stopChecks()
        // This runs after stopChecks, so the isFinished flag that stopChecks sets is replaced by a
        // fresh default state.
        updateState { NotificationsCheckUIState() }
    }

    fun closeModal() {
        // Only the flag is cleared. If airplane mode is still on, the next poll sees the flag
        // false with the mode active and resets the state and the chain again.
        updateState { copy(isAirplaneModeActive = false) }
    }

    fun launchAirplaneModeCheck() {
        // The loop polls once a second until clear cancels the job.
        airplaneModeCheckJob = viewModelScope.launch {
            while (true) {
                updateAirplaneModeStatus()
                delay(1_000L)
            }
        }
    }

    fun launchDndCheck() {
        dndCheckJob = viewModelScope.launch {
            while (true) {
                updateDndStatus()
                delay(1_000L)
            }
        }
    }

    fun runTests() {
        // Tries are counted per clock hour. When the stored hour is Int.MIN_VALUE or differs from
        // the current hour, the hour is stored and the counter is reset to 60.
        val lastHour = PrefUtils.getSafeInt("retryChecksHour")
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if(lastHour == Int.MIN_VALUE || lastHour != currentHour) {
            PrefUtils.edit().putInt("retryChecksHour", currentHour).apply()
            PrefUtils.edit().putInt("retryChecksCounter", 60).apply()
        }

        // Each run lowers the counter by one. In a single hour the first run leaves 59, and the
        // 60th run leaves 0, which turns canRetry off; the chain still runs after that.
        val nbTries = PrefUtils.getSafeInt("retryChecksCounter") - 1
        PrefUtils.edit().putInt("retryChecksCounter", nbTries).apply()

        updateState {
            // The new state keeps only isDndActive from the old one, so earlier statuses and the
            // airplane flag are dropped. The first step shows Running at once, before its
            // coroutine starts.
            NotificationsCheckUIState(
                isDndActive = state.value.isDndActive,
                canRetry = nbTries > 0,
                firstStepStatus = StepStatus.Running
            )
        }

        firstStep()
    }
}
