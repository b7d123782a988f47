/*
 * Renders the account-deletion screen in Compose, driven by the state flows of
 * DeleteAccountViewModel. DeleteAccountScreen wraps a Scaffold with a back arrow, and Content
 * collects the error, loading, content, admin-choice and pop-up flags to decide which layers to
 * draw in one Box. In regular mode the user picks a reason and, unless the account is flagged as
 * Facebook, types a password before handleDeleteClick is called. In admin-choice mode the user
 * picks a team and confirms through nameAdmin. User input goes back by writing straight into the
 * model's mutable flows (otherMotive, passwordString, selectedTeam and the two pop-up flags), and
 * every other action is a view-model method call.
 */
package com.calsator.ui.features.account.deletion

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.calsator.android.R
import com.calsator.data.remote.dtos.responses.DeleteAccountTeam
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.dialogShape
import com.calsator.ui.core.themes.green
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.redDisabled
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingHuge
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.HSpacer12
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryFullWidthButton
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.composables.fields.ChoiceTextField
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration

/**
 * Entry composable: onBack is only invoked from the top-bar arrow, and the Scaffold's inner
 * padding is handed to Content so the body starts below the app bar; LightTheme forces the light
 * palette for everything inside.
 */
@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel, onBack: () -> Unit) {
    LightTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            content = { Content(viewModel, it) }
        )
    }
}

@Composable
private fun Content(model: DeleteAccountViewModel, padding: PaddingValues) {
    // Each collectAsState subscribes to one view-model flow, so a change to any of these six flags
    // recomposes Content and re-evaluates which layers below are drawn.
    val hasContent by model.hasContent.collectAsState()
    val isError by model.isError.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val isAdminChoice by model.isAdminChoice.collectAsState()
    val showFacebookPopUp by model.showFacebookPopUp.collectAsState()
    val showTeamChoicePopUp by model.showTeamChoicePopUp.collectAsState()

    // Children of this Box are drawn in declaration order, so later blocks sit on top of earlier
    // ones: error label, then page content, then loader, then dialogs.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(padding)
    ) {
        // The error label and the page content are independent checks, so both are drawn if
        // isError and hasContent are true together; tapping the label retries through
        // launchConfigurationRequest, and the -100dp offset lifts it above the exact centre.
        if (isError) {
            RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = spacingHuge)
                    .offset(y = (-100).dp)
                    .rippleClickable(rippleColor = Color.White) {
                        model.launchConfigurationRequest()
                    },
                textRes = R.string.RETRY_ERROR,
                alignment = TextAlign.Center
            )
        }
        if (hasContent) {
            // isAdminChoice swaps the whole body: the team-selection flow replaces the
            // reason-and-password form rather than being added to it.
            if (isAdminChoice) AdminChoiceContent(model)
            else RegularContent(model)
        }
        if (isLoading) {
            // The loader is drawn over whatever content is showing instead of replacing it, so the
            // form stays visible underneath while a request runs.
            Loader(Modifier.align(Alignment.Center))
        }
        // At most one dialog is shown; if both pop-up flags are true, the Facebook dialog wins and
        // the team dialog waits until showFacebookPopUp turns false.
        if (showFacebookPopUp) FacebookDialog(model)
        else if (showTeamChoicePopUp) TeamChoiceDialog(model)
    }
}


/**
 * Reason-and-password form with a delete button pinned to the bottom of the same Box; enabling the
 * button is left entirely to deleteButtonEnabled in the model.
 */
