/*
 * Dismiss callback that hides the Facebook pop-up by clearing the view model's flag.
 */
package com.calsator.ui.features.account.deletion

class FacebookDialogDismissAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showFacebookPopUp.value = false
    }
}
