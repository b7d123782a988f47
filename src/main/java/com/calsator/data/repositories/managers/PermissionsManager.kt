/*
 * Caches permission lists per team and profile in preferences and answers whether the current
 * profile holds an action in a category. fetchPermissionsForTeam downloads the lists, saves them
 * under a key built from the team and profile IDs, and then loads that entry as the current
 * response. hasPermission reads the in-memory response. It loads the response from preferences for
 * UserDataManager's current IDs when nothing is loaded yet.
 */
package com.calsator.data.repositories.managers

import android.content.Context
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Permissions
import com.calsator.domain.models.Team
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.PrefUtils

object PermissionsManager {

    private var applicationContext: Context? = null

    /**
     * Permissions for the active team and profile pair; null until didSetCurrentTeam runs, or if
     * that load returns nothing.
     */
    private var currentResponse: Permissions? = null

    fun init(context: Context) {

        applicationContext = context

    }

    suspend fun fetchPermissionsForTeam(team: Team) {

        // Any exception is swallowed, so a failed fetch leaves the earlier response in place.
        try {

            val permissionsResponse = NetworkManager.teamAPI.getPermissions(NetworkManager.getRequestHeaders(), team.id)

            saveResponse(
                teamId = team.id,
                profileId = team.me?.profileId ?: 0,
                response = permissionsResponse
            )

            // Reloads from preferences instead of keeping permissionsResponse, so the in-memory
            // copy is read from the entry just saved.
            didSetCurrentTeam(
                teamId = team.id,
                profileId = team.me?.profileId ?: 0
            )

        } catch (_: Exception) {
        }

    }

    fun getUnavailabilitiesPermissions(isMeOrMyChild: Boolean): UnavailabilitiesPermissions {
        // Users always have access to their own or their child's unavailabilities
        fun getPermission(permission: Permission) =
            isMeOrMyChild || PermissionsManager.hasPermission(PermissionCategory.TEAM_SEASON_MEMBER, permission)

        return UnavailabilitiesPermissions(
            create = getPermission(Permission.CREATE_UNAVAILABILITY),
            view = getPermission(Permission.LIST_UNAVAILABILITY),
            edit = getPermission(Permission.UPDATE_UNAVAILABILITY),
            delete = getPermission(Permission.DELETE_UNAVAILABILITY),
        )
    }

    fun getParentPermissions(): ParentRelationshipPermissions {
        fun getPermission(permission: Permission) =
            PermissionsManager.hasPermission(PermissionCategory.PARENT_RELATIONSHIP, permission)

        return ParentRelationshipPermissions(
            updatable = getPermission(Permission.UPDATE),
            deletable = getPermission(Permission.DELETE),
        )
    }

    fun hasPermission(category: PermissionCategory, permission: Permission): Boolean {
        // When nothing is loaded, or the last load gave null, the cache is read again for the
        // current IDs on every call.
        if (this.currentResponse == null)
            this.didSetCurrentTeam(
                teamId = UserDataManager.getCurrentTeamId(),
                profileId = UserDataManager.getCurrentProfileId()
            )
        // Example: PARENT_RELATIONSHIP with UPDATE checks whether the parentRelationship list
        // contains "update".
        return when (category) {
            PermissionCategory.TEAM -> this.currentResponse?.team
            PermissionCategory.TEAM_SEASON_MEMBER -> this.currentResponse?.teamSeasonMember
            PermissionCategory.PROFILE -> this.currentResponse?.profile
            PermissionCategory.STADIUM -> this.currentResponse?.stadium
            PermissionCategory.CHORE -> this.currentResponse?.chore
            PermissionCategory.EVENT_ATTENDEE -> this.currentResponse?.eventAttendee
            PermissionCategory.EVENT_CATEGORY -> this.currentResponse?.eventCategory
            PermissionCategory.THREAD -> this.currentResponse?.thread
            PermissionCategory.COMMENT -> this.currentResponse?.comment
            PermissionCategory.EVENT -> this.currentResponse?.event
            PermissionCategory.PARENT_RELATIONSHIP -> this.currentResponse?.parentRelationship
        }?.contains(permission.key).isTrue()



    }

    /**
     * Returns the combined cache key between team ID and profile ID
     */
    private fun getCacheKey(teamId: Int, profileId: Int): String {
        // Example: team 12 and profile 34 give permission_response_12_34.
        return "permission_response_${teamId}_${profileId}"
    }

    /**
     * Stores the permission response for a particular profile in the given team
     */
    fun saveResponse(teamId: Int, profileId: Int, response: Permissions) {
        val cacheKey = getCacheKey(teamId, profileId)
        // Overwrites any earlier entry for the same pair but leaves currentResponse unchanged.
        PrefUtils.saveObject(cacheKey, response)
    }

    /**
     * Sets the current team / profile combination as permission management context
     */
    fun didSetCurrentTeam(teamId: Int, profileId: Int) {
        val cacheKey = getCacheKey(teamId, profileId)
        // Replaces the current response with whatever loadObject returns for this pair.
        this.currentResponse = PrefUtils.loadObject(
            for_key = cacheKey,
            of_type = Permissions::class.java
        )
    }

}
