/*
 * Draws full-width section header bars on a veryAlmostGrey background. The plain header shows a
 * bold title. The action variant also places a tinted icon below the title that the user can tap.
 * Both use the same padding: spacingCommon on the sides, spacingLarge on top and spacingMedium at
 * the bottom. Both pass title and titleRes unchanged to BigLabel, which decides how the two are
 * used.
 */
package com.calsator.ui.core.views.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.veryAlmostGrey
import com.calsator.ui.core.utils.noRippleClickable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SectionHeader(
    title: String = "",
    @StringRes titleRes: Int = 0
) {
    // Box with TopStart alignment keeps the single label pinned to the upper-left corner inside
    // the padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = veryAlmostGrey)
            .padding(spacingCommon, spacingLarge, spacingCommon, spacingMedium),
        contentAlignment = Alignment.TopStart
    ) {
        BigLabel(
            text = title,
            textRes = titleRes,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun SectionHeaderWithAction(
    canEdit: Boolean = true,
    title: String = "",
    @StringRes titleRes: Int = 0,
    @DrawableRes actionIconRes: Int = 0,
    actionColor: Color = MaterialTheme.colors.primary,
    onActionClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = veryAlmostGrey)
            .padding(spacingCommon, spacingLarge, spacingCommon, spacingMedium)
    ) {
        // Two references are created so the icon can be linked to the title's bottom edge instead
        // of to the parent.
        val (titleRef, actionRef) = createRefs()

        BigLabel(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints makes the title span the full padded width between the
                // parent's start and end edges, so long text is held to that width.
                width = Dimension.fillToConstraints
            },
            text = title,
            textRes = titleRes,
            fontWeight = FontWeight.Bold
        )

        // canEdit toggles the icon with an enter or exit animation instead of an instant switch.
        AnimatedVisibility(
            visible = canEdit,
            modifier = Modifier
                .constrainAs(actionRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The action area is a fixed square whose side is spacingCommon, centred
                    // horizontally and placed below the title.
                    width = Dimension.value(spacingCommon)
                    height = Dimension.value(spacingCommon)
                }
        ) {
            // The default id of 0 means no image is drawn, so there is nothing to tap even while
            // canEdit is true.
            if (actionIconRes != 0) {
                // A null contentDescription gives accessibility services no label for this icon.
                Image(
                    painter = painterResource(actionIconRes),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable {
                        // Only the image area takes clicks, and each tap calls the caller's
                        // onActionClick.
                        onActionClick()
                    },
                    colorFilter = ColorFilter.tint(actionColor),
                )
            }
        }
    }
}
