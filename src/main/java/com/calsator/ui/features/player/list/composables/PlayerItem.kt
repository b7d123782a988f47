/*
 * Renders one player as a full-width white row: a small avatar, the name with an optional coloured
 * subtitle beneath it, an optional "absent" chip, and an optional trailing icon with its own tap
 * action. The caller decides which optional parts appear by passing null or false. Tapping
 * anywhere on the row calls onPlayerClick. The icon's tap runs only the action passed with it.
 */
package com.calsator.ui.features.player.list.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsator.R
import com.calsator.ui.core.themes.iconSmall
import com.calsator.ui.core.themes.presenceAbsent
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.AvatarSize
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SimpleAvatar
import com.calsator.ui.core.views.composables.SmallHSpacer
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.VeryVerySmallLabel

/**
 * subtitle pairs the text with its colour, and errorAction pairs a drawable resource id with its
 * click callback; passing null for either removes that element and its spacing entirely.
 */
@Composable
fun PlayerItem(
    avatarUrl: String?,
    fullName: String,
    showUnavailabilityChip: Boolean,
    subtitle: Pair<String, Color>?,
    errorAction: Pair<Int, () -> Unit>?,
    onPlayerClick: () -> Unit
) {
    // The background comes before rippleClickable so the ripple draws over the white. Padding
    // comes after it, so the padded area is part of the tappable region.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .rippleClickable { onPlayerClick() }
            .padding(horizontal = spacingCommon, vertical = spacingMedium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SimpleAvatar(url = avatarUrl, fullName = fullName, size = AvatarSize.Small)
        // weight(1f) gives the text column whatever width remains after the avatar, chip and icon,
        // so a long name is limited to one line instead of pushing the trailing elements out of
        // the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacingMedium, end = spacingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RegularLabel(text = fullName, minFontSize = 6.sp, maxLines = 1)
            // With a null subtitle the column holds only the name, and the row's vertical centring
            // keeps it aligned with the avatar.
            subtitle?.let {
                SmallLabel(
                    text = it.first,
                    color = it.second,
                    minFontSize = 7.sp,
                    maxLines = 1
                )
            }
        }
        if (showUnavailabilityChip) {
            // Kotlin's uppercase() is locale-invariant, so the chip text is upper-cased the same
            // way on every device locale.
            val text = stringResource(id = R.string.absent).uppercase()
            // The corner radius equals the fixed 21dp height, which is more than half of it, so
            // both ends of the chip are fully rounded like a pill.
            VeryVerySmallLabel(
                modifier = Modifier
                    .background(color = presenceAbsent, shape = RoundedCornerShape(21.dp))
                    .height(21.dp)
                    .padding(horizontal = spacingMedium, vertical = spacingSmall),
                text = text,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            SmallHSpacer()
        }
        // The pair is destructured into the icon id and its callback, and a medium spacer is
        // placed on each side of the icon.
        errorAction?.let { (iconId, action) ->
            MediumHSpacer()
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(iconSmall)
                    .noRippleClickable { action() })
            MediumHSpacer()
        }
    }
}

/**
 * The preview shows the bare row: an empty avatar URL, no subtitle, no chip and no error icon.
 */
@Preview
@Composable
private fun PlayerItemPreview() {
    PreviewContent(padding = 8.dp) {
        PlayerItem(
            avatarUrl = "",
            fullName = "Jhon Doe",
            showUnavailabilityChip = false,
            subtitle = null,
            errorAction = null,
            onPlayerClick = {}
        )
    }
}
