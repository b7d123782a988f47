/*
 * Renders the gender step of team creation as a centered title above a scrolling list of tappable
 * cards, one per entry in viewModel.genders. Each card is highlighted by comparing its gender with
 * viewModel.selectedGender. A tap goes to viewModel.didSelectGender. GenderView holds no state of
 * its own and only reports clicks upward.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calsator.R
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.themes.greenMint
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.LargeHSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel

@Composable
fun CreateTeamGenderContent(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingLarge, vertical = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The fixed 150dp band keeps the title centered at the same height however many genders
        // the list holds.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)) {
            TitleLabel(
                modifier = Modifier.align(Alignment.Center),
                textRes = R.string.team_details_gender_label,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = spacingLarge),
            verticalArrangement = Arrangement.spacedBy(spacingLarge)
        ) {
            // A card counts as selected only when its gender equals selectedGender, so the
            // highlight depends on how the gender type defines equality; if no element matches, no
            // card is highlighted.
            items(viewModel.genders) { gender ->
                GenderView(
                    name = gender.localizedName,
                    iconUrl = gender.iconUrl,
                    isSelected = viewModel.selectedGender == gender,
                    onSelect = { viewModel.didSelectGender(gender) }
                )
            }
        }
    }
}

@Composable
private fun GenderView(name: String, iconUrl: String, isSelected: Boolean, onSelect: () -> Unit) {
    // The background color is the only visual cue of selection: greenMint when selected, white20
    // otherwise.
    val backgroundColor = if (isSelected) greenMint else white20
    DarkCard(
        modifier = Modifier
            .testTag("Gender Cell")
            .clickable { onSelect() },
        backgroundColor = backgroundColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingLarge, vertical = spacingCommon),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with no content description, and is sized at a fixed 40dp so
            // rows keep their layout while the image loads.
            AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(40.dp))
            LargeHSpacer()
            // Capitalization is applied only for display; localizedName itself is left unchanged.
            RegularLabel(text = name.capitalizeFirstLetter())
        }
    }
}
