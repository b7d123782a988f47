/*
 * Receives the team data request started by DeleteTeamActivity. A successful response with a body
 * goes to handleConfigResult, which reveals the content itself. A failure, an unsuccessful status
 * or an empty body falls through to the error path. That path reports through WsErrorHandler only
 * when handleError is true, then swaps the loader for the error view.
 */
package com.calsator.android.team.deletion

import android.content.Context
import android.view.View
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.TeamDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchConfigRequestCallback(private val handleError: Boolean, private val url: String, private val errorMessage: String?, private val context: Context, private val activity: DeleteTeamActivity, owner: DeleteTeamActivity) : Callback<TeamDataResponse> {

    override fun onFailure(call: Call<TeamDataResponse>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        activity.binding.apply {
            loaderVisibility = View.GONE
            errorVisibility = View.VISIBLE
        }
    }

    override fun onResponse(call: Call<TeamDataResponse>, response: Response<TeamDataResponse>) {
        response.apply {
            if (isSuccessful) {
                response.body()?.apply {
                    activity.handleConfigResult(this)
                    // Returning here skips the error handling below, which runs for every other
                    // outcome.
                    return
                }
            }
        }
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        activity.binding.apply {
            loaderVisibility = View.GONE
            errorVisibility = View.VISIBLE
        }
    }
}
