package com.calsator.android.account

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.Toolbar
import k0.Composer
import r1.stringResource

/**
 * Toolbar slot for the delete-account screen; the back action is invoked on each tap.
 */
internal class DeleteAccountToolbarContent(
    private val onBack: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The composer and changed arguments are not used here.
        Toolbar(stringResource(R.string.action_delete_my_account)) { onBack() }
    }
}
