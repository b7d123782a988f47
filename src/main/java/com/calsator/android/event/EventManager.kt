/*
 * Holds the currently open event as shared singleton state. startObserving reads eventId and
 * subscribes, tied to the activity's lifecycle, to the database's LiveData for that id. Each
 * emission rebuilds the flattened event and, for challenge matches, colours the attending players'
 * jerseys. eventId must be set before startObserving, and event stays null until a non-null
 * emission arrives.
 */
package com.calsator.android.event

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.model.Event

object EventManager {
    var eventId = -1
    var event: FlatEvent? = null
    var observableEvent: LiveData<Event> = MutableLiveData()

    // builds the jersey colour of every attending player of a challenge match
    private fun buildPlayerJerseysIfNeeded(event: FlatEvent) {
        if (event.category?.type == "challenge_match") {
            event.attendees?.apply {
                forEach { attendees ->
                    attendees.players.forEach { player -> player.buildJerseyColorForEvent(event) }
                }
            }
        }
    }

    /**
     * Returns null for a null event. Otherwise the jersey colours are built on the new FlatEvent
     * before it is returned.
     */
    fun buildFlatEvent(event: Event?): FlatEvent? {
        return event?.let {
            FlatEvent(it).apply { buildPlayerJerseysIfNeeded(this) }
        }
    }

    fun startObserving(activity: AppCompatActivity) {
        observableEvent = DatabaseManager.getEvent(eventId).apply {
            // A null emission also resets event to null.
            observe(activity) { event = buildFlatEvent(it) }
        }
    }
}
