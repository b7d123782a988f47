/*
 * Shows a white, full-width screen that explains notifications and then asks the user to turn them
 * on or skip. A ConstraintLayout pins a title block to the top and a button block to the bottom,
 * and places a lazily scrolled list of three image-and-text rows in the space between them. Two
 * gradient spacers are emitted after the list, so they draw over its top and bottom edges and the
 * rows fade into the white background. Both callbacks go straight to the button and the skip
 * label, and the screen holds no state of its own.
 */
package com.calsator.ui.features.notification.explanation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer

@Composable
fun NotificationExplanationScreen(
    onActivate: () -> Unit,
    onSkip: () -> Unit,
) {
    // Content is composed inside LightTheme, so any theme values that the shared label and button
    // composables read come from it.
    LightTheme {
        Content(onActivate, onSkip)
    }
}

@Composable
private fun Content(
    onActivate: () -> Unit,
    onSkip: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // afterTop and beforeBottom are used only by the fade spacers. Siblings draw in the order
        // they are emitted, not in the order of these refs, so the spacers must stay after the
        // LazyColumn to cover it.
        val (topContent, afterTop, middleContent, beforeBottom, bottomContent) = createRefs()

        Column(
            modifier = Modifier.constrainAs(topContent) {
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            }.padding(top = spacingBig),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SmallTitleLabel(
                textResId = R.string.notification_explanation_screen_title_1,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            // Two LargeVSpacer calls in a row give twice the large gap between the two titles.
            LargeVSpacer()
            LargeVSpacer()
            SmallTitleLabel(
                textResId = R.string.notification_explanation_screen_title_2,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            CommonVSpacer()
        }

        // The list is linked to the title above and the buttons below and uses a wrapContent
        // height. A list shorter than that gap is therefore centred in it, because the default
        // bias is 0.5.
        LazyColumn(
            modifier = Modifier
                .constrainAs(middleContent) {
                    top.linkTo(topContent.bottom)
                    bottom.linkTo(bottomContent.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
            contentPadding = PaddingValues(top = spacingLarge, bottom = spacingCommon),
            verticalArrangement = Arrangement.spacedBy(50.dp),
        ) {
            // Items render in this order. spacedBy(50.dp) adds space only between items, while
            // contentPadding adds space above the first item and below the last.
            item {
                ExplanationRow(
                    textRes = R.string.notification_explanation_screen_text_2,
                    imageRes = R.drawable.schedule,
                    contentDescription = null,
                )
            }
            item {
                ExplanationRow(
                    textRes = R.string.notification_explanation_screen_text_3,
                    imageRes = R.drawable.notification,
                    contentDescription = null,
                )
            }
            item {
                ExplanationRow(
                    textRes = R.string.notification_explanation_screen_text_4,
                    imageRes = R.drawable.coach,
                    contentDescription = null,
                )
            }
        }

        Column(
            modifier = Modifier
                .constrainAs(bottomContent) {
                    // Only the bottom edge is anchored. This block keeps its natural height at the
                    // bottom of the screen, and the list's bottom link follows its top.
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(top = spacingMedium, bottom = spacingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button label reuses a string resource from the signup politics screen.
            PrimaryMediumButton(textResId = R.string.signup_politics_screen_accept_button, onClick = { onActivate() })
            CommonVSpacer()
            // Skip is a plain label made clickable, not a button, so it has no button styling.
            RegularLabel(
                modifier = Modifier.clickable { onSkip() },
                textResId = R.string.notification_explanation_screen_skip_button,
                textColor = greenFern
            )
        }

        // Fades the list out below the top content
        Spacer(
            modifier = Modifier
                .constrainAs(afterTop) {
                    // This spacer starts at the title's bottom and is spacingLarge tall, the same
                    // as the list's top contentPadding. At rest the first row therefore sits just
                    // below the gradient, and it fades only once it scrolls up into it.
                    top.linkTo(topContent.bottom)
                    width = Dimension.fillToConstraints
                }
                .background(
                    Brush.verticalGradient(
                        listOf(Color.White, Color.Transparent)
                    )
                )
                .height(spacingLarge)
        )

        // Fades the list out above the bottom content
        Spacer(
            modifier = Modifier
                .constrainAs(beforeBottom) {
                    // This spacer is spacingCommon tall, the same as the list's bottom
                    // contentPadding, so the fade covers the padding above the buttons.
                    bottom.linkTo(bottomContent.top)
                    width = Dimension.fillToConstraints
                }
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White)
                    )
                )
                .height(spacingCommon)
        )
    }
}
