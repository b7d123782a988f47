/*
 * Builds the preview image for a PDF. The store fetches the file through the application context,
 * and the reducer renders the first page into a bitmap that becomes the state's PDF type. A failed
 * fetch leaves the state unchanged.
 */
package com.calsator.ui.features.documentPreview.actions

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.asImageBitmap
import com.calsator.CalsaTorApp
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.core.utils.getFileFromUrlOrNull
import com.calsator.ui.features.documentPreview.DocumentPreviewStore
import com.calsator.ui.features.documentPreview.DocumentPreviewType

data class ShowPdfPreview(private val payload: FilePayload) : DocumentPreviewAction {
  override fun reduce(store: DocumentPreviewStore) {
    with(store) {
      store.fetchData(
        dataProvider = { CalsaTorApp.getApplicationContext().getFileFromUrlOrNull(payload) },
        reducer = {
          if (it.isSuccess) {
            val file = it.getOrNull()

            // A null file means the document could not be obtained. The type is still set to PDF,
            // but without an image.
            if (file == null) {
              store.updateState { oldState ->
                oldState.copy(
                  type = DocumentPreviewType.PDF(null)
                )
              }
            } else {
              // Render the first page of the document as the preview image
              val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
              // The nested try/finally blocks close the page, then the renderer, then the
              // descriptor. This is the reverse of the order they were opened, and it happens even
              // if rendering throws.
              val bitmap = try {
                val renderer = PdfRenderer(fileDescriptor)
                try {
                  // Only page index 0 is opened. A document with no pages makes this call throw.
                  val page = renderer.openPage(0)
                  try {
                    // The bitmap matches the page size in points one to one. For example, a 612 by
                    // 792 page gives a 612 by 792 ARGB_8888 bitmap of about 1.9 MB.
                    val pageBitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pageBitmap
                  } finally {
                    page.close()
                  }
                } finally {
                  renderer.close()
                }
              } finally {
                fileDescriptor.close()
              }

              store.updateState { oldState ->
                oldState.copy(
                  type = DocumentPreviewType.PDF(bitmap.asImageBitmap())
                )
              }
            }
          }
        }
      )
    }
  }
}
