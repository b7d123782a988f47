package com.calsator.android.notification.center

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.NotificationObject
import com.calsator.android.data.ws.response.NotificationResponse
import com.calsator.android.manager.BadgeNotificationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NotificationCenterVM(application: Application) : AndroidViewModel(application) {

    private var shouldAck = false
    private var shouldRefresh = false

    private val repository = NotificationCenterRepository()

    sealed class State {
        object InitialLoading : State()
        object Empty : State()
        object Error : State()

        sealed class Loaded(val notifications: List<NotificationObject>) : State() {
            class Display(notifications: List<NotificationObject>) : Loaded(notifications)
            class LoadMore(notifications: List<NotificationObject>) : Loaded(notifications)
            class ExtraLoadingError(notifications: List<NotificationObject>) : Loaded(notifications)
        }
    }

    val notificationState = MutableStateFlow<State>(State.InitialLoading)

    init {
        viewModelScope.launch {
            repository.notificationsListStatus.collect { status ->
                when (status) {
                    is RequestStatus.Loading -> notificationState.value = State.InitialLoading
                    is RequestStatus.Success -> onFirstPageLoaded(status.value)
                    else -> notificationState.value = State.Error
                }
            }
        }
        launchNotificationsRequest()
    }

    fun launchNotificationsRequest() {
        repository.getNotifications(getApplication())
    }

    private suspend fun loadNextPage() {
        val status = repository.getNextNotificationPage()
        if (status is RequestStatus.Success) {
            repository.nextPageUrl = status.value.next
            repository.isLoadingNextPage = false
            (notificationState.value as? State.Loaded)?.notifications?.toMutableList()?.also { list ->
                list.addAll(status.value.results)
                notificationState.value = if (repository.hasNextPage)
                    State.Loaded.LoadMore(list) else State.Loaded.Display(list)
            }
        } else {
            (notificationState.value as? State.Loaded)?.also { loadedState ->
                notificationState.value = State.Loaded.ExtraLoadingError(loadedState.notifications)
            }
        }
    }

    private fun onFirstPageLoaded(response: NotificationResponse) {
        repository.nextPageUrl = response.next
        notificationState.value = when {
            response.results.isEmpty() -> State.Empty
            repository.hasNextPage -> State.Loaded.LoadMore(response.results)
            else -> State.Loaded.Display(response.results)
        }
        if (response.results.firstOrNull()?.acknowledged == false) {
            shouldAck = true
        }
        BadgeNotificationManager.didLoadNotifications(response.results)
    }

    fun willDisplayObject(index: Int) {
        val size = (notificationState.value as? State.Loaded)?.notifications?.size ?: 10
        if (index > size - 5 && !repository.isLoadingNextPage && repository.hasNextPage) {
            viewModelScope.launch {
                loadNextPage()
            }
        }
    }

    fun retryLoadingNextPage() {
        viewModelScope.launch {
            loadNextPage()
        }
    }

    fun willBeDisplayed() {
        if (shouldRefresh) {
            shouldRefresh = false
            launchNotificationsRequest()
        }

        if (shouldAck) {
            shouldAck = false
            shouldRefresh = true
            repository.ackNotifications(getApplication())
            BadgeNotificationManager.didLoadNotifications(emptyList())
        }
    }

    fun deleteNotification(notification: NotificationObject) {
        repository.deleteNotification(getApplication(), notification.id) {
            val loadedState = notificationState.value as? State.Loaded ?: return@deleteNotification
            val updatedNotifications = loadedState.notifications.toMutableList().apply { remove(notification) }
            notificationState.value = when {
                updatedNotifications.isEmpty() -> State.Empty
                loadedState is State.Loaded.LoadMore -> State.Loaded.LoadMore(updatedNotifications)
                loadedState is State.Loaded.ExtraLoadingError -> State.Loaded.ExtraLoadingError(updatedNotifications)
                else -> State.Loaded.Display(updatedNotifications)
            }
        }
    }

    fun deleteAllNotifications() {
        notificationState.value = State.InitialLoading
        repository.deleteAllNotifications(getApplication(), onSuccess = {
            launchNotificationsRequest()
        }, onFailure = { notificationState.value = State.Error })
    }
}
