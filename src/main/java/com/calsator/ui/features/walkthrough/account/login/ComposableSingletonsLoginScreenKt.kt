/*
 * Prebuilt composable lambdas for the login screen: a snackbar that renders each message through
 * ErrorSnackBar, a host that uses that snackbar, and a white back-arrow icon. As top-level values,
 * each is created once and reused.
 */
package com.calsator.ui.features.walkthrough.account.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.ErrorSnackBar
import androidx.compose.ui.graphics.Color

internal val errorSnackbar: @Composable (SnackbarData) -> Unit =
    { it: SnackbarData ->
        ErrorSnackBar(
            text = it.message,
        )
    }

/**
 * Messages shown on the caller's SnackbarHostState are drawn by errorSnackbar.
 */
internal val errorSnackbarHost: @Composable (SnackbarHostState) -> Unit =
    { it: SnackbarHostState ->
        SnackbarHost(
            hostState = it,
            snackbar = errorSnackbar,
        )
    }

internal val backIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "",
            tint = Color.White,
        )
    }
