/*
 * Stores SeasonCategory rows in championship_table and exposes them as an observable list.
 * insertChampionships replaces any row with a matching primary key, just like the inherited vararg
 * insert.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calsator.android.data.ws.model.SeasonCategory

@Dao
interface ChampionshipDAO : BaseDAO<SeasonCategory> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChampionships(vararg championships: SeasonCategory)

    @get:Query("SELECT * FROM championship_table")
    val championships: LiveData<List<SeasonCategory>>

    @Query("DELETE FROM championship_table")
    fun clearTable()
}
