/*
 * Registers a new account from the walkthrough screen, either by email form or through Facebook.
 * onCreate binds the layout and wires the Facebook, log-in and sign-in click listeners. The
 * sign-in listener checks the form in prepareForSignInRequest, which hands valid values to
 * signInRequest. signInRequest sends the create-user call asynchronously and, on success, stores
 * the token and loads the user. The loader view is the shared state: it is shown before each
 * request and hidden when that request ends.
 */
package com.calsator.android.walkthrough

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.databinding.ActivitySignInBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.PopUpManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isValidEmail
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignInActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; every other member reads it, so no listener or lazy value may run
     * before setContentView.
     */
    private lateinit var binding: ActivitySignInBinding

    /**
     * Built on the first Facebook tap only, with isLogin = false; the two lambdas show and hide
     * the loader around the Facebook flow.
     */
    private val facebookLoginManager: FacebookLoginManager by lazy {
        FacebookLoginManager(this, isLogin = false, {
            binding.loader.setVisible()
        }, {
            binding.loader.setGone()
        })
    }

    /**
     * Checks all four fields without stopping at the first failure, so every bad field shows its
     * error at once. Values are trimmed first, so a field of only spaces counts as empty.
     */
    private fun prepareForSignInRequest() {
        hideSoftKeyboard()
        var isFormValid = true
        val firstName = binding.tilFirstName.editText?.text?.trim()
        if (firstName.isNullOrEmpty()) {
            binding.tilFirstName.error = getString(R.string.error_first_name)
            isFormValid = false
        }
        val lastName = binding.tilLastName.editText?.text?.trim()
        if (lastName.isNullOrEmpty()) {
            binding.tilLastName.error = getString(R.string.error_last_name)
            isFormValid = false
        }
        val email = binding.tilEmail.editText?.text?.trim()
        if (email.isNullOrEmpty() || !email.toString().isValidEmail()) {
            binding.tilEmail.error = getString(R.string.error_email)
            isFormValid = false
        }
        val password = binding.tilPassword.editText?.text?.trim()
        // The length is measured after trimming, so "abc12 " has 5 characters, which is below 6,
        // and is rejected.
        if (password.isNullOrEmpty() || password.toString().length < 6) {
            binding.tilPassword.error = getString(R.string.error_password)
            isFormValid = false
        }
        // The last tracking argument is 1 when the form is sent and 0 when it is rejected.
        if (isFormValid) {
            signInRequest(firstName.toString(), lastName.toString(), email.toString(), password.toString())
            TrackingManager.trackWalkthroughEvent(Action.BUTTON_TAP, Label.WALKTHROUGH_BUTTON_SIGNIN_EMAIL, 1)
        } else {
            Toaster.toast(R.string.error_invalid_form)
            TrackingManager.trackWalkthroughEvent(Action.BUTTON_TAP, Label.WALKTHROUGH_BUTTON_SIGNIN_EMAIL, 0)

        }
    }

    /**
     * The URL is read before enqueue so both callbacks can pass it to WsErrorHandler.
     */
    private fun signInRequest(firstName: String, lastName: String, email: String, password: String) {
        binding.loader.setVisible()
        val createUserCall = NetworkManager.authenticationAPI.createUser(
            email = email,
            firstName = firstName,
            lastName = lastName,
            password = password,
            subscribeCalsatorNewsletter = binding.checkboxEmailCalsator.isChecked,
            subscribePartnersNewsletter = binding.checkboxEmailPartners.isChecked
        )
        // Request URL, passed to the error handler
        val url = createUserCall.request().url.toString()
        // Send the request asynchronously
        createUserCall.enqueue(object : Callback<LoginResponse> {
            // Reached when no HTTP response arrived at all; hiding the loader keeps the screen
            // usable.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                binding.loader.setGone()
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // A success status with a null body falls through to handleError, just like an
                // HTTP error status.
                if (response.isSuccessful) {
                    val loginResponse = response.body()
                    if (loginResponse != null) {
                        UserDataManager.saveAccessToken(loginResponse)
                        UserDataManager.impersonate(0)
                        PopUpManager.skipWhatsNewUntilNextVersion(this@SignInActivity)
                        // The loader stays visible until this profile fetch ends, whether it
                        // succeeds or fails.
                        UserDataManager.getUser(fetchTeam = true, onSuccess = {
                            binding.loader.setGone()
                        }, onFailure = {
                            binding.loader.setGone()
                        })
                        TrackingManager.trackSignUp(this@SignInActivity, "email")
                        // Returning here skips the error handling below, which is meant only for
                        // failed or empty responses.
                        return
                    }
                }
                WsErrorHandler.handleError(url, response, null, this@SignInActivity)
                binding.loader.setGone()
            }
        })
    }

    /**
     * The binding must be set before any listener is attached, because the listeners and the lazy
     * Facebook manager read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)
        binding.facebookClickListener = View.OnClickListener {
            TrackingManager.trackWalkthroughEvent(Action.BUTTON_TAP, Label.WALKTHROUGH_BUTTON_SIGNIN_FACEBOOK, 1)
            facebookLoginManager.startLogin()
        }
        binding.logInClickListener = View.OnClickListener {
            NavigationManager.goTo(this, Destination.LOGIN)
            // Finishing removes this screen, so pressing back on the log-in screen does not return
            // here.
            finish()
        }
        binding.signInClickListener = View.OnClickListener {
            prepareForSignInRequest()
        }
        TrackingManager.trackPageView(this, Page.WALKTHROUGH_REGISTER)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
