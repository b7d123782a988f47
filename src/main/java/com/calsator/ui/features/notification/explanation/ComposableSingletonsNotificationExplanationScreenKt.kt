/*
 * Holds three composable lambdas, each drawing one explanation entry as an image followed by a
 * bold title and a grey description. The first and third lay out with a padded Row; the second
 * uses ConstraintLayout to give the same look with vertically centered parts. Each lambda has a
 * LazyItemScope receiver, so it can be passed straight in as the content of a lazy list item.
 */
package com.calsator.ui.features.notification.explanation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.android.R
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.LargeHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel

// Item contents of the notification explanation list: an image beside a title and a description.
internal object ComposableSingletonsNotificationExplanationScreenKt {

    /**
     * The Row has no weights, so the image keeps its own size and the text Column gets whatever
     * width is left, wrapping inside it. Row children align to the top by default.
     */
    internal val firstExplanationItem: @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = spacingLarge)) {
            // A null content description makes the image decorative for accessibility services;
            // the labels carry the meaning.
            Image(painter = painterResource(id = R.drawable.notification_explanation_screen_drawable), contentDescription = null)
            LargeHSpacer()
            Column {
                BigLabel(textRes = R.string.notification_explanation_screen, fontWeight = FontWeight.Bold)
                MediumVSpacer()
                RegularLabel(textRes = R.string.notification_explanation_screen_2, color = mediumGrey)
            }
        }
    }

    /**
     * The start and end margins of spacingLarge stand in for the Row padding of the other items.
     */
    internal val secondExplanationItem: @Composable LazyItemScope.() -> Unit = {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (image, texts) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.notification_explanation_screen_drawable_2),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                    start.linkTo(parent.start, spacingLarge)
                    // Centering both the image and the text block on the parent aligns their
                    // centers instead of their tops.
                    centerVerticallyTo(parent)
                }
            )
            Column(
                modifier = Modifier.constrainAs(texts) {
                    end.linkTo(parent.end, spacingLarge)
                    start.linkTo(image.end, spacingBig)
                    // With fillToConstraints the column spans exactly from spacingBig past the
                    // image to spacingLarge before the parent end. With wrap-content width it
                    // would be centered between those anchors, and long text could run past them.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
            ) {
                BigLabel(textRes = R.string.notification_explanation_screen_3, fontWeight = FontWeight.Bold)
                MediumVSpacer()
                RegularLabel(textRes = R.string.notification_explanation_screen_4, color = mediumGrey)
            }
        }
    }

    /**
     * Same structure as the first item, with the third drawable and strings.
     */
    internal val thirdExplanationItem: @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = spacingLarge)) {
            Image(painter = painterResource(id = R.drawable.notification_explanation_screen_drawable_3), contentDescription = null)
            LargeHSpacer()
            Column {
                BigLabel(textRes = R.string.notification_explanation_screen_5, fontWeight = FontWeight.Bold)
                MediumVSpacer()
                RegularLabel(textRes = R.string.notification_explanation_screen_6, color = mediumGrey)
            }
        }
    }
}
