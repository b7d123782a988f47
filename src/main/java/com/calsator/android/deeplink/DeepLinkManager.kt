/*
 * Turns a deep-link payload into a start of DeepLinkActivity. handleDeepLink accepts only a
 * non-empty string token, logs out any signed-in user first, then launchActivity copies the token
 * and optional ids into the intent.
 */
package com.calsator.android.deeplink

import android.content.Context
import android.content.Intent
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestCallback
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import org.json.JSONObject

object DeepLinkManager {

    private fun handleDeepLink(context: Context, payload: JSONObject) {
        CalsaTorApp.wasInBackground = false
        // Payloads without a token, or whose token is not a non-empty String (a number, say), are
        // dropped silently.
        if (!payload.has("token")) {
            return
        }
        when(val token = payload.get("token")) {
            is String -> {
                if (token.isEmpty()) return
                // A logged-in user is logged out first, then the deep link is opened
                if (UserDataManager.isLoggedIn) {
                    NavigationManager.startLogout(context, shouldLaunchWelcomeActivity = false, listener = object : RequestCallback {
                        override fun onSuccess() {
                            launchActivity(context, payload)
                        }

                        // A failed logout leaves the deep link unopened.
                        override fun onFailure() {}
                    })
                } else {
                    launchActivity(context, payload)
                }
            }
        }
    }

    private fun launchActivity(context: Context, payload: JSONObject) {
        val token = payload.getString("token")
        val intent = Intent(context, DeepLinkActivity::class.java)
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
        // existing back stack so the login screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("token", token)
        if (payload.has("team_id")) {
            intent.putExtra("team_id", payload.getInt("team_id"))
            // child_id travels only with team_id: {"token":"t","child_id":5} reaches the activity
            // with the token alone.
            if (payload.has("child_id")) {
                intent.putExtra("child_id", payload.getInt("child_id"))
            }
        }
        context.startActivity(intent)
    }

    fun didReceiveDeeplink(context: Context, payload: JSONObject) {
        handleDeepLink(context, payload)
    }
}
