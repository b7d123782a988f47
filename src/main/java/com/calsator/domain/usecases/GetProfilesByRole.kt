/*
 * Use case that reads profile details from the repository and regroups each emitted list into a
 * map keyed by role number, wrapped in SortedProfiles.
 */
package com.calsator.domain.usecases

import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.repositories.ProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetProfilesByRole(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(performFetch: Boolean = false): Flow<SortedProfiles> {
        return profileRepository.getProfilesDetails(performFetch = performFetch)
            .map { profileDetails: List<ProfileDetails> ->
                val sorted = mutableMapOf<Int, MutableList<ProfileDetails>>()
                profileDetails.forEach { details ->
                    // Profiles with role 4 are grouped together with role 5
                    val roleInt = details.roleInt.takeUnless { it == 4 } ?: 5
                    // getOrPut creates each role's list the first time that role appears; for
                    // example, roles [4, 5, 2] give key 5 with two profiles and key 2 with one.
                    sorted.getOrPut(roleInt) { mutableListOf() }.add(details)
                }
                SortedProfiles(sorted)
            }
    }
}
