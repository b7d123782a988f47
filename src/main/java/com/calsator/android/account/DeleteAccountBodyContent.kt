/*
 * Composable callable that renders Content with the DeleteAccountViewModel it was built with.
 */
package com.calsator.android.account

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

internal class DeleteAccountBodyContent (
    private val viewModel: DeleteAccountViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Content(viewModel)
    }
}
