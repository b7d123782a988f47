/*
 * Maps a MIME type to a document icon drawable; null and every unlisted type, images included, get
 * the generic file icon.
 */
package com.calsator.ui.features.forum.thread

import com.calsator.android.R

fun String?.getFileIcon() = when (this) {
    "application/pdf" -> R.drawable.ic_pdf_document
    "application/zip" -> R.drawable.ic_zip_document
    "application/vnd.ms-excel" -> R.drawable.ic_excell_document
    "application/msword" -> R.drawable.ic_doc_document
    else -> R.drawable.ic_file_document
}
