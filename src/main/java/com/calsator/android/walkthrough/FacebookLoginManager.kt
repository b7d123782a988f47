/*
 * Signs the user in with Facebook and exchanges the Facebook access token for the app's own
 * session through the authentication API. If the Facebook SDK already holds a current token,
 * startLogin sends it straight to the backend. Otherwise it opens the Facebook login asking for
 * email, and the callback registered in init forwards the new token. On success it saves the
 * returned token, impersonates 0 and loads the user with team data. On failure it reports through
 * WsErrorHandler, calls stopLoading and tracks -1. isLogin only switches the tracking labels and
 * whether a sign-up is tracked.
 */
package com.calsator.android.walkthrough

import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FacebookLoginManager(private val activity: AppCompatActivity, private val isLogin: Boolean, private val startLoading: () -> Unit, private val stopLoading: () -> Unit) {
    /**
     * The same manager is registered in init and passed to logInWithReadPermissions, which ties
     * the login result to the callback below.
     */
    private val callBackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callBackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                startLoginRequest(loginResult.accessToken.token)
            }

            // A cancelled login does nothing, so the loading state is neither started nor stopped.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                Toaster.toast(R.string.error_generic)
            }
        })
    }

    private fun startLoginRequest(token : String) {
        startLoading()
        val loginCall = NetworkManager.authenticationAPI.facebookLogin(facebookToken = token)
        // The URL is read before enqueue so that both failure paths can pass it to WsErrorHandler.
        val url = loginCall.request().url.toString()
        loginCall.enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                stopLoading()
                TrackingManager.trackWalkthroughEvent(Action.API_REQUEST, if (isLogin) Label.API_REQUEST_LOGIN_FACEBOOK else Label.API_REQUEST_SIGNIN_FACEBOOK, -1L)
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        UserDataManager.saveAccessToken(data)
                        UserDataManager.impersonate(0)
                        UserDataManager.getUser(fetchTeam = true)
                        // 200 is tracked as the success value, and -1 is tracked on every failure
                        // path.
                        TrackingManager.trackWalkthroughEvent(Action.API_REQUEST, if (isLogin) Label.API_REQUEST_LOGIN_FACEBOOK else Label.API_REQUEST_SIGNIN_FACEBOOK, 200L)
                        if (!isLogin) {
                            TrackingManager.trackSignUp(activity, "facebook")
                        }
                        // Success returns without calling stopLoading, so the loading state stays
                        // in place.
                        return
                    }
                }
                // Reached both for an unsuccessful status and for a successful response with a
                // null body; both are handled as errors.
                WsErrorHandler.handleError(url, response, null, activity)
                stopLoading()
                TrackingManager.trackWalkthroughEvent(Action.API_REQUEST, if (isLogin) Label.API_REQUEST_LOGIN_FACEBOOK else Label.API_REQUEST_SIGNIN_FACEBOOK, -1L)
            }
        })
    }

    fun startLogin() {
        AccessToken.getCurrentAccessToken()?.let { accessToken ->
            startLoginRequest(accessToken.token)
        } ?: run {
            LoginManager.getInstance().logInWithReadPermissions(activity, callBackManager, listOf("email") )
        }
    }

}
