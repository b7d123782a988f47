/*
 * Starts fire-and-forget coroutines on the application scope that fetch data through
 * NetworkManager's APIs and write it to DatabaseManager. Callers get no data back and read it from
 * the database later. Each public download except refreshProfileList returns at once while the
 * network is blocked. downloadLastAndNextEvent only chooses which events to fetch and hands each
 * id to downloadAndSaveEvent.
 */
package com.calsator.data.repositories.managers

import com.calsator.CalsaTorApp
import com.calsator.data.RequestCallback
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.EventsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.launchSafe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BackgroundDownloader: KoinComponent {

    private val profileRepository: ProfileRepository by inject()

    fun downloadCurrentChallenge(challengeId: Int) {
        if (NetworkManager.isBlocked()) {
            return
        }
        CalsaTorApp.applicationScope.launchSafe {
            val challenge = NetworkManager.specialOpsAPI.getChallengeParticipantData(challengeId = challengeId)
            DatabaseManager.insertChallenge(challenge)
        }
    }

    fun downloadInbox() {
        if (NetworkManager.isBlocked()) {
            return
        }
        CalsaTorApp.applicationScope.launchSafe {
            val inbox = NetworkManager.forumAPI.getInbox()
            DatabaseManager.insertInbox(inbox)
        }
    }

    fun downloadLastAndNextEvent(response: EventsResponse) {
        if (NetworkManager.isBlocked()) {
            return
        }
        val events = response.items
        var nextEvent: Event? = null
        var lastEvent: Event? = null
        // Example: items [A, B(isNext), C] give last = A and next = B; if several items are marked
        // isNext, the final one wins.
        events.forEachIndexed { index, event ->
            if (event.isNext) {
                if (index > 0) {
                    lastEvent = events[index - 1]
                }
                nextEvent = event
            }
        }
        // With no isNext item, the final list item is used as the last event; if the next event is
        // the first item, no last event is fetched.
        if (lastEvent.isNull() && nextEvent.isNull() && events.isNotEmpty()) {
            lastEvent = events.last()
        }
        lastEvent?.let {
            downloadAndSaveEvent(it.eventId)
        }
        nextEvent?.let {
            downloadAndSaveEvent(it.eventId)
        }
    }

    fun downloadLineupsForEvent(eventId: Int, callback: RequestCallback? = null) {
        if (NetworkManager.isBlocked()) {
            return
        }
        CalsaTorApp.applicationScope.fetchData(
            block = {
                NetworkManager.eventAPI.getEventLineup(eventId = eventId)
            }
        ) { result ->
            result.onSuccess { lineup ->
                callback?.onSuccess()
                // The lineup is stamped with the requested id before it is stored.
                lineup.eventId = eventId
                DatabaseManager.insertLineup(lineup)
            }.onFailure {
                callback?.onFailure()
            }
        }
    }

    /**
     * Does not check NetworkManager.isBlocked.
     */
    fun refreshProfileList() = CalsaTorApp.applicationScope.launchSafe {
        profileRepository.fetchProfiles()
        UserDataManager.updateCurrentTeamMe()
    }

    /**
     * Has no blocked check of its own and relies on downloadLastAndNextEvent having made it.
     */
    private fun downloadAndSaveEvent(eventId: Int) {
        CalsaTorApp.applicationScope.launchSafe {
            val eventDetails = NetworkManager.eventAPI.getEvent(eventId = eventId)
            val event = eventDetails
            DatabaseManager.insertEvent(event)
        }
    }
}
