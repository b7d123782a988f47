package com.calsator.android.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import h0.a_2
import i0.d_2

/**
 * Null description marks the icon as decorative, so screen readers skip it.
 */
internal val SearchBarIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = d_2.a(a_2.a),
        contentDescription = null
    )
}
