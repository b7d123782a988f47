/*
 * Builds preview content that lists every snackbar type in a scrollable column. The column is
 * arranged from the top and centred horizontally. Each type gets two samples, so the titled and
 * untitled layouts can be compared.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.calsator.ui.core.utils.rememberScrollState as rememberScrollStateUtil

internal object ComposableSingletonsSnackbarKt {
    /**
     * The ColumnScope receiver means this content can only be placed inside a column, and the
     * inner Column nests within that caller.
     */
    internal val snackbarTypesPreviewContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollStateUtil()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With N entries this emits 2N snackbars in enum declaration order, so a new
            // SnackbarType entry appears here without any other change.
            for (element in SnackbarType.entries) {
                SnackBar(
                    type = element,
                    message = buildAnnotatedString {
                        append("Lorem ipsum ")
                        // Only the middle span gets the FontWeight.d weight, and the text around
                        // it keeps the default style.
                        withStyle(SpanStyle(fontWeight = FontWeight.d)) { append("dolor sit amet") }
                        append(", sed do.")
                    },
                    title = "Title",
                )
                // The second sample has an empty title, a longer message, and FontWeight.b on its
                // middle span, which shows the untitled case next to the titled one.
                SnackBar(
                    type = element,
                    message = buildAnnotatedString {
                        append("Lorem ipsum ")
                        withStyle(SpanStyle(fontWeight = FontWeight.b)) { append("dolor sit amet") }
                        append(", consectetur adipiscing elit, sed do.")
                    },
                    title = "",
                )
            }
        }
    }
}
