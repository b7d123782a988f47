/*
 * Holds one phone number for a player, flagged when it belongs to a parent.
 */
package com.calsator.android.data.ws.model

data class PlayerPhoneNumber(
    val phoneNumber: String,
    val isParentNumber: Boolean
)
