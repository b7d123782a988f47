/*
 * Lets the user choose where one category of notifications is delivered: mobile, email, both or
 * none. The category is major or minor, taken from the "is_major" extra. onCreate reads the
 * preferences object passed in the intent, checks the box matching the stored type, and wires both
 * the checkboxes and their row containers to the same handlers. Tapping an unchecked option swaps
 * its checkbox for a spinner, disables the containers, writes the new media into the shared
 * preferences object and sends it to the server. Only a successful response moves the check mark
 * and saves the returned preferences. onResume refreshes whether system notifications are allowed,
 * which gates the mobile option.
 */
package com.calsator.android.notification.preferences

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.MotionEvent
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.NotificationParametersResponse
import com.calsator.android.data.ws.response.NotificationType
import com.calsator.android.databinding.ActivityNotificationsPreferencesDetailBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsPreferencesDetailActivity : TeamEndActivity() {

    private lateinit var binding: ActivityNotificationsPreferencesDetailBinding
    /**
     * Assigned from the intent in onCreate and changed in place by launchUpdateRequest before each
     * send, so every later request starts from the media last attempted.
     */
    private lateinit var notificationsPreferences: NotificationParametersResponse
    /**
     * Selects which category this screen reads and writes; false when the extra is absent.
     */
    private var isMajor = false
    /**
     * Starts false and is set in onResume, which runs before any click can reach the handlers.
     */
    private var systemNotificationsAreEnabled = false

    /**
     * Only the four containers are disabled while a request runs; checkbox and spinner visibility
     * stay as the click handler left them.
     */
    private fun disableAllContainers() {
        binding.mobileContainer.isEnabled = false
        binding.emailContainer.isEnabled = false
        binding.mobileEmailContainer.isEnabled = false
        binding.noneContainer.isEnabled = false
    }

    /**
     * Called from both request callbacks, so every row returns to its idle look whichever one
     * showed a spinner.
     */
    private fun enableAllContainers() {
        binding.mobileContainer.isEnabled = true
        binding.checkboxMobile.setVisible()
        binding.progressMobile.setGone()

        binding.emailContainer.isEnabled = true
        binding.checkboxEmail.setVisible()
        binding.progressEmail.setGone()

        binding.mobileEmailContainer.isEnabled = true
        binding.checkboxMobileEmail.setVisible()
        binding.progressMobileEmail.setGone()

        binding.noneContainer.isEnabled = true
        binding.checkboxNone.setVisible()
        binding.progressNone.setGone()
    }

    /**
     * Tapping the option that is already checked does nothing, so the current choice is never
     * re-sent.
     */
    private fun handleEmailClick() {
        if (!binding.checkboxEmail.isChecked) {
            binding.checkboxEmail.setInvisible()
            binding.progressEmail.setVisible()
            launchUpdateRequest(NotificationType.EMAIL)
        }
    }

    /**
     * Mobile delivery requires system notifications to be allowed; otherwise a dialog offers the
     * device settings and no request is sent.
     */
    private fun handleMobileClick() {
        if (!binding.checkboxMobile.isChecked) {
            if (systemNotificationsAreEnabled) {
                binding.checkboxMobile.setInvisible()
                binding.progressMobile.setVisible()
                launchUpdateRequest(NotificationType.MOBILE)
            } else {
                showNotificationsDisabledError()
            }
        }
    }

    private fun handleMobileEmailClick() {
        if (!binding.checkboxMobileEmail.isChecked) {
            binding.checkboxMobileEmail.setInvisible()
            binding.progressMobileEmail.setVisible()
            launchUpdateRequest(NotificationType.BOTH)
        }
    }

    private fun handleNoneClick() {
        if (!binding.checkboxNone.isChecked) {
            binding.checkboxNone.setInvisible()
            binding.progressNone.setVisible()
            launchUpdateRequest(NotificationType.NONE)
        }
    }

    /**
     * From Android O (API 26) the app's own notification settings page can be opened directly with
     * the package name; older versions fall back to the general settings screen.
     */
    private fun launchDeviceSettings() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            Intent(Settings.ACTION_SETTINGS)
        }
        startActivity(intent)
    }

    /**
     * Maps the choice to the slug list sent as media. For example, BOTH gives the mobile and email
     * slugs, while NONE gives an empty array. The list is stored on the current category and the
     * whole object is sent.
     */
    private fun launchUpdateRequest(type: NotificationType) {
        disableAllContainers()
        val media = when (type) {
            NotificationType.EMAIL -> arrayOf(NotificationType.EMAIL.slugName)
            NotificationType.MOBILE -> arrayOf(NotificationType.MOBILE.slugName)
            NotificationType.BOTH -> arrayOf(NotificationType.MOBILE.slugName, NotificationType.EMAIL.slugName)
            NotificationType.NONE -> emptyArray()
        }

        // Only the selected category changes; the other one is sent back unchanged in the same
        // body.
        if (isMajor) {
            notificationsPreferences.major.media = media
        } else {
            notificationsPreferences.minor.media = media
        }

        val notificationsAPI = NetworkManager.notificationsAPI
        notificationsAPI.updateNotificationsParameters(body = notificationsPreferences)
            .enqueue(object : Callback<NotificationParametersResponse> {
                override fun onResponse(call: Call<NotificationParametersResponse>, response: Response<NotificationParametersResponse>) {
                    // Runs before the success check, so the rows become usable again after a
                    // server error too.
                    enableAllContainers()

                    if (response.isSuccessful) {
                        // A successful response with no body still moves the check mark but leaves
                        // the saved preferences as they were.
                        response.body()?.let { preferences ->
                            UserDataManager.saveNotificationsPreferences(preferences)
                        }

                        // Clearing all four first leaves exactly one option checked, since the
                        // touch listeners never let a checkbox toggle itself.
                        uncheckAllCheckboxes()
                        when (type) {
                            NotificationType.NONE -> binding.checkboxNone.isChecked = true
                            NotificationType.EMAIL -> binding.checkboxEmail.isChecked = true
                            NotificationType.MOBILE -> binding.checkboxMobile.isChecked = true
                            NotificationType.BOTH -> binding.checkboxMobileEmail.isChecked = true
                        }
                    } else {
                        // Label handed to the error handler to identify the call that failed.
                        val functionName = "updateNotificationsParameters()"
                        WsErrorHandler.handleError(functionName, response, this@NotificationsPreferencesDetailActivity)
                    }
                }

                // On a network or conversion failure no check mark changes, so the previous choice
                // stays displayed.
                override fun onFailure(call: Call<NotificationParametersResponse>, t: Throwable) {
                    enableAllContainers()

                    val functionName = "updateNotificationsParameters()"
                    WsErrorHandler.handleRequestFailure(functionName, t)
                }
            })
    }

    // Touches are consumed so a checkbox only gets checked once the update request succeeds
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpCheckbox() {
        // Acting only on ACTION_UP makes one full tap trigger the handler once, even though the
        // down and move events are consumed as well.
        binding.checkboxMobile.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleMobileClick()
            }
            return@setOnTouchListener true
        }
        binding.checkboxEmail.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleEmailClick()
            }
            return@setOnTouchListener true
        }
        binding.checkboxMobileEmail.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleMobileEmailClick()
            }
            return@setOnTouchListener true
        }
        binding.checkboxNone.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleNoneClick()
            }
            return@setOnTouchListener true
        }

        // For major notifications the none row is hidden in onCreate, so a NONE type here leaves
        // every box unchecked.
        if (isMajor) {
            when (notificationsPreferences.major.getType()) {
                NotificationType.EMAIL -> binding.checkboxEmail.isChecked = true
                NotificationType.MOBILE -> binding.checkboxMobile.isChecked = true
                NotificationType.BOTH -> binding.checkboxMobileEmail.isChecked = true
                else -> Unit
            }
        } else {
            // Minor notifications show all four rows, so each type maps to one checkbox.
            when (notificationsPreferences.minor.getType()) {
                NotificationType.EMAIL -> binding.checkboxEmail.isChecked = true
                NotificationType.MOBILE -> binding.checkboxMobile.isChecked = true
                NotificationType.BOTH -> binding.checkboxMobileEmail.isChecked = true
                NotificationType.NONE -> binding.checkboxNone.isChecked = true
            }
        }
    }

    /**
     * Row containers call the same handlers as the checkboxes, so a tap anywhere on a row behaves
     * the same.
     */
    private fun setUpClickListeners() {
        binding.mobileContainer.setOnClickListener { handleMobileClick() }
        binding.emailContainer.setOnClickListener { handleEmailClick() }
        binding.mobileEmailContainer.setOnClickListener { handleMobileEmailClick() }
        binding.noneContainer.setOnClickListener { handleNoneClick() }
    }

    /**
     * The positive button opens the device settings. On returning, onResume re-reads the system
     * setting, so a second tap on mobile can proceed.
     */
    private fun showNotificationsDisabledError() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setTitle(R.string.error_title_notifications_disabled)
            .setMessage(R.string.error_text_notifications_disabled)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.nav_settings) { _, _ ->
                launchDeviceSettings()
            }
            .show()
    }

    /**
     * Only called after a successful update, just before the chosen checkbox is set.
     */
    private fun uncheckAllCheckboxes() {
        binding.checkboxMobile.isChecked = false
        binding.checkboxEmail.isChecked = false
        binding.checkboxMobileEmail.isChecked = false
        binding.checkboxNone.isChecked = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications_preferences_detail)
        // setUpCheckbox reads this object immediately, so it must be assigned before that call.
        notificationsPreferences = intent.get("notifications_preferences", NotificationParametersResponse::class.java)
        isMajor = intent.getBooleanExtra("is_major", false)

        binding.setToolbarText(getString(if (isMajor) R.string.label_major_notifications else R.string.label_minor_notifications))
        binding.header.tvTitle.setText(R.string.label_where_notifications)
        // Only minor notifications offer the none option.
        binding.setContainerNoneVisibility(!isMajor)
        // setUpCheckbox depends on isMajor and notificationsPreferences, so both must be set above
        // before this call.
        setUpCheckbox()
        setUpClickListeners()

        TrackingManager.trackPageView(this, Page.EDIT_NOTIFICATIONS_SETTINGS)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar up arrow acts like the back button.
        android.R.id.home -> { onBackPressed(); true }
        else -> super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()

        // Re-checked on every resume rather than once in onCreate, because the user can change
        // this in system settings while the screen is paused.
        val notificationsManager = NotificationManagerCompat.from(this)
        systemNotificationsAreEnabled = notificationsManager.areNotificationsEnabled()
    }
}
