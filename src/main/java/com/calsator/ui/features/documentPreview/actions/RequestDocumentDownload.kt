/*
 * Starts the download flow. It shows the loader, stores a LaunchDocumentDownload for the current
 * file as the pending action, then asks the UI to check storage permissions.
 */
package com.calsator.ui.features.documentPreview.actions

import com.calsator.ui.core.utils.AndroidPermissionsEvent
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.features.documentPreview.DocumentPreviewStore

data object RequestDocumentDownload : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.launchLoader()

      // The download is deferred rather than run here. The payload copies the file name and URL
      // from the state as it is at this moment.
      store.setPendingAction(
        LaunchDocumentDownload(
          FilePayload(
            fileName = store.state.value.fileName,
            isLocal = false,
            url = store.state.value.url
          )
        )
      )

      store.sendEvent(AndroidPermissionsEvent.CheckIfFileStorageAccessPermissionsAreGranted)
    }
  }
}
