/*
 * Binds the view model so that a slot expecting only padding values can render Content with both.
 */
package com.calsator.ui.features.account.deletion

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class DeleteAccountPaddedContent(
    private val viewModel: DeleteAccountViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Content(
            viewModel = viewModel,
            paddingValues = paddingValues
        )
    }
}
