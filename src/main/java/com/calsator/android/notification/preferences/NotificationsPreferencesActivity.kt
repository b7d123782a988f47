/*
 * Shows the user's major and minor notification preference types and opens a detail screen to edit
 * either one. Preferences stored in UserDataManager are shown at once while a network request
 * refreshes them and saves the result back; the loader appears only when nothing is stored.
 * onResume re-reads the stored copy each time the screen comes back. A failed request swaps the
 * content for a retry link that repeats the request.
 */
package com.calsator.android.notification.preferences

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.response.NotificationParametersResponse
import com.calsator.android.databinding.ActivityNotificationsPreferencesBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsPreferencesActivity : TeamEndActivity() {

    private lateinit var binding: ActivityNotificationsPreferencesBinding
    /**
     * Last known preferences, from storage or the network; while null, launchDetail does nothing.
     */
    private var notificationsResponse: NotificationParametersResponse? = null

    //region BaseActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications_preferences)

        binding.headerMajor.tvTitle.setText(R.string.label_major_notifications)
        binding.headerMinor.tvTitle.setText(R.string.label_minor_notifications)

        binding.containerMajor.setOnClickListener { launchDetail(true) }
        binding.containerMinor.setOnClickListener { launchDetail(false) }

        binding.tvRetry.setOnClickListener {
            // Retry always shows the loader, even if stored values exist.
            binding.setLoaderVisibility(true)
            launchRequest()
        }

        notificationsResponse = UserDataManager.notificationsPreferences
        // With stored values the loader stays hidden; they are displayed by onResume, which runs
        // right after onCreate.
        binding.setLoaderVisibility(notificationsResponse.isNull())

        launchRequest()

        TrackingManager.trackPageView(this, Page.SEE_NOTIFICATIONS_SETTINGS)
    }
    //endregion

    //region Utils
    private fun displayResponse() {
        notificationsResponse?.let {
            // Each preference is shown as the localized name of its type.
            binding.tvPreferenceMajor.setText(it.major.getType().localizedNameRes)
            binding.tvPreferenceMinor.setText(it.minor.getType().localizedNameRes)
        }
    }

    private fun handleError() {
        // Content is hidden even when stored values exist, so a failed refresh shows only the
        // retry link.
        binding.tvRetry.setVisible()
        binding.content.setGone()
    }
    //endregion

    //region WS
    private fun launchRequest() {
        NetworkManager.notificationsAPI.getNotificationsParameters().enqueue(object : Callback<NotificationParametersResponse> {
            override fun onFailure(call: Call<NotificationParametersResponse>, t: Throwable) {
                binding.setLoaderVisibility(false)
                handleError()
            }

            // A null response is treated like a failed one and ends in handleError.
            override fun onResponse(call: Call<NotificationParametersResponse>, response: Response<NotificationParametersResponse>?) {
                binding.setLoaderVisibility(false)

                if (response?.isSuccessful == true) {
                    val body = response.body()
                    // A successful response without a body changes nothing and only re-displays
                    // the values already held.
                    if (body != null) {
                        binding.tvRetry.setGone()
                        binding.content.setVisible()

                        notificationsResponse = body
                        // Saved so that onResume and the next launch start from these values.
                        UserDataManager.saveNotificationsPreferences(body)
                    }

                    displayResponse()
                    return
                }

                handleError()
            }
        })
    }
    //endregion

    //region Events
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Picks up whatever UserDataManager holds now, so a value saved there while another screen
        // was on top is shown without a new request.
        notificationsResponse = UserDataManager.notificationsPreferences
        displayResponse()
    }

    private fun launchDetail(isMajor: Boolean) {
        val intent = Intent(this, NotificationsPreferencesDetailActivity::class.java)
        // The detail screen reads which preference to edit from this flag.
        intent.putExtra("is_major", isMajor)
        // Without loaded preferences the detail screen has nothing to edit, so it is not opened.
        notificationsResponse?.let {
            intent.putExtraObj("notifications_preferences", it)
        } ?: return
        startActivity(intent)
    }
    //endregion
}
