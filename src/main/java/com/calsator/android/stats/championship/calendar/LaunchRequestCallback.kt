/*
 * Receives the championship calendar response and updates the owning fragment's views and
 * controller. A successful response with a body hides the loader, then shows either the content
 * with a rebuilt list or, when there are no days, the empty state. An unsuccessful response, a
 * null body or a transport failure also hides the loader. When handleError is set, these outcomes
 * are passed to WsErrorHandler with the request URL and errorMessage.
 */
package com.calsator.android.stats.championship.calendar

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.ChampionshipCalendarResponse
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchRequestCallback(
        private val handleError: Boolean,
        private val url: String,
        private val errorMessage: String?,
        private val context: Context,
        private val fragment: ChampionshipCalendarFragment
) : Callback<ChampionshipCalendarResponse> {
    override fun onFailure(call: Call<ChampionshipCalendarResponse>, t: Throwable) {
        if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        fragment.loader.setGone()
    }

    override fun onResponse(call: Call<ChampionshipCalendarResponse>, response: Response<ChampionshipCalendarResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            fragment.loader.setGone()
            // An empty days list shows the empty container while the content container stays
            // hidden.
            if (body.days!!.isNotEmpty()) {
                fragment.contentContainer.setVisible()
                // The response must be set before the rebuild, or the controller would build from
                // the old value.
                fragment.controller.response = body
                fragment.controller.requestModelBuild()
            } else { //No days, displays empty state
                fragment.emptyContainer.setVisible()
            }
            // Returning here means the error path below runs only for unsuccessful responses or a
            // null body.
            return
        }
        if (handleError) WsErrorHandler.handleError(url, response, errorMessage, context)
        fragment.loader.setGone()
    }
}
