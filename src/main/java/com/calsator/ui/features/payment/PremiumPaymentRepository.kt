/*
 * Wraps two payment web calls, fetching the team's current subscription and verifying a purchase,
 * behind success and failure callbacks. Each method gets a Retrofit call from
 * NetworkManager.paymentAPI, reads its request URL for error reporting, and enqueues it
 * asynchronously. A successful response with a non-null body triggers onSuccess; anything else
 * goes through WsErrorHandler and then onFailure. No state is kept between calls.
 */
package com.calsator.ui.features.payment

import android.content.Context
import com.google.gson.JsonObject
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.api.PaymentAPI
import com.calsator.domain.models.Subscription
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.HttpException

class PremiumPaymentRepository {

    /**
     * Although the callback type allows null, onSuccess is only ever invoked with a non-null body.
     */
    fun getCurrentTeamSubscription(context: Context, onSuccess: (Subscription?) -> Unit, onFailure: () -> Unit) {
        NetworkManager.paymentAPI.getCurrentTeamSubscription().apply {
            // The URL is read before enqueueing so that both callbacks can report which endpoint
            // failed.
            val url = request().url.toString()
            enqueue(object : Callback<Subscription> {
                override fun onFailure(call: Call<Subscription>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    (t as? HttpException)?.code()
                    onFailure()
                }

                override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                    // A successful status with a null body falls through to the error path, and
                    // the return keeps onSuccess and onFailure from both running.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            onSuccess(it)
                            return
                        }
                    }
                    WsErrorHandler.handleError(url, response, null, context)
                    // The response is closed only after handleError has been given it.
                    response.close()
                    onFailure()
                }
            })
        }
    }

    /**
     * Only a non-null body is checked, and any non-null PremiumPaymentResponse counts as a
     * verified purchase.
     */
    fun verifyPurchase(context: Context, json: JsonObject, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // The leading parameters keep their defaults; only the JSON body is passed.
        NetworkManager.paymentAPI.verifyPayment(json = json).apply {
            val url = request().url.toString()
            enqueue(object : Callback<PremiumPaymentResponse> {
                override fun onFailure(call: Call<PremiumPaymentResponse>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    (t as? HttpException)?.code()
                    onFailure()
                }

                override fun onResponse(call: Call<PremiumPaymentResponse>, response: Response<PremiumPaymentResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            onSuccess()
                            return
                        }
                    }
                    WsErrorHandler.handleError(url, response, null, context)
                    response.close()
                    onFailure()
                }
            })
        }
    }
}
