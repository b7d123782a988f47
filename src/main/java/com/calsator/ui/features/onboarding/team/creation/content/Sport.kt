/*
 * Builds the sport step of team creation in Compose, driven by a CreateTeamViewModel. It has two
 * parts: a searchable list of sports, and a dialog that asks for the name of a generic sport. The
 * list reads sportSearchText, sports and selectedSport from the view model, draws each entry with
 * SportView, and sends taps to didSelectSport. The dialog writes genericSportDetail directly and
 * validates through didValidateGenericSportDialog. The two composables share state only through
 * the view model, so the list's check marks follow whatever selectedSport holds, including the
 * reset the dialog makes on dismissal.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import com.calsator.R
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.themes.green
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SearchBar
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel
import kotlinx.coroutines.delay

@Composable
fun CreateTeamSpecificSportDialog(viewModel: CreateTeamViewModel) {
    // remember keeps a single FocusRequester across recompositions. A new one on each pass would
    // no longer be attached to the text field's focusRequester modifier, so requestFocus would
    // have nothing to act on.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is available, which is why every use
    // below is a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Dismissing with an empty name sets selectedSport back to null, so the list does not keep a
    // check on a sport that has no name. If a name was typed, the selection is kept.
    DialogColumn(onDismissRequest = {
        viewModel.didDismissGenericSportDialog()
        if (viewModel.genericSportDetail.value.isEmpty()) {
            viewModel.selectedSport.value = null
        }
        keyboardController?.hide()
    }) {
        TitleLabel(textRes = R.string.sport, fontWeight = FontWeight.Bold)
        CommonVSpacer()
        RegularLabel(textRes = R.string.what_is_the_name_of_this_sport)
        LargeVSpacer()

        // The name is collected inside the dialog, so each keystroke recomposes both the field and
        // the button's enabled state.
        val sportDetail by viewModel.genericSportDetail.collectAsState()
        // Each change is written straight to the view model's flow, so the typed text is what
        // validation and dismissal read.
        TextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = sportDetail,
            onValueChange = { viewModel.genericSportDetail.value = it },
            type = FieldType.Name,
            label = stringResource(R.string.name_of_sport),
            placeholder = stringResource(R.string.whichSport),
        )
        LargeVSpacer()
        // The button is enabled for any non-empty name. A string of only spaces still counts as
        // non-empty.
        PrimaryMediumButton(
            textRes = R.string.validate,
            enabled = sportDetail.isNotEmpty(),
            onClick = { viewModel.didValidateGenericSportDialog() }
        )

        /* === Focus event === */

        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it runs once each time the dialog enters
            // composition, not on every keystroke. Focus and the keyboard are requested after a
            // 300 ms delay.
            delay(300)
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}

@Composable
fun CreateTeamSportContent(viewModel: CreateTeamViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleLabel(
            modifier = Modifier
                .padding(
                    start = spacingBig,
                    top = 56.dp,
                    end = spacingBig,
                    bottom = spacingBig
                )
                .fillMaxWidth(),
            textRes = R.string.pick_a_sport,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
        )
        // Search input only updates sportSearchText. No filtering of the sport list happens in
        // this composable.
        val searchText by viewModel.sportSearchText.collectAsState()
        SearchBar(
            value = searchText,
            onValueChange = { viewModel.sportSearchText.value = it }
        )
        CommonVSpacer()

        /* === Sport list === */
        LazyColumn(
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = spacingCommon
            )
        ) {
            // The list is read once for this LazyColumn scope. The index values and lastIndex
            // below refer to this same list.
            val sports = viewModel.sports

            /* === Extra item when only the generic sport is left === */
            if (sports.isSingleton() && sports.first() == viewModel.genericSport) {
                item {
                    CommonVSpacer()
                }
            }

            /* === Existing sports === */
            itemsIndexed(sports) { index, sport ->
                val selectedSport by viewModel.selectedSport.collectAsState()
                // A null icon URL is passed as an empty string. isLast is true only at the final
                // index, so in a one-item list the first row is also the last.
                SportView(
                    iconUrl = sport.iconUrl.orEmpty(),
                    text = sport.localizedName,
                    isSelected = selectedSport == sport,
                    isLast = index == sports.lastIndex,
                    onClick = { viewModel.didSelectSport(sport) }
                )
            }
        }
    }
}

@Composable
private fun SportView(iconUrl: String, text: String, isSelected: Boolean, isLast: Boolean, onClick: () -> Unit) {
    // The test tag lets UI tests find each row, and the whole row area responds to taps.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .testTag("Sport Cell")
        .clickable { onClick() }) {
        // topLine is the horizontal anchor for the row. The icon, check, label and bottomLine all
        // take their edges from it, so changing its spacingCommon insets moves every one of them.
        val (topLine, icon, check, label, bottomLine) = createRefs()

        /* === Top line === */
        Box(modifier = Modifier
            .background(white20)
            .constrainAs(topLine) {
                // fillToConstraints stretches the 1 dp line between the two inset links.
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
                start.linkTo(parent.start, spacingCommon)
                end.linkTo(parent.end, spacingCommon)
                top.linkTo(parent.top)
            })

        /* === Bottom line === */
        if (isLast) {
            // Only the last row draws a closing line. Every other row is bounded below by the next
            // row's top line.
            Box(modifier = Modifier
                .background(white20)
                .constrainAs(bottomLine) {
                    width = Dimension.fillToConstraints
                    height = Dimension.value(1.dp)
                    start.linkTo(topLine.start)
                    end.linkTo(topLine.end)
                    bottom.linkTo(parent.bottom)
                })
        }

        /* === Sport icon === */
        AsyncImage(
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(topLine.start)
                    // The icon is centred vertically with spacingCommon margins above and below.
                    // Together with the label, it sets the row height.
                    top.linkTo(parent.top, spacingCommon)
                    bottom.linkTo(parent.bottom, spacingCommon)
                    width = Dimension.value(spacingLarge)
                    height = Dimension.value(spacingLarge)
                },
            model = iconUrl,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White)
        )

        /* === Selected check === */
        Image(
            modifier = Modifier.constrainAs(check) {
                centerVerticallyTo(parent)
                end.linkTo(topLine.end)
                width = Dimension.value(spacingCommon)
                height = Dimension.value(spacingCommon)
                // Invisible, rather than Gone, keeps the check's space reserved. That way the
                // label's end link and width do not shift when the selection changes.
                visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
            },
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            colorFilter = ColorFilter.tint(green)
        )

        /* === Sport label === */
        RegularLabel(
            modifier = Modifier.constrainAs(label) {
                // The label fills the space between the icon and the check, less spacingMedium on
                // each side. This keeps long names inside that space instead of overlapping the
                // icon or check.
                start.linkTo(icon.end, spacingMedium)
                end.linkTo(check.start, spacingMedium)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            },
            text = text
        )
    }
}
