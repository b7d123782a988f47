/*
 * Login form state and actions: the inputs, the field errors, the pop-up text, the snackbar text
 * and the loading flag are state flows read by the screen. validateForm checks the inputs locally
 * and only then sends an email/password login. Facebook login goes out through the callback the
 * activity sets and returns here as a token.
 */
package com.calsator.ui.features.walkthrough.account.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.R
import com.calsator.data.repositories.managers.AppRatingManager
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.auth.AuthMethod
import com.calsator.domain.repositories.auth.AuthRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isValidEmail
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent {

    private val authRepository: AuthRepository by inject()

    val isLoading = MutableStateFlow(false)

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")
    val emailError: MutableStateFlow<String?> = MutableStateFlow(null)
    val passwordError: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorPopUpText: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Assigned by the hosting activity; calling it before then throws.
     */
    lateinit var startFacebookLogin: () -> Unit

    /**
     * Only the Facebook path uses this. It is reset only on failure, so after a success any
     * further tokens are ignored.
     */
    private var isRequesting = false
    val snackBarText: MutableStateFlow<String?> = MutableStateFlow(null)

    fun launchFacebookLogin() {
        startFacebookLogin()
    }

    /**
     * Both inputs are trimmed before sending. validateForm sets isLoading first, and the callback
     * clears it whatever the result.
     */
    fun launchRequest() {
        fetchData(
            data = {
                authRepository.logIn(
                    AuthMethod.EmailPassword(
                        username = email.value.trim(),
                        password = password.value.trim()
                    )
                )
            },
            callback = {
                if (it.isSuccess) {
                    // Only a BadRequest failure is mapped to the user. Id username goes to
                    // emailError, password goes to passwordError, and __all__ goes to the pop-up.
                    // Any other id becomes a toast when it has a message. Other exceptions return
                    // without any message.
                    AppRatingManager.init()
                }
                isLoading.value = false

                val error = it.exceptionOrNull() as? BusinessException.BadRequest ?: return@fetchData
                val field = error.error.id

                when (field) {
                    "username" -> emailError.value = error.error.userMessage
                    "password" -> passwordError.value = error.error.userMessage
                    "__all__" ->  errorPopUpText.value = error.error.userMessage
                    else -> error.error.userMessage?.let { message -> toastOnUIThread(message) }
                }
            }
        )
    }

    /**
     * Unlike launchRequest, isLoading stays true after success. Tracking records 200 on success
     * and -1 on failure.
     */
    fun logInWithFacebook(token: String) {
        if (isRequesting) return
        isRequesting = true
        isLoading.value = true
        fetchData(
            data = {
                authRepository.logIn(AuthMethod.Facebook(token))
            },
            callback = {
                val statusLong = if (it.isSuccess) 200L else -1L

                if (it.exceptionOrNull() != null) {
                    isLoading.value = false
                    isRequesting = false
                }

                TrackingManager.trackWalkthroughEvent(
                    action = Action.API_REQUEST,
                    label = Label.API_REQUEST_LOGIN_FACEBOOK,
                    value = statusLong
                )
            }
        )
    }

    /**
     * Both checks always run. For example, a blank email with password x sets emailError, shows
     * the validation snackbar and sends no request.
     */
    fun validateForm() {
        val isValidEmail: Boolean = if (
            email.value.trim().isEmpty() || !
            email.value.trim().isValidEmail()
        ) {
            emailError.value = getString(R.string.alert_error_password_invalid_email)
            false
        } else true

        val isValidPassword: Boolean = if (

            password.value.trim().isEmpty()
        ) {
            passwordError.value = getString(R.string.alert_error_password_missing)
            false
        } else true

        if (isValidEmail && isValidPassword) {
            isLoading.value = true
            launchRequest()
        } else {
            snackBarText.value = getString(R.string.alert_error_validation)
        }
    }
}
