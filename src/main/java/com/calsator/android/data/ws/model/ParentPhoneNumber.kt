/*
 * Links one child id to that child's parent phone numbers. A data class compares arrays by
 * reference, so equals and hashCode are overridden here to compare the array contents.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class ParentPhoneNumber(@SerializedName("child_id") val childId: Int,
                             @SerializedName("phone_numbers") var phoneNumbers: Array<String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParentPhoneNumber

        if (childId != other.childId) return false
        // Compares the arrays element by element and in order.
        if (!Arrays.equals(phoneNumbers, other.phoneNumbers)) return false

        return true
    }

    /**
     * Combines childId with the content hash of the array. Because phoneNumbers is a var,
     * assigning or changing the array changes the hash.
     */
    override fun hashCode(): Int {
        var result = childId
        result = 31 * result + Arrays.hashCode(phoneNumbers)
        return result
    }
}
