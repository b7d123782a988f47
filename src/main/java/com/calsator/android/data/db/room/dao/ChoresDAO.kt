package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.calsator.android.data.ws.model.Chore

@Dao
interface ChoresDAO : BaseDAO<Chore> {
    @get:Query("SELECT * FROM chore_table")
    val allChores: LiveData<List<Chore>>

    @Query("DELETE FROM chore_table")
    fun clearTable()

    /**
     * Clearing first drops chores that are missing from the new set. The two steps run in one
     * transaction, so an observer never sees an empty list in between.
     */
    @Transaction
    fun replaceChores(vararg chores: Chore) {
        clearTable()
        insert(*chores)
    }
}
