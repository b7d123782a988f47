/*
 * Links a child id to a list of phone numbers. Equals and hashCode are written by hand so that the
 * array is compared and hashed by its content.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class ParentPhoneNumber(
        @SerializedName("child_id") val childId: Int,
        @SerializedName("phone_numbers") var phoneNumbers: Array<String>
) {
    /**
     * Equal when childId matches and both arrays hold the same numbers in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParentPhoneNumber

        if (childId != other.childId) return false
        if (!phoneNumbers.contentEquals(other.phoneNumbers)) return false

        return true
    }

    /**
     * Mixes childId with the array's content hash, so the result matches equals.
     */
    override fun hashCode(): Int {
        var result = childId
        result = 31 * result + phoneNumbers.contentHashCode()
        return result
    }
}
