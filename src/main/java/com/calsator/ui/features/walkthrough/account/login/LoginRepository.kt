/*
 * Logs a user in with email and password through the authentication API and wraps the result in a
 * RequestResult. It returns Success on a response, and SpecificErrorDetailed when an HttpException
 * carries an error that WsErrorHandler can read. Otherwise it reports the exception under the
 * route "logIn()" and returns GenericError.
 */
package com.calsator.ui.features.walkthrough.account.login

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.LoginResponse
import retrofit2.HttpException

class LoginRepository {

    suspend fun logIn(
        context: Context,
        email: String,
        password: String
    ): RequestResult<LoginResponse> {
        return try {
            val response = NetworkManager.authenticationAPI.login(
                email = email,
                password = password
            )
            RequestResult.Success(response)
        } catch (exception: Exception) {
            if (exception is HttpException) {
                // When getError returns null, control falls through to the run block, so an HTTP
                // failure without a readable error is handled the same way as a non-HTTP
                // exception.
                WsErrorHandler.getError(exception)?.let {
                    RequestResult.SpecificErrorDetailed(it)
                } ?: run {
                    WsErrorHandler.handleSuspendError(
                        context = context,
                        exception = exception,
                        route = "logIn()"
                    )
                    RequestResult.GenericError
                }
            } else {
                WsErrorHandler.handleSuspendError(
                    context = context,
                    exception = exception,
                    route = "logIn()"
                )
                RequestResult.GenericError
            }
        }
    }
}
