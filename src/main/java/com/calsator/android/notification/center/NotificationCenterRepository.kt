/*
 * Fetches and manages notifications from the web service for the notification center. The first
 * page loads through a callback and is published in notificationsListStatus, while later pages
 * come from a suspend call and go back to the caller. Both paths run checkForUnknownTeams on every
 * page they receive. Acknowledging reports nothing, a single delete only calls onSuccess, and
 * delete-all also sends failures to WsErrorHandler. Paging state lives in isLoadingNextPage and
 * nextPageUrl, and hasNextPage reads it.
 */
package com.calsator.android.notification.center

import android.content.Context
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.NotificationResponse
import com.calsator.android.manager.RoutingManager
import com.calsator.android.manager.UserDataManager
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationCenterRepository {
    /**
     * Starts as Loading, so collectors see Loading before the first reply; only getNotifications
     * writes it, and later pages never pass through it.
     */
    val notificationsListStatus = MutableStateFlow<RequestStatus<NotificationResponse>>(RequestStatus.Loading)
    var isLoadingNextPage = false
    var nextPageUrl: String? = null

    fun getNotifications(context: Context) {
        // Reset on every call, so a refresh after an error shows Loading again until its callback
        // fires.
        notificationsListStatus.value = RequestStatus.Loading
        NetworkManager.notificationsAPI.getNotifications().apply {
            // Captured before enqueue so that both callbacks can give the request URL to the error
            // handler.
            val url = request().url.toString()
            enqueue(object : Callback<NotificationResponse> {
                override fun onResponse(
                    call: Call<NotificationResponse>,
                    response: Response<NotificationResponse>
                ) {
                    // A 2xx reply with an empty body counts as a failure and goes to the else
                    // branch.
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let { notificationsResponse ->
                            /** Set listStatus as Success, notify with data */
                            notificationsListStatus.value = RequestStatus.Success(notificationsResponse)

                            /** Search if all teams related to notifs are known. */
                            checkForUnknownTeams(notificationsResponse)
                        }

                    } else {
                        /** Request has failed, WsErrorHandler will parse the error resulted and manage it based on server's content. */
                        WsErrorHandler.handleError(url, response, null, context)
                        // HTTP errors get the context so the handler can act on the server's
                        // content, then the list falls back to GenericError.
                        notificationsListStatus.value = RequestStatus.GenericError
                    }
                }

                override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    // Transport failures such as timeouts get no context, but they end in the same
                    // GenericError state as HTTP errors.
                    notificationsListStatus.value = RequestStatus.GenericError
                }
            })
        }
    }

    suspend fun getNextNotificationPage(): RequestStatus<NotificationResponse> {
        // Set before the request starts so that callers checking it can skip a second page load
        // while one is already running.
        isLoadingNextPage = true
        return try {
            // Runs as a suspend call, so any thrown exception, HTTP or network, lands in the catch
            // below instead of in a callback.
            val notificationsResponse = NetworkManager.notificationsAPI.getMoreNotifications(url = nextPageUrl.orEmpty())

            // Runs before the page is returned, so a missing team starts a team refresh even
            // though the page is still delivered.
            checkForUnknownTeams(notificationsResponse)
            RequestStatus.Success(notificationsResponse)
        } catch (e: Exception) {
            // Unlike getNotifications, this path does not call WsErrorHandler, so the caller only
            // sees GenericError.
            RequestStatus.GenericError
        }
    }

    // Errors are not reported for this request.
    fun ackNotifications(context: Context) {
        NetworkManager.notificationsAPI.ackNotifications().apply {
            val url = request().url.toString()
            enqueue(object : Callback<Unit> {
                override fun onResponse(
                    call: Call<Unit>,
                    response: Response<Unit>
                ) {
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {
                }
            })
        }
    }

    // Errors are not reported for this request; onSuccess runs only on a 2xx reply.
    fun deleteNotification(context: Context, notificationId: Int, onSuccess: () -> Unit) {
        NetworkManager.notificationsAPI.deleteNotification(notificationId = notificationId).apply {
            val url = request().url.toString()
            enqueue(object: Callback<Unit> {
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                }

                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) onSuccess()
                }
            })
        }
    }

    /**
     * onSuccess runs only on a 2xx reply with a non-null body; failures go to the error handler
     * and then to onFailure.
     */
    fun deleteAllNotifications(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        NetworkManager.notificationsAPI.deleteAllNotifications().apply {
            val url = request().url.toString()
            enqueue(object: Callback<Unit> {
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    onFailure()
                }

                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful && response.body() != null) {
                        onSuccess()
                    } else {
                        WsErrorHandler.handleError(url, response, null, context)
                        onFailure()
                    }
                }
            })
        }
    }

    /**
     * True whenever a next-page URL is stored; this class only reads nextPageUrl and never assigns
     * it.
     */
    val hasNextPage: Boolean
        get() = nextPageUrl != null

    fun checkForUnknownTeams(notificationsResponse: NotificationResponse) {
        // Each result is checked on its own: with three results whose teams are unknown,
        // updateTeams is called three times.
        notificationsResponse.results.forEach {
            val teamId = RoutingManager.getTeamIdFromUrl(it.url)
            if (teamId != null) {
                // Results whose URL gives no team id are skipped, and a null childId is looked up
                // as 0.
                if (!UserDataManager.hasTeam(teamId.toInt(), it.childId ?: 0)) {
                    /** Could not find the ChildTeam related to this notification, user data might be out of sync. */
                    UserDataManager.updateTeams()
                }
            }
        }
    }
}
