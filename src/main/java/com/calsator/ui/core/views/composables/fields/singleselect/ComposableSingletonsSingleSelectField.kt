/*
 * Holds one composable lambda that takes an error flag and draws an icon only when that flag is
 * true.
 */
package com.calsator.ui.core.views.composables.fields.singleselect

import androidx.compose.runtime.Composable
import com.calsator.ui.core.themes.mediumGrey
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import L.i_2

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSingleSelectField {
    /**
     * When hasError is false the lambda emits nothing, so the slot stays empty and no placeholder
     * takes its space.
     */
    @JvmField
    val `lambda-1`: @Composable (
        hasError: Boolean
    ) -> Unit = { hasError ->
        if (hasError) {
            // Grey icon without content description; the modifier keeps its default
            Icon(
                i_2.a(Icons.Default),
                "",
                tint = mediumGrey,
            )
        }
    }
}
