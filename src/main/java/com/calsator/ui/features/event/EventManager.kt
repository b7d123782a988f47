/*
 * Shared event state: set eventId before startObserving, which observes that event's database
 * LiveData and mirrors each value into event.
 */
package com.calsator.ui.features.event

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calsator.data.local.db.DatabaseManager
import com.calsator.domain.models.Event

object EventManager {
    var eventId: Int = -1
    var event: Event? = null
    var observableEvent: LiveData<Event?> = MutableLiveData()

    fun startObserving(activity: AppCompatActivity) {
        val tmp = DatabaseManager.getEvent(eventId)
        tmp.observe(activity) { newEvent ->
            newEvent?.buildPlayerJerseysIfNeeded()
            event = newEvent
        }
        // Earlier readers of observableEvent still hold the previous LiveData.
        observableEvent = tmp
    }

}
