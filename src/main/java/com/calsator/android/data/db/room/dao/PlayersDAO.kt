/*
 * Observes players_table as a single PlayersSortedResponse. With several rows only the first is
 * emitted, and null is emitted when there are none.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.response.PlayersSortedResponse

@Dao
interface PlayersDAO : BaseDAO<PlayersSortedResponse> {
    @get:Query("SELECT * FROM players_table")
    val players: LiveData<PlayersSortedResponse>

    @Query("DELETE FROM players_table")
    fun clearTable()
}
