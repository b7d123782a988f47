/*
 * Holds two fixed composable lambdas, scoped to BoxScope, that render SingleSelectBottomSheet with
 * sample data. Both pass empty selection and dismiss callbacks, so tapping an option or dismissing
 * the sheet changes nothing.
 */
package com.calsator.ui.core.views.composables.fields.singleselect

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSingleSelectBottomSheet {
    @JvmField
    val withTitlePreviewContent: @Composable BoxScope.() -> Unit = {
        SingleSelectBottomSheet(
            title = "The title",
            values = listOf("Yes", "No", "Maybe", "I don't know", "Can you repeat the question ?"),
            checkedValue = "Maybe",
            onValueSelected = {},
            dismiss = { },
        )
    }

    /**
     * Renders the same sheet with a null title and four options, with "Jaune" checked, to show the
     * case without a title.
     */
    @JvmField
    val withoutTitlePreviewContent: @Composable BoxScope.() -> Unit = {
        SingleSelectBottomSheet(
            title = null,
            values = listOf("Jaune", "Rouge", "Orange", "Vert"),
            checkedValue = "Jaune",
            onValueSelected = {},
            dismiss = { },
        )
    }
}
