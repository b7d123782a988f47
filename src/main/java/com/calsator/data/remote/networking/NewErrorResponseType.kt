package com.calsator.data.remote.networking

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Action

/*
Used with the new error handling in the API
{
    "errors": [
        {
            "<context>": [
                {
                    "code": "<error_code>",
                    "message": "<error_message>"
                }
            ]
        }
    ]
}

To get this information as an `Error`, use the `getError()` method.
 */
data class NewErrorResponseType(val errors: List<Map<String, List<ErrorBody>>>) {

    /**
     * Takes only the first context of the first error and its first body; throws
     * NoSuchElementException if the list, the map or that body list is empty.
     */
    fun getError(): Error {
        val firstError = errors.first().entries.first()
        val firstErrorBody = firstError.value.first()
        val context = firstError.key

        return object : Error {
            /**
             * The context key becomes the id, and the error message fills both developer and user
             * messages.
             */
            override val id: String? = context
            override val title: String = firstErrorBody.code
            override val developerMessage: String = firstErrorBody.message
            @SerializedName("detail")
            override val userMessage: String = firstErrorBody.message
            @SerializedName("_links")
            override val allowedActions: Map<String, Action>? = emptyMap()
        }
    }
}
