/*
 * Reads the agenda_table rows as one EventsResponse. It can be observed through LiveData or
 * fetched once by the suspend getter, which returns null when the table is empty.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.response.EventsResponse

@Dao
interface AgendaDAO : BaseDAO<EventsResponse> {
    @get:Query("SELECT * FROM agenda_table")
    val agenda: LiveData<EventsResponse>

    @Query("DELETE FROM agenda_table")
    fun clearTable()

    @Query("SELECT * FROM agenda_table")
    suspend fun getAgendaSync(): EventsResponse?
}
