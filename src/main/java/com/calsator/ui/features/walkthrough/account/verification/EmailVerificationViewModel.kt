/*
 * Drives the email verification step of the walkthrough. On creation it reads the current user
 * from UserDataManager, then requests a verification email automatically unless one was sent in
 * the last three minutes, using a timestamp kept in preferences. The UI observes the
 * MutableStateFlows: typing a new address validates it, and saving calls
 * ProfileRepository.updateEmail. On success that closes the dialog and sends verification again.
 * Both requests go through fetchData, whose onResponse callbacks update the flows.
 */
package com.calsator.ui.features.walkthrough.account.verification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.extensions.types.isValidEmail
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.utils.fetchData
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmailVerificationViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    // region Properties

    val isLoading = MutableStateFlow(false)
    val email = MutableStateFlow("")
    val showEmailPopUp = MutableStateFlow(false)
    val newEmail = MutableStateFlow("")
    val newEmailError = MutableStateFlow("")
    val emailSaveButtonEnabled = MutableStateFlow(false)
    /**
     * Changes only on manual sends (updateState true): it goes to LOADING, then to MESSAGE on
     * success or back to BUTTON on failure.
     */
    val sendButtonState = MutableStateFlow(SendButtonState.BUTTON)

    private val profileRepository by inject<ProfileRepository>()

    /**
     * Set once in init from the user's accountIsNotBlocked flag through isFalse.
     */
    var isBlocked = false

    // endregion

    // region Enum

    enum class SendButtonState {
        BUTTON,
        LOADING,
        MESSAGE
    }

    companion object {
        const val KEY_LAST_EMAIL_DATE = "last_verification_email_date"
    }

    // endregion

    // region Constructors

    init {
        UserDataManager.run {
            isBlocked = user?.accountIsNotBlocked.isFalse
            email.value = user?.email.orEmpty()
        }

        if (canSendAutomaticEmail()) {
            launchEmailVerificationRequest(false)
        }
    }

    // endregion

    // region Private functions

    private fun canSendAutomaticEmail(): Boolean {
        val lastSendDate = PrefUtils.getSafeLong(KEY_LAST_EMAIL_DATE)
        val currentDate = Date()
        // Long.MIN_VALUE counts as no recorded send. Otherwise more than 180,000 ms must have
        // passed: a send 2 minutes ago blocks the automatic send, and one 4 minutes ago allows it.
        return lastSendDate == Long.MIN_VALUE || currentDate.time - lastSendDate > 3 * 60 * 1000
    }

    private fun didSendEmail() {
        // Called only after a successful request, so a failed send does not start the cooldown.
        PrefUtils.edit().putLong(KEY_LAST_EMAIL_DATE, Date().time).apply()
    }

    // endregion

    // region Public functions

    fun didChangeEmail(email: String) {
        newEmail.value = email

        // The error text and the Save button's enabled state always change together, so an invalid
        // address cannot be saved.
        if (email.isValidEmail) {
            newEmailError.value = ""
            emailSaveButtonEnabled.value = true
        } else {
            newEmailError.value = getString(R.string.profile_account_settings_error_invalid_email)
            emailSaveButtonEnabled.value = false
        }
    }

    fun didClickOnSkip() {
        isLoading.value = true
        // isLoading is set here but never cleared in this class.
        UserDataManager.team = null
        UserDataManager.updateRequiredInformation(true)
    }

    fun didCloseDialog() {
        showEmailPopUp.value = false
        newEmail.value = ""
        newEmailError.value = ""
        emailSaveButtonEnabled.value = false
    }

    fun launchEmailUpdateRequest() {
        fetchData(request = {
            profileRepository.updateEmail(this.newEmail.value)
        }, onResponse = { result ->
            result.onSuccess {
                // Must run before didCloseDialog, which clears newEmail.
                email.value = newEmail.value
                didCloseDialog()
                toastOnUIThread(R.string.confirmation_message, 1)
                // Passes false, so sendButtonState is left alone for this follow-up send.
                launchEmailVerificationRequest(false)
            }
            result.onFailure { error ->
                newEmailError.value = if (error is BusinessException.BuiltInMessage) {
                    error.message
                } else {
                    getString(R.string.general_error)
                }
            }
        })
    }

    fun launchEmailVerificationRequest(updateState: Boolean) {
        if (updateState) {
            sendButtonState.value = SendButtonState.LOADING
        }

        fetchData(request = {
            NetworkManager.authenticationAPI.requestVerificationEmail()
        }, onResponse = { result ->
            result.onSuccess {
                if (updateState) {
                    sendButtonState.value = SendButtonState.MESSAGE
                }
                didSendEmail()
            }
            result.onFailure {
                if (updateState) {
                    sendButtonState.value = SendButtonState.BUTTON
                }
            }
        }, showProgress = updateState)
    }

    // endregion
}
