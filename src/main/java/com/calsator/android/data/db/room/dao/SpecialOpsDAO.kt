/*
 * Stores challenge participant data keyed by challenge_id. It does not extend BaseDAO, so
 * insertChallenge is its only write besides clearTable, and it replaces any row with a clashing
 * primary key.
 */
package com.calsator.android.data.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse

@Dao
interface SpecialOpsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChallenge(challenge: SOChallengeParticipantResponse)

    @Query("SELECT * FROM so_challenge_participant_table WHERE challenge_id = :challengeId")
    fun getChallenge(challengeId: Int): LiveData<SOChallengeParticipantResponse>

    /**
     * One-shot read for coroutines that returns null when nothing is stored for that challenge.
     */
    @Query("SELECT * FROM so_challenge_participant_table WHERE challenge_id = :challengeId")
    suspend fun getChallengeSync(challengeId: Int): SOChallengeParticipantResponse?

    @Query("DELETE FROM so_challenge_participant_table")
    fun clearTable()
}
