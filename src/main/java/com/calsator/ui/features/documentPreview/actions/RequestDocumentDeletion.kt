/*
 * Asks the UI to confirm deletion by sending a dialog event that carries the current file name.
 * Nothing is deleted here.
 */
package com.calsator.ui.features.documentPreview.actions

import com.calsator.ui.features.documentPreview.DocumentPreviewEvent
import com.calsator.ui.features.documentPreview.DocumentPreviewStore

data object RequestDocumentDeletion : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.sendEvent(DocumentPreviewEvent.ShowDeleteFileDialog(store.state.value.fileName))
    }
  }
}
