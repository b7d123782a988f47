/*
 * Renders a pill-shaped tab label with white text. Its background animates to solid green when the
 * tab is selected and to translucent white when it is not. Tapping it calls the supplied callback
 * without a ripple, and a preview shows one unselected tab.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel

@Composable
fun PlayerDetailsTab(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    text: String = "",
    onClick: () -> Unit = {},
) {
    // Whenever isSelected flips, the color fades toward the new target instead of switching at
    // once.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) greenFern else Color.White.copy(alpha = 0.2f),
        label = "Tab_background",
    )
    // Modifier order matters here. The first 4.dp horizontal padding lies outside the background
    // and keeps neighbouring tabs apart. The last padding lies inside the rounded background and
    // sets the pill's insets. The click handler is applied before both paddings, so it wraps the
    // whole padded area.
    RegularLabel(
        modifier = modifier
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 4.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size = 32.dp),
            )
            .padding(horizontal = spacingCommon, vertical = spacingSmall),
        text = text,
        textColor = Color.White,
    )
}

@Preview
@Composable
private fun PlayerDetailsTabPreview() {
    PreviewContent(padding = 8.dp) {
        PlayerDetailsTab(text = "Availability #2")
    }
}