@Composable
private fun RegularContent(model: DeleteAccountViewModel) {
    val isFacebook by model.isFacebook.collectAsState()
    val motiveString by model.motiveString.collectAsState()
    val motiveColor by model.motiveColor.collectAsState()
    val otherMotiveVisibility by model.otherMotiveVisibility.collectAsState()
    val otherMotive by model.otherMotive.collectAsState()
    val passwordString by model.passwordString.collectAsState()
    val deleteButtonEnabled by model.deleteButtonEnabled.collectAsState()

    // The focus manager is passed into both field configurations below so each field's keyboard
    // action can act on focus depending on whether it is the last field.
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(bottom = spacingCommon)
                .align(Alignment.TopStart)
        ) {
            RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacingCommon),
                textRes = R.string.DELETE_ACCOUNT_TITLE
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingCommon, vertical = spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_deactivate), "")
                MediumHSpacer()
                RegularLabel(textRes = R.string.DELETE_FACEBOOK_CONNECTED, textColor = red)
            }
            RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacingCommon),
                textRes = R.string.REASON_TITLE,
                fontWeight = FontWeight.Bold
            )
            // The typed value is ignored: any change only calls showMotivesChoice, and the chosen
            // reason comes back through motiveString and motiveColor.
            ChoiceTextField(
                text = motiveString,
                hint = stringResource(R.string.delete_account_screen),
                textColor = motiveColor,
                valueChanged = { model.showMotivesChoice() }
            )
            // The free-text reason field exists only while otherMotiveVisibility is true; it is
            // marked last exactly when isFacebook is true, because then no password field follows
            // it.
            if (otherMotiveVisibility) {
                // Each keystroke is written straight into model.otherMotive, which also feeds the
                // field's value, so the model is the single source of the text.
                TextField(
                    type = FieldType.Text,
                    configuration = getConfiguration(focusManager = focusManager, isLast = isFacebook),
                    title = stringResource(R.string.delete_account_screen_2),
                    placeholder = stringResource(R.string.label_enter_message),
                    value = otherMotive
                ) { model.otherMotive.value = it }
            }
            CommonVSpacer()
            RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacingCommon),
                textRes = R.string.error_data_not_loaded,
                fontWeight = FontWeight.Bold
            )
            // Facebook-flagged accounts get an orange warning instead of a password field, so
            // passwordString is never edited in that branch.
            if (isFacebook) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacingCommon),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.delete_account_screen_drawable), null, Modifier.size(14.dp))
                    Spacer(Modifier.width(spacing12))
                    RegularLabel(textRes = R.string.PASSWORD_ERROR, textColor = orange)
                }
                RegularLabel(
                    modifier = Modifier.padding(horizontal = spacingCommon),
                    textRes = R.string.delete_account_screen_3,
                    textColor = orange
                )
            } else {
                // Password branch: always the last field, and every change is written into
                // model.passwordString, which the field reads back as its value.
                TextField(
                    type = FieldType.Password,
                    configuration = FieldType.Password.getConfiguration(focusManager = focusManager, isLast = true),
                    title = stringResource(R.string.CURRENT_PASSWORD),
                    placeholder = stringResource(R.string.delete_account_screen_4),
                    value = passwordString
                ) { model.passwordString.value = it }
            }
        }
        // The button is overlaid 24dp above the bottom edge of the Box rather than placed after
        // the Column, so a tall form can reach the area it covers.
        MediumButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = (-24).dp),
            title = R.string.BUTTON_DELETE,
            backgroundColor = red,
            backgroundDisabledColor = redDisabled,
            isEnabled = deleteButtonEnabled
        ) {
            model.handleDeleteClick()
        }
    }
}

/**
 * Team-selection body shown when the account needs an admin choice: it shows one team read-only or
 * a selector for several, lists three steps, and confirms with nameAdmin once
 * nameAdminButtonEnabled is true.
 */
