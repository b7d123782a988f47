/*
 * Handles the reply to a team data web request for TeamInformationActivity. A usable body is
 * stored in the activity's teamData and then passed to launchTeamRequest. An error status, an
 * empty body or a failed call goes to WsErrorHandler only when handleError is set, and then asks
 * the bound view model, if any, to show a request error.
 */
package com.calsator.android.team.information

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.TeamDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamInformationDataRequestCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String,
    private val context: Context,
    private val activity: TeamInformationActivity,
    activity1: TeamInformationActivity,
) : Callback<TeamDataResponse> {

    override fun onResponse(
        call: Call<TeamDataResponse>,
        response: Response<TeamDataResponse>,
    ) {
        // A successful status with a null body takes the error branch, just like an HTTP error.
        val data = if (response.isSuccessful) response.body() else null

        if (data != null) {
            activity.teamData = data
            activity.launchTeamRequest(data)
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            activity.binding.viewModel?.displayRequestError()
        }
    }

    override fun onFailure(
        call: Call<TeamDataResponse>,
        t: Throwable,
    ) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        activity.binding.viewModel?.displayRequestError()
    }
}
