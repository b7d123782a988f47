/*
 * Handles two email steps: asking the server to resend the verification email, and replacing the
 * account's email address through the player API. Both calls catch any exception and return a
 * RequestResult instead of throwing.
 */
package com.calsator.ui.features.walkthrough.account.verification

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.toErrorResponse
import com.calsator.domain.models.Profile

class EmailVerificationRepository {

    suspend fun requestNewEmail(context: Context, notify: Boolean): RequestResult<Unit> {
        return try {
            NetworkManager.authenticationAPI.requestVerificationEmail()
            RequestResult.Success(Unit)
        } catch (exception: Exception) {
            // When notify is false the failure is not reported, but the caller still receives
            // GenericError.
            if (notify) {
                WsErrorHandler.handleSuspendError(
                    context = context,
                    exception = exception,
                    route = "requestVerificationEmail()"
                )
            }
            RequestResult.GenericError
        }
    }

    suspend fun updateEmail(context: Context, newEmail: String): RequestResult<Profile> {
        return try {
            // The new address is sent as a map with the single key "email", and the updated
            // Profile comes back as the result.
            val profile = NetworkManager.playerAPI.updateEmail(body = mapOf("email" to newEmail))

            RequestResult.Success(profile)
        } catch (exception: Exception) {
            // If the converted error response carries an emailError, it is returned as
            // SpecificError without being reported. When it has none, or the conversion yields
            // null, the exception is reported and the result is GenericError.
            exception.toErrorResponse()?.emailError?.let {
                RequestResult.SpecificError(it)
            } ?: run {
                WsErrorHandler.handleSuspendError(
                    context = context,
                    exception = exception,
                    route = "updateEmail()"
                )
                RequestResult.GenericError
            }
        }
    }
}
