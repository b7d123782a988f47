/*
 * Flips the shared showPassword state on each call, so it alternates between true and false.
 */
package com.calsator.android.account

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggleAction(
    private val showPassword: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPassword.value = !showPassword.value
    }
}
