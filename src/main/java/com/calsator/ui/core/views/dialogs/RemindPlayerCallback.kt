/*
 * Handles the result of the dialog's invite or reminder request. A successful response shows a
 * toast, notifies the caller and closes the dialog. A failure hides the loader and leaves the
 * dialog open so the user can retry, and reports the error through WsErrorHandler when handleError
 * is set.
 */
package com.calsator.ui.core.views.dialogs

import android.content.Context
import android.widget.Toast
import com.calsator.common.WsErrorHandler
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.setGone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class RemindPlayerCallback(private val handleError: Boolean,
                                     private val url: String,
                                     private val errorMessage: String?,
                                     private val context: Context,
                                     private val toastMessage: Int,
                                     private val dialog: EditPlayerDialog) : Callback<Void> {

    /**
     * Retrofit calls this for network or conversion errors; an HTTP error status arrives in
     * onResponse instead.
     */
    override fun onFailure(call: Call<Void>, throwable: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, throwable, errorMessage)
        }

        if (throwable is HttpException) {
            throwable.message()
        }
        // Hiding the loader re-exposes the form so the user can try again.
        dialog.loader.setGone()
    }

    override fun onResponse(requestCall: Call<Void>, response: Response<Void>) {
        // isSuccessful means a 2xx status; the Void body is never read.
        if (response.isSuccessful) {
            Toaster.toast(toastMessage, Toast.LENGTH_LONG)
            // The dialog's onPlayerUpdated must have been set, or this throws before dismiss.
            dialog.onPlayerUpdated.invoke()

            dialog.dismiss()
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            response.code()
            dialog.loader.setGone()
        }
    }
}
