/*
 * Renders the team-creation step where the user picks a format for the sport already chosen in
 * CreateTeamViewModel. The screen shows a fixed-height title, then reads the selected sport from
 * the view model and lists that sport's formats as tappable cards. A card is highlighted when its
 * format equals the view model's selectedFormat, and a tap is passed back through didSelectFormat.
 * The view model holds the selection state, and this code only shows it.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.greenMint
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel

/**
 * Lays out a title above a scrolling list of formats, reading from and reporting back to the given
 * view model.
 */
@Composable
fun CreateTeamFormatContent(
    viewModel: CreateTeamViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is centred in a 150 dp band, so the list always starts at the same height
        // below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
        ) {
            TitleLabel(
                modifier = Modifier
                    .align(Alignment.Center),
                valueRes = R.string.onboarding_team_creation_format_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal,
            )
        }

        // Collecting as state recomposes this screen whenever the selected sport changes, which
        // replaces the whole format list.
        val sport by viewModel.selectedSport.collectAsState()
        // This is null when no sport is selected or the sport has no formats, and then only the
        // title is drawn.
        val formats = sport?.formats

        // Show format list
        formats?.let { formats ->
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(spacingLarge),
                contentPadding = PaddingValues(bottom = spacingLarge)
            ) {
                // One card is drawn per format, in the sport's own order, and an empty list draws
                // no cards.
                items(formats) { sportFormat ->
                    FormatChoice(
                        formatName = sportFormat.localizedName,
                        isSelected = viewModel.selectedFormat == sportFormat,
                        onSelected = {
                            viewModel.didSelectFormat(sportFormat)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Stateless card for a single format that shows the name and selection it is given and reports
 * taps, leaving the choice to the caller.
 */
@Composable
private fun FormatChoice(
    formatName: String,
    isSelected: Boolean,
    onSelected: () -> Unit
) {
    DarkCard(
        modifier = Modifier
            .testTag("Format Cell")
            .clickable { onSelected() },
        backgroundColor = if (isSelected) greenMint else white20
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacingLarge)
        ) {
            RegularLabel(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                value = formatName,
            )
        }
    }
}
