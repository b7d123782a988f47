/*
 * Builds a light and a dark Material color palette. Two composables wrap content in MaterialTheme
 * with one of the palettes. Both use the same typography and Shapes, so only the colors differ.
 * The caller picks the theme, since neither function reads the system dark-mode setting.
 */
package com.calsator.ui.core.themes

import android.annotation.SuppressLint
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@SuppressLint("ConflictingOnColor")
private val lightColorPalette = lightColors(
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

@SuppressLint("ConflictingOnColor")
private val darkColorPalette = darkColors(
    primary = GreenFern,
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
    onError = Color.White
)

@Composable
fun DarkTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColorPalette,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}

@Composable
fun LightTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColorPalette,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}
