/*
 * Wraps a Retrofit call so that each non-2xx response and each non-cancellation failure reaches
 * the caller's onFailure as a BusinessException. enqueue is the entry point: execute throws, and
 * the remaining Call methods pass straight to the delegate. Error bodies are parsed with asError,
 * the status code picks the exception type, and in release builds many failures are also sent to
 * Crashlytics with the request method, URL and error details. A 403 carrying the member-limit
 * title also cancels all requests through NetworkManager and sets its shared isBlocked flag.
 */
package com.calsator.data.remote

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.remote.networking.getSerializedError
import com.calsator.domain.BusinessException
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.utils.isDebug
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Delegation forwards request, cancel, isCanceled and the rest to delegate; only enqueue, execute
 * and clone are overridden.
 */
internal class ErrorHandlingCall<T>(
    val delegate: Call<T>) : Call<T> by delegate {

    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    // A missing error body becomes an empty string, and asError always returns an
                    // Error, so errorResponse is never null below.
                    val serializedError: String? = response.errorBody()?.getSerializedError()
                    val rawErrorResponse: String = if (serializedError != null) serializedError else ""
                    val errorResponse = rawErrorResponse.asError()
                    // For example 502 and 503 both become ServerNotReachable while 408 and 504
                    // both become Timeout; any code not listed, such as 500, falls back to
                    // UnregisteredError carrying the parsed body.
                    val ex = when (response.code()) {
                        400 -> BusinessException.BadRequest(errorResponse)
                        401 -> BusinessException.Unauthorized
                        403 -> {
                            if (errorResponse.title?.contains("subscription_max_number_of_member_reached") == true) {
                                // isBlocked is read before it is set, so the first request to hit
                                // the member limit gets ForbiddenAccess with the server's user
                                // message, while any later one arriving after the flag is already
                                // true gets UnregisteredError.
                                val isBlocked = NetworkManager.isBlocked
                                NetworkManager.cancelAllRequests()
                                NetworkManager.isBlocked = true
                                if (isBlocked.not()) {
                                    BusinessException.ForbiddenAccess(errorResponse.userMessage ?: "")
                                } else {
                                    BusinessException.UnregisteredError(errorResponse)
                                }
                            } else {
                                BusinessException.UnregisteredError(errorResponse)
                            }
                        }
                        404 -> BusinessException.NotFound
                        408 -> BusinessException.Timeout
                        502, 503 -> BusinessException.ServerNotReachable
                        504 -> BusinessException.Timeout
                        599 -> BusinessException.BuiltInMessage("Request failed with code : ${response.code()}")
                        else -> BusinessException.UnregisteredError(errorResponse)
                    }
                    if (isDebug().isFalse()) {
                        // log in release mode unless it is a bad request or unregistered error that carries a user message
                        val exceptionIsLoggable = errorResponse.userMessage.isNullOrEmpty().isFalse() &&
                            (ex is BusinessException.BadRequest ||
                                ex is BusinessException.UnregisteredError)
                        // For example a 400 whose body has a user message is not recorded, while a
                        // 404, or a 400 without a user message, is recorded in release builds.
                        if (exceptionIsLoggable.isFalse()) {
                            if (isDebug().isFalse()) {
                                recordException(call, ex)
                            }
                        }
                    }
                    // The wrapped delegate, not the call passed in here, is handed to the callback
                    // as the failing call.
                    callback.onFailure(delegate, ex)
                }
            }


            override fun onFailure(call: Call<T>, t: Throwable) {
                // Cancellation, whether reported as a message equal to Canceled in any letter case
                // or as a CancellationException, is dropped: nothing is recorded and the callback
                // is not invoked.
                if (t.message.equals(other = "Canceled", ignoreCase = true).not() && t !is CancellationException) {
                    if (isDebug().isFalse()) {
                        recordException(call, t)
                    }
                    // Other transport failures reach the caller as BuiltInMessage with the
                    // throwable's message, or an empty string when it has none.
                    callback.onFailure(delegate, BusinessException.BuiltInMessage(t.message ?: ""))
                }
            }
        })
    }

    /**
     * Blocking use is refused, so this call type works only through enqueue.
     */
    override fun execute(): Response<T> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    /**
     * Cloning wraps a clone of the delegate, so a retried call keeps the same error handling.
     */
    override fun clone(): ErrorHandlingCall<T> {
        return ErrorHandlingCall(delegate.clone())
    }

    /**
     * Builds a multi-line report of the request and the failure and records it in Crashlytics as a
     * non-fatal exception whose cause is the original throwable.
     */
    private fun recordException(call: Call<T>, t: Throwable) {
        val request = call.request()
        val url = request.url.toString()
        val requestType = request.method

        val requestBody = request.body?.toString()

        val message = buildString {
            append("Request failed: $requestType $url")
            if (requestBody != null) {
                append("\nbody: $requestBody")
            }
            append("\ntype: ${t.javaClass.simpleName}")
            append("\nmessage: ${t.message}")
            if (t is HttpException) {
                append("\nhttp code: ${t.code()}")
                // string() consumes the error body, so it cannot be read again after this report.
                t.response()?.errorBody()?.let {
                    append("\nerror response body: ${it.string()}")
                }
            }
        }
        FirebaseCrashlytics.getInstance().recordException(Exception(message, t))
    }
}
