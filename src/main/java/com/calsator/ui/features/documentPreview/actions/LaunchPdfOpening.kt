/*
 * Opens the document with an external app chooser. In a coroutine on the store's scope, it
 * resolves the payload to a file and passes it to the navigation chooser.
 */
package com.calsator.ui.features.documentPreview.actions

import com.calsator.CalsaTorApp
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.core.utils.getFileFromUrlOrNull
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.documentPreview.DocumentPreviewStore

data class LaunchPdfOpening(val payload: FilePayload) : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.storeScope.launchSafe {
        val context = CalsaTorApp.getApplicationContext()
        val file = context.getFileFromUrlOrNull(payload)

        // If the file cannot be obtained, nothing is opened. The loader is still stopped below, so
        // the busy indicator does not stay on.
        if (file != null) NavigationManager.openChooser(file)

        store.stopLoader()
      }
    }
  }
}
