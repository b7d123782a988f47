/*
 * Reads the stored push token from preferences and asks the notifications API to verify it,
 * returning the token only when the server confirms it. A missing token throws NoTokenFound, and a
 * rejected one throws NotValid.
 */
package com.calsator.data.repositories.managers

import com.calsator.data.remote.api.NotificationsAPI
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.utils.PrefUtils

object GetGCMTokenIfValid {
    suspend operator fun invoke(): String = tryToGetToken().throwIfInvalid()

    private fun tryToGetToken(): String? = PrefUtils.getString("push_token_key")

    private suspend fun String?.throwIfInvalid(): String {
        val localToken = this ?: throw TokenCheckException.NoTokenFound

        // Errors from verifyToken are not caught here and reach the caller.
        val tokenIsValid = NetworkManager.notificationsAPI.verifyToken(body = NotificationsAPI.GcmTokenDTO(localToken))

        return if (tokenIsValid.isFalse()) throw TokenCheckException.NotValid else localToken

    }

}
