/*
 * Displays the digit-only date text with slashes via formatWithSeparators and maps cursor offsets
 * between the two forms. Each slash shifts later offsets by one.
 */
package com.calsator.ui.core.views.composables.fields

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val dateTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = when {
                // Offsets 0 and 1 precede any slash, 2..3 follow the first and 4..8 follow both,
                // e.g. offset 4 after 2512 becomes 6 in 25/12/.
                offset < 0 || offset < 2 -> offset
                offset in 2..3 -> offset + 1
                offset in 4..8 -> offset + 2
                else -> offset
            }

            // Inverse of the mapping above: transformed offsets 3..5 sit after one slash, 6..10
            // after two, e.g. 6 maps back to 4.
            override fun transformedToOriginal(offset: Int): Int = when {
                offset < 0 || offset < 2 -> offset
                offset in 3..5 -> offset - 1
                offset in 6..10 -> offset - 2
                else -> offset
            }
        }

        val formattedText = formatWithSeparators(text.text)
        return TransformedText(text = AnnotatedString(formattedText), dateTranslator)
    }
}
