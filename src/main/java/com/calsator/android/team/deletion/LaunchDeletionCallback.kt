/*
 * Handles the answer to the team deletion request. Success only triggers
 * UserDataManager.fetchTeams and leaves the loader as it is. A network failure or an unsuccessful
 * status is reported through WsErrorHandler when handleError is true, and the loader is then
 * hidden.
 */
package com.calsator.android.team.deletion

import android.content.Context
import android.view.View
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchDeletionCallback(private val handleError: Boolean, private val url: String, private val errorMessage: String?, private val context: Context, private val activity: DeleteTeamActivity) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        activity.binding.apply {
            loaderVisibility = View.GONE
        }
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        response.apply {
            if (isSuccessful) {
                UserDataManager.fetchTeams()
                return
            }
        }
        // Reached only when the status is not successful, because the success branch returns.
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        activity.binding.apply {
            loaderVisibility = View.GONE
        }
    }
}
