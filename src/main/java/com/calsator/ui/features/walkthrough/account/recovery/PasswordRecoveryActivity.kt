/*
 * Lets a user request a password-reset email. The address is prefilled from an "email" intent
 * extra and checked locally. It is then sent to the recovery endpoint while a loader shows, and
 * the outcome becomes a success dialog or a toast. onCreate must run first, because it assigns the
 * lateinit views that the submit handler and the request callback read. The screen also shows the
 * device identifier, which a long press copies to the clipboard.
 */
package com.calsator.ui.features.walkthrough.account.recovery

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.ui.core.extensions.screens.clearErrorOnNewText
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isValidEmail
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.navigation.NavigationManager

class PasswordRecoveryActivity : AppCompatActivity() {
    private lateinit var tilEmail: TextInputLayout
    private lateinit var loader: View
    private lateinit var tvDeviceId: TextView

    /**
     * Shows the loader, then hands the call to fetchData. The callback hides the loader whatever
     * the outcome and shows the success dialog on success. It toasts the non-existing-account
     * message only when the failure is a BusinessException.BadRequest.
     */
    private fun launchResetPasswordRequest(email: String) {
        loader.setVisible()
        val body = mapOf("email" to email)
        fetchData(block = {
            NetworkManager.authenticationAPI.recoverPassword(body = body)
        }) { result ->
            loader.setGone()
            if (result.isSuccess) {
                showSuccessDialog()
            }
            result.exceptionOrNull()?.let {
                if (it is BusinessException.BadRequest) {
                    toastOnUIThread(R.string.updatePassword_nonExisting_errorMessage)
                }
            }
        }
    }

    /**
     * Passing null as the OK listener just dismisses the dialog. The neutral button asks
     * NavigationManager to open an email app so the user can find the reset mail.
     */
    private fun showSuccessDialog() {
        val alertDialog = MaterialAlertDialogBuilder(this)
        alertDialog.setTitle(R.string.general_delicious)
        alertDialog.setMessage(R.string.password_resetSuccess_popupMessage)
        alertDialog.setPositiveButton(android.R.string.ok, null)
        alertDialog.setNeutralButton(R.string.password_resetSuccess_ctaLabel_openMail) { _, _ ->
            NavigationManager.openEmailApp()
        }
        alertDialog.show()
    }

    /**
     * A missing, empty or badly formed address sets the field's error and sends nothing; only an
     * address passing isValidEmail reaches the request.
     */
    private fun startResetPassword() {
        val email = tilEmail.editText?.text
        if (email == null || email.isEmpty() || !email.toString().isValidEmail()) {
            tilEmail.error = getString(R.string.error_invalid_email)
        } else {
            launchResetPasswordRequest(email.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_recovery)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        title = ""

        // Without the extra the field starts empty.
        val emailArgs =
            if (intent.hasExtra("email")) intent.getStringExtra("email") else ""
        val tilEmail = findViewById<TextInputLayout>(R.id.edt_email)
        tilEmail.editText?.setText(emailArgs)
        tilEmail.clearErrorOnNewText()
        this.tilEmail = tilEmail

        val tvDeviceId = findViewById<TextView>(R.id.tv_device_id)
        tvDeviceId.text = UserDataManager.deviceId
        // Returning true consumes the long press.
        tvDeviceId.setOnLongClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("appId", UserDataManager.deviceId)
            clipboard.setPrimaryClip(clip)
            true
        }
        this.tvDeviceId = tvDeviceId

        loader = findViewById(R.id.loader)
        val submitBtn = findViewById<View>(R.id.btn_submit)
        submitBtn.setOnClickListener {
            startResetPassword()
        }

        TrackingManager.trackPageView(Page.WALKTHROUGH_PASSWORD_RECOVERY)
    }

    /**
     * The toolbar's home button is routed through the back dispatcher and reported as handled;
     * every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
