package com.calsator.android.data.ws

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the request; a successful response gives its body (null for an empty one) to onSuccess,
 * anything else is reported through WsErrorHandler and ends in onError.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Call<T>.process(context: Context, onError: () -> Unit = {}, onSuccess: (T) -> Unit) {
    val url = request().url.toString()
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                onSuccess(response.body() as T)
            } else {
                WsErrorHandler.handleError(url, response, null, context)
                onError()
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            WsErrorHandler.handleRequestFailure(url, t, null)
            onError()
        }
    })
}
