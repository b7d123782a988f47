/*
 * Applies the team stats response to the fragment that sent it. A successful response with a body
 * hides the loader and shows either the empty view or the stats. Every other outcome, whether a
 * network failure, an HTTP error or a missing body, optionally reports through WsErrorHandler and
 * swaps the loader for the error view.
 */
package com.calsator.android.stats.championship.stats.team

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamStatsCallback(
  private val handleError: Boolean,
  private val url: String,
  private val errorMessage: String?,
  private val context: Context,
  private val fragment: ChampionshipTeamStatsFragment,
  thisRef: ChampionshipTeamStatsFragment
) : Callback<TeamStatsResponse> {
  override fun onFailure(call: Call<TeamStatsResponse>, t: Throwable) {
    if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
    fragment.tvError.setVisible()
    fragment.loader.setGone()
  }

  override fun onResponse(call: Call<TeamStatsResponse>, response: Response<TeamStatsResponse>) {
    if (response.isSuccessful) {
      val model = response.body()
      if (model != null) {
        fragment.loader.setGone()
        if (model.data.numEvents == 0) {
          fragment.emptyContainer.setVisible()
        } else {
          fragment.statsAdapter.populate(model, null, null, null, false)
        }
        // Returning here skips the error path below, which handles non-2xx responses and a null
        // body alike.
        return
      }
    }

    if (handleError) WsErrorHandler.handleError(url, response, errorMessage, context)
    fragment.tvError.setVisible()
    fragment.loader.setGone()
  }
}
