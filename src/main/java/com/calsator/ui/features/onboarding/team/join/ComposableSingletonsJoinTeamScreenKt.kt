/*
 * Holds finished pieces of join-team UI as parameterless @Composable lambdas stored in fields of
 * one object: two icons, two role option bodies that stack a title over a grey subtitle, and a row
 * with a round add badge beside a label. Each field can be passed wherever a composable slot is
 * expected. The fields share no state and need no call order.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calsator.android.R
import com.calsator.ui.core.themes.AlmostGrey
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.themes.SpacingLarge
import com.calsator.ui.core.themes.VeryLightGrey
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel

internal object ComposableSingletonsJoinTeamScreenKt {

    /**
     * The tint is fixed to white rather than taken from the theme, so the arrow stays white
     * whatever background it is drawn over.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "",
            tint = Color.White
        )
    }

    /**
     * A null description marks this drawable as decorative, so accessibility services skip it. The
     * tint replaces the drawable's own colours with AlmostGrey.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.join_team_screen_drawable),
            contentDescription = null,
            tint = AlmostGrey
        )
    }

    /**
     * Stacks a regular title over a smaller MediumGrey subtitle, with a medium vertical gap
     * between them and SpacingCommon padding on every side.
     */
    internal val firstRoleOption: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(SpacingCommon)) {
            RegularLabel(textId = R.string.join_team_screen)
            MediumVSpacer()
            SmallLabel(textId = R.string.join_team_screen_2, color = MediumGrey)
        }
    }

    /**
     * Same title and subtitle layout as firstRoleOption, with different string resources.
     */
    internal val secondRoleOption: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(SpacingCommon)) {
            RegularLabel(textId = R.string.join_team_screen_3)
            MediumVSpacer()
            SmallLabel(textId = R.string.join_team_screen_4, color = MediumGrey)
        }
    }

    /**
     * Full-width row. Vertical centring lines up the 48 dp badge with the shorter label text
     * beside it.
     */
    internal val addChildrenRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(SpacingCommon),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Round grey badge holding the icon
            Box(modifier = Modifier.size(48.dp).background(VeryLightGrey, CircleShape)) {
                // The Add vector is scaled to SpacingLarge and centred in the badge, and the tint
                // filter recolours it with the value from MaterialTheme.colors.c().
                Image(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier.size(SpacingLarge).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.c())
                )
            }
            // Puts a horizontal gap between the badge and the label.
            CommonHSpacer()
            RegularLabel(textId = R.string.join_team_screen_5)
        }
    }

    /**
     * Same shape as backIcon with a different vector.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "",
            tint = Color.White
        )
    }
}
