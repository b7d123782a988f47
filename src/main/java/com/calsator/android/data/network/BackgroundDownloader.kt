/*
 * Sends asynchronous Retrofit requests through NetworkManager and passes each successful,
 * non-empty response body to DatabaseManager for storage. Nothing is returned to the caller.
 * Failures and error statuses are dropped silently, except in downloadLineupsForEvent, which
 * reports both through its optional RequestCallback. All public methods except downloadPlayerList
 * return without sending a request while NetworkManager.isBlocked is set.
 */
package com.calsator.android.data.network

import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.RequestCallback
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.data.ws.response.InboxResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse
import com.calsator.android.event.EventManager
import com.calsator.android.utils.isNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BackgroundDownloader {

    fun downloadCurrentChallenge(challengeId: Int) {
        if (NetworkManager.isBlocked) {
            return
        }
        // Participant data is fetched for one challenge id. A network failure leaves whatever was
        // stored before unchanged.
        NetworkManager.specialOpsAPI.getChallengeParticipantData(challengeId = challengeId).enqueue(object : Callback<SOChallengeParticipantResponse> {
            override fun onResponse(call: Call<SOChallengeParticipantResponse>, response: Response<SOChallengeParticipantResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        DatabaseManager.insertChallenge(it)
                    }
                }
            }

            override fun onFailure(call: Call<SOChallengeParticipantResponse>, t: Throwable) {
            }
        })
    }

    fun downloadInbox() {
        if (NetworkManager.isBlocked) {
            return
        }
        NetworkManager.forumAPI.getInbox().enqueue(object : Callback<InboxResponse> {
            override fun onFailure(call: Call<InboxResponse>?, t: Throwable?) {
            }

            override fun onResponse(call: Call<InboxResponse>?, response: Response<InboxResponse>?) {
                if (response != null && response.isSuccessful) {
                    response.body()?.let { DatabaseManager.insertInbox(it) }
                }
            }
        })
    }

    /**
     * Picks at most two events from the list: the one flagged isNext and the one just before it.
     * For items A, B, C with B flagged, A and B are downloaded; with A flagged, only A is. If
     * several items are flagged, the last flagged one and its predecessor are used.
     */
    fun downloadLastAndNextEvent(response: EventsResponse) {
        if (NetworkManager.isBlocked) {
            return
        }
        var prevEvent: Event? = null
        var nextEvent: Event? = null
        for ((index, event) in response.items.withIndex()) {
            if (event.isNext) {
                if (index > 0) {
                    prevEvent = response.items.elementAt(index - 1)
                }
                nextEvent = event
            }
        }
        // When no item is flagged, neither variable has been set, so the first item is downloaded
        // on its own. An empty list downloads nothing.
        if (prevEvent.isNull() && nextEvent.isNull() && response.items.isNotEmpty()) {
            prevEvent = response.items.first()
        }
        prevEvent?.let {
            downloadAndSaveEvent(it.id)
        }
        nextEvent?.let {
            downloadAndSaveEvent(it.id)
        }
    }

    /**
     * Has no isBlocked check of its own and relies on downloadLastAndNextEvent having already made
     * it.
     */
    private fun downloadAndSaveEvent(id: Int) {
        NetworkManager.eventAPI.getEvent(eventId = id).enqueue(object : Callback<Event> {
            override fun onResponse(call: Call<Event>?, response: Response<Event>?) {
                if (response != null && response.isSuccessful) {
                    response.body()?.let { event ->
                        DatabaseManager.insertEvent(event)
                    }
                }
            }

            override fun onFailure(call: Call<Event>?, t: Throwable?) {
            }

        })
    }

    fun downloadLineupsForEvent(callback: RequestCallback? = null) {
        if (NetworkManager.isBlocked) {
            return
        }
        NetworkManager.eventAPI.getEventLineup().enqueue(object : Callback<EventLineupResponse> {
            override fun onFailure(call: Call<EventLineupResponse>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(call: Call<EventLineupResponse>, response: Response<EventLineupResponse>) {
                if (response.isSuccessful) {
                    // onSuccess fires on any successful status, before the body is checked or
                    // stored, so it also fires when the body is empty.
                    callback?.onSuccess()
                    response.body()?.let { lineup ->
                        lineup.eventId = EventManager.eventId
                        DatabaseManager.insertLineup(lineup)
                    }
                } else {
                    callback?.onFailure()
                }
            }
        })
    }

    fun downloadPlayerList() {
        // There is no isBlocked check here, so this request is still sent when the other downloads
        // are skipped.
        NetworkManager.playerAPI.getPlayersSortedExtended().enqueue(object : Callback<PlayersSortedResponse> {
            override fun onResponse(call: Call<PlayersSortedResponse>?, response: Response<PlayersSortedResponse>?) {
                if (response != null && response.isSuccessful) {
                    response.body()?.let { players ->
                        DatabaseManager.insertPlayers(players)
                    }
                }
            }

            override fun onFailure(call: Call<PlayersSortedResponse>?, t: Throwable?) {
            }

        })
    }
}
