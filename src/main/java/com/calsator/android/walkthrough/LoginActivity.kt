/*
 * Signs a user in with email and password, starts the Facebook flow through FacebookLoginManager,
 * or opens password recovery. onCreate binds the layout and wires the three click listeners
 * through data binding. A login tap runs prepareForLoginRequest, which checks both fields and
 * calls loginRequest only if both pass. loginRequest shows the shared loader and sends the
 * credentials asynchronously. On success it stores the returned token and asks UserDataManager for
 * the user and team; on any failure it passes the request URL and an incorrect-password message to
 * WsErrorHandler, and every callback path ends by hiding the loader.
 */
package com.calsator.android.walkthrough

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.databinding.ActivityLoginBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.clearErrorOnNewText
import com.calsator.android.utils.isValidEmail
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    /*_________________________________________________________________________________________

     ATTRIBUTS
     _________________________________________________________________________________________

    */

    private lateinit var binding: ActivityLoginBinding
    /**
     * Built lazily on the first Facebook tap, so its two lambdas only run after onCreate has
     * assigned binding. The lambdas let the manager show and hide the same loader that email login
     * uses.
     */
    private val facebookLoginManager by lazy {
        FacebookLoginManager(
            this,
            true,
            { binding.loader.setVisible() },
            { binding.loader.setGone() })
    }

    /*_________________________________________________________________________________________

     METHODS - Methods
     _________________________________________________________________________________________

    */

    private fun launchForgottenPassword() {
        NavigationManager.goTo(this, Destination.PASSWORD_RECOVERY)
    }

    /**
     * Expects email and password that prepareForLoginRequest has already checked. The error text
     * and URL are read once, before enqueue, and both callbacks reuse them.
     */
    private fun loginRequest(email: String, password: String) {
        binding.loader.setVisible()
        val call = NetworkManager.authenticationAPI.login(email = email, password = password)
        val errorMessage = getString(R.string.error_incorrect_password)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val loginResponse = response.body()
                // A successful status with an empty body is handled like an error and goes to the
                // else branch.
                if (response.isSuccessful && null != loginResponse) {
                    // The token is saved before the user fetch starts, and the loader stays
                    // visible until getUser reports success or failure.
                    UserDataManager.saveAccessToken(loginResponse)
                    UserDataManager.impersonate(0)
                    UserDataManager.getUser(
                        fetchTeam = true,
                        onSuccess = { binding.loader.setGone() },
                        onFailure = { binding.loader.setGone() }
                    )
                } else {
                    val handleWsNeeded = null != url
                    if (handleWsNeeded) {
                        WsErrorHandler.handleError(
                            url,
                            response,
                            errorMessage,
                            this@LoginActivity
                        )
                    }
                    // Hidden after the error handler runs, so a rejected login never leaves the
                    // loader on screen.
                    binding.loader.setGone()
                }
            }

            // Covers transport failures that produced no HTTP response, so they go to
            // handleRequestFailure rather than handleError.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                val handleWsNeeded = null != url
                if (handleWsNeeded) {
                    WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                }
                binding.loader.setGone()
            }
        })
    }

    /**
     * Both fields are always checked, so one tap can show both field errors at once.
     */
    private fun prepareForLoginRequest() {
        hideSoftKeyboard()

        var email: String? = null
        val tilEmail = binding.tilEmail
        var formIsValid =
            tilEmail.editText?.text?.trim().let {
                if (!it.isNullOrEmpty() && it.toString().isValidEmail()) {
                    email = it.toString()
                    true
                } else {
                    tilEmail.setError(getString(R.string.error_email))
                    false
                }
            }

        var password: String? = null
        formIsValid =
            binding.tilPassword.editText?.text?.trim().let {
                // Example: "  abc12 " trims to five characters and fails the six-character
                // minimum.
                if (!it.isNullOrEmpty() && it.toString().length >= 6) {
                    password = it.toString()
                    // Returning the earlier result makes formIsValid true only when both the email
                    // and the password pass.
                    formIsValid
                } else {
                    binding.tilPassword.setError(getString(R.string.error_password))
                    false
                }
            }

        // email and password are non-null here because each is set only in the branch that keeps
        // formIsValid true.
        if (formIsValid) {
            loginRequest(email!!, password!!)
            // The tracked value is 1 when a valid form sent a request and 0 when the form was
            // rejected.
            TrackingManager.trackWalkthroughEvent(
                Action.BUTTON_TAP,
                Label.WALKTHROUGH_BUTTON_LOGIN_EMAIL,
                1L
            )
        } else {
            Toaster.toast(R.string.error_invalid_form)
            TrackingManager.trackWalkthroughEvent(
                Action.BUTTON_TAP,
                Label.WALKTHROUGH_BUTTON_LOGIN_EMAIL,
                0L
            )
        }
    }

    /*_________________________________________________________________________________________

     METHODS - Parent
     _________________________________________________________________________________________

    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        binding.logInClickListener = View.OnClickListener { prepareForLoginRequest() }
        binding.facebookClickListener = View.OnClickListener {
            TrackingManager.trackWalkthroughEvent(
                Action.BUTTON_TAP,
                Label.WALKTHROUGH_BUTTON_LOGIN_FACEBOOK,
                1L
            )
            facebookLoginManager.startLogin()
        }
        binding.forgottenPasswordClickListener = View.OnClickListener { launchForgottenPassword() }

        // An error set during validation clears as soon as the user types in that field again.
        binding.tilEmail.clearErrorOnNewText()
        binding.tilPassword.clearErrorOnNewText()

        TrackingManager.trackPageView(this, Page.WALKTHROUGH_LOGIN)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, both on first start and on return to this screen.
        CalsaTorApp.wasInBackground = false
    }
}
