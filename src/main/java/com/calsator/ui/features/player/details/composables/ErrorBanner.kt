/*
 * Draws a full-width horizontal banner with an optional tinted icon followed by a text label. The
 * ErrorStatus overload reads the icon, the text and both colors from the status and passes them to
 * the second overload, which lays out the row.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.ErrorStatus
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallHSpacer

@Composable
fun ErrorBanner(errorStatus: ErrorStatus) {
    // Maps the status onto the explicit overload. The banner color comes from the status, so the
    // parameter's alpha default does not apply here.
    ErrorBanner(
        drawableRes = errorStatus.drawables.bannerDrawable,
        text = errorStatus.stringRes.getText(),
        textColor = errorStatus.colors.foreground,
        bannerColor = errorStatus.colors.background,
    )
}

/**
 * When no banner color is given, it is the text color at 20% alpha. For example, a text color with
 * alpha 1.0 gives a banner color with alpha 0.2.
 */
@Composable
fun ErrorBanner(
    drawableRes: Int? = null,
    text: String,
    textColor: Color,
    bannerColor: Color = textColor.copy(alpha = 0.2f)
) {
    // White is painted before the banner color, so a translucent banner color is blended over
    // white rather than over whatever lies behind the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .background(bannerColor)
            .padding(spacingCommon),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon appears only when a drawable resource is given. It takes the text color as its
        // tint.
        drawableRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.size(spacingCommon),
                colorFilter = ColorFilter.tint(textColor)
            )
        }
        // The spacer is placed even when there is no icon, so the label keeps the same start inset
        // either way.
        SmallHSpacer()
        RegularLabel(text = text, color = textColor)
    }
}

@Preview("Error banner")
@Composable
private fun ErrorBannerPreview() {
    PreviewContent(
        textColor = blueDark,
        20.sp,
    ) {
    }
}
