/*
 * Describes one attribute as the backend defines it: its slug, localized label and help text, type
 * string, maximum length and optional array of choices. Equality and hashing are written by hand
 * because a data class would compare the choices arrays by identity.
 */
package com.calsator.android.data.ws.model.attribute

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class BackAttributeDefinition(
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_label") val name: String,
    @SerializedName("localized_help") private val help: String? = null,
    val type: String = "",
    @SerializedName("max_length") private val maxLength: Int = 1,
    val choices: Array<BackAttributeChoice>? = null
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and other classes before the cast below.
        if (javaClass != other?.javaClass) return false

        other as BackAttributeDefinition

        if (slugName != other.slugName) return false
        if (name != other.name) return false
        if (help != other.help) return false
        if (type != other.type) return false
        if (maxLength != other.maxLength) return false
        // Arrays.equals treats two null arrays as equal and compares the choices element by
        // element.
        if (!Arrays.equals(choices, other.choices)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slugName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (help?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + maxLength
        // Arrays.hashCode returns 0 for null, so hashCode stays consistent with equals.
        result = 31 * result + Arrays.hashCode(choices)
        return result
    }
}
