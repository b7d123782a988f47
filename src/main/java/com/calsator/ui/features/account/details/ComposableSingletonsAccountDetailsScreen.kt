/*
 * Shows the account details screen's snackbars, drawing each one's message with SuccessSnackBar.
 */
package com.calsator.ui.features.account.details

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.calsator.ui.core.views.composables.SuccessSnackBar

// Snackbar shown once the account details have been saved
internal val accountDetailsSuccessSnackBar: @Composable (SnackbarData) -> Unit = { data ->
    SuccessSnackBar(message = data.message)
}

/**
 * Uses the shared lambda as the snackbar slot, so every message this host shows has the success
 * style.
 */
internal val accountDetailsSnackbarHost: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(it, snackbar = accountDetailsSuccessSnackBar)
}
