/*
 * Serves the user's notification settings and caches them in UserDataManager. Reads return the
 * cached copy unless a refresh is forced or no copy exists. Every update sends the full settings
 * to the server and caches whatever the server returns.
 */
package com.calsator.data.repositories

import com.calsator.data.remote.api.NotificationsAPI
import com.calsator.data.remote.dtos.notification.toDTO
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.models.notification.NotificationParameters
import com.calsator.domain.models.notification.NotificationType
import com.calsator.domain.repositories.NotificationParametersRepository

class NotificationParametersRepositoryImpl(private val notificationsAPI: NotificationsAPI) :
    NotificationParametersRepository {

    /**
     * When forceRefresh is false and a cached copy exists, no network call is made; a null cache
     * always falls through to the server.
     */
    override suspend fun getNotificationsParameters(forceRefresh: Boolean): NotificationParameters {
        // Should we get local notifications parameters and return them ?
        UserDataManager.notificationsPreferences?.let {
            if (!forceRefresh) {
                return it
            }
        }

        // Retrieve notifications parameters from servers
        val notificationsParameters = notificationsAPI.getNotificationsParameters().asModel()

        UserDataManager.saveNotificationsPreferences(notificationsParameters)

        return notificationsParameters
    }

    override suspend fun updateMajorNotificationType(type: NotificationType): NotificationParameters {
        // Requires a cached copy and throws BusinessException without one, because only the major
        // type changes and every other setting is taken from the cache.
        val localPreferences = UserDataManager.notificationsPreferences
            ?: throw BusinessException.BuiltInMessage("Local notification preferences was empty.")

        return updateNotificationParameters(localPreferences.copy(majorType = type))
    }

    override suspend fun updateMinorNotificationType(type: NotificationType): NotificationParameters {
        // Works like the major update but changes only minorType.
        val localPreferences = UserDataManager.notificationsPreferences
            ?: throw BusinessException.BuiltInMessage("Local notification preferences was empty.")

        return updateNotificationParameters(localPreferences.copy(minorType = type))
    }

    override suspend fun updateNotificationParameters(preferences: NotificationParameters): NotificationParameters {
        val dto = preferences.toDTO()
        // The server's reply, not the input, is cached and returned, so any value the server
        // adjusts wins locally.
        val updatedPreferences = notificationsAPI.updateNotificationsParameters(dto).asModel()

        UserDataManager.saveNotificationsPreferences(updatedPreferences)

        return updatedPreferences
    }
}
