/*
 * Maps a fetched team field to a TeamFieldEntity stored under the given team id, and rebuilds its
 * choices as a map.
 */
@file:JvmName("TeamFieldDTOKt")

package com.calsator.data.remote.dtos.responses

import com.calsator.data.local.entities.TeamFieldEntity

fun TeamFieldDTO.toEntity(teamId: Int): TeamFieldEntity {
    // Each choice's first item becomes the key, so 3.0 becomes 3, and its last item becomes the
    // String value; null parameters or null choices give null.
    return TeamFieldEntity(
        fieldId = this.id,
        teamId = teamId,
        type = type,
        category = category,
        localizedName = localizedName,
        choices = this.parameters?.choices?.associate { tryCastWholeDoubleToInt(it.first()) to it.last() as String },
        canReadMyself = canReadMyself,
        canReadOthers = canReadOthers,
        canWriteMyself = canWriteMyself,
        canWriteOthers = canWriteOthers
    )
}

// Converts a whole-number Double to Int; any other value is returned unchanged.
private fun tryCastWholeDoubleToInt(value: Any?): Any? {
    try {
        // Values that are not Doubles, null included, fail this cast and are caught, so they are
        // returned unchanged.
        val doubleValue = value as Double
        // For 2.5, 2.5 % 1 is 0.5, so 2.5 stays a Double.
        if (doubleValue % 1 == 0.0) {
            return doubleValue.toInt()
        }
    } catch (_: Exception) { }

    return value
}
