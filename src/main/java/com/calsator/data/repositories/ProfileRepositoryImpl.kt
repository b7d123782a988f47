/*
 * Implements the profile repository on top of the player API, the field services and the local
 * database. Reads hand back database flows at once, while any needed fetch runs in the background
 * on the application scope. Avatar upload saves the current avatar URL, uploads the picture, then
 * reloads the user until the URL changes. oldAvatarUrl and refreshCount carry state between those
 * two steps. Stored field rows are ordered and paired with team field definitions before they
 * become ProfileDetails.
 */
package com.calsator.data.repositories

import com.calsator.CalsaTorApp
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.local.entities.ProfileFieldEntity
import com.calsator.data.local.entities.toModel
import com.calsator.data.remote.api.PlayerAPI
import com.calsator.data.remote.dtos.responses.toErrorResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.remote.services.ProfileFieldsService
import com.calsator.data.remote.services.TeamFieldsService
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.models.Profile
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.types.toIntNullable
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.features.activation.coach.CoachActivationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class ProfileRepositoryImpl(
    private val teamFieldsService: TeamFieldsService,
    private val profileFieldsService: ProfileFieldsService,
    private val playerAPI: PlayerAPI
) : ProfileRepository {

    /**
     * Set by startPictureUpdate and read by refreshProfile, so each upload compares against the
     * URL held just before it.
     */
    private var oldAvatarUrl: String? = null
    private var refreshCount = 0

    override suspend fun updateEmail(newEmail: String): Profile {
        try {
            return playerAPI.updateEmail(body = mapOf("email" to newEmail))
        } catch (e: Exception) {
            // If the error body has an email error, that message is rethrown as a
            // BusinessException; otherwise the original exception propagates.
            val errorResponse = e.toErrorResponse()
            errorResponse?.emailError?.let {
                throw BusinessException.BuiltInMessage(it)
            }
            throw e
        }
    }

    @Throws
    override suspend fun startPictureUpdate(file: PickedFile): String {
        oldAvatarUrl = UserDataManager.getUser()?.avatarUrl
        // Reset so every upload starts with a fresh refresh budget.
        refreshCount = 0
        val imagePart = NetworkManager.getImagePart(file.file, "avatar")
        playerAPI.updateAccountAvatar(avatar = imagePart)
        // Reached only if the upload did not throw, so a failed upload leaves the picked file in
        // place.
        file.deleteFileIfPossible()
        return refreshProfile()
    }

    // Reloads the profile until the avatar URL differs from the one before the upload
    private suspend fun refreshProfile(): String {
        // Counting from zero, calls one to three each fetch the user and call four throws, so one
        // upload polls at most three times.
        refreshCount++
        if (refreshCount >= 4) throw BusinessException.BuiltInMessage("Max refreshes has been reached")
        return playerAPI.getMeAsync().let {
            // A previous URL of null counts as changed as soon as any URL comes back, and the user
            // is saved only on a change.
            if (it.avatarUrl != oldAvatarUrl) {
                UserDataManager.saveUser(it)
                it.avatarUrl
            } else {
                // Retries right away, with no delay between attempts.
                refreshProfile()
            }
        }
    }

    @Throws
    override suspend fun updateAccountDetails(fields: Map<String, String>): Profile {
        return playerAPI.updateAccount(body = fields)
    }

    @Throws
    override suspend fun getProfileDetails(
        profileId: Int,
        performFetch: Boolean
    ): Flow<ProfileDetails?> {
        // Takes a single snapshot of the stored rows; null when the flow ends without emitting.
        val existingData = DatabaseManager.getProfileFields(profileId).firstOrNull()
        if (performFetch || existingData.isNullOrEmpty()) {
            // Fire-and-forget: the method returns before the fetch finishes, and team fields are
            // fetched before the profile's own fields.
            CalsaTorApp.applicationScope.launchSafe {
                teamFieldsService.fetchTeamFields()
                profileFieldsService.fetchProfileFields(profileId)
            }
        }
        return retrieveProfileFieldsFromDatabase(profileId)
    }

    private fun retrieveProfileFieldsFromDatabase(profileId: Int): Flow<ProfileDetails?> {
        // Empty lists are dropped, so the flow stays silent until rows exist and never emits null.
        return DatabaseManager.getProfileFields(profileId)
            .filter { it.isNotEmpty() }
            .map { profileFieldsOfOnePerson ->
                profileFieldsOfOnePerson.toProfileV3()
            }
    }

    @Throws
    override suspend fun getProfilesDetails(performFetch: Boolean): Flow<List<ProfileDetails>> {
        val existingData = DatabaseManager.getProfileFieldsOfTheTeam().firstOrNull()
        if (performFetch || existingData.isNullOrEmpty()) {
            CalsaTorApp.applicationScope.launchSafe {
                fetchProfiles()
            }
        }
        return retrieveProfileFieldsOfTheTeamFromDatabase().map {
            // Runs on every emission with the number of grouped profiles, not once per call.
            UserDataManager.checkForUnblocking(it.size)
            CoachActivationManager.didFetchProfiles(it.size)
            it
        }
    }

    override suspend fun isMeOrMyChild(profileToCheck: Int): Boolean {
        val currentProfileId = UserDataManager.getCurrentProfileId()
        // The current profile needs no database lookup.
        if (profileToCheck == currentProfileId) return true
        return DatabaseManager.hasAnyParentWithId(
            profileToCheck,
            currentProfileId
        )
    }

    @Throws
    override suspend fun saveProfileFields(
        profileId: Int,
        fields: Map<String, Any?>
    ) {
        profileFieldsService.updateProfileFields(profileId, fields)
    }

    @Throws
    override suspend fun fetchProfile(profileId: Int) {
        profileFieldsService.fetchProfileFields(profileId)
    }

    @Throws
    override suspend fun fetchProfiles() {
        teamFieldsService.fetchTeamFields()
        profileFieldsService.fetchProfileFieldsOfTheTeam()
    }

    @Throws
    override suspend fun deleteProfile(profileId: Int, fullDelete: Boolean) {
        playerAPI.deletePlayer(
            userId = profileId,
            deletePlayer = fullDelete.toIntNullable()
        )
        // Refetches the team's fields after the delete succeeds.
        profileFieldsService.fetchProfileFieldsOfTheTeam()
    }

    private fun retrieveProfileFieldsOfTheTeamFromDatabase(): Flow<List<ProfileDetails>> {
        return DatabaseManager.getProfileFieldsOfTheTeam()
            .filter { it.isNotEmpty() }
            .map { listOfAllProfileFields ->
                listOfAllProfileFields
                    .groupBy { it.profileId }
                    .values
                    .map { it.toProfileV3() }
            }
    }

    private fun List<ProfileFieldEntity>.toProfileV3(): ProfileDetails {
        // Now that we have only the profile field values we want to map teamFields onto profile fields
        val teamFields = DatabaseManager.getTeamFields()
        // Fields are ordered by their position in the team field list. An unmatched field gets
        // index -1 and sorts first. Example: with team ids [7, 3] and profile ids [3, 9, 7], the
        // indexes are 1, -1 and 0, giving the order 9, 7, 3.
        val profileFields = this
            .sortedBy { profileField -> teamFields.indexOfFirst { it.fieldId == profileField.fieldId } }
            .map { profileField ->
                val teamField = teamFields
                    .sortedBy { it.fieldId }
                    .firstOrNull { it.fieldId == profileField.fieldId }
                // teamField is null when no team field has this fieldId.
                profileField.toModel(teamField)
            }
        return ProfileDetails(profileFields)
    }
}
