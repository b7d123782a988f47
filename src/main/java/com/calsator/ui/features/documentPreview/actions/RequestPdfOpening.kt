/*
 * Starts the open-in-app flow. It shows the loader, stores a LaunchPdfOpening built from the
 * state's file name and URL, then sends a storage permission check event.
 */
package com.calsator.ui.features.documentPreview.actions

import com.calsator.ui.core.utils.AndroidPermissionsEvent
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.features.documentPreview.DocumentPreviewStore

data object RequestPdfOpening : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.launchLoader()

      store.setPendingAction(
        LaunchPdfOpening(
          FilePayload(
            fileName = store.state.value.fileName,
            isLocal = false,
            url = store.state.value.url
          )
        )
      )

      // This is sent after setPendingAction, so the deferred action is already stored if the event
      // is handled at once.
      store.sendEvent(AndroidPermissionsEvent.CheckIfFileStorageAccessPermissionsAreGranted)
    }
  }

}
