/*
 * Drives a paged notification list screen, publishing its state and dialog flags through
 * StateFlows. The first page loads on creation. Later pages are appended when the list nears its
 * end. The repository keeps the next page URL, and its hasNextPage flag chooses between the
 * LoadMore and Display states. An unread first notification is acknowledged when the screen is
 * next displayed, and the display after that reloads the list. Deletes change the current list
 * only after the server call succeeds.
 */
package com.calsator.ui.features.notification.center

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.data.remote.dtos.responses.NotificationResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.NotificationObject
import com.calsator.ui.core.notifiers.BadgeNotificationManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.navigation.RoutingManager
import com.calsator.ui.features.activation.coach.CoachActivationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NotificationCenterVM(application: Application) :
    AndroidViewModel(application) {

    /**
     * Stops willDisplayObject from starting a second page request while one is running. It is
     * cleared only in the success branch of loadNextPage, and retryLoadingNextPage does not check
     * it.
     */
    private var isLoadingNextPage = false
    /**
     * Set when the first loaded notification is unacknowledged; willBeDisplayed clears it after
     * sending the acknowledgement.
     */
    private var shouldAck = false
    /**
     * Set once an acknowledgement is sent, so the following willBeDisplayed call reloads the first
     * page.
     */
    private var shouldRefresh = false

    private val repository = NotificationCenterRepository()

    /**
     * LoadMore means more pages remain and Display means none remain. ExtraLoadingError keeps the
     * shown list after a next-page request fails.
     */
    sealed class State {
        data object InitialLoading : State()

        data object Empty : State()
        data object Error : State()

        sealed class Loaded(val notifications: List<NotificationObject>) : State() {
            class Display(notifications: List<NotificationObject>) : Loaded(notifications)
            class LoadMore(notifications: List<NotificationObject>) : Loaded(notifications)
            class ExtraLoadingError(notifications: List<NotificationObject>) : Loaded(notifications)
        }
    }

    val notificationState = MutableStateFlow<State>(State.InitialLoading)
    val showFeatureNotAvailablePopUp = MutableStateFlow(false)
    val coachActivationIsDisplayed = MutableStateFlow(false)
    val tutorialIsDisplayed = MutableStateFlow(false)
    val showTutorialCloseConfirmationDialog = MutableStateFlow(false)

    init {
        launchNotificationsRequest()
    }

    fun launchNotificationsRequest() {
        // Replaces any shown list, so a reload or retry starts from the full-screen loading state.
        notificationState.value = State.InitialLoading
        fetchData(
            doAfterCall = { result ->
                result.onSuccess { notificationResponse -> onFirstPageLoaded(notificationResponse) }
                result.onFailure { notificationState.value = State.Error }
            },
            call = { repository.getNotifications() }
        )
    }

    private suspend fun loadNextPage() {
        isLoadingNextPage = true
        // Takes the URL from repository.nextPageUrl, which must be set by an earlier page load.
        fetchData(
            call = { repository.getNextNotificationPage() },
            doAfterCall = { result ->
                result.onSuccess { response ->
                    repository.nextPageUrl = response.next
                    isLoadingNextPage = false
                    ((notificationState.value as? State.Loaded)?.notifications?.toMutableList())?.also { list ->
                        list.addAll(response.results)

                        notificationState.value = if (repository.hasNextPage)
                            State.Loaded.LoadMore(list) else
                            State.Loaded.Display(list)
                    }
                }.onFailure {
                    (notificationState.value as? State.Loaded)?.also { loadedState ->
                        notificationState.value = State.Loaded.ExtraLoadingError(loadedState.notifications)
                    }
                }
            }
        )
    }

    private fun onFirstPageLoaded(responseBody: NotificationResponse) {
        // nextPageUrl is set before hasNextPage is read, both here and in loadNextPage.
        repository.nextPageUrl = responseBody.next
        notificationState.value = when {
            responseBody.results.isEmpty() -> State.Empty
            repository.hasNextPage -> State.Loaded.LoadMore(responseBody.results)
            else -> State.Loaded.Display(responseBody.results)
        }
        // Only the first result's acknowledged flag is checked. A null flag or an empty page
        // leaves shouldAck unchanged.
        if (responseBody.results.firstOrNull()?.acknowledged == false) {
            shouldAck = true
        }
        BadgeNotificationManager.didLoadNotifications(responseBody.results)
    }

    fun willDisplayObject(index: Int) {
        // Prefetch threshold example: with 20 loaded items, indexes 16 to 19 trigger the next
        // page. Outside a Loaded state, size falls back to 10, so indexes above 5 qualify.
        val size = (notificationState.value as? State.Loaded)?.notifications?.size ?: 10
        if (index > size - 5 && !isLoadingNextPage && repository.hasNextPage) {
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

        // This runs after the refresh check. The reload this block arms therefore happens on the
        // next call, not this one.
        if (shouldAck) {
            shouldAck = false
            shouldRefresh = true

            fetchData(
                doAfterCall = {
                    BadgeNotificationManager.didLoadNotifications(emptyList())
                },
                call = {
                    NetworkManager.notificationsAPI.ackNotifications()
                }
            )
        }

        // Both tutorial flags are re-read on every display, so changes made elsewhere show up when
        // the screen returns.
        this.coachActivationIsDisplayed.value = CoachActivationManager.shouldDisplayActivation()
        this.tutorialIsDisplayed.value = CoachActivationManager.shouldShowNotificationsTutorial()
    }

    fun handleClick(context: Context, notification: NotificationObject) {
        // If there is no matching page or feature is not available
        if (RoutingManager.handleAction(context, notification).not()) {
            showFeatureNotAvailablePopUp.value = true
        }
    }

    fun deleteNotification(notification: NotificationObject) {
        fetchData(
            doAfterCall = done@{ result ->
                if (result.isFailure) return@done
                // remove drops the first element equal to the given notification. If none matches,
                // the same contents are emitted again. A failed call or a non-Loaded state changes
                // nothing.
                val loadedState = notificationState.value as? State.Loaded
                val updatedNotifications =
                    loadedState?.notifications?.toMutableList()?.apply { remove(notification) }

                // Removing the last visible item shows Empty, even when hasNextPage is still true.
                if (updatedNotifications?.isEmpty() == true) {
                    notificationState.value = State.Empty
                } else if (updatedNotifications != null) {
                    // Keeps the current Loaded variant so the footer (load more or error) stays
                    // the same after the removal.
                    when (loadedState) {
                        is State.Loaded.Display -> notificationState.value = State.Loaded.Display(
                            updatedNotifications
                        )
                        is State.Loaded.LoadMore -> notificationState.value = State.Loaded.LoadMore(
                            updatedNotifications
                        )
                        is State.Loaded.ExtraLoadingError -> notificationState.value = State.Loaded.ExtraLoadingError(
                            updatedNotifications
                        )
                        null -> { /* no-op */ }
                    }
                }
            },
            call = { NetworkManager.notificationsAPI.deleteNotification(notification.id) }
        )
    }

    fun deleteAllNotifications() {
        // On failure the state becomes Error; only success triggers the reload.
        notificationState.value = State.InitialLoading

        fetchData(
            doAfterCall = { result ->
                result.onSuccess {
                    launchNotificationsRequest()
                }
                result.onFailure { notificationState.value = State.Error }
            },
            call = { NetworkManager.notificationsAPI.deleteAllNotifications() }
        )
    }

    /**
     * The confirmation dialog is shown only when CoachActivationManager asks for it; otherwise the
     * tutorial closes at once.
     */
    fun didClickOnTutorialClose() {
        if (CoachActivationManager.shouldShowTutorialCloseConfirmation()) {
            this.showTutorialCloseConfirmationDialog.value = true
        } else {
            closeTutorial()
        }
    }

    /**
     * Hides the tutorial locally first, then tells CoachActivationManager it was closed.
     */
    fun closeTutorial() {
        this.tutorialIsDisplayed.value = false

        CoachActivationManager.didCloseNotificationsTutorial()
    }
}
