/*
 * Performs a download that RequestDocumentDownload stores as the pending action. In a coroutine on
 * the store's scope, it fetches the payload's file through the application context, then stops the
 * loader and sends a success snackbar naming the file.
 */
package com.calsator.ui.features.documentPreview.actions

import com.calsator.CalsaTorApp
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.core.utils.downloadFileAsync
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.features.documentPreview.DocumentPreviewStore
import com.calsator.ui.features.player.details.common.SnackbarEvent

data class LaunchDocumentDownload(val payload: FilePayload) : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.storeScope.launchSafe {
        val context = CalsaTorApp.getApplicationContext()
        context.downloadFileAsync(payload)
        store.stopLoader()
        store.sendEvent(SnackbarEvent.ShowDownloadSuccessSnackbar(payload.fileName))
      }
    }
  }
}
