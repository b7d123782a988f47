/*
 * Draws the team-type step of team creation: a centered title above a three-column grid with one
 * cell per entry in viewModel.teamTypes. Each cell reads the view model's selectedType state and
 * highlights itself when that value equals its own type. Tapping a cell passes its type to
 * didSelectType, so the highlight moves only when the view model updates selectedType. TypeCell
 * holds no state and just draws the values it is given.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calsator.R
import com.calsator.ui.core.themes.greenMint
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel

@Composable
fun CreateTeamTypeContent(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 40.dp),
    ) {
        // The fixed 150dp band keeps the title vertically centered in the same space however many
        // lines it wraps to.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
        ) {
            TitleLabel(
                modifier = Modifier
                    .align(Alignment.Center),
                textRes = R.string.create_team_header_type,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
        }
        // With three fixed columns, each cell is one third of the width left after the 40dp side
        // padding and two spacingCommon gaps; aspectRatio then makes the card square.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(spacingLarge),
            horizontalArrangement = Arrangement.spacedBy(spacingCommon),
        ) {
            // No key is given, so items are identified by position in teamTypes.
            items(viewModel.teamTypes) { type ->
                val selectedType by viewModel.selectedType.collectAsState()
                TypeCell(
                    name = type.localizedName,
                    iconUrl = type.iconUrl,
                    isSelected = selectedType == type,
                    onSelect = {
                        viewModel.didSelectType(type)
                    }
                )
            }
        }
    }
}

@Composable
private fun TypeCell(
    name: String,
    iconUrl: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All cells share one test tag so tests can find them as a group. Because clickable comes
        // after aspectRatio, the whole square card takes taps.
        DarkCard(
            modifier = Modifier
                .testTag("Type Cell")
                .aspectRatio(1f)
                .clickable { onSelect() },
            backgroundColor = if (isSelected) greenMint else white20,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // A null description keeps the icon out of accessibility, since the label below
                // gives the name. The 0.4 fraction sizes the icon to 40% of the card each way,
                // centered.
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(fraction = 0.4f)
                        .align(Alignment.Center)
                )
            }
        }
        MediumVSpacer()
        SmallLabel(
            text = name,
            textAlign = TextAlign.Center,
        )
    }
}
