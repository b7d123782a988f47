/*
 * Shows two newsletter opt-in switches, loads their current values from the server when the screen
 * opens and sends each user toggle back as an update. Both requests run through Retrofit callbacks
 * that hide the shared loader when they finish. The flag ignoreNextCheckChange lets the
 * check-change handlers skip changes made by code, whether from the loaded values or from
 * reverting a failed update. Both switches stay disabled while an update is pending.
 */
package com.calsator.android.notification.preferences

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.NotificationParametersResponse
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewslettersSettingsActivity : TeamEndActivity() {

    internal lateinit var loader: View
    internal lateinit var switchCalsaTor: SwitchCompat
    internal lateinit var switchPartners: SwitchCompat
    // Set before reverting a switch so the resulting check change is not sent again
    private var ignoreNextCheckChange = false

    //region BaseActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_newsletters_settings)

        // setUpUI assigns the lateinit views that every callback below reads, so it has to run
        // before any request is launched.
        setUpUI()
        // Listeners are attached before the initial values arrive, so setting the switches from
        // the response marks that change to be skipped by the same handlers as a user tap.
        launchInitialRequest()

        TrackingManager.trackPageView(this, Page.EDIT_NEWSLETTERS_SETTINGS)
    }
    //endregion

    //region Utils
    private fun setUpUI() {
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), homeAsUp = false)
        title = getString(R.string.label_newsletters)

        findViewById<View>(R.id.header).findViewById<TextView>(R.id.tv_title).setText(R.string.label_newsletters)
        switchCalsaTor = findViewById(R.id.switch_calsator)
        switchCalsaTor.setOnCheckedChangeListener { _, checked ->
            updateCalsaTorOptIn(checked)
        }
        switchPartners = findViewById(R.id.switch_partners)
        switchPartners.setOnCheckedChangeListener { _, checked ->
            updatePartnersOptIn(checked)
        }
        loader = findViewById(R.id.loader)
    }
    //endregion

    //region WS
    private fun launchInitialRequest() {
        val call = NetworkManager.notificationsAPI.getNotificationsParameters()
        // The URL is read before enqueueing so the error handlers can report which endpoint
        // failed.
        val url = call.request().url.toString()

        call.enqueue(object : Callback<NotificationParametersResponse> {
            override fun onFailure(call: Call<NotificationParametersResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
            }

            override fun onResponse(call: Call<NotificationParametersResponse>, response: Response<NotificationParametersResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body() ?: return

                    body.optInCalsaTor?.let {
                        // Setting isChecked to the value it already has does not call the
                        // listener, so the flag is raised only on a real change; otherwise it
                        // would stay set and swallow the user's next toggle of either switch.
                        ignoreNextCheckChange = it != switchCalsaTor.isChecked
                        // The listener runs synchronously inside this setter and clears the flag
                        // at once, so the partners block can reuse it. E.g. server sends true
                        // while the switch is off: flag set, listener fires with true, flag
                        // cleared, no update sent.
                        switchCalsaTor.isChecked = it
                    }

                    body.optInPartners?.let {
                        ignoreNextCheckChange = it != switchPartners.isChecked
                        switchPartners.isChecked = it
                    }

                    loader.setGone()
                    return
                }

                // Reached on an HTTP error or an empty body; the switches are left untouched.
                WsErrorHandler.handleError(url, response, null, this@NewslettersSettingsActivity)
                loader.setGone()
            }
        })
    }

    /**
     * Sends both opt-in values in one map. onError runs only on a failed or non-success request,
     * before the switches are re-enabled, and lets the caller flip its switch back.
     */
    private fun launchUpdateRequest(parameters: Map<String, Boolean>, onError: () -> Unit) {
        loader.setVisible()
        val call = NetworkManager.notificationsAPI.updateNewslettersOptIn(parameters = parameters)
        val url = call.request().url.toString()

        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
                onError()
                switchCalsaTor.isEnabled = true
                switchPartners.isEnabled = true
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // On success the switch already shows the saved value, so only the loader and the
                // locks are cleared.
                if (response.isSuccessful) {
                    loader.setGone()
                    switchCalsaTor.isEnabled = true
                    switchPartners.isEnabled = true
                    return
                }

                WsErrorHandler.handleError(url, response, null, this@NewslettersSettingsActivity)
                loader.setGone()
                onError()
                switchCalsaTor.isEnabled = true
                switchPartners.isEnabled = true
            }
        })
    }

    /**
     * A code-made change is consumed and dropped; a user change is sent together with the other
     * switch's current state.
     */
    private fun updatePartnersOptIn(checked: Boolean) {
        if (ignoreNextCheckChange) {
            ignoreNextCheckChange = false
            return
        }
        // Locked until launchUpdateRequest's callback re-enables them, so the other switch's value
        // cannot change while the request is pending.
        switchCalsaTor.isEnabled = false
        switchPartners.isEnabled = false
        launchUpdateRequest(
            mapOf(
                "opt_in_calsator_news" to switchCalsaTor.isChecked,
                "opt_in_partner_news" to checked
            ),
            {
                // The revert fires this handler again with !checked; the flag makes it return
                // early. E.g. user turns partners on, request fails: flag set, switch set off,
                // handler clears the flag and sends nothing.
                ignoreNextCheckChange = true
                switchPartners.isChecked = !checked
            }
        )
    }

    /**
     * Same as updatePartnersOptIn with the two map entries' roles swapped.
     */
    private fun updateCalsaTorOptIn(checked: Boolean) {
        if (ignoreNextCheckChange) {
            ignoreNextCheckChange = false
            return
        }
        switchCalsaTor.isEnabled = false
        switchPartners.isEnabled = false
        launchUpdateRequest(
            mapOf(
                "opt_in_calsator_news" to checked,
                "opt_in_partner_news" to switchPartners.isChecked
            ),
            {
                ignoreNextCheckChange = true
                switchCalsaTor.isChecked = !checked
            }
        )
    }

    //endregion

    //region Events
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar home button acts like the system back action.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
    //endregion
}
