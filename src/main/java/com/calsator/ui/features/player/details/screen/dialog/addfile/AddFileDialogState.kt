/*
 * Holds the dialog's state, defaulting to not loading, an empty name and extension, the Others
 * type and a null error.
 */
package com.calsator.ui.features.player.details.screen.dialog.addfile

data class AddFileDialogState(
    val buttonIsLoading: Boolean = false,
    val nameWithoutExtension: String = "",
    val fileExtension: String = "",
    val documentType: AddFileDialogDocumentType = AddFileDialogDocumentType.Others,
    val error: String? = null
)
