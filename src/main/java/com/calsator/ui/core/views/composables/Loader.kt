/*
 * Shows an indeterminate circular progress spinner that uses the caller's modifier and is tinted
 * with the theme's primary colour unless another colour is passed.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Loader(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color
    )
}
