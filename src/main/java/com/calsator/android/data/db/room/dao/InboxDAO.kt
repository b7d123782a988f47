/*
 * Observes the inbox held in threads_table as one InboxResponse. Room emits the first row, or null
 * when the table is empty.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.response.InboxResponse

@Dao
interface InboxDAO : BaseDAO<InboxResponse> {
    @get:Query("SELECT * FROM threads_table")
    val inbox: LiveData<InboxResponse>

    @Query("DELETE FROM threads_table")
    fun clearTable()
}
