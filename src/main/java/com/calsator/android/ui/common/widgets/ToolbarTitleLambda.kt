package com.calsator.android.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import h0.a_2
import i0.b_2

/**
 * Empty description, unlike null, still gives the icon image semantics with no spoken label.
 */
internal val ToolbarTitleLambda: @Composable () -> Unit = {
    Icon(
        imageVector = b_2.a(a_2.a),
        contentDescription = ""
    )
}
