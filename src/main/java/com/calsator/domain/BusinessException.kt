/*
 * Defines a closed set of failure types that callers can match exhaustively. Some carry a message
 * or a networking Error, and the rest are parameterless singletons.
 */
package com.calsator.domain

import com.calsator.data.remote.networking.Error

sealed class BusinessException : Exception() {
    /**
     * The message parameter overrides Exception.message, so it is what message returns.
     */
    data class ForbiddenAccess(override val message: String) : BusinessException()

    data class UnregisteredError(val error: Error) : BusinessException()

    data class BadRequest(val error: Error) : BusinessException()

    data class BuiltInMessage(override val message: String) : BusinessException()

    data object NotFound : BusinessException()

    data object InternetNotReachable : BusinessException()

    data object ServerNotReachable : BusinessException()

    data object Timeout : BusinessException()

    data object Unauthorized : BusinessException()
}
