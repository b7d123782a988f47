/*
 * Classifies the chosen document: an Image carries its Uri, while Others carries no data.
 */
package com.calsator.ui.features.player.details.screen.dialog.addfile

import android.net.Uri

sealed interface AddFileDialogDocumentType {

    data object Others: AddFileDialogDocumentType

    data class Image(val uri: Uri): AddFileDialogDocumentType
}
