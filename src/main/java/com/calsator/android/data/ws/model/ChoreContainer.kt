package com.calsator.android.data.ws.model

/**
 * A chore with the member it is assigned to, if any; the rows of the assigned chores list.
 */
data class ChoreContainer(val chore: Chore?, val profile: Profile? = null)
