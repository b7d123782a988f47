package com.calsator.android.ui.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GreenRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = GreenMint

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.White, true)

}
