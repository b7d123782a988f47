package com.calsator.android.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha

/**
 * Green ripple, with the alphas Material uses for light content on a light theme. Provided
 * through LocalRippleConfiguration (RippleTheme is gone from Compose Material).
 */
@OptIn(ExperimentalMaterialApi::class)
val GreenRippleTheme = RippleConfiguration(
    color = GreenMint,
    rippleAlpha = RippleAlpha(draggedAlpha = 0.16f, focusedAlpha = 0.24f, hoveredAlpha = 0.08f, pressedAlpha = 0.24f)
)
