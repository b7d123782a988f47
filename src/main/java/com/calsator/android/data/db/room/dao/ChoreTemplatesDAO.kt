/*
 * Exposes every ChoreTemplate in chore_template_table as a LiveData list that emits again after
 * each insert, update, delete or clearTable.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.model.ChoreTemplate

@Dao
interface ChoreTemplatesDAO : BaseDAO<ChoreTemplate> {
    @get:Query("SELECT * FROM chore_template_table")
    val allChoresTemplates: LiveData<List<ChoreTemplate>>

    @Query("DELETE FROM chore_template_table")
    fun clearTable()
}
