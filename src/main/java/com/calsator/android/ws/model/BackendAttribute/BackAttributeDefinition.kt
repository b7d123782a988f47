/*
 * Describes one backend attribute read from JSON by Gson: its slug, label, help text, type, length
 * limit and optional choices.
 */
package com.calsator.android.ws.model.BackendAttribute

import com.google.gson.annotations.SerializedName

data class BackAttributeDefinition(
    @SerializedName("slug_name")
    val slugName: String,
    @SerializedName("localized_label")
    val name: String,
    @SerializedName("localized_help")
    private val help: String,
    val type: String,
    @SerializedName("max_length")
    private val maxLength: Int,
    val choices: Array<BackAttributeChoice>?
) {

    /**
     * Compares the choices array by content, because a data class's generated equals would compare
     * arrays by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackAttributeDefinition

        if (slugName != other.slugName) return false
        if (name != other.name) return false
        if (help != other.help) return false
        if (type != other.type) return false
        if (maxLength != other.maxLength) return false
        // contentEquals treats two null arrays as equal and null versus non-null as different.
        if (!choices.contentEquals(other.choices)) return false

        return true
    }

    /**
     * Combines each field with the usual multiply-by-31 pattern; a null choices array contributes
     * 0, matching equals.
     */
    override fun hashCode(): Int {
        var result = slugName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + help.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + maxLength
        result = 31 * result + choices.contentHashCode()
        return result
    }
}
