/*
 * Groups the list of chores assigned to one profile.
 */
package com.calsator.android.data.ws.model

data class AssignedChore (
    val profile: Profile,
    val chores: List<Chore>
)
