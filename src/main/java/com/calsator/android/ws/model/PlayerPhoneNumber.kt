/*
 * Pairs a phone number with whether it belongs to a parent.
 */
package com.calsator.android.ws.model

data class PlayerPhoneNumber(val phoneNumber: String, val isParentNumber: Boolean)
