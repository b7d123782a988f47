/*
 * Builds the app's buttons as Compose boxes. PrimaryFullWidthButton fills in the theme's primary
 * colour for FullWidthButton, and PrimaryMediumButton sizes itself to its label. FullWidthButton
 * and PrimaryMediumButton both draw their label or spinner through ButtonContent, which hands text
 * and textRes on to RegularLabel. Taps are ignored whenever a button is disabled or loading.
 */
package com.calsator.android.ui.common.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calsator.android.ui.compose.GreenFern

/**
 * Full-width button in the theme's primary colour.
 */
@Composable
fun PrimaryFullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    isLoading: Boolean = false,
    onClick: () -> Unit
) = FullWidthButton(modifier, text, textRes, backgroundColor = MaterialTheme.colors.primary, isLoading = isLoading, onClick = onClick)

/**
 * A disabled button keeps its colours at 40% alpha and ignores taps; while loading, a progress
 * indicator replaces the label.
 */
@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    textColor: Color = Color.White,
    backgroundColor: Color = MaterialTheme.colors.primary,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Scales each colour's own alpha. When disabled, a background at alpha 0.8 becomes 0.32, and
    // an opaque one becomes 0.4.
    val alpha = if (isEnabled) 1f else 0.4f
    // The caller's modifier comes first, then the background, the full width and a fixed 44dp
    // height. clickable comes last, so the whole drawn box receives taps.
    Box(
        modifier
            .background(backgroundColor.copy(alpha = backgroundColor.alpha * alpha), MaterialTheme.shapes.small)
            .fillMaxWidth()
            .height(44.dp)
            .clickable(enabled = isEnabled && !isLoading, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        ButtonContent(text, textRes, textColor.copy(alpha = textColor.alpha * alpha), isLoading)
    }
}

/**
 * Medium button on the green background, as wide as its label.
 */
@Composable
fun PrimaryMediumButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Unlike FullWidthButton, this sets GreenFern's alpha outright instead of scaling it.
    val alpha = if (isEnabled) 1f else 0.4f
    // Padding follows background and clickable, so it lies inside the green, tappable area and
    // sets the button's size around the label.
    Box(
        modifier
            .background(GreenFern.copy(alpha = alpha), MaterialTheme.shapes.small)
            .clickable(enabled = isEnabled && !isLoading, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        ButtonContent(text, textRes, Color.White.copy(alpha = alpha), isLoading)
    }
}

/**
 * Draws either a 24dp spinner in the label colour or the label itself through RegularLabel, where
 * a non-zero textRes wins over text.
 */
@Composable
private fun ButtonContent(text: String, @StringRes textRes: Int, color: Color, isLoading: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = color, strokeWidth = 2.dp)
    } else {
        RegularLabel(text = text, textRes = textRes, color = color)
    }
}
