/*
 * Provides fixed blank gaps for Compose layouts. Each H variant sets only a width and each V
 * variant only a height, with sizes taken from the theme spacing values, so gaps stay uniform
 * across screens. The two Free variants take any Dp from the caller.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall

/**
 * Spacer draws nothing and its size comes only from its modifier, so the dimension left unset
 * stays at its minimum constraint. A width-only spacer is therefore a gap between Row children.
 */
@Composable
fun BigHSpacer() {
    Spacer(modifier = Modifier.width(spacingBig))
}

@Composable
fun BigVSpacer() {
    Spacer(modifier = Modifier.height(spacingBig))
}

@Composable
fun CommonHSpacer() {
    Spacer(modifier = Modifier.width(spacingCommon))
}

@Composable
fun CommonVSpacer() {
    Spacer(modifier = Modifier.height(spacingCommon))
}

@Composable
fun FreeHSpacer(height: Dp) {
    // The argument is named height but is applied as the width, so FreeHSpacer(8.dp) gives an 8 dp
    // horizontal gap.
    Spacer(modifier = Modifier.width(height))
}

@Composable
fun FreeVSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun HSpacer12() {
    Spacer(modifier = Modifier.width(spacing12))
}

@Composable
fun LargeHSpacer() {
    Spacer(modifier = Modifier.width(spacingLarge))
}

@Composable
fun LargeVSpacer() {
    Spacer(modifier = Modifier.height(spacingLarge))
}

@Composable
fun MediumHSpacer() {
    Spacer(modifier = Modifier.width(spacingMedium))
}

@Composable
fun MediumVSpacer() {
    Spacer(modifier = Modifier.height(spacingMedium))
}

@Composable
fun SmallHSpacer() {
    Spacer(modifier = Modifier.width(spacingSmall))
}

@Composable
fun SmallVSpacer() {
    Spacer(modifier = Modifier.height(spacingSmall))
}


/**
 * VSpacer12 is the vertical pair of HSpacer12 and uses the same spacing12 value.
 */
@Composable
fun VSpacer12() {
    Spacer(modifier = Modifier.height(spacing12))
}
