/*
 * Builds and hands out one shared Room database, stored in a file named calsator_database, that
 * holds eleven entity types, from chores and events to inbox threads and challenge participants.
 * Callers get it through getDatabase and then reach each table through the matching abstract DAO
 * getter, which Room implements at build time. The companion also keeps the table names as
 * constants, and these must match the names written in the DAO queries.
 */
package com.calsator.android.data.db.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calsator.android.data.db.room.converters.CalsaTorRoomConverters
import com.calsator.android.data.db.room.dao.AgendaDAO
import com.calsator.android.data.db.room.dao.ChampionshipDAO
import com.calsator.android.data.db.room.dao.ChoreTemplatesDAO
import com.calsator.android.data.db.room.dao.ChoresDAO
import com.calsator.android.data.db.room.dao.EventLineupDAO
import com.calsator.android.data.db.room.dao.EventsDAO
import com.calsator.android.data.db.room.dao.InboxDAO
import com.calsator.android.data.db.room.dao.PlayersDAO
import com.calsator.android.data.db.room.dao.ProfileDAO
import com.calsator.android.data.db.room.dao.SpecialOpsDAO
import com.calsator.android.data.db.room.dao.ThreadDAO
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

/**
 * Raise version whenever an entity's columns or tables change. Because exportSchema is false, no
 * schema file is written for each version.
 */
@Database(
    entities = [
        Chore::class, ChoreTemplate::class, EventsResponse::class, ProfileResponse::class,
        PlayersSortedResponse::class, EventLineupResponse::class, InboxResponse::class,
        ThreadDetails::class, SeasonCategory::class, Event::class, SOChallengeParticipantResponse::class
               ], version = 38, exportSchema = false)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(CalsaTorRoomConverters::class)
abstract class CalsaTorRoomDatabase : RoomDatabase() {
    companion object {
        const val TABLE_CHORE_TEMPLATES = "chore_template_table"
        const val TABLE_CHORES = "chore_table"
        /**
         * agenda_table holds the EventsResponse rows read by AgendaDAO, while events_table holds
         * single Event rows. In the same way, threads_table is the inbox and thread_table holds
         * ThreadDetails rows.
         */
        const val TABLE_EVENTS_LIST = "agenda_table"
        const val TABLE_EVENT = "events_table"
        const val TABLE_EVENT_LINEUP = "event_lineup_table"
        const val TABLE_PROFILE = "profile_table"
        const val TABLE_PLAYERS = "players_table"
        const val TABLE_INBOX = "threads_table"
        const val TABLE_THREAD = "thread_table"
        const val TABLE_CHAMPIONSHIP = "championship_table"
        const val TABLE_SO_CHALLENGE_PARTICIPANT = "so_challenge_participant_table"
        /**
         * Volatile, so a database built under the lock is visible to threads that read it without
         * taking the lock.
         */
        @Volatile
        private var INSTANCE: CalsaTorRoomDatabase? = null
        fun getDatabase(context: Context): CalsaTorRoomDatabase {
            val database = INSTANCE
            if (database == null) {
                synchronized(this) {
                    // Checked again inside the lock because another thread may have built the
                    // database while this one waited. Without this check, two instances would open
                    // the same file.
                    INSTANCE?.let { return it }
                    // allowMainThreadQueries lets the blocking DAO methods, such as insert and
                    // clearTable, run on the UI thread without Room throwing. The application
                    // context keeps the singleton from holding on to an Activity.
                    val newDatabase = Room.databaseBuilder(
                        context.applicationContext, CalsaTorRoomDatabase::class.java,
                        "calsator_database").allowMainThreadQueries().build()
                    INSTANCE = newDatabase
                    return newDatabase
                }
            }
            return database
        }
    }

    abstract fun choresTemplateDao(): ChoreTemplatesDAO

    abstract fun choresDao(): ChoresDAO

    abstract fun agendaDAO(): AgendaDAO

    abstract fun eventsDAO(): EventsDAO

    abstract fun profileDao(): ProfileDAO

    abstract fun eventLineupDao(): EventLineupDAO

    abstract fun playersDao(): PlayersDAO

    abstract fun inboxDAO(): InboxDAO

    abstract fun threadDAO(): ThreadDAO

    abstract fun championshipsDAO(): ChampionshipDAO

    abstract fun specialOpsDAO(): SpecialOpsDAO
}
