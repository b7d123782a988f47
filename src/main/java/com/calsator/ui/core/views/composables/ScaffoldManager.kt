/*
 * Exposes a scaffold's state and configuration and shows snackbars whose content is a composable
 * rather than text. showSnackbar passes the composable to a callback, then asks the host state to
 * show a snackbar with an empty message. SnackbarHost fills that snackbar's slot with the stored
 * composable.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class ScaffoldManager internal constructor(
    public val scaffoldState: ScaffoldState,
    public val scaffoldConfiguration: ScaffoldConfiguration,
    private val snackbar: @Composable (() -> Unit)?,
    private val scope: CoroutineScope,
    private val onShowSnackbar: (snackbar: @Composable () -> Unit) -> Unit,
) {
    @Composable
    public fun SnackbarHost(hostState: SnackbarHostState): Unit =
        SnackbarHost(hostState = hostState) {
            snackbar?.invoke()
        }

    public fun showSnackbar(
        duration: SnackbarDuration = SnackbarDuration.Short,
        snackbar: @Composable () -> Unit,
    ) {
        onShowSnackbar.invoke(snackbar)
        scope.launch {
            // The 100 ms pause gives the callback's state change time to take effect before the
            // host shows the snackbar.
            delay(100)
            scaffoldState.snackbarHostState.showSnackbar(message = "", duration = duration)
        }
    }
}
