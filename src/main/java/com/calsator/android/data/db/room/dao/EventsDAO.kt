/*
 * Caches single Event rows in events_table. insertEvents uses IGNORE, so a row whose primary key
 * already exists is kept as it is, while the inherited insert methods overwrite it.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calsator.android.data.ws.model.Event

@Dao
interface EventsDAO : BaseDAO<Event> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertEvents(vararg events: Event?)

    @get:Query("SELECT * FROM events_table")
    val events: LiveData<Array<Event>>

    @Query("SELECT * FROM events_table WHERE id = :eventId")
    fun getEvent(eventId: Int): LiveData<Event>

    @Query("DELETE FROM events_table")
    fun clearTable()
}
