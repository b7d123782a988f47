/*
 * Turns a decoded profile map into one ProfileFieldEntity per entry for the current team, with
 * whole-number doubles turned into Int, and flags avatars whose sizes mention default.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.data.local.entities.ProfileFieldEntity
import com.calsator.data.repositories.managers.UserDataManager

fun AvatarImage.isDefault() = medium.contains("default") || field.contains("default") || small.contains("default")

fun Map<String,Any>.toEntities(
    profileId: Int = (getValue("id") as Double).toInt()
): List<ProfileFieldEntity> {
    return entries.map {
        ProfileFieldEntity(
            profileId = profileId,
            field = it.key,
            teamId = UserDataManager.currentTeamId,
            value = tryCastWholeDoubleToInt(it.value)
        )
    }
}

private fun tryCastWholeDoubleToInt(value: Any?): Any? {
    return try {
        val d = value as Double
        // For example, 3.0 becomes 3, while 3.5, null or a non-Double value is returned unchanged.
        if (d % 1 == 0.0) d.toInt() else value
    } catch (e: Exception) {
        value
    }
}
