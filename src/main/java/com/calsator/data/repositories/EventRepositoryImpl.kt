/*
 * Keeps the selected event in step with the server and the local database. Create, update and
 * delete calls go to the API first, and the result is then mirrored in DatabaseManager. Fetching
 * team events also stores the agenda and hands the response to the coach activation and background
 * download managers. The selection is held twice: as the shared companion eventId and as
 * currentEvent, a LiveData read back from the database. setCurrentEventById is the one place both
 * are changed.
 */
package com.calsator.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.api.EventAPI
import com.calsator.data.remote.dtos.responses.EventsResponse
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.CreateOrUpdateEventObject
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.features.activation.coach.CoachActivationManager

class EventRepositoryImpl(private val eventAPI: EventAPI) : EventRepository {
    companion object {
        /**
         * Id of the selected event, shared by every instance; -1 means none is selected, and it is
         * written only by setCurrentEventById.
         */
        var eventId = -1
    }

    /**
     * Replaced rather than updated on each selection change, so an observer must re-read this
     * property after setCurrentEventById to follow the new event; it starts as a LiveData holding
     * null.
     */
    override var currentEvent: LiveData<Event?> = MutableLiveData(null)

    /**
     * Sends the form values to the create endpoint and returns the server's event; isHome,
     * intFields and booleanFields come from the wrapper object itself, all other fields from its
     * apiObject.
     */
    private suspend fun createEvent(obj: CreateOrUpdateEventObject): Event {
        val apiObj = obj.apiObject
        // The leading API parameters keep their default values
        return eventAPI.createEvent(
            championshipName = apiObj.championshipName,
            cupName = apiObj.cupName,
            eventName = apiObj.eventName,
            description = apiObj.description,
            jerseyColorLeft = apiObj.jerseyColorLeft,
            jerseyColorRight = apiObj.jerseyColorRight,
            opponentName = apiObj.opponentName,
            startAt = apiObj.startAt,
            endAt = apiObj.endAt,
            meetingTime = apiObj.meetingTime,
            meetingLocation = apiObj.meetingLocation,
            stadiumName = apiObj.stadiumName,
            stadiumAddress = apiObj.stadiumAddress,
            address = apiObj.address,
            recurrenceStartDate = apiObj.recurrenceStartDate,
            recurrenceEndDate = apiObj.recurrenceEndDate,
            recurrenceStartTime = apiObj.recurrenceStartTime,
            recurrenceEndTime = apiObj.recurrenceEndTime,
            recurrenceWeekdaySet = apiObj.recurrenceWeekdaySet,
            recurrenceMeetingTIme = apiObj.recurrenceMeetingTIme,
            isHome = obj.isHome,
            autoRegisterHours = apiObj.autoRegisterHours,
            isAutoReminder = apiObj.isAutoReminder,
            waitingListSize = apiObj.waitingListSize,
            isApplyToAllEvents = apiObj.isApplyToAllEvents,
            intFields = obj.intFields,
            booleanFields = obj.booleanFields
        )
    }

    /**
     * Uses the same field mapping as createEvent but calls the update endpoint, so a field added
     * to one call needs adding to the other.
     */
    private suspend fun updateEvent(obj: CreateOrUpdateEventObject): Event {
        val apiObj = obj.apiObject
        // The leading API parameters keep their default values
        return eventAPI.updateEvent(
            championshipName = apiObj.championshipName,
            cupName = apiObj.cupName,
            eventName = apiObj.eventName,
            description = apiObj.description,
            jerseyColorLeft = apiObj.jerseyColorLeft,
            jerseyColorRight = apiObj.jerseyColorRight,
            opponentName = apiObj.opponentName,
            startAt = apiObj.startAt,
            endAt = apiObj.endAt,
            meetingTime = apiObj.meetingTime,
            meetingLocation = apiObj.meetingLocation,
            stadiumName = apiObj.stadiumName,
            stadiumAddress = apiObj.stadiumAddress,
            address = apiObj.address,
            recurrenceStartDate = apiObj.recurrenceStartDate,
            recurrenceEndDate = apiObj.recurrenceEndDate,
            recurrenceStartTime = apiObj.recurrenceStartTime,
            recurrenceEndTime = apiObj.recurrenceEndTime,
            recurrenceWeekdaySet = apiObj.recurrenceWeekdaySet,
            recurrenceMeetingTIme = apiObj.recurrenceMeetingTIme,
            isHome = obj.isHome,
            autoRegisterHours = apiObj.autoRegisterHours,
            isAutoReminder = apiObj.isAutoReminder,
            waitingListSize = apiObj.waitingListSize,
            isApplyToAllEvents = apiObj.isApplyToAllEvents,
            intFields = obj.intFields,
            booleanFields = obj.booleanFields
        )
    }

    override suspend fun createOrUpdateEvent(
        newEvent: Boolean,
        obj: CreateOrUpdateEventObject
    ): Event {
        // If the API call throws, nothing is written locally and the selection stays unchanged.
        val event = if (newEvent) {
            createEvent(obj)
        } else {
            updateEvent(obj)
        }

        // The row is stored before it is selected, so the database query behind currentEvent can
        // find it.
        DatabaseManager.insertEvent(event)
        setCurrentEventById(event.eventId)

        return event
    }

    override suspend fun deleteCurrentEvent() {
        // The server delete runs first; the local row is removed only if currentEvent holds a
        // value at this moment, and the selection is cleared either way.
        eventAPI.deleteEvent()
        currentEvent.value?.let { event ->
            DatabaseManager.deleteEvent(event)
        }
        setCurrentEventById(-1)
    }


    override suspend fun fetchTeamEvents(): EventsResponse {
        val response = eventAPI.getTeamEvents()

        // The agenda and each listed item are written to the database before the coach activation
        // and download managers receive the same response.
        DatabaseManager.insertAgenda(response)
        DatabaseManager.insertEvents(*response.items.toTypedArray())

        CoachActivationManager.didFetchEvents(response)

        BackgroundDownloader.downloadLastAndNextEvent(response)

        return response
    }


    override fun setCurrentEventById(eventId: Int) {
        EventRepositoryImpl.eventId = eventId
        currentEvent = if (eventId != -1) {
            // Every database emission passes through this map, which builds the player jerseys on
            // the event when needed and passes a missing row through as null.
            DatabaseManager.getEvent(eventId).map { event ->
                event?.buildPlayerJerseysIfNeeded()
                return@map event
            }
        } else {
            MutableLiveData(null)
        }
    }

    override fun setCurrentEvent(event: Event) {
        // Only the id is used, so the shown data is whatever the database holds for that id, not
        // the fields of this object.
        setCurrentEventById(event.eventId)
    }

}
