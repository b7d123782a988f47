package com.calsator.android.manager

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.utils.PrefUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the device's push token to the server once per token and user: the last token sent is
 * kept, and cleared on logout so the next login sends it again.
 */
object PushTokenManager {

    private const val KEY_PUSH_TOKEN = "push_token_key"

    private lateinit var applicationContext: Context

    fun init(context: Context) {
        applicationContext = context.applicationContext
    }

    fun fetchAndSendTokenIfNecessary() {
        if (!UserDataManager.isLoggedIn) return

        // Without a Firebase app (no push service configured) there is no token to send.
        val task = try { FirebaseMessaging.getInstance().token } catch (e: IllegalStateException) { return }
        task.addOnCompleteListener {
            val token = if (it.isSuccessful) it.result else null
            if (token.isNullOrEmpty() || token == PrefUtils.getString(applicationContext, KEY_PUSH_TOKEN)) return@addOnCompleteListener

            NetworkManager.notificationsAPI.registerFcmToken(token = token).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        PrefUtils.edit(applicationContext).putString(KEY_PUSH_TOKEN, token).apply()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {}
            })
        }
    }

    fun didLogout() {
        PrefUtils.edit(applicationContext).remove(KEY_PUSH_TOKEN).apply()
    }
}
