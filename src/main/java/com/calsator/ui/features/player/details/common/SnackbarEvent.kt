/*
 * Holds the snackbar events raised on this screen. The download-success event keeps its file name
 * private and exposes two things: a title resource fixed when the event is created, and a message
 * that is built only during composition, with the file name shown in bold.
 */
package com.calsator.ui.features.player.details.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.calsator.R
import com.calsator.ui.core.utils.StringResource
import com.calsator.ui.core.utils.asStringResource

sealed interface SnackbarEvent {
    data class ShowDownloadSuccessSnackbar(
        private val fileName: String,
    ) : SnackbarEvent {
        /**
         * The title does not depend on the file name, so it is built once per event instead of
         * being resolved in composition.
         */
        val title: StringResource = R.string.characteristic_details_document_downloaded.asStringResource()

        val text: AnnotatedString
            /**
             * The getter is composable because stringResource needs a composition, so the message
             * is formatted again on every read.
             */
            @Composable
            get() {
                val text = stringResource(R.string.characteristic_details_document_already_saved, fileName)
                return buildAnnotatedString {
                    // The file name is shown in bold inside the message
                    val start = text.indexOf(fileName)
                    // indexOf finds the first match. For example, with the text "Saved a.pdf" and
                    // the file name "a.pdf", start is 6 and end is 11, so "Saved " is added plain
                    // and "a.pdf" is added in bold.
                    val end = start + fileName.length
                    append(text.substring(0, start))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(fileName)
                    }
                    // Whatever follows the file name is added unstyled. If the name appears more
                    // than once, only the first match is bold.
                    append(text.substring(end))
                }
            }
    }
}
