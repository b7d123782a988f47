/*
 * Renders the team-name step of team creation and keeps the typed name in the view model's
 * `teamName` state, reading it with `collectAsState` and writing every edit straight back. The
 * keyboard's Next action and the button both advance through one shared lambda. It hides the
 * keyboard, waits 300 ms, then calls `viewModel.nextStep()`. Each time the content enters
 * composition, it waits a delay chosen from `isGoingBack`, focuses the field, shows the keyboard
 * and moves the cursor to the end of the current text.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.calsator.android.R
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.screenIsTall
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.features.onboarding.team.creation.CreateTeamViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CreateTeamNameContent(
    viewModel: CreateTeamViewModel,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingBig),
    ) {
        // The controller can be null, so every use goes through `?.` and silently does nothing
        // when no keyboard controller is available.
        val keyboardController = LocalSoftwareKeyboardController.current

        // `remember` keeps a single `FocusRequester` across recompositions, so the instance
        // attached to the field is the same one the launched effect later asks for focus.
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()

        // Hiding the keyboard before the 300 ms delay lets it close before the step changes; the
        // coroutine belongs to `scope`, so it is cancelled if this content leaves composition
        // first.
        val goToNextStep = {
            keyboardController?.hide()
            scope.launch {
                delay(300)
                viewModel.nextStep()
            }
        }
        val (
            title,
            teamNameTextField,
            createTeamButton,
        ) = createRefs()

        // Every edit recomposes this content, which re-evaluates the button's enabled state and
        // the Next guard against the latest text.
        val teamName by viewModel.teamName.collectAsState()

        val textFieldMargin = (
                if (screenIsTall()) 120.dp
                else 60.dp
                )
        TitleLabel(
            modifier = Modifier.constrainAs(title) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top, 60.dp)
            },
            textId = R.string.onboarding_create_team_name_title,
            textAlign = TextAlign.a(),
            fontWeight = FontWeight.d(),
        )
        // `onValueChange` stores the whole `TextFieldValue`, selection included, so the view model
        // state is the field's only source of truth.
        TextField(
            value = teamName,
            onValueChange = { viewModel.teamName.value = it },
            modifier = Modifier
                .testTag("Team Name")
                .constrainAs(teamNameTextField) {
                    centerHorizontallyTo(parent)
                    top.linkTo(title.bottom, textFieldMargin)
                }
                .heightIn(min = 1.dp, max = Dp.b())
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                fontSize = 18.sp,
                textAlign = if (teamName.text.isEmpty()) TextAlign.d() else TextAlign.a(),
            ),
            placeholder = {
                Text(text = stringResource(R.string.team_name_placeholder))
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.d(),
                autoCorrect = false,
                imeAction = ImeAction.d()
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    if (teamName.text.isNotEmpty()) {
                        // This runs only for non-empty text, the same rule that enables the
                        // button, so an empty name can never advance by either path.
                        goToNextStep()
                    }
                }
            ),
            colors = nameTextFieldColors(),
        )
        // Returning to this step waits 500 ms before focusing, while a forward entry waits 300 ms.
        val delay =
            if (viewModel.isGoingBack) 500L
            else 300L
        // Keying on `Unit` runs the effect once per entry into composition, not on every
        // keystroke.
        LaunchedEffect(Unit) {
            delay(delay)
            focusRequester.requestFocus()
            keyboardController?.show()
            // Collapsing the selection at the text length puts the cursor after a restored name;
            // for "Blue" the selection becomes `TextRange(4)`.
            viewModel.teamName.value =
                viewModel.teamName.value.copy(selection = TextRange(viewModel.teamName.value.text.length))
        }
        PrimaryMediumButton(
            modifier = Modifier
                .testTag("Create Team")
                .constrainAs(createTeamButton) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom, spacingCommon)
                },
            textId = R.string.create_team_button,
            enabled = teamName.text.isNotEmpty(),
            onClick = { goToNextStep() },
        )
    }
}

/**
 * Builds the field's colors from the current `MaterialTheme` palette, and both indicator colors
 * take the same value as the background.
 */
@Composable
private fun nameTextFieldColors(): TextFieldColors {
    return TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.e(),
        backgroundColor = MaterialTheme.colors.c(),
        cursorColor = MaterialTheme.colors.j(),
        focusedIndicatorColor = MaterialTheme.colors.c(),
        unfocusedIndicatorColor = MaterialTheme.colors.c(),
    )
}
