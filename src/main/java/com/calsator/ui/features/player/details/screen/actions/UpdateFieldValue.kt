/*
 * Records an edited field value and mirrors it in the player details state. The reducer first puts
 * the value into the store's pending-save map. It then checks every pending value against the
 * original field contents to decide whether anything differs, and finally rebuilds the tab at
 * tabIndex with the new value alongside that flag.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.core.extensions.models.getFieldId
import com.calsator.ui.core.extensions.types.replaceAt
import com.calsator.ui.core.views.composables.fields.FieldContent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsTab

data class UpdateFieldValue(
    val tabIndex: Int,
    val id: String,
    val value: Any?,
) : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        // Written before the comparison so the new value takes part; a repeat edit of the same id
        // replaces the earlier pending value.
        store.fieldsToSave[id] = value
        val currentTabWithOnlyToSaveFields =
            store.originalFieldContents.filter { store.fieldsToSave.containsKey(it.getFieldId()) }
        // If two original fields share an id, associate keeps the last one.
        val currentTabWithOnlyToSaveFieldIdsAndValues =
            currentTabWithOnlyToSaveFields.associate { it.getFieldId() to it.value }
        val hasSomethingToUpdate =
            currentTabWithOnlyToSaveFieldIdsAndValues.any { (fieldId, originalFieldContentValue) ->
                val newFieldContentValue = store.fieldsToSave[fieldId]
                // A missing original value is compared as the empty value of the new value's type
                val comparedOriginalValue = originalFieldContentValue ?: when (newFieldContentValue) {
                    is Iterable<*> -> emptyList<Any?>()
                    is String -> ""
                    else -> null
                }
                // A pair counts as changed only when both equality and string form differ, so
                // original 5 against new "5" is unchanged, and original null against new ""
                // compares "" with "" and is unchanged.
                comparedOriginalValue != newFieldContentValue &&
                    comparedOriginalValue?.toString() != newFieldContentValue?.toString()
            }
        // The flag spans all pending fields, so reverting this field still reports true while
        // another pending edit differs.
        store.updateContentOfCurrentTab(tabIndex, id, value, hasSomethingToUpdate)
    }

    private fun PlayerDetailsStore.updateContentOfCurrentTab(
        tabIndex: Int,
        id: String,
        value: Any?,
        hasSomethingToUpdate: Boolean
    ) {
        updateState {
            val updatedTabs = tabs.toMutableList()
            // Throws ClassCastException if that tab is not GenericContent; first below throws
            // NoSuchElementException if no field has this id.
            val currentTab = updatedTabs[tabIndex] as PlayerDetailsTab.GenericContent
            val updatedContent = currentTab.content.toMutableList()
            val updatedFieldContent =
                updatedContent.first { fieldContent -> fieldContent.getFieldId() == id }
            updatedContent.replaceAt(
                updatedContent.indexOf(updatedFieldContent),
                updatedFieldContent.copy(value = value)
            )
            // Each subtype has its own copy, so every subtype handled here needs its own branch.
            val updatedTab = when (currentTab) {
                is PlayerDetailsTab.Identity -> currentTab.copy(content = updatedContent)
                is PlayerDetailsTab.Health -> currentTab.copy(content = updatedContent)
                is PlayerDetailsTab.SportInfo -> currentTab.copy(content = updatedContent)
                is PlayerDetailsTab.OtherInfo -> currentTab.copy(content = updatedContent)
            }
            updatedTabs.replaceAt(tabIndex, updatedTab)
            copy(
                tabs = updatedTabs,
                hasSomethingToUpdate = hasSomethingToUpdate
            )
        }
    }
}
