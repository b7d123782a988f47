/*
 * Base type for responses that can carry an optional message from the server for the user.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("user_message")
    var userMessage: String? = null
}
