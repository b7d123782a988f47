/*
 * Holds a back callback and renders Toolbar with the localized delete-account title, forwarding
 * back presses to that callback.
 */
package com.calsator.ui.features.account.deletion

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calsator.ui.core.views.composables.Toolbar

class DeleteAccountToolbarContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        Toolbar(
            title = stringResource(R.string.delete_account_title),
            onBack = { onBack() }
        )
    }
}
