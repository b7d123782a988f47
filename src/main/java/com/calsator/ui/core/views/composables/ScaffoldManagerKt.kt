/*
 * Creates the scaffold configuration and a ScaffoldManager that is kept across recompositions. The
 * current snackbar composable lives in a remembered mutable state that the manager's callback
 * writes to. When that state changes, the key block builds a fresh manager holding the new
 * composable. Scaffold state and coroutine scope are remembered once, so every rebuilt manager
 * shares them, and a snackbar launched from an older manager still reaches the same host.
 */
@file:JvmName("ScaffoldManagerKt")

package com.calsator.ui.core.views.composables

import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * The content color follows the container color, so overriding only containerColor still gives a
 * matching content color.
 */
@Composable
public fun rememberScaffoldConfiguration(
    fabPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
): ScaffoldConfiguration = ScaffoldConfiguration(fabPosition, containerColor, contentColor)

@Composable
public fun rememberScaffoldManager(
    configuration: ScaffoldConfiguration = rememberScaffoldConfiguration(),
): ScaffoldManager {
    val scaffoldState = rememberScaffoldState()
    val scope: CoroutineScope = rememberCoroutineScope()
    // Starts as null, so SnackbarHost draws nothing until showSnackbar sets content.
    val snackbarState: MutableState<(@Composable () -> Unit)?> = remember { mutableStateOf(null) }
    // Keyed on the current snackbar so the manager is rebuilt when it changes
    return key(snackbarState.value) {
        ScaffoldManager(
            scaffoldState,
            configuration,
            snackbarState.value,
            scope,
            onShowSnackbar = remember(snackbarState) {
                { snackbar -> snackbarState.value = snackbar }
            },
        )
    }
}
