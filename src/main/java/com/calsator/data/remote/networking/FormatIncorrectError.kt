/*
 * Represents an error response whose fieldsInError maps field names to messages. The inherited
 * Error properties start null and have private setters, and the SerializedName annotations map the
 * JSON keys _links and detail onto them.
 */
package com.calsator.data.remote.networking

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Action

/**
 * Only fieldsInError is a constructor property, so the generated equals, hashCode and toString
 * ignore the inherited fields.
 */
data class FormatIncorrectError (
    val fieldsInError: Map<String, String>
) : Error {
    override var id: String? = null
        private set

    @SerializedName("_links")
    override var allowedActions: Map<String, Action>? = null
        private set

    override var title: String? = null
        private set

    override var developerMessage: String? = null
        private set

    @SerializedName("detail")
    override var userMessage: String? = null
        private set
}