@Composable
private fun AdminChoiceContent(model: DeleteAccountViewModel) {
    val teams by model.teams.collectAsState()
    val selectedTeam by model.selectedTeam.collectAsState()
    val nameAdminButtonEnabled by model.nameAdminButtonEnabled.collectAsState()
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
        .padding(bottom = spacingLarge)
    ){
        Column(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopStart)
        ){
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(spacingCommon)
            ){
                Image(
                    painterResource(R.drawable.ic_error_red),
                    null,
                    Modifier
                        .padding(top = spacingMedium)
                        .align(Alignment.CenterHorizontally)
                )
                CommonVSpacer()
                // isSingleton is read once and drives both the message text and the layout; the
                // true branch reads teams[0], so it relies on the list holding at least one
                // element.
                val isSingleton = teams.isSingleton
                RegularLabel(textRes = if (isSingleton) R.string.DELETE_ACCOUNT_MESSAGE_1_TEAM else R.string.DELETE_ACCOUNT_MESSAGE_MULTIPLE_TEAMS)
                CommonVSpacer()
                if (isSingleton){
                    val team = teams[0]
                    Row(verticalAlignment = Alignment.CenterVertically){
                        AsyncImage(
                            model = team.logo.size168x168,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                        MediumHSpacer()
                        RegularLabel(text = team.name, fontWeight = FontWeight.Bold)
                    }
                } else {
                    MediumVSpacer()
                    RegularLabel(textRes = R.string.SELECT_TEAM, textColor = mediumGrey)
                    CommonVSpacer()
                    // Selector row that opens the team choice dialog
                    ConstraintLayout(modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .rippleClickable { model.showTeamChoicePopUp.value = true }
                    ) {
                        // Four references are created, but logo and name are only placed while
                        // selectedTeam is non-null; with no selection the row shows just the
                        // divider and the down arrow.
                        val (logo, name, arrow, divider) = createRefs()
                        // The 1dp divider is pinned to the bottom of the 40dp row so it acts as an
                        // underline for the selector.
                        Box(modifier = Modifier
                            .background(Color(0xFFDADFE6))
                            .height(1.dp)
                            .fillMaxWidth()
                            .constrainAs(divider) {
                                bottom.linkTo(parent.bottom)
                            })
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_down),
                            contentDescription = "",
                            modifier = Modifier.constrainAs(arrow) {
                                end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            },
                            colorFilter = ColorFilter.tint(mediumGrey)
                        )
                        // The logo and name appear only after a team is picked in
                        // TeamChoiceDialog; cancelling that dialog sets selectedTeam back to null
                        // and blanks this row again.
                        selectedTeam?.let { team ->
                            AsyncImage(
                                model = team.logo.size168x168,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(Color.White)
                                    .clip(CircleShape)
                                    .constrainAs(logo) {
                                        start.linkTo(parent.start)
                                        centerVerticallyTo(parent)
                                    }
                            )
                            RegularLabel(
                                modifier = Modifier.constrainAs(name) {
                                    start.linkTo(logo.end)
                                    end.linkTo(arrow.start)
                                    centerVerticallyTo(parent)
                                    // fillToConstraints stretches the name between the logo's end
                                    // and the arrow's start, so its width is whatever space those
                                    // two leave.
                                    width = Dimension.fillToConstraints
                                },
                                text = team.name,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
            // Static instructions: three numbered rows joined by AdminStepDivider lines, with the
            // numbers passed as literal strings.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(spacingCommon)
            ){
                RegularLabel(modifier = Modifier.padding(top = spacingCommon), textRes = R.string.ADMIN_CHOICE_TITLE, fontWeight = FontWeight.Bold)
                BigVSpacer()
                AdminStepRow("1", R.string.ADMIN_CHOICE_STEP_1)
                AdminStepDivider()
                AdminStepRow("2", R.string.ADMIN_CHOICE_STEP_2)
                AdminStepDivider()
                AdminStepRow("3", R.string.ADMIN_CHOICE_STEP_3)
            }
        }
        // The button sits at the bottom of the outer Box, above its spacingLarge bottom padding,
        // and calls nameAdmin only when nameAdminButtonEnabled is true.
        PrimaryMediumButton(Modifier.align(Alignment.BottomCenter), title = R.string.VALIDATE_TEAM, isEnabled = nameAdminButtonEnabled) {
            model.nameAdmin()
        }
    }

}

/**
 * The 13.5dp offset plus half of the 1dp line width puts the line at 14dp, the middle of the 28dp
 * circles in AdminStepRow; its spacingLarge height is the gap it bridges between two step rows.
 */
@Composable
private fun AdminStepDivider() {
    // Vertical line linking the centers of two step circles
    Canvas(modifier = Modifier
        .height(spacingLarge)
        .width(1.dp)
        .offset(x = 13.5.dp)
    ) {
        // The line runs from the canvas's top-left corner straight down its full height, so
        // changing the Canvas height changes the line length with it.
        drawLine(color = lightGrey, start = Offset.Zero, end = Offset(0f, size.height))
    }
}

/**
 * One step row: the number is centred in white on a 28dp grey circle, followed by a 12dp gap and
 * the step text; AdminStepDivider's offset depends on that 28dp size.
 */
@Composable
private fun AdminStepRow(number: String, textRes: Int) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
        Box(modifier = Modifier
            .background(lightGrey, CircleShape)
            .size(28.dp)){
            RegularLabel(
                modifier = Modifier.align(Alignment.Center),
                text = number,
                textColor = Color.White,
                fontWeight = FontWeight.SemiBold
            )
        }
        HSpacer12()
        RegularLabel(textRes = textRes)
    }
}

