/*
 * Renders the event stats section as a single lazy-list item: a header, a grey description, then
 * one tappable row for each action whose canUpdate flag is set. Each row pairs a CheckIndicator, a
 * bold title over a subtitle, and a trailing arrow. Its filled state is the negation of
 * actionRequired, and that one flag drives both the indicator fill and the text colours. Two
 * previews render one row in each state.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.themes.veryLightGrey
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.VerySmallLabel

/**
 * As an extension on LazyListScope, it must be called from inside a lazy list's content block, and
 * it adds exactly one item holding the whole section.
 */
fun LazyListScope.EventStatsActionsView(
    actions: List<EventTabStatsAction>
) {
    item {
        SectionHeader(titleRes = R.string.event_stats_section_title)
        Column(
            modifier = Modifier.background(color = Color.White)
        ) {
            VerySmallLabel(
                modifier = Modifier.padding(spacingCommon),
                textRes = R.string.event_stats_desc,
                textColor = mediumGrey
            )
            // Rows keep the list order, and actions with canUpdate false are skipped along with
            // their spacer; with an empty list, or none updatable, only the header and description
            // show.
            actions.forEach { action ->
                if (action.canUpdate) {
                    // For example, actionRequired = true gives filled = false, so the row shows an
                    // empty box and medium-grey text until the action is done.
                    ActionView(
                        title = action.title,
                        subTitle = action.subTitle,
                        filled = !action.actionRequired,
                        onClick = action.navigation
                    )
                    // A spacer follows every shown row, the last one included.
                    CommonVSpacer()
                }
            }
        }
    }
}

@Composable
private fun ActionView(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    filled: Boolean,
    onClick: () -> Unit
) {
    // The whole row takes the click, so the indicator, text and arrow all trigger onClick; because
    // padding comes after the click modifier, the padded area lies inside the clickable bounds.
    Row(
        modifier = modifier
            .rippleClickable { onClick() }
            .padding(
                vertical = spacingMedium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CheckIndicator(
            modifier = Modifier.padding(horizontal = spacingCommon),
            checked = filled
        )
        // weight(1f) gives the text column all leftover width, which pushes the arrow to the row's
        // end edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            SmallLabel(
                text = title,
                textColor = if (filled) darkGrey else mediumGrey,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(spacingTiny))
            VerySmallLabel(
                text = subTitle,
                textColor = if (filled) darkGrey else mediumGrey
            )
        }
        // The arrow is tinted light grey whatever the filled state.
        Image(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "",
            modifier = Modifier.padding(end = 22.dp),
            colorFilter = ColorFilter.tint(lightGrey)
        )
    }
}

@Composable
private fun CheckIndicator(
    modifier: Modifier = Modifier,
    checked: Boolean
) {
    // Border and clip share one shape, so the green fill stays inside the rounded outline.
    val shape = RoundedCornerShape(6.dp)
    Box(
        modifier = modifier
            .size(spacingLarge)
            .border(
                width = 1.dp,
                color = if (checked) greenFern else veryLightGrey,
                shape = shape
            )
            .clip(shape)
            .background(color = if (checked) greenFern else Color.Transparent)
    ) {
        // The white check mark is drawn only when checked; an unchecked box is transparent with a
        // very light grey border.
        if (checked) {
            Image(
                imageVector = Icons.Default.Check,
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Shows the completed look: green box and dark-grey text.
 */
@Preview
@Composable
private fun FilledInStatsPreview() {
    LightTheme {
        ActionView(
            title = stringResource(R.string.event_stats_weather_title),
            subTitle = stringResource(R.string.event_stats_weather_desc),
            filled = true,
            onClick = {}
        )
    }
}

/**
 * Shows the pending look: empty box and medium-grey text.
 */
@Preview
@Composable
private fun FillInStatsPreview() {
    LightTheme {
        ActionView(
            title = stringResource(R.string.event_stats_weather_title),
            subTitle = stringResource(R.string.event_stats_weather_desc),
            filled = false,
            onClick = {}
        )
    }
}
