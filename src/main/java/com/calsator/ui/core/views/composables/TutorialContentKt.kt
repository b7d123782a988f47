/*
 * Builds a tutorial panel: a header with a title and a skip label that calls onClose, then a
 * horizontally scrolling row with one card per list entry, in list order. Each card is built from
 * a TutorialContent entry. It draws a stretched background and a top marker that differs for
 * guides and tutorials. Its title sits at the bottom. Tapping a card passes its article id to
 * ZendeskManager and logs an analytics event chosen by isGuide. An empty list still shows the
 * header, with an empty row.
 */
package com.calsator.ui.core.views.composables

import analytics.AmplitudeEvents
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.R
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.zendesk.ZendeskManager

@Composable
fun TutorialCard(isGuide: Boolean, @DrawableRes backgroundRes: Int, @StringRes titleRes: Int, articleId: Long) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The fixed 198 by 94 dp size gives every card the same footprint. Clipping before the click
    // modifier keeps the theme's large-shape corners on both the image and the touch area.
    Box(
        modifier = Modifier
            .size(width = 198.dp, height = 94.dp)
            .clip(MaterialTheme.shapes.large)
            .noRippleClickable {
                ZendeskManager.showArticle(context = context, articleId = articleId)
                // The id is sent as a string, so article 42 is logged as "42" with the guide or
                // tutorial event.
                TrackingManager.trackAmplitudeEvent { if (isGuide) AmplitudeEvents.instance().guideArticleOpened(articleId.toString()) else AmplitudeEvents.instance().tutorialArticleOpened(articleId.toString()) }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the drawable to exactly 198 by 94 dp, ignoring its aspect ratio. A
        // null description marks it as decorative.
        Image(
            painter = painterResource(id = backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Guides get an uppercased, 70% opaque "Guide" label. Tutorials get a small white icon in
        // the same corner instead.
        if (isGuide) {
            SmallLabel(
                modifier = Modifier
                    .alpha(0.7f)
                    .align(Alignment.TopStart)
                    .padding(16.dp),
                text = stringResource(id = R.string.user_lang_Guide).uppercase(),
                color = Color.White
            )
        } else {
            // The 16 dp padding comes before the 16 dp size, so it keeps the icon off the corner,
            // as the guide label is, without shrinking the drawn image.
            Image(
                painter = painterResource(id = R.drawable.ic_xls_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .size(size = 16.dp)
            )
        }
        // Bottom-start alignment with the same 16 dp inset keeps the title opposite the top
        // marker.
        RegularLabel(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            textRes = titleRes,
            textAlign = TextAlign.Left,
            color = Color.White
        )
    }
}

@Composable
fun TutorialContent(
    modifier: Modifier = Modifier,
    tutorials: List<TutorialContent>,
    onClose: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the title and the skip label. Aligning the skip label to the center end
        // places it at the right of the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacingCommon, top = spacingLarge, end = spacingCommon, bottom = spacingMedium)
        ) {
            BigLabel(textRes = R.string.tuto_title, textAlign = TextAlign.End)

            RegularLabel(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        onClose()
                    },
                textRes = R.string.btn_skip,
                color = mediumGrey
            )
        }

        // The content padding insets the first and last cards by spacingCommon. spacedBy puts the
        // same gap between cards.
        LazyRow(
            contentPadding = PaddingValues(horizontal = spacingCommon),
            horizontalArrangement = Arrangement.spacedBy(spacingCommon)
        ) {
            // No key is given, so cards are tracked by their position in the list.
            items(tutorials) {
                TutorialCard(it.isGuide, it.backgroundRes, it.titleRes, it.articleId)
            }
        }
    }
}