/**
 * Tapping a row only updates selectedTeam and leaves the dialog open; dismissing it from outside
 * or with back closes it and keeps the selection, while the cancel label both clears the selection
 * and closes it.
 */
@Composable
private fun TeamChoiceDialog(model: DeleteAccountViewModel) {
    val teams by model.teams.collectAsState()
    val selectedTeam by model.selectedTeam.collectAsState()
    // Dismissal only resets showTeamChoicePopUp; Content then stops composing this dialog on the
    // next recomposition.
    Dialog(onDismissRequest = { model.showTeamChoicePopUp.value = false }) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, dialogShape)) {
            LargeVSpacer()
            BigLabel(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.delete_account_screen_5,
                alignment = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            LargeVSpacer()
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows highlight by comparing each team to selectedTeam with ==, so
                // DeleteAccountTeam's equals decides the match; only index 0 gets a top divider,
                // so rows share bottom dividers without doubling lines.
                itemsIndexed(teams) { index, team ->
                    TeamView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .rippleClickable { model.selectedTeam.value = team },
                        team = team,
                        isSelected = team == selectedTeam,
                        isFirst = index == 0
                    )
                }
            }
            LargeVSpacer()
            // Clears the selection and closes the dialog.
            RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .rippleClickable(rippleColor = Color.White) {
                        model.selectedTeam.value = null
                        model.showTeamChoicePopUp.value = false
                    },
                textRes = android.R.string.cancel,
                textColor = MaterialTheme.colors.primary,
                alignment = TextAlign.Center
            )
            LargeVSpacer()
        }
    }
}

/**
 * Facebook notice: dismissing clears showFacebookPopUp, while the button only calls
 * launchConfigurationRequest and does not clear the flag itself, so it closes only if the model
 * resets that flag.
 */
@Composable
private fun FacebookDialog(model: DeleteAccountViewModel) {
    DialogColumn({ model.showFacebookPopUp.value = false }) {
        SmallTitleLabel(
            textRes = R.string.EMAIL_HAS_CHANGED,
            alignment = TextAlign.Center,
            fontWeight = FontWeight.SemiBold
        )
        LargeVSpacer()
        RegularLabel(textRes = R.string.WE_HAVE_SEND_YOU_AN_EMAIL, alignment = TextAlign.Center)
        LargeVSpacer()
        PrimaryFullWidthButton(title = R.string.SWITCH_TO_FACEBOOK) {
            model.launchConfigurationRequest()
        }
    }
}

/**
 * Fixed-height row of spacingHuge: a round logo, the name, and a green check only when selected,
 * with a faint tinted background marking the selected row.
 */
@Composable
private fun TeamView(modifier: Modifier, team: DeleteAccountTeam, isSelected: Boolean, isFirst: Boolean) {
    ConstraintLayout(
        modifier = modifier
            .height(spacingHuge)
            .background(if (isSelected) Color(0x1963C37B) else Color.White)
            .padding(horizontal = spacingCommon)
    ) {
        // topDivider is created on every row but placed only when isFirst is true; unused
        // references do not draw anything.
        val (logo, name, check, topDivider, bottomDivider) = createRefs()
        AsyncImage(
            model = team.logo.size168x168,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        )
        RegularLabel(
            modifier = Modifier.constrainAs(name) {
                start.linkTo(logo.end)
                // The name's end anchor changes with selection because the check reference is
                // placed only when isSelected is true; otherwise the name runs to the parent's
                // end.
                end.linkTo(if (isSelected) check.start else parent.end)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            },
            text = team.name
        )
        if (isSelected) {
            Image(
                imageVector = Icons.Filled.Check,
                contentDescription = "",
                modifier = Modifier.constrainAs(check) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
                colorFilter = ColorFilter.tint(green)
            )
        }
        // Every row draws its own bottom divider, so a list of n rows shows n bottom lines plus
        // the single top line from the first row.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(almostGrey)
            .constrainAs(bottomDivider) {
                bottom.linkTo(parent.bottom)
            })
        // Only the first row adds a top line, closing off the list's upper edge under the dialog
        // title.
        if (isFirst) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(almostGrey)
                .constrainAs(topDivider) {
                    top.linkTo(parent.top)
                })
        }
    }
}
