/*
 * Turns a raw error body into an Error by trying several known response formats, so callers always
 * get an Error even when the body matches none of them.
 */
@file:JvmName("CallAdapterFactoryKt")

package com.calsator.data.remote

import com.calsator.common.toObject
import com.calsator.data.remote.networking.Error
import com.calsator.data.remote.networking.ErrorResponseFormatIncorrect
import com.calsator.data.remote.networking.ErrorResponseVariant0
import com.calsator.data.remote.networking.ErrorResponseVariant1
import com.calsator.data.remote.networking.NewErrorResponseType
import com.calsator.domain.models.Action

private const val ERROR_MSG_CANCEL = "Canceled"
private const val SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHED = "subscription_max_number_of_member_reached"

internal fun String.asError(): Error {
    // Formats are tried in this order and the first non-null error wins; a parse that yields null,
    // or a null error, falls through to the next, ending at a fixed Error titled error_id_parsing
    // with no id, actions or user message.
    return toObject(NewErrorResponseType::class)?.error
           ?: toObject(ErrorResponseVariant0::class)?.error
           ?: toObject(ErrorResponseVariant1::class)?.error
           ?: toObject(ErrorResponseFormatIncorrect::class)?.error
           ?: object : Error {
              override val id: String? = null
              override val allowedActions: Map<String, Action>? = null
              override val title: String = "error_id_parsing"
              override val developerMessage: String = "Error while parsing ErrorResponse"
              override val userMessage: String? = null
           }
}
