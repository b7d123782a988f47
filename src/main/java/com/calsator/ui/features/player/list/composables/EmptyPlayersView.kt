/*
 * Shows the placeholder for a player list with nothing to display. It is a white, padded column
 * centered horizontally, holding an illustration, a bold title, a grey centered subtitle and a
 * primary button whose click goes to the caller. A private preview renders it inside
 * PreviewContent with the default click.
 */
package com.calsator.ui.features.player.list.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.calsator.R
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel

/**
 * The preview passes no onClick, so its button uses the no-op default.
 */
@Preview
@Composable
private fun EmptyPlayersPreview() {
    PreviewContent {
        EmptyPlayersView()
    }
}

/**
 * onClick defaults to an empty lambda, so a caller that omits it gets a button that does nothing.
 */
@Composable
fun EmptyPlayersView(onClick: () -> Unit = { }) {
    // The background is applied before the padding, so the padded margin is also white;
    // Arrangement.Top stacks the children from the top rather than centering them vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(spacingCommon),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The empty contentDescription gives the illustration no spoken label for accessibility
        // services.
        Image(
            modifier = Modifier
                .size(size = 120.dp),
            painter = painterResource(id = R.drawable.im_no_players),
            contentDescription = ""
        )
        CommonVSpacer()
        RegularLabel(textId = R.string.player_empty_view_title, fontWeight = FontWeight.Bold)
        MediumVSpacer()
        // A letterSpacing of 6.sp widens the gaps between the subtitle's characters.
        RegularLabel(
            textId = R.string.player_empty_view_subtitle,
            color = mediumGrey,
            textAlign = TextAlign.Center,
            letterSpacing = 6.sp
        )
        CommonVSpacer()
        // The button passes the caller's onClick through unchanged.
        PrimaryMediumButton(
            textId = R.string.player_empty_view_button,
            onClick = onClick
        )

    }
}
