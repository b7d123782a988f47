/*
 * Draws the age step of team creation: a page of age-category cards, plus a bottom sheet that
 * lists age ranges, both backed by CreateTeamViewModel. The two public screens read the view
 * model's selection flows with collectAsState and send taps back through didSelectAgeCategory or
 * didSelectAgeRange. The highlight is not held locally: it changes only when the collected
 * selection value changes. The private helpers draw single rows, cards and the sheet header
 * without touching the view model.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.Green
import com.calsator.ui.core.themes.GreenMint
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.themes.SpacingLarge
import com.calsator.ui.core.themes.White20
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel

@Composable
private fun AgeRangeChoiceTopBar(title: String, onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        // Aligning the button to the start of a full-width Box lets the title at Center stay
        // centred across the whole bar instead of being pushed right by the icon.
        IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }

        BigLabel(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
internal fun AgeRangeView(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area covers the full row width, including the
    // SpacingCommon inset at each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = SpacingCommon)
            .height(56.dp)
    ) {
        // The 1dp divider sits inside the padding, so it is inset by SpacingCommon at both ends
        // rather than spanning the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = White20)
                .align(Alignment.BottomCenter)
        )

        RegularLabel(
            modifier = Modifier.align(Alignment.CenterStart),
            text = text,
        )

        // Unselected rows show no trailing icon at all, so the check mark is the only sign of the
        // selected range.
        if (isSelected) {
            Image(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(Green)
            )
        }
    }
}

@Composable
private fun AgeView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    // The background colour is the card's only selection cue: GreenMint when selected, otherwise
    // White20.
    val background = if (isSelected) GreenMint else White20
    // clickable is chained onto the caller's modifier, so a test tag passed in and the click
    // handler both apply to the same card.
    DarkCard(
        modifier = modifier.clickable { onSelect() },
        backgroundColor = background
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingCommon),
            horizontalAlignment = Alignment.Start
        ) {
            RegularLabel(text = title)
            MediumVSpacer()
            SmallLabel(text = subtitle, color = MediumGrey)
        }
    }
}

@Composable
fun CreateTeamAgeContent(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingLarge),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
        ) {
            TitleLabel(
                modifier = Modifier.align(Alignment.Center),
                textRes = R.string.age_select_question,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }

        // Reading through collectAsState recomposes this content whenever selectedAgeCategory
        // emits, which moves the highlighted card.
        val ageSelected by viewModel.selectedAgeCategory.collectAsState()
        val categories = viewModel.ageCategories
        Column(
            verticalArrangement = Arrangement.spacedBy(SpacingLarge),
            horizontalAlignment = Alignment.Start
        ) {
            // A plain Column composes every category at once rather than lazily. Only the category
            // whose group is "aa" gets the test tag. A card counts as selected when the collected
            // value equals category.group, not the category object.
            categories.forEach { category ->
                AgeView(
                    modifier = if (category.group == "aa") Modifier.testTag("Age Range Cell") else Modifier,
                    title = category.label,
                    subtitle = category.description,
                    isSelected = ageSelected == category.group
                ) {
                    // The whole category is passed back, even though selection is matched by its
                    // group.
                    viewModel.didSelectAgeCategory(category)
                }
            }
        }
    }
}

@Composable
fun CreateTeamAgeRangeChoiceSheet(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95f)
            .background(color = MaterialTheme.colors.background)
    ) {
        // The trailing lambda is the top bar's onDismiss, wired to the close button.
        AgeRangeChoiceTopBar(title = viewModel.ageCategoryNavTitle) {
            viewModel.closeAgeBottomSheet()
        }

        LazyColumn {
            val ageRanges = viewModel.ageRanges
            // Each item collects selectedAgeRange on its own. A row is selected when the collected
            // value equals that ageRange under ==, so it depends on the range type's equals.
            items(ageRanges) { ageRange ->
                val ageRangeSelected by viewModel.selectedAgeRange.collectAsState()
                AgeRangeView(text = ageRange.localizedName, isSelected = ageRangeSelected == ageRange) {
                    viewModel.didSelectAgeRange(ageRange)
                }
            }
        }
    }
}
