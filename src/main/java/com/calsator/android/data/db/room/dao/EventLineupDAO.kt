/*
 * Observes the lineup stored for one event id. clearTable, however, removes the lineups of all
 * events at once.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.response.EventLineupResponse

@Dao
interface EventLineupDAO : BaseDAO<EventLineupResponse> {
    @Query("SELECT * FROM event_lineup_table WHERE event_id = :eventId")
    fun getLineup(eventId: Int): LiveData<EventLineupResponse>

    @Query("DELETE FROM event_lineup_table")
    fun clearTable()
}
