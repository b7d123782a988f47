/*
 * Settings screen with one switch that controls whether partner deals appear for the user. The
 * switch starts from the cached user. Each toggle sends the new value and disables the switch
 * until the reply arrives, so only one request runs at a time. On success the returned profile
 * replaces the cached user and a deals broadcast is sent; on any failure the switch is flipped
 * back silently to match the server again.
 */
package com.calsator.android.player.profile.deals

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.DealsBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.databinding.ActivityDealsSettingsBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Whether the partner deals are shown to the user (profile_display_good_deals).
 */
class DealsSettingsActivity : TeamEndActivity() {

    private lateinit var binding: ActivityDealsSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deals_settings)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(R.string.title_good_deals)
        binding.dealSwitch.isChecked = UserDataManager.user?.hasGoodDeals.isTrue()
        binding.dealSwitch.setOnCheckedChangeListener { _, checked -> updatePreference(checked) }
    }

    private fun updatePreference(checked: Boolean) {
        binding.loader.setVisible()
        binding.dealSwitch.isEnabled = false
        // The preference is sent as a single-field map keyed by the server's field name.
        val call = NetworkManager.playerAPI.updateGoodDealPreferences(fields = mapOf("profile_display_good_deals" to checked))
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Profile> {
            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                binding.loader.setGone()
                binding.dealSwitch.isEnabled = true
                val profile = response.body()
                // A successful reply without a body is handled as an error, so the switch reverts.
                if (response.isSuccessful && profile != null) {
                    UserDataManager.user = profile
                    // Sent only after the cached user already holds the new profile.
                    DealsBroadcast.didUpdateDealsVisibility(this@DealsSettingsActivity)
                } else {
                    revertSwitch(checked)
                    WsErrorHandler.handleError(url, response, null, this@DealsSettingsActivity)
                }
            }

            override fun onFailure(call: Call<Profile>, t: Throwable) {
                binding.loader.setGone()
                binding.dealSwitch.isEnabled = true
                revertSwitch(checked)
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }

    /**
     * Puts the switch back to its value before the toggle; for example, a failed turn-on (checked
     * true) sets it to false. The listener is removed meanwhile so this change does not fire
     * updatePreference and send another request, and is then reattached.
     */
    private fun revertSwitch(checked: Boolean) {
        binding.dealSwitch.setOnCheckedChangeListener(null)
        binding.dealSwitch.isChecked = !checked
        binding.dealSwitch.setOnCheckedChangeListener { _, isChecked -> updatePreference(isChecked) }
    }
}
