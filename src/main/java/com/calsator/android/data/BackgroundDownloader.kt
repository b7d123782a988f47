/*
 * Takes a list of events, finds the one marked as next and the one just before it, and fetches
 * each by id in the background. Each successful reply is written to the local event table. Failed
 * requests are dropped without retry.
 */
package com.calsator.android.data

import android.app.Activity
import retrofit2.Callback
import retrofit2.Response
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.db.TableEvent
import com.calsator.android.utils.isNull
import com.calsator.android.ws.model.Event
import com.calsator.android.ws.response.EventsResponse

object BackgroundDownloader {

    /**
     * Example: for items [A, B, C] with C marked next, last = B and next = C. If the first item is
     * the next one, last stays null. If several items are marked next, the later match overwrites
     * both values.
     */
    fun downloadLastAndNextEvent(activity: Activity, teamId: Int, response: EventsResponse) {
        var lastEvent: Event? = null
        var nextEvent: Event? = null
        var index = 0
        response.items.forEach { event ->
            if (event.isNext) {
                nextEvent = event
                if (index > 0)
                    lastEvent = response.items[index - 1]
            }
            ++index
        }
        // When no item is marked next, the list's last item is taken as the last event; an empty
        // list leaves both null and nothing is fetched.
        if (isNull(lastEvent) && isNull(nextEvent) && response.items.isNotEmpty())
            lastEvent = response.items.last()
        lastEvent?.apply { downloadAndSaveEvent(activity, teamId, id) }
        nextEvent?.apply { downloadAndSaveEvent(activity, teamId, id) }
    }

    /**
     * Fire-and-forget: the call returns at once, and the callback keeps the activity until the
     * request ends, using it for the table write.
     */
    private fun downloadAndSaveEvent(activity: Activity, teamId: Int, eventId: Int) {
        CalsaTorApp.getApi()
                .getEvent(teamId, eventId)
                .enqueue(object : Callback<Event> {
                    override fun onFailure(call: retrofit2.Call<Event>, t: Throwable) {
                        // nop
                    }
                    override fun onResponse(call: retrofit2.Call<Event>, response: Response<Event>?) {
                        // Non-success replies are ignored, just like transport failures, so the
                        // table keeps whatever it held before.
                        if (response != null && response.isSuccessful) {
                            TableEvent.insertOrUpdate(activity, response.body())
                        }
                    }
                })
    }

}
