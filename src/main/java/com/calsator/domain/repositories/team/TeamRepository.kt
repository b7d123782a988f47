/*
 * Declares the team data operations: fetching teams and championships, joining a team directly or
 * as a parent, creating a team, and managing stadiums and opponents. Stadiums and opponents are
 * read as Flows, and each has a separate refresh call, so a caller observes the stream and
 * triggers the refresh on its own.
 */
package com.calsator.domain.repositories.team

import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.domain.models.Team

import kotlinx.coroutines.flow.Flow

interface TeamRepository {
    suspend fun fetchTeams()
    suspend fun getTeamData(): TeamDataResponse
    suspend fun joinTeam(token: String, teamId: Int)
    suspend fun joinTeamAsParent(
        token: String,
        teamId: Int,
        childrenFirstName: String,
        obj: JoinTeamAsParentObject
    )
    suspend fun fetchChampionships()
    /**
     * performFetch defaults to true here, unlike the false default in GetProfilesByRole.
     */
    suspend fun getChampionships(performFetch: Boolean = true): Flow<List<ChampionshipResponse>>

    fun getStadiums(): Flow<List<Stadium>>
    suspend fun refreshStadiums()

    suspend fun createOrUpdateStadium(
        id: Int?,
        name: String,
        address: String,
        access: String,
        details: String,
        phone: String,
        email: String
    )

    suspend fun deleteStadium(stadiumId: Int)

    fun getOpponents(): Flow<List<Opponent>>
    suspend fun refreshOpponents()

    suspend fun createOrUpdateOpponents(
        id: Int?,
        fullName: String,
        shortName: String,
        email: String,
        phoneNumber: String
    )

    suspend fun createTeam(obj: CreateTeamBody): Team

    suspend fun deleteOpponent(opponentId: Int)
}
