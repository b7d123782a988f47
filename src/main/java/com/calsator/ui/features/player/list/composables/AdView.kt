/*
 * Renders a rounded, orange-gradient promo card for the players list, with text chosen by the
 * PlayersListAdsManager.Type it is given. A Warning type shows a bold title above a message built
 * from its members count and maximum. A Blocking type shows only a message built from its members
 * count. Taps on the card go to onClickCard, and the cross in the top-end corner has its own
 * handler, onClickCross; both default to doing nothing.
 */
package com.calsator.ui.features.player.list.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.core.themes.orangePremiumBrush
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.HSpacer12
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallVSpacer

@Composable
fun PlayerAdView(
    modifier: Modifier = Modifier,
    type: PlayersListAdsManager.Type,
    onClickCard: () -> Unit = {},
    onClickCross: () -> Unit = {}
) {
    // Only the Warning type gets the bold "CalsaTor Premium" title and the small spacer after it.
    // Blocking shows the body text alone.
    val isWarning = type is PlayersListAdsManager.Type.Warning

    // The click handler sits on the Surface, so a tap anywhere on the card calls onClickCard, with
    // no ripple.
    Surface(
        modifier = modifier.noRippleClickable(onClick = onClickCard)
    ) {
        // A Box is used so that the cross image, as a second child, is drawn over the row instead
        // of being laid out beside it.
        Box(
            modifier = Modifier
                .background(
                    brush = orangePremiumBrush,
                    shape = RoundedCornerShape(10.dp)
                )
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The row has no padding of its own, so this spacer is what keeps the icon 12 off
                // the card's start edge.
                HSpacer12()

                Image(
                    painter = painterResource(id = R.drawable.player_ad_icon),
                    contentDescription = "",
                    modifier = Modifier.size(52.dp)
                )

                // weight(1f) gives the text column whatever width is left after the spacer and the
                // 52 dp icon, so long messages wrap instead of pushing the row wider.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = spacing12),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This spacer and the one after the message act as the card's top and bottom
                    // padding, so the card's height follows the text column unless the 52 dp icon
                    // is taller.
                    CommonVSpacer()
                    if (isWarning) {
                        RegularLabel(
                            text = "CalsaTor Premium",
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                        SmallVSpacer()
                    }
                    // For Warning(18, 20), the two counts reach the string resource as "18" and
                    // "20". Any type other than Warning or Blocking gets an empty message.
                    SmallLabel(
                        text = when (type) {
                            is PlayersListAdsManager.Type.Warning -> stringResource(
                                id = R.string.ad_players_floating_card_warning,
                                type.membersCount.toString(),
                                type.maxMembersCount.toString()
                            )

                            is PlayersListAdsManager.Type.Blocking -> stringResource(
                                id = R.string.ad_players_card_blocking,
                                type.membersCount
                            )

                            else -> ""
                        },
                        color = Color.White
                    )
                    CommonVSpacer()
                }
            }
            // The cross is pinned to the top-end corner and sized spacingCommon square, inside
            // padding of the same size. The row keeps no room for it, so it is drawn over the
            // card's content.
            Image(
                painter = painterResource(id = R.drawable.cross_widget_selector),
                contentDescription = "",
                modifier = Modifier
                    .padding(spacingCommon)
                    .size(spacingCommon)
                    .align(Alignment.TopEnd)
                    .noRippleClickable(onClick = onClickCross)
            )
        }
    }
}

/**
 * Previews the Warning layout, with 18 of 20 members.
 */
@Preview
@Composable
private fun PlayerAdPreview() {
    PreviewContent(
        padding = spacingCommon,
        content = {
            PlayerAdView(
                type = PlayersListAdsManager.Type.Warning(18, 20)
            )
        }
    )
}
