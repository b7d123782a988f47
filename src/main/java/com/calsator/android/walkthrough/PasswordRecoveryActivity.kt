/*
 * Lets a user request a password reset email and then, if they choose, jump to an email app.
 * onCreate finds the email field, the loader and the reset button. A reset tap checks the address
 * in startResetPassword and only then calls launchResetPasswordRequest. The request callback hides
 * the loader first, then shows a success dialog, shows a toast for HTTP 400, or hands other errors
 * to WsErrorHandler. The success dialog gets an extra button only when emailAppIntent finds at
 * least one app that can view a mailto: URI.
 */
package com.calsator.android.walkthrough

import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.clearErrorOnNewText
import com.calsator.android.utils.isValidEmail
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.notifier.Toaster
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordRecoveryActivity : AppCompatActivity() {

    /*_________________________________________________________________________________________

     ATTRIBUTES
     _________________________________________________________________________________________

    */

    private lateinit var tilEmail: TextInputLayout
    /**
     * Shown while the reset request runs and hidden at the start of either callback.
     */
    private lateinit var loader: View

    /*_________________________________________________________________________________________

     METHODS - Methods
     _________________________________________________________________________________________

    */

    private fun emailAppIntent(): Intent? {
        // Used only to find the apps that handle mailto:; this intent itself is never launched.
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

        val packageManager = packageManager
        val resInfo = packageManager.queryIntentActivities(openIntent, 0)
        if (resInfo.isNotEmpty()) {
            // The first match becomes the chooser's main target through its launch intent, and the
            // other matches are offered next to it.
            val firstResolveInfo = resInfo[0]
            val packageName = firstResolveInfo.activityInfo.packageName
            val firstIntent =
                Intent.createChooser(packageManager.getLaunchIntentForPackage(packageName), "")

            val intentList: MutableList<LabeledIntent> = ArrayList()
            // Starts at 1 because index 0 is already the chooser target. Example: three matching
            // apps give one chooser target and up to two labeled extras.
            for (i in 1 until resInfo.size) {
                val resolveInfo = resInfo[i]
                val packageNameBis = resolveInfo.activityInfo.packageName
                // An app with no launch activity is skipped instead of being added with a null
                // intent.
                val launchIntent = packageManager.getLaunchIntentForPackage(packageNameBis) ?: continue
                intentList.add(
                    LabeledIntent(
                        launchIntent,
                        packageNameBis,
                        resolveInfo.loadLabel(packageManager),
                        resolveInfo.icon
                    )
                )
            }
            // EXTRA_INITIAL_INTENTS lists the labeled launch intents in the chooser beside the
            // first app, each with its own label and icon.
            return firstIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray()
            )
        }
        // No app handles mailto:, so showSuccessDialog leaves out the open-email button.
        return null
    }

    private fun launchResetPasswordRequest(email: String) {
        loader.setVisible()
        NetworkManager.authenticationAPI.recoverPassword(email = email).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Hidden before branching, so every outcome leaves the loader gone.
                loader.setGone()
                if (response.isSuccessful) {
                    showSuccessDialog()
                } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    Toaster.toast(R.string.label_password_recovery_email_unknown)
                } else {
                    // The activity name is passed as the tag in place of a request URL.
                    WsErrorHandler.handleError("PasswordRecoveryActivity", response, this@PasswordRecoveryActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                loader.setGone()
                WsErrorHandler.handleRequestFailure("PasswordRecoveryActivity", t)
            }
        })
    }

    private fun openEmailApp(emailAppIntent: Intent) {
        startActivity(emailAppIntent)
    }

    private fun showSuccessDialog() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setTitle(R.string.label_information)
        alertDialogBuilder.setMessage(R.string.label_password_recovery_success)
        // A null listener means OK only dismisses the dialog.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
        val emailIntent = emailAppIntent()
        if (emailIntent != null) {
            // The intent is built once, when the dialog is made, and the button launches it
            // unchanged.
            alertDialogBuilder.setNeutralButton(R.string.label_password_recovery_open_email_app) { _, _ -> openEmailApp(emailIntent) }
        }
        alertDialogBuilder.show()
    }

    private fun startResetPassword() {
        var email: String? = null
        // Unlike on the login screen, the text is not trimmed before it is checked.
        val emailFormIsValid = tilEmail.editText?.text.let {
            if (it.isNullOrEmpty() || !it.toString().isValidEmail()) {
                tilEmail.setError(getString(R.string.error_email))
                false
            } else {
                email = it.toString()
                true
            }
        }

        // email is non-null here because it is set only in the branch that returns true; a failed
        // check sends nothing and leaves only the field error.
        if (emailFormIsValid) {
            launchResetPasswordRequest(email!!)
        }
    }

    /*_________________________________________________________________________________________

     METHODS - Parent
     _________________________________________________________________________________________

    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_password_recovery)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle("")

        tilEmail = findViewById(R.id.til_email)
        tilEmail.clearErrorOnNewText()

        loader = findViewById(R.id.loader)

        findViewById<View>(R.id.btn_reset).setOnClickListener { startResetPassword() }

        TrackingManager.trackPageView(this, Page.WALKTHROUGH_PASSWORD_RECOVERY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button acts like the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
