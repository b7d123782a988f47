/*
 * Handles Facebook sign-in and passes the resulting access token string to the logIn callback. The
 * constructor registers a result callback on the shared LoginManager, so a flow launched later by
 * startLogin reports back through it. startLogin skips the flow when a current access token
 * already exists. Cancelling does nothing, and errors only show a toast.
 */
package com.calsator.ui.features.walkthrough.account

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.calsator.android.R
import com.calsator.ui.core.extensions.screens.toastOnUIThread

class FacebookLoginManager(
    private val registryOwner: ActivityResultRegistryOwner,
    private val logIn: (String) -> Unit
) {

    /**
     * The same manager is given to registerCallback and to logInWithReadPermissions, which ties
     * the launched flow's result to the callback registered below.
     */
    private val callBackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(
            callBackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    // DO NOTHING
                }

                override fun onError(error: FacebookException) {
                    // logIn is not called on failure, so the caller gets no signal beyond the
                    // generic toast.
                    toastOnUIThread(R.string.error_generic)
                }

                override fun onSuccess(result: LoginResult) {
                    logIn(result.accessToken.token)
                }
            }
        )
    }

    fun startLogin() {
        // Reuse an existing Facebook session, otherwise ask the user to log in
        AccessToken.getCurrentAccessToken()?.let {
            // With a cached token, logIn runs right away and the registered callback is never
            // triggered.
            logIn(it.token)
        } ?: LoginManager.getInstance().logInWithReadPermissions(registryOwner, callBackManager, listOf("email"))
    }
}
