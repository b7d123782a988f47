/*
 * Composable callable that shows a Toolbar titled from R.string.action_delete_my_account and runs
 * onBack when the Toolbar invokes its lambda.
 */
package com.calsator.android.account

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class DeleteAccountToolbarContent(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Toolbar(stringResource(R.string.action_delete_my_account)) { onBack() }
    }
}
