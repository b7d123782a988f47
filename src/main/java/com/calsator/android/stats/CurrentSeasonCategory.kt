package com.calsator.android.stats

import android.app.Activity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.ArrayResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the team's season categories and hands on the current one among those that [fit] keeps (else the first of
 * them), or null when none fits; [onError] when the request fails.
 */
fun loadCurrentSeasonCategory(activity: Activity, fit: (SeasonCategory) -> Boolean, onError: () -> Unit, onCategory: (SeasonCategory?) -> Unit) {
    val call = NetworkManager.teamAPI.getSeasonCategories()
    val url = call.request().url.toString()
    call.enqueue(object : Callback<ArrayResponse<SeasonCategory>> {
        override fun onResponse(call: Call<ArrayResponse<SeasonCategory>>, response: Response<ArrayResponse<SeasonCategory>>) {
            val categories = response.body()?.items
            if (!response.isSuccessful || categories == null) {
                WsErrorHandler.handleError(url, response, null, activity)
                onError()
                return
            }
            onCategory(categories.filter(fit).let { fits -> fits.firstOrNull { it.isCurrent } ?: fits.firstOrNull() })
        }

        override fun onFailure(call: Call<ArrayResponse<SeasonCategory>>, t: Throwable) {
            WsErrorHandler.handleRequestFailure(url, t, null)
            onError()
        }
    })
}
