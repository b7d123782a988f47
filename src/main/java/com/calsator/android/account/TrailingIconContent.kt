/*
 * Composable callable that draws the ImageVector it was built with as a Material Icon.
 */
package com.calsator.android.account

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal class TrailingIconContent (
    private val trailingIcon: ImageVector
) {
    @Composable
    operator fun invoke() {
        Icon(trailingIcon, "")
    }

}
