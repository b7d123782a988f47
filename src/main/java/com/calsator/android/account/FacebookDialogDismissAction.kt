/*
 * Callback that sets the view model's showFacebookPopUp flag to false.
 */
package com.calsator.android.account

internal class FacebookDialogDismissAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showFacebookPopUp.value = false
    }
}
