/*
 * Changes the player's avatar and account fields. An avatar change stores the current avatar URL
 * and resets the poll counter. It then uploads the image as a multipart part named "avatar". After
 * a successful upload, it deletes the local file and polls the profile until the avatar URL
 * changes or the tries run out. onEnd gets the new URL, or null on any failure. oldAvatarUrl and
 * refreshCount live on the instance, so starting a second upload before the first finishes resets
 * both for the polls still pending. Field updates use a suspend call that turns any exception into
 * GenericError.
 */
package com.calsator.ui.features.account.details

import android.content.Context
import android.widget.Toast
import com.calsator.android.R
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Profile
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.PickedFile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountDetailsRepository {

    companion object {
        /**
         * With the pre-increment and the strict comparison, the counts 1, 2 and 3 each make a
         * request, and the fourth call ends the polling. So at most three profile requests go out
         * per upload.
         */
        private const val MAX_REFRESH_TRIES = 4
    }

    /**
     * Kept on the instance and reset when a picture update starts, so the limit counts the polls
     * made for the current upload.
     */
    private var refreshCount = 0
    /**
     * This holds the avatar URL from before the upload, or null if no user is saved. Each polled
     * profile is compared against it.
     */
    private var oldAvatarUrl: String? = null

    // Polls the profile until the avatar URL differs from the one before the upload
    private fun refreshProfile(context: Context, onEnd: (avatarUrl: String?) -> Unit) {
        if (++refreshCount < MAX_REFRESH_TRIES) {
            val call = NetworkManager.playerAPI.getMeAsync()
            val url = call.request().url.toString()
            call.enqueue(object : Callback<Profile> {
                override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                    val profile = response.body()
                    if (response.isSuccessful && profile != null) {
                        // If the old URL was null and the server now returns one, the first poll
                        // ends the loop. If both are null, polling continues until the limit.
                        if (profile.avatarUrl != oldAvatarUrl) {
                            // onEnd runs before the profile is saved, so the callback sees
                            // UserDataManager still holding the previous user.
                            onEnd(profile.avatarUrl)
                            UserDataManager.saveUser(profile)
                        } else {
                            // The next poll starts as soon as this response arrives, with no delay
                            // between requests.
                            refreshProfile(context, onEnd)
                        }
                    } else {
                        WsErrorHandler.handleError(url, response, null, context)
                        onEnd(null)
                    }
                }

                override fun onFailure(call: Call<Profile>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    onEnd(null)
                }
            })
        } else {
            // Running out of tries gives the same null as the other failure paths, but only this
            // path also shows a generic error toast.
            onEnd(null)
            Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
        }
    }

    fun startPictureUpdate(context: Context, file: PickedFile, onEnd: (avatarUrl: String?) -> Unit) {
        // The avatar URL is captured before the upload is sent, so the comparison uses the value
        // from before any server change.
        oldAvatarUrl = UserDataManager.getUser()?.avatarUrl
        refreshCount = 0
        val imgFile = NetworkManager.getImagePart(file.file, "avatar")
        val call = NetworkManager.playerAPI.updateAccountAvatar(avatar = imgFile)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The picked file is deleted only after a successful upload, and it stays in
                    // place when the upload fails.
                    file.deleteFileIfPossible()
                    refreshProfile(context, onEnd)
                } else {
                    WsErrorHandler.handleError(url, response, null, context)
                    onEnd(null)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                onEnd(null)
            }
        })
    }

    suspend fun updateAccountDetails(
        context: Context,
        fields: Map<String, String>
    ): RequestResult<Profile> {
        // A Retrofit suspend call throws on a non-2xx status or an I/O failure, and every such
        // exception becomes GenericError here.
        return try {
            val result = NetworkManager.playerAPI.updateAccount(
                params = fields
            )
            RequestResult.Success(result)
        } catch (e: Exception) {
            // The label names the failing operation for the error handler, since there is no
            // request URL to pass.
            WsErrorHandler.handleSuspendError(context, e, "updateAccount()")
            RequestResult.GenericError
        }
    }
}
