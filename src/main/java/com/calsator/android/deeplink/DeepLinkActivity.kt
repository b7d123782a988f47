/*
 * Signs the user in from a login token carried by the launching intent, showing a loader or an
 * error panel meanwhile. onCreate reads the extras and starts the request at once. The retry
 * button repeats the request, and the other button leaves for the welcome screen. A successful
 * body goes to onLoginEnding, which stores the access token and fetches the user. Failures fall
 * back to the error panel, and a 400 leaves for welcome. Every outcome is tracked with the HTTP
 * code, or -1 when no response arrived.
 */
package com.calsator.android.deeplink

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkActivity : AppCompatActivity(), RequestLifecycle {

    /**
     * Empty when the intent has no token extra; DeepLinkManager only starts this activity with a
     * non-empty one.
     */
    lateinit var token: String
    var teamId = 0
    private var childId = 0
    private lateinit var llError: View
    private lateinit var loader: View

    private fun goToWelcomePage() {
        NavigationManager.goTo(this, Destination.WELCOME, true)
    }

    private fun launchLogInRequest() {
        onStartLoading()

        NetworkManager.authenticationAPI.loginWithToken(token = token).enqueue(object: Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, e: Throwable) {
                onRequestFailure()
                // -1 stands in for a status code because no HTTP response came back.
                TrackingManager.trackWalkthroughEvent(Action.API_REQUEST, Label.API_REQUEST_LOGIN_TOKEN, -1)
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        onLoginEnding(body)
                    }
                } else {
                    // Reveals the error panel so the user can retry or leave; a 400 additionally
                    // replaces this screen with the welcome page.
                    onStopLoading()
                    if (response.code() == 400) {
                        NavigationManager.goTo(this@DeepLinkActivity, Destination.WELCOME, true)
                    }
                }
                TrackingManager.trackWalkthroughEvent(Action.API_REQUEST, Label.API_REQUEST_LOGIN_TOKEN, response.code().toLong())
            }
        })
    }

    private fun onLoginEnding(response: LoginResponse) {
        UserDataManager.saveAccessToken(response)
        UserDataManager.impersonate(0)
        // The loader stays visible on this path; only a failed user fetch brings back the error
        // panel through onRequestFailure.
        UserDataManager.getUser(fetchTeam = true, onFailure = { this.onRequestFailure() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_deep_link)

        token = intent.getStringExtra("token") ?: ""
        teamId = intent.getIntExtra("team_id", 0)
        childId = intent.getIntExtra("child_id", 0)
        llError = findViewById(R.id.ll_error)
        loader = findViewById(R.id.loader)

        findViewById<View>(R.id.btn_retry).setOnClickListener {
            launchLogInRequest()
        }

        findViewById<View>(R.id.btn_go_to_welcome).setOnClickListener {
            goToWelcomePage()
        }

        launchLogInRequest()
    }

    override fun onRequestFailure() {
        onStopLoading()
    }

    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
        llError.visibility = View.GONE
    }

    /**
     * Loading and error views are mutually exclusive, so ending a load always reveals the error
     * panel, which is why only failure paths call this.
     */
    override fun onStopLoading() {
        loader.visibility = View.GONE
        llError.visibility = View.VISIBLE
    }
}
