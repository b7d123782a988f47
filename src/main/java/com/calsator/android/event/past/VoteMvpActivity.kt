/*
 * Votes for the MVP of the current event among all players in its "present" group, with no canRate
 * filter. The adapter holds the checked player, and OK posts that profile's id. On success the
 * event's "update_vote_for_mvp" stat action is removed, a refresh broadcast goes out and the
 * screen finishes. If no player is checked, OK does nothing.
 */
package com.calsator.android.event.past

import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Vote for the MVP of the current event among its present players; OK sends the checked one.
 */
class VoteMvpActivity : PresentPlayersActivity<MvpAdapter>(R.string.title_mvp, R.string.title_mvp_f, Page.SELECT_MVP) {

    override fun createAdapter() = MvpAdapter()

    override fun onOk() = vote()

    override fun bind(data: FlatEvent) {
        // Only the first group with the slug "present" is listed; if it is missing, the list is
        // empty.
        val present = data.attendees?.firstOrNull { it.groupSlugName == "present" }
        adapter.addAll(present?.players?.toList() ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    private fun vote() {
        // Nothing is sent until a player is checked.
        val profile = adapter.selectedProfile ?: return
        NetworkManager.eventAPI.selectMvp(profileId = profile.id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    TrackingManager.trackEvent(Action.MVP_VOTE)
                    // The cached event drops the vote action at once, without waiting for the
                    // refresh to be handled.
                    EventManager.event?.statActions?.remove("update_vote_for_mvp")
                    UpdateEventBroadcast.sendRefreshRequest(this@VoteMvpActivity)
                    finish()
                } else {
                    WsErrorHandler.handleError("selectMvp()", response, this@VoteMvpActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("selectMvp()", t)
            }
        })
    }
}
