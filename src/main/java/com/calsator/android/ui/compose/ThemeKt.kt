/*
 * Two Material themes that share brand colors, typography and shapes and differ only in their
 * color palettes; composables wrapped in either read these through MaterialTheme.
 */
package com.calsator.android.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Light backgrounds with DarkGrey text; primary and secondary match the dark palette.
 */
private val LightColorPalette = lightColors(
    primary = BlueDark,
    primaryVariant = BlueDark,
    secondary = GreenFern,
    secondaryVariant = GreenMint,
    background = VeryAlmostGrey,
    surface = Color.White,
    error = Red,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = DarkGrey,
    onSurface = DarkGrey,
    onError = Color.White
)

/**
 * Background and surface both use BlueDark, the same as primary, so every on-color is white for
 * contrast.
 */
private val DarkColorPalette = darkColors(
    primary = BlueDark,
    primaryVariant = BlueDark,
    secondary = GreenFern,
    secondaryVariant = GreenMint,
    background = BlueDark,
    surface = BlueDark,
    error = Red,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.White,
)

/**
 * Callers choose the theme directly; nothing here checks the system dark-mode setting.
 */
@Composable
fun DarkTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = DarkColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

@Composable
fun LightTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
