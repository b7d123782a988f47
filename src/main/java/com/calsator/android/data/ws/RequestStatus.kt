/*
 * Models a request's outcome as loading, a typed success value, a specific error message, or an
 * unspecified failure.
 */
package com.calsator.android.data.ws

sealed class RequestStatus<out T> {
    object Loading : RequestStatus<Nothing>()
    data class Success<out T>(val value: T) : RequestStatus<T>()
    data class SpecificError(val error: String) : RequestStatus<Nothing>()
    object GenericError : RequestStatus<Nothing>()
}
