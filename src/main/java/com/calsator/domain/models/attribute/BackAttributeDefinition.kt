/*
 * Describes one attribute field as mapped by Gson: its slug, localized label and help, a type
 * string, a maximum length and optional choices. Equality and hashing are written by hand so the
 * choices array is compared by its elements. A data class would otherwise compare it by reference.
 */
package com.calsator.domain.models.attribute

import com.google.gson.annotations.SerializedName

data class BackAttributeDefinition(
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_label") val name: String,
    @SerializedName("localized_help") private val help: String? = null,
    val type: String = "", //numeric, char, email, choice, boolean, date
    @SerializedName("max_length") private val maxLength: Int = 1,
    val choices: Array<BackAttributeChoice>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BackAttributeDefinition

        if (slugName != other.slugName) return false
        if (name != other.name) return false
        if (help != other.help) return false
        if (type != other.type) return false
        if (maxLength != other.maxLength) return false
        // Compares the two arrays element by element and allows null: two null arrays match, but a
        // null array and a non-null one do not.
        if (!choices.contentEquals(other.choices)) return false

        return true
    }

    /**
     * Mirrors equals field by field, using contentHashCode for choices and 0 for a null help or
     * choices, so equal definitions hash equally.
     */
    override fun hashCode(): Int {
        var result = slugName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (help?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + maxLength
        result = 31 * result + (choices?.contentHashCode() ?: 0)
        return result
    }
}
