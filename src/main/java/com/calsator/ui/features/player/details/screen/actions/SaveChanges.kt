/*
 * Saves the fields collected in the store's fieldsToSave for the current profile and moves the
 * screen through Saving to Idle on success or back to Editing on failure. When the server rejects
 * some values as badly formatted, it shows a snackbar and marks each rejected field on the tab at
 * tabIndex with its own error message. The intent relies on the store's shared profileId,
 * fieldsToSave and tabs.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.data.remote.networking.FormatIncorrectError
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.models.fieldId
import com.calsator.ui.core.extensions.types.replaceAt
import com.calsator.ui.core.utils.asStringResource
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsTab
import com.calsator.ui.features.player.details.screen.PlayerDetailsUIMode
import org.koin.core.component.inject

/**
 * tabIndex must point at a tab in state.tabs that holds GenericContent, because only that tab is
 * edited when the server reports format errors.
 */
data class SaveChanges(val tabIndex: Int) : PlayerDetailsIntent {
    private val profileRepository: ProfileRepository by inject()

    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // Switching to Saving before the request starts lets the UI show progress while the
            // save runs.
            updateState {
                copy(
                    uiMode = PlayerDetailsUIMode.Loaded.Saving,
                )
            }
            // useCache is false so that the save always goes to the repository.
            fetchData(
                useCache = false,
                fetchData = {
                    profileRepository.saveProfileFields(
                        profileId = store.profileId,
                        fieldsToUpdate = store.fieldsToSave,
                    )
                },
                updateData = {
                    onSuccess {
                        // Assigning a new empty map means the next save starts with no pending
                        // changes, so fields already saved are not sent again.
                        store.fieldsToSave = mutableMapOf()
                        updateState {
                            copy(uiMode = PlayerDetailsUIMode.Loaded.Idle)
                        }
                    }
                    onFailure {
                        // Going back to Editing keeps the user's unsaved input on screen so they
                        // can correct it and retry.
                        updateState {
                            copy(uiMode = PlayerDetailsUIMode.Loaded.Editing)
                        }
                        if (it is BusinessException.BadRequest && it.error is FormatIncorrectError) {
                            sendEvent(PlayerDetailsEvent.ShowFormatErrorSnackbar)
                            // The cast repeats the check above so that fieldsInError, a map from
                            // field id to message, can be read.
                            val fieldsInError = (it.error as FormatIncorrectError).fieldsInError
                            updateState {
                                val newTabs = tabs.toMutableList()
                                // This cast throws if the tab at tabIndex is not GenericContent.
                                // Each fieldId in the error map must also match a field in this
                                // tab, or first throws.
                                val currentTab = (newTabs[tabIndex] as PlayerDetailsTab.GenericContent)
                                val content = currentTab.content.toMutableList()
                                // Flag each rejected field with the error message returned for it
                                fieldsInError.forEach { (fieldId, error) ->
                                    content.first { it.fieldId == fieldId }.let { field ->
                                        content.replaceAt(
                                            content.indexOf(field),
                                            field.copy(
                                                action = FieldAction.Error(message = error.asStringResource())
                                            )
                                        )
                                    }
                                }
                                // A when expression must cover every case, so these four branches
                                // cover every kind of GenericContent tab, and each one rebuilds
                                // its own type with the new content.
                                when (currentTab) {
                                    is PlayerDetailsTab.Health -> currentTab.copy(content = content)
                                    is PlayerDetailsTab.Identity -> currentTab.copy(content = content)
                                    is PlayerDetailsTab.OtherInfo -> currentTab.copy(content = content)
                                    is PlayerDetailsTab.SportInfo -> currentTab.copy(content = content)
                                }.let { newTabs.replaceAt(tabIndex, it) }

                                // For example, if the server rejects one field on tab 1, only that
                                // tab is replaced. The other tabs stay as they were.
                                copy(tabs = newTabs)
                            }
                        }
                    }
                }
            )
        }
    }
}
