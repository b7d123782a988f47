/*
 * Renders the team-creation step where the user picks a practice level: a centered title above a
 * vertical list of cards, one per level from CreateTeamViewModel. The screen reads the level list
 * from the view model and observes its selected-level flow, passing each card tap to
 * didSelectLevel. When the flow emits a new value, the list recomposes and moves the highlight.
 * LevelView holds no state of its own: it draws one card and reports taps through its callback.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.ui.core.themes.getGreenMint
import com.calsator.ui.core.themes.getMediumGrey
import com.calsator.ui.core.themes.getSpacingBig
import com.calsator.ui.core.themes.getSpacingLarge
import com.calsator.ui.core.themes.getWhite20
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel

@Composable
fun CreateTeamLevelContent(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = getSpacingLarge()),
    ) {
        // The fixed 150dp box keeps the list at the same vertical offset however many lines the
        // title wraps to, with the title centered inside it.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)) {
            TitleLabel(
                modifier = Modifier.align(Alignment.Center),
                textId = R.string.create_team_level_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
            )
        }

        // The level list is read directly, while the selection at the next line is collected as
        // state.
        val teamLevels: List<TeamDataResponse.PracticeLevel> = viewModel.teamLevels
        // Each emission of selectedLevel recomposes this content, so only the highlight changes
        // while the list order stays the same.
        val selectedLevel by viewModel.selectedLevel.collectAsState()

        Column(
            verticalArrangement = Arrangement.spacedBy(getSpacingLarge()),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list renders only the title. A card counts as selected when its level
            // equals the collected value under ==, so a null selection highlights no card.
            teamLevels.forEachIndexed { index, level ->
                LevelView(
                    modifier = if (index == 0) Modifier.testTag("Level Cell") else Modifier,
                    title = level.localizedName,
                    subtitle = level.description,
                    iconUrl = level.iconUrl,
                    isSelected = level == selectedLevel,
                ) {
                    // The tapped level is handed back to the view model. The card's look changes
                    // only through the selectedLevel flow, never locally.
                    viewModel.didSelectLevel(level)
                }
            }
        }
    }
}

@Composable
private fun LevelView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    iconUrl: String,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    // Selection is shown only through the card background: mint when selected, the other theme
    // color otherwise.
    val color = if (isSelected) getGreenMint() else getWhite20()
    DarkCard(
        modifier = modifier
            .testTag("Level Cell")
            .clickable { onSelect.invoke() },
        backgroundColor = color
    ) {
        Row(modifier = Modifier.padding(getSpacingLarge()), verticalAlignment = Alignment.CenterVertically) {
            // The icon is loaded from its URL and tinted white, so it matches on either
            // background. Its null content description leaves the title label to carry the
            // meaning.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(getSpacingBig()),
                colorFilter = ColorFilter.tint(Color.White)
            )
            CommonHSpacer()
            Column(horizontalAlignment = Alignment.Start) {
                RegularLabel(text = title)
                SmallVSpacer()
                SmallLabel(text = subtitle, color = getMediumGrey())
            }
        }
    }
}
