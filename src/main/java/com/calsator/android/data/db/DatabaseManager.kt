/*
 * Gives the app one shared entry point to its Room database and passes every call through to the
 * matching DAO. init must run before any other member, because each method reads the lateinit
 * database field. Writes are wrapped in doInBackground and return Unit, so callers get no result
 * or failure back from them. Reads return the DAO's LiveData for observing, or, in the three
 * suspend Sync variants, a nullable value for a one-off lookup.
 */
package com.calsator.android.data.db

import android.content.Context
import androidx.lifecycle.LiveData
import com.calsator.android.data.db.room.CalsaTorRoomDatabase
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.data.ws.response.InboxResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.data.ws.response.ProfileResponse
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse
import com.calsator.android.utils.doInBackground

object DatabaseManager {

    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException; internal
     * visibility lets other code in the module reach the DAOs directly.
     */
    internal lateinit var database: CalsaTorRoomDatabase

    /**
     * Calling this again just reassigns the field to whatever getDatabase returns for the new
     * context.
     */
    fun init(context: Context) {
        database = CalsaTorRoomDatabase.getDatabase(context)
    }

    /**
     * Clears eleven DAO tables one after another inside a single doInBackground block, so all of
     * them run in the same order on every call.
     */
    fun clearAllTables() {
        doInBackground {
            database.choresDao().clearTable()
            database.choresTemplateDao().clearTable()
            database.eventLineupDao().clearTable()
            database.eventsDAO().clearTable()
            database.playersDao().clearTable()
            database.profileDao().clearTable()
            database.inboxDAO().clearTable()
            database.threadDAO().clearTable()
            database.agendaDAO().clearTable()
            database.specialOpsDAO().clearTable()
            database.championshipsDAO().clearTable()
        }
    }

    /**
     * The spread operator forwards the vararg array to the DAO unchanged; calling with no
     * arguments passes an empty array.
     */
    fun insertChore(vararg chores: Chore) {
        doInBackground {
            database.choresDao().insert(*chores)
        }
    }

    /**
     * Goes to a separate DAO method from insertChore, so what happens to rows not in the argument
     * list is decided by that DAO method.
     */
    fun replaceChores(vararg chores: Chore) {
        doInBackground {
            database.choresDao().replaceChores(*chores)
        }
    }

    fun deleteChore(chore: Chore) {
        doInBackground {
            database.choresDao().delete(chore)
        }
    }

    /**
     * Returns the DAO's LiveData directly; nothing here runs the query.
     */
    fun getChores(): LiveData<List<Chore>> = database.choresDao().allChores

    fun insertChoreTemplate(vararg choreTemplates: ChoreTemplate) {
        doInBackground {
            database.choresTemplateDao().insert(*choreTemplates)
        }
    }

    fun getChoreTemplates(): LiveData<List<ChoreTemplate>> = database.choresTemplateDao().allChoresTemplates

    /**
     * Single-event insert and the vararg insertEvents below go to two distinct DAO methods.
     */
    fun insertEvent(event: Event) {
        doInBackground {
            database.eventsDAO().insert(event)
        }
    }

    fun insertEvents(vararg events: Event) {
        doInBackground {
            database.eventsDAO().insertEvents(*events)
        }
    }

    fun deleteEvent(event: Event) {
        doInBackground {
            database.eventsDAO().delete(event)
        }
    }

    /**
     * Exposed as an Array rather than a List, unlike getChores and getChampionships.
     */
    fun getEvents(): LiveData<Array<Event>> = database.eventsDAO().events

    /**
     * Each call returns the DAO's LiveData for that one eventId.
     */
    fun getEvent(eventId: Int): LiveData<Event> = database.eventsDAO().getEvent(eventId)

    fun insertLineup(eventLineupResponse: EventLineupResponse) {
        doInBackground {
            database.eventLineupDao().insert(eventLineupResponse)
        }
    }

    fun getEventLineup(eventId: Int): LiveData<EventLineupResponse> =
        database.eventLineupDao().getLineup(eventId)

    fun insertPlayers(players: PlayersSortedResponse) {
        doInBackground {
            database.playersDao().insert(players)
        }
    }

    fun getPlayers(): LiveData<PlayersSortedResponse> = database.playersDao().players

    fun insertProfile(profile: ProfileResponse) {
        doInBackground {
            database.profileDao().insert(profile)
        }
    }

    fun insertChampionships(vararg championships: SeasonCategory) {
        doInBackground {
            database.championshipsDAO().insertChampionships(*championships)
        }
    }

    fun getProfile(): LiveData<ProfileResponse> = database.profileDao().profile

    fun getChampionships(): LiveData<List<SeasonCategory>> = database.championshipsDAO().championships

    fun insertInbox(inbox: InboxResponse) {
        doInBackground {
            database.inboxDAO().insert(inbox)
        }
    }

    fun getInbox(): LiveData<InboxResponse> = database.inboxDAO().inbox

    fun insertThread(thread: ThreadDetails) {
        doInBackground {
            database.threadDAO().insert(thread)
        }
    }

    fun getThread(threadId: Int): LiveData<ThreadDetails> = database.threadDAO().getThread(threadId)

    /**
     * The suspend signature means callers must be in a coroutine; the nullable return leaves the
     * missing-thread case to the caller.
     */
    suspend fun getThreadSync(threadId: Int): ThreadDetails? = database.threadDAO().getThreadSync(threadId)

    /**
     * Takes the ThreadTitleDBUpdate type rather than a full ThreadDetails, so only the fields of
     * that type are handed to the DAO update.
     */
    fun updateThreadTitle(threadTitle: ThreadDetails.ThreadTitleDBUpdate) {
        doInBackground {
            database.threadDAO().updateThreadTitle(threadTitle)
        }
    }

    fun insertAgenda(events: EventsResponse) {
        doInBackground {
            database.agendaDAO().insert(events)
        }
    }

    fun getAgenda(): LiveData<EventsResponse> = database.agendaDAO().agenda

    /**
     * One-off counterpart to getAgenda for callers that need the current value instead of a
     * LiveData stream.
     */
    suspend fun getAgendaSync(): EventsResponse? = database.agendaDAO().getAgendaSync()

    fun insertChallenge(challenge: SOChallengeParticipantResponse) {
        doInBackground {
            database.specialOpsDAO().insertChallenge(challenge)
        }
    }

    fun getChallenge(challengeId: Int): LiveData<SOChallengeParticipantResponse> =
        database.specialOpsDAO().getChallenge(challengeId)

    /**
     * Same pattern as getThreadSync, keyed by challengeId and returning null as the DAO allows.
     */
    suspend fun getChallengeSync(challengeId: Int): SOChallengeParticipantResponse? =
        database.specialOpsDAO().getChallengeSync(challengeId)
}
