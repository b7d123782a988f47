package com.calsator.ui.core.views.composables

import androidx.compose.material.FabPosition
import androidx.compose.ui.graphics.Color

/**
 * Class containing data used to construct and configure a Scaffold View
 */
data class ScaffoldConfiguration(
    val fabPosition: FabPosition,
    val backgroundColor: Color,
    val contentColor: Color
)
