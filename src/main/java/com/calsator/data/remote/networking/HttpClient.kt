/*
 * Builds one OkHttpClient with fixed timeouts. Requests that carry an Authorization header with no
 * stored token, or whose URL holds a -1 id, are answered locally with a 599. Replies with code 204
 * or 205 become 200 with an empty body, and debug builds add BASIC logging. Interceptors run in
 * the order they are added, so a local 599 never reaches the empty-body or logging interceptors.
 */
package com.calsator.data.remote.networking

import Q5.a_2
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.utils.isDebug
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

class HttpClient : a_2 {

    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(getAuthorizationErrorInterceptor())
        .addInterceptor(getEmptyBodyInterceptor())
        .apply {
            // The 30-second call timeout bounds the whole call, so it can expire before the
            // separate read and write limits do.
            this.connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)

            if (isDebug()) {
                val logging = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
                // Added last, the logger sits inside the empty-body interceptor, so it records the
                // original 204/205 codes before they are rewritten.
                addInterceptor(logging)
            }
        }
        .build()

    private fun getAuthorizationErrorInterceptor() : Interceptor {
        return Interceptor { chain ->
            val headerNames = chain.request().headers.names()
            val url: String = chain.request().url.toString()
            // Requests without an Authorization header always pass this check, whatever token is
            // stored.
            val isMissingToken = headerNames.contains("Authorization") && UserDataManager.accessToken.isNullOrEmpty()
            // These are substring tests, so a URL containing teams/-15 also matches teams/-1.
            val isIncompleteUrl = url.contains("teams/-1") || url.contains("events/-1") || url.contains("profiles/-1")
            if (!isMissingToken && !isIncompleteUrl) {
                return@Interceptor chain.proceed(chain.request())
            } else {
                // The chain is not called, so no network request is made and callers see a
                // non-successful response.
                return@Interceptor Response.Builder()
                    .code(599)
                    .protocol(Protocol.HTTP_2)
                    .message("Error")
                    .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                    .request(chain.request())
                    .build()
            }
        }
    }

    // Turns 204/205 responses into 200 responses with an empty body
    private fun getEmptyBodyInterceptor(): Interceptor {
        return Interceptor {
            val originResponse = it.proceed(it.request())
            if (originResponse.code == 204 || originResponse.code == 205) {
                // Only the code and body are replaced, and the original headers are kept.
                return@Interceptor originResponse
                    .newBuilder()
                    .code(200)
                    .body("".toResponseBody("text/plain".toMediaType()))
                    .build()
            } else {
                return@Interceptor originResponse
            }
        }
    }
}
