/*
 * Builds the onboarding screen where the user picks between creating a team and joining one,
 * greeted by the current user's first name. The screen holds no state of its own; each tap is
 * passed to a callback from the caller. `hasBack` switches between two modes: with it, a back
 * arrow shows and log out is hidden and disabled; without it, log out is the only way off the
 * screen. The private `ActionCell` draws each of the two choice cards.
 */
package com.calsator.ui.features.onboarding.team.createorjoin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.SpacingBig
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.themes.SpacingLarge
import com.calsator.ui.core.themes.SpacingMedium
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TitleLabel

@Composable
fun CreateOrJoinTeamScreen(
    hasBack: Boolean,
    onCreate: () -> Unit,
    onJoin: () -> Unit,
    onBack: () -> Unit,
    onLogOut: () -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.surface)) {
        // The `back` ref is always created but only attached when `hasBack` is true; nothing else
        // links to it, so leaving it unused does not shift the layout.
        val (back, logOut, content) = createRefs()

        if (hasBack) {

            // Back
            IconButton(
                onClick = { onBack() },
                modifier = Modifier.constrainAs(back) {
                    start.linkTo(parent.start, SpacingMedium)
                    top.linkTo(parent.top, SpacingMedium)
                },
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }

        // Log out, invisible while going back is possible
        RegularLabel(
            modifier = Modifier
                .constrainAs(logOut) {
                    centerHorizontallyTo(parent)
                    // The label is composed in both modes and only faded by alpha, so it keeps its
                    // height and the content column's bottom anchor stays put. Disabling
                    // `clickable` together with the fade stops the invisible label from triggering
                    // `onLogOut`.
                    bottom.linkTo(parent.bottom, SpacingLarge)
                }
                .alpha(if (hasBack) 0f else 1f)
                .clickable(enabled = !hasBack) { onLogOut() },
            textRes = R.string.log_out,
            color = MaterialTheme.colors.primary,
        )

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    // With the top linked to the parent and the bottom linked above log out, the
                    // wrap-content column is centred vertically in that span by the default bias.
                    bottom.linkTo(logOut.top, SpacingCommon)
                    width = Dimension.matchParent
                }
                .padding(horizontal = SpacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Image(painter = painterResource(R.drawable.img_onboarding_team), contentDescription = null)
            LargeVSpacer()
            // When no user is loaded, the elvis fallback leaves the greeting followed by a single
            // trailing space rather than a name. The name is read once during composition.
            TitleLabel(
                text = stringResource(R.string.onboarding_hello) + " " + (UserDataManager.user?.firstName ?: ""),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(60.dp))
            RegularLabel(textRes = R.string.onboarding_join_team_or_create, textAlign = TextAlign.Center)
            LargeVSpacer()

            // CREATE TEAM card
            ActionCell(
                modifier = Modifier.testTag("Create Team"),
                titleRes = R.string.onboarding_join_team_or_create_create,
                subtitleRes = R.string.onboarding_join_team_or_create_create_hint,
                onClick = onCreate,
            )

            LargeVSpacer()

            // JOIN TEAM card
            ActionCell(
                modifier = Modifier.testTag("Join Team"),
                titleRes = R.string.onboarding_join_team_or_create_join,
                subtitleRes = R.string.onboarding_join_team_or_create_join_hint,
                onClick = onJoin,
            )
        }
    }
}

/**
 * Draws one tappable dark card with a title, a grey subtitle under it and a white chevron at the
 * end. The title and subtitle are string resource IDs.
 */
@Composable
private fun ActionCell(
    modifier: Modifier,
    titleRes: Int,
    subtitleRes: Int,
    onClick: () -> Unit,
) {
    DarkCard {
        // The caller's modifier is chained before `fillMaxWidth` and `clickable`, so the whole
        // card width responds to taps and carries the caller's tag.
        ConstraintLayout(modifier = modifier.fillMaxWidth().clickable { onClick() }) {
            val (chevron, texts) = createRefs()

            Image(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.constrainAs(chevron) {
                    // The chevron has a fixed box, for example SpacingLarge wide by SpacingBig
                    // tall, whatever its content.
                    width = Dimension.value(SpacingLarge)
                    height = Dimension.value(SpacingBig)
                    end.linkTo(parent.end, SpacingCommon)
                    centerVerticallyTo(parent)
                },
                colorFilter = ColorFilter.tint(Color.White),
            )

            Column(
                modifier = Modifier.constrainAs(texts) {
                    // `fillToConstraints` stretches the text column exactly between the start
                    // margin and the chevron. Long titles then wrap instead of running under the
                    // arrow.
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start, SpacingCommon)
                    end.linkTo(chevron.start, SpacingCommon)
                    top.linkTo(parent.top, SpacingCommon)
                    // The top and bottom margins set the card's height as the text height plus two
                    // SpacingCommon gaps. The chevron is only centred within that height.
                    bottom.linkTo(parent.bottom, SpacingCommon)
                },
            ) {
                RegularLabel(textRes = titleRes)
                MediumVSpacer()
                SmallLabel(textRes = subtitleRes, color = MediumGrey)
            }
        }
    }
}
