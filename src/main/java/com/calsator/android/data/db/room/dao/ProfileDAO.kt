/*
 * Observes profile_table as one ProfileResponse, emitting null once the table has been cleared.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.calsator.android.data.ws.response.ProfileResponse

@Dao
interface ProfileDAO : BaseDAO<ProfileResponse> {
    @get:Query("SELECT * FROM profile_table")
    val profile: LiveData<ProfileResponse>

    @Query("DELETE FROM profile_table")
    fun clearTable()
}
