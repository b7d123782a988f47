/*
 * Keeps ThreadDetails rows by id, read as LiveData or once from a coroutine. updateThreadTitle is
 * a partial update: Room matches the ThreadTitleDBUpdate object to a ThreadDetails row by primary
 * key and writes only the columns that object carries.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.calsator.android.data.ws.model.ThreadDetails

@Dao
interface ThreadDAO : BaseDAO<ThreadDetails> {
    @Query("SELECT * FROM thread_table WHERE id = :threadId")
    fun getThread(threadId: Int): LiveData<ThreadDetails>

    @Query("SELECT * FROM thread_table WHERE id = :threadId")
    suspend fun getThreadSync(threadId: Int): ThreadDetails?

    @Update(entity = ThreadDetails::class)
    fun updateThreadTitle(threadTitle: ThreadDetails.ThreadTitleDBUpdate)

    @Query("DELETE FROM thread_table")
    fun clearTable()
}
