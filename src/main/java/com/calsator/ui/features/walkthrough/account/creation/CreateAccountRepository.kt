/*
 * Creates an account through the authentication API and turns the outcome into a RequestResult for
 * the caller. A successful call yields Success with the LoginResponse. An HTTP failure that
 * WsErrorHandler.getError can describe yields SpecificErrorDetailed. Every other failure is passed
 * to WsErrorHandler.handleSuspendError under the route "createUser()" and yields GenericError.
 */
package com.calsator.ui.features.walkthrough.account.creation

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.LoginResponse
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class CreateAccountRepository {

    suspend fun createAccount(
        context: Context,
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        calsaTorEmailChecked: Boolean,
        partnersEmailChecked: Boolean
    ): RequestResult<LoginResponse> {
        return try {
            // The two checkbox flags are renamed on the way out: calsaTorEmailChecked is sent as
            // isEnabled and partnersEmailChecked as partnerAuthorization.
            val response = NetworkManager.authenticationAPI.createUser(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
                isEnabled = calsaTorEmailChecked,
                partnerAuthorization = partnersEmailChecked
            )
            RequestResult.Success(response)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            if (exception is HttpException) {
                // A null from getError means no detailed error could be read, so the run block
                // reports the exception and falls back to GenericError.
                WsErrorHandler.getError(exception)?.let {
                    RequestResult.SpecificErrorDetailed(it)
                } ?: run {
                    WsErrorHandler.handleSuspendError(
                        context = context,
                        exception = exception,
                        route = "createUser()"
                    )

                    RequestResult.GenericError
                }
            } else {
                WsErrorHandler.handleSuspendError(
                    context = context,
                    exception = exception,
                    route = "createUser()"
                )
                RequestResult.GenericError
            }
        }
    }
}
