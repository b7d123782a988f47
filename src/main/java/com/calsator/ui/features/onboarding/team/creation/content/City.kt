/*
 * Shows the team-creation step where the user picks the team's location. Tapping the address label
 * builds a Places autocomplete intent and starts it through an activity-result launcher. The
 * launcher's callback takes the Place from the returned intent and passes its address to the view
 * model's didSelectAddress. The view model's selectedAddress flow then supplies the label text and
 * decides whether the Next button is enabled. That button calls nextStep.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.ui.text.font.FontWeight
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calsator.R
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel
import kotlin.collections.listOf

@Composable
fun CreateTeamCityContent(viewModel: CreateTeamViewModel) {
    // rememberLauncherForActivityResult has to be called during composition, so the launcher is
    // registered here and the click handler only launches it. The result is dropped, and the
    // current selection kept, when the result code is not RESULT_OK (for example, the user backs
    // out), when the result carries no intent, or when the place has no address.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.takeIf { it.resultCode == Activity.RESULT_OK }
            ?.data
            ?.let { data ->
                Autocomplete.getPlaceFromIntent(data).address?.let {
                    viewModel.didSelectAddress(it)
                }
            }
    }
    // The click handler runs outside composition and cannot read LocalContext, so the context is
    // captured here and IntentBuilder.build uses it later.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = spacingLarge,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is a fixed 150 dp band, and the title is centered inside it rather than
        // placed at the Box's TopStart default.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
            contentAlignment = Alignment.TopStart
        ) {
            TitleLabel(
                modifier = Modifier.align(Alignment.Center),
                stringRes = R.string.create_team_where_located_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.ExtraLight,
            )
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Collecting as Compose state means an address set from the launcher callback
            // recomposes both the label and the button.
            val selectedAddress by viewModel.selectedAddress.collectAsState()
            // Serves as the tap target, showing the chosen address or the "enter" prompt while
            // selectedAddress is still null.
            RegularLabel(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp)
                    .clickable(true) {
                        // Opens the Places autocomplete overlay restricted to the address field
                        val intent =
                            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY,
                                listOf(Place.Field.ADDRESS)).build(context)
                        launcher.launch(intent)
                    },
                rawString = selectedAddress ?: stringResource(R.string.enter),
                color = greenFern,
                textAlign = TextAlign.Center,
            )
            // Stays disabled while the address is null or empty, so nextStep can be reached only
            // after an address has been chosen.
            PrimaryMediumButton(
                modifier = Modifier
                    .testTag("City Button")
                    .align(Alignment.BottomCenter)
                    .padding(bottom = spacingLarge),
                stringRes = R.string.next,
                isEnabled = !selectedAddress.isNullOrEmpty(),
                onClick = { viewModel.nextStep() },
            )
        }
    }
}
