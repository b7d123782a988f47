/*
 * Holds one create-or-edit form row for a player attribute, with hand-written equality so the
 * nullable choices array is compared by content, not reference.
 */
package com.calsator.android.common

import com.calsator.android.data.ws.model.attribute.BackAttributeType
import java.util.Arrays

/**
 * Display object for create and edit forms
 */
data class PlayerEditionDisplayObject(val type: BackAttributeType,
                                      val choices: Array<String>?,
                                      var date: String?,
                                      var error: String?,
                                      val displayObject: PlayerExtendedDisplayObject) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so null and subclasses both fail.
        if (javaClass != other?.javaClass) return false

        other as PlayerEditionDisplayObject

        if (type != other.type) return false
        // Arrays.equals counts two null arrays as equal and otherwise compares element by element.
        if (!Arrays.equals(choices, other.choices)) return false
        if (displayObject != other.displayObject) return false
        if (date != other.date) return false
        if (error != other.error) return false

        return true
    }

    // date and error are left out of the hash, which stays consistent with equals
    override fun hashCode(): Int {
        var result = type.hashCode()
        // Arrays.hashCode gives 0 for null choices, so rows without choices still hash.
        result = 31 * result + Arrays.hashCode(choices)
        result = 31 * result + displayObject.hashCode()
        return result
    }
}
