/*
 * Provides two fixed composables for the search bar: a hint label that shows the search bar string
 * in light grey, and a close icon.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.calsator.android.R
import com.calsator.ui.core.themes.lightGrey

internal object ComposableSingletonsSearchBarKt {
    /**
     * The string resource id itself is passed as the label text, together with the light grey
     * theme color.
     */
    internal val hintLabel: @Composable () -> Unit = {
        BigLabel(
            text = R.string.search_bar,
            color = lightGrey,
        )
    }

    internal val closeIcon: @Composable () -> Unit = {
        // Icon with only the image vector and a null content description
        Icon(Icons.Default.Close, null)
    }
}
