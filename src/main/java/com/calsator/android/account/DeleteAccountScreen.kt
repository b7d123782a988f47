/*
 * Renders the delete-account flow entirely from the observable values exposed by
 * DeleteAccountViewModel, which Content collects into Compose state and uses to pick what to draw.
 * DeleteAccountScreen wraps Content in the light theme and a scaffold whose only control is a back
 * arrow. Content stacks an error label, either the regular deletion form or the admin-transfer
 * screen, a loading spinner and at most one dialog inside one Box. Children of a Box draw in
 * declaration order, so the spinner and the dialogs appear over the form. Text input and dialog
 * visibility are written straight back into the model's mutable values. Button taps go to model
 * methods such as handleDeleteClick, nameAdmin, showMotivesChoice and launchConfigurationRequest,
 * and the model decides what follows.
 */
package com.calsator.android.account

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.calsator.android.R
import com.calsator.android.data.ws.response.DeleteAccountTeam
import com.calsator.android.ui.common.widgets.BigLabel
import com.calsator.android.ui.common.widgets.BigVSpacer
import com.calsator.android.ui.common.widgets.ChoiceTextField
import com.calsator.android.ui.common.widgets.CommonVSpacer
import com.calsator.android.ui.common.widgets.HSpacer12
import com.calsator.android.ui.common.widgets.LargeVSpacer
import com.calsator.android.ui.common.widgets.MediumHSpacer
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.PrimaryFullWidthButton
import com.calsator.android.ui.common.widgets.PrimaryMediumButton
import com.calsator.android.ui.common.widgets.RegularLabel
import com.calsator.android.ui.common.widgets.RegularTextField
import com.calsator.android.ui.common.widgets.SmallTitleLabel
import com.calsator.android.ui.compose.AlmostGrey
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.DialogShape
import com.calsator.android.ui.compose.Green
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.Orange
import com.calsator.android.ui.compose.Red
import com.calsator.android.utils.isSingleton

//region Main

@Composable
internal fun Content(
  model: DeleteAccountViewModel
) {

  // Each value is collected as Compose state, so any change in the model recomposes Content and
  // re-evaluates every condition below. None of these flags is read anywhere else in this
  // composable.
  val hasContent by model.hasContent.collectAsState()
  val isError by model.isError.collectAsState()
  val isLoading by model.isLoading.collectAsState()
  val isAdminChoice by model.isAdminChoice.collectAsState()
  val showFacebookPopUp by model.showFacebookPopUp.collectAsState()
  val showTeamChoicePopUp by model.showTeamChoicePopUp.collectAsState()

  Box(
    modifier = Modifier.fillMaxSize()
      .background(color = MaterialTheme.colors.background)
  ) {
    // The error label is a retry control: tapping it calls launchConfigurationRequest again. The
    // -100dp offset lifts it above the centre so it does not sit under the spinner. This check is
    // independent of the others, so the label also draws if hasContent or isLoading is true at the
    // same time.
    if (isError) {
      RegularLabel(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.Center)
          .padding(horizontal = 64.dp)
          .offset(y = (-100).dp)
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.White)
          ) { model.launchConfigurationRequest() },
        textRes = R.string.error_data_not_loaded, textAlign = TextAlign.Center,
      )
    }

    // hasContent gates the whole form, and isAdminChoice then picks the team-admin screen over the
    // regular deletion form. When hasContent is false, nothing but the error label, the spinner or
    // a dialog can appear.
    if (hasContent) {
      if (isAdminChoice) {
        AdminChoiceContent(model)
      } else {
        RegularContent(model)
      }
    }
    // The spinner is declared after the content, so it is drawn on top of it rather than replacing
    // it.
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier
          .align(Alignment.Center),
        color = MaterialTheme.colors.primary
      )
    }
    // At most one dialog is shown, because of the else-if. If both flags are true, only the
    // Facebook dialog appears, and the team dialog waits until showFacebookPopUp turns false.
    if (showFacebookPopUp) {
      FacebookDialog(model)
    } else if (showTeamChoicePopUp) {
      TeamChoiceDialog(model)
    }
  }
}


/**
 * Builds the regular form: reason picker, optional free-text reason, then either a password field
 * or a Facebook notice. The red delete button is a sibling of the Column, aligned to the bottom of
 * the outer Box rather than placed after the fields.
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

  // The focus manager is captured once here and used by the keyboard actions below to move focus
  // to the next field or to clear it, which closes the keyboard.
  val focusManager = LocalFocusManager.current

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(color = MaterialTheme.colors.background),
  ) {
    // Only this Column has a white background, so the form reads as a white card on the theme
    // background, pinned to the top.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.White)
        .padding(bottom = 16.dp)
        .align(Alignment.TopStart),
      horizontalAlignment = Alignment.Start
    ) {
      //top text
      RegularLabel(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        textRes = R.string.label_delete_account_text_top
      )
      //warning
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Image(
          painter = painterResource(R.drawable.ic_error_red),
          contentDescription = "",
        )
        MediumHSpacer()
        RegularLabel(
          textRes = R.string.label_delete_account_text_warning,
          color = Red
        )
      }
      RegularLabel(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        textRes = R.string.label_delete_account_reason_title,
        fontWeight = FontWeight.Medium
      )
      // This field is not typed into: tapping it calls showMotivesChoice, and both the shown text
      // and its colour come back from the model as motiveString and motiveColor.
      ChoiceTextField(
        text = motiveString,
        label = stringResource(R.string.label_delete_account_motive),
        textColor = motiveColor,
        onClick = { model.showMotivesChoice() }
      )
      if (otherMotiveVisibility) {
        // the free text is the last field when there is no password to type
        val keyboardOptions = KeyboardOptions(imeAction = if (isFacebook) ImeAction.Done else ImeAction.Next)
        // Both handlers are supplied, but only the one that matches imeAction fires. Done clears
        // focus; Next moves focus down to the password field below.
        val actions = KeyboardActions(
          onDone = { focusManager.clearFocus() },
          onNext = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // Every keystroke is written straight into model.otherMotive, and the text shown is read
        // back from the collected value, so the model holds the only copy of this text.
        RegularTextField(
          text = otherMotive,
          onValueChange = { model.otherMotive.value = it },
          label = stringResource(R.string.label_other_details),
          placeholder = stringResource(R.string.label_enter_message),
          textColor = DarkGrey,
          keyboardOptions = keyboardOptions,
          keyboardActions = actions,
        )
      }
      CommonVSpacer()
      RegularLabel(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        textRes = R.string.label_delete_account_are_you_sure,
        fontWeight = FontWeight.Medium
      )
      // Accounts flagged isFacebook get no password field, only the two orange notice lines. Every
      // other account must type its password into the else branch.
      if (isFacebook) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Image(
            painter = painterResource(R.drawable.ic_error_orange),
            contentDescription = null,
            modifier = Modifier
              .size(14.dp),
          )
          Spacer(modifier = Modifier.width(12.dp))
          RegularLabel(
            textRes = R.string.label_delete_account_facebook_1,
            color = Orange,
          )
        }
        RegularLabel(
          modifier = Modifier
            .padding(horizontal = 16.dp),
          textRes = R.string.label_delete_account_facebook_2,
          color = Orange,
        )
      } else {
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        val actions = KeyboardActions(onDone = { focusManager.clearFocus() })
        // Password visibility lives only in this composable, not in the model. Because it is
        // remembered inside the else branch, it is dropped and starts hidden again whenever the
        // branch leaves composition, for example when the admin screen replaces this form.
        var showPassword by remember { mutableStateOf(false) }
        // Both values follow showPassword. While it is hidden, the text is masked and the icon
        // offers Visibility; once shown, the text is plain and the icon offers VisibilityOff.
        // Tapping the icon toggles between the two.
        val visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
        val trailingIcon = if (showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility
        // Like the reason field, the password is written directly into model.passwordString on
        // each change, so the model can use it when the delete action runs.
        RegularTextField(
          text = passwordString,
          onValueChange = { model.passwordString.value = it },
          label = stringResource(R.string.label_delete_account_confirm_password),
          placeholder = stringResource(R.string.hint_password),
          visualTransformation = visualTransformation,
          keyboardOptions = keyboardOptions,
          keyboardActions = actions,
          trailingIcon = {
            IconButton(onClick = { showPassword = !showPassword }) {
              Icon(
                imageVector = trailingIcon,
                contentDescription = null,
              )
            }
          },
        )
      }
    }
    // Whether the button is enabled is decided entirely by deleteButtonEnabled in the model. The
    // -24dp offset lifts the 44dp button off the bottom edge of the Box.
    Button(
      onClick = { model.handleDeleteClick() },
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .height(44.dp)
        .offset(y = (-24).dp),
      enabled = deleteButtonEnabled,
      colors = ButtonDefaults.buttonColors(backgroundColor = Red),
    ) {
      RegularLabel(
        textRes = R.string.label_confirm_deletion,
        color = Color.White
      )
    }
  }
}

//endregion
//region Facebook dialog

@Composable
private fun FacebookDialog(model: DeleteAccountViewModel) {

  // Both dismissal paths, outside tap or back and the Close button, only set showFacebookPopUp to
  // false. The dialog then disappears because Content stops composing it on the next
  // recomposition.
  Dialog(
    onDismissRequest = { model.showFacebookPopUp.value = false },
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.White, shape = DialogShape)
        .padding(horizontal = 24.dp, vertical = 32.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      SmallTitleLabel(
        textRes = R.string.label_confirm_deletion,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold
      )
      LargeVSpacer()
      RegularLabel(
        textRes = R.string.label_delete_account_facebook_email,
        textAlign = TextAlign.Center
      )
      LargeVSpacer()
      PrimaryFullWidthButton(textRes = R.string.action_close,
        onClick = { model.showFacebookPopUp.value = false }
      )
    }
  }
}

//endregion
//region Team edition

@Composable
private fun AdminChoiceContent(
  model: DeleteAccountViewModel,
) {
  // The admin screen explains that a new admin must be named for a team before the account can go.
  // It shows the team, or a team picker, then three numbered steps and a button that calls
  // nameAdmin.
  val teams by model.teams.collectAsState()
  val selectedTeam by model.selectedTeam.collectAsState()
  val nameAdminButtonEnabled by model.nameAdminButtonEnabled.collectAsState()

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(color = MaterialTheme.colors.background)
      .padding(bottom = 24.dp),
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.TopStart),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .background(color = Color.White)
          .padding(16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        Image(
          painter = painterResource(R.drawable.ic_delete_account_avatar),
          contentDescription = null,
          modifier = Modifier
            .padding(top = 8.dp)
            .align(Alignment.CenterHorizontally),
        )
        CommonVSpacer()
        // The result of isSingleton picks both the wording of the first label and whether the team
        // is shown as a fixed row or as a picker that opens TeamChoiceDialog.
        val singleton = teams.isSingleton()
        RegularLabel(
          textRes = if (singleton) {
            R.string.label_delete_account_admin_1_single
          } else {
            R.string.label_delete_account_admin_1_multiple
          }
        )

        CommonVSpacer()

        if (singleton) {
          // Reading index 0 directly relies on the team list being non-empty whenever isSingleton
          // returns true.
          val team = teams[0]
          Row(
            verticalAlignment = Alignment.CenterVertically
          ) {
            com.skydoves.landscapist.coil.CoilImage(
              team.logo.size168x168,
              Modifier
                .size(40.dp),
            )
            MediumHSpacer()
            RegularLabel(text = team.name, fontWeight = FontWeight.Medium)
          }
        } else {
          MediumVSpacer()
          RegularLabel(textRes = R.string.label_select_team, color = MediumGrey)
          CommonVSpacer()

          // The whole 40dp row is the tap target. It sets showTeamChoicePopUp to true, and Content
          // then shows TeamChoiceDialog, unless the Facebook pop-up is also up.
          ConstraintLayout(
            modifier = Modifier
              .fillMaxWidth()
              .height(40.dp)
              .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = MaterialTheme.colors.primary)
              ) {
                model.showTeamChoicePopUp.value = true
              }) {
            // Four references are created, but logo and name are only constrained when a team is
            // selected. With no selection, the row shows just the bottom divider and the chevron.
            val (logo, name, arrow, divider) = createRefs()
            Box(
              modifier = Modifier
                .background(color = Color(0xFFDADFE6))
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(divider) {
                  bottom.linkTo(parent.bottom)
                }
            )
            Image(
              painter = painterResource(R.drawable.ic_chevron_down_blue),
              contentDescription = "",
              modifier = Modifier
                .constrainAs(arrow) {
                  // The chevron is pinned to the right edge and centred vertically. The team
                  // name's end constraint links to its start, so long names stop before the arrow.
                  end.linkTo(parent.end)
                  centerVerticallyTo(parent)
                },
              colorFilter = ColorFilter.tint(MediumGrey)
            )
            // A null selectedTeam leaves the picker row empty apart from the chevron, which
            // prompts the user to open the list.
            selectedTeam?.let { team ->
              com.skydoves.landscapist.coil.CoilImage(
                team.logo.size168x168,
                Modifier
                  .size(40.dp)
                  .background(color = Color.White)
                  .clip(CircleShape)
                  .constrainAs(logo) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                  },
              )

              RegularLabel(
                modifier = Modifier
                  .constrainAs(name) {
                    // The name starts 12dp after the logo and ends at the arrow, so its width is
                    // whatever space lies between them.
                    start.linkTo(logo.end, margin = 12.dp)
                    end.linkTo(arrow.start)
                    centerVerticallyTo(parent)
                  },
                text = team.name,
                fontWeight = FontWeight.Medium
              )

            }

          }

        }

      }
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
      ) {
        RegularLabel(
          modifier = Modifier
            .padding(top = 16.dp),
          textRes = R.string.label_delete_account_admin_2,
          fontWeight = FontWeight.Medium
        )
        BigVSpacer()

        // The step numbers are passed as literal strings and drawn inside the grey circles by
        // AdminStepRow. The dividers between rows form the connecting line.
        AdminStepRow(number = "1", textRes = R.string.label_delete_account_admin_step_1)
        AdminStepDivider()
        AdminStepRow(number = "2", textRes = R.string.label_delete_account_admin_step_2)
        AdminStepDivider()
        AdminStepRow(number = "3", textRes = R.string.label_delete_account_admin_step_3)
      }
    }
    // The button stays disabled until the model sets nameAdminButtonEnabled. The bottom padding on
    // the outer Box keeps it 24dp above the screen edge.
    PrimaryMediumButton(
      modifier = Modifier
        .align(Alignment.BottomCenter),
      textRes = R.string.action_name_admin,
      isEnabled = nameAdminButtonEnabled
    ) {
      model.nameAdmin()
    }
  }

}

/**
 * Draws one numbered step: a 28dp light-grey circle with a bold white number centred in it, a 12dp
 * gap, then the step text.
 */
@Composable
private fun AdminStepRow(
  number: String,
  @StringRes textRes: Int,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .background(color = LightGrey, shape = CircleShape)
        .size(28.dp),
    ) {
      RegularLabel(
        modifier = Modifier
          .align(Alignment.Center),
        text = number,
        color = Color.White,
        fontWeight = FontWeight.Bold,
      )
    }

    HSpacer12()
    RegularLabel(textRes = textRes)
  }

}

/**
 * The 13.5dp offset is (28 − 1) / 2. The 1dp line therefore spans 13.5–14.5dp and is centred on
 * the 14dp midpoint of the step circle above and below it.
 */
@Composable
private fun AdminStepDivider() {
  // 1dp line placed under the middle of the 28dp step circle
  Canvas(
    modifier = Modifier
      .height(24.dp)
      .width(1.dp)
      .offset(x = 13.5.dp),
  ) {
    // drawRect without a size fills the whole canvas, so the line is exactly 1dp wide and 24dp
    // tall.
    drawRect(color = LightGrey)
  }
}

@Composable
private fun TeamChoiceDialog(model: DeleteAccountViewModel) {

  // These are kept as State objects (no delegation) and passed whole into the list builder, which
  // reads the current team list and selection from them.
  val teams = model.teams.collectAsState()
  val selectedTeam = model.selectedTeam.collectAsState()

  Dialog(
    onDismissRequest = { model.showTeamChoicePopUp.value = false },
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.White, shape = DialogShape),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      LargeVSpacer()
      BigLabel(
        modifier = Modifier
          .fillMaxWidth(),
        textRes = R.string.label_team_list,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Medium
      )

      LargeVSpacer()

      // The list items are produced by TeamChoiceListScopeContent from the teams, the model and
      // the current selection. The dialog itself only supplies the title, the spacing and the
      // cancel action.
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth(),
        content = TeamChoiceListScopeContent(teams, model, selectedTeam)
      )

      LargeVSpacer()

      // Cancel uses the platform's own cancel string and does the same thing as dismissing the
      // dialog: it only clears showTeamChoicePopUp and does not change the selection.
      RegularLabel(
        modifier = Modifier
          .fillMaxWidth()
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.White)
          ) { model.showTeamChoicePopUp.value = false },
        textRes = android.R.string.cancel,
        color = MaterialTheme.colors.primary,
        textAlign = TextAlign.Center
      )
      LargeVSpacer()
    }
  }

}

/**
 * Draws one 64dp team row for the picker list: a circular 40dp logo, the name 12dp after it, and,
 * when selected, a tinted background and a green check at the right. Every row has a bottom
 * divider, and only the row marked isFirst also has a top divider, so the list shows a line above
 * its first row and between all rows.
 */
@Composable
internal fun TeamView(
  modifier: Modifier,
  team: DeleteAccountTeam,
  isSelected: Boolean,
  isFirst: Boolean
) {

  // Selected rows get a tinted background, while all other rows stay white to match the dialog.
  val background = if (isSelected) Color(0x1963C37B) else Color.White

  ConstraintLayout(
    modifier = modifier
      .height(64.dp)
      .background(color = background)
      .padding(horizontal = 16.dp)
  ) {
    val (logo, name, check, topDivider, bottomDivider) = createRefs()

    com.skydoves.landscapist.coil.CoilImage(
      team.logo.size168x168,
      Modifier
        .size(40.dp)
        .clip(CircleShape)
        .constrainAs(logo) {
          start.linkTo(parent.start)
          centerVerticallyTo(parent)
        },
    )
    RegularLabel(
      modifier = Modifier
        .constrainAs(name) {
          start.linkTo(logo.end, margin = 12.dp)
          // The name's end constraint depends on the selection. When selected, it stops at the
          // check icon so the text does not run under it. Otherwise it runs to the parent edge,
          // because the check reference is only placed when the row is selected.
          if (isSelected) {
            end.linkTo(check.start)
          } else {
            end.linkTo(parent.end)
          }
          centerVerticallyTo(parent)
        },
      text = team.name,
    )

    // The check is composed only for the selected row, matching the conditional constraint on the
    // name above.
    if (isSelected) {
      Image(
        imageVector = Icons.Filled.Check,
        contentDescription = "",
        modifier = Modifier
          .constrainAs(check) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
          },
        colorFilter = ColorFilter.tint(Green)
      )
    }
    // The bottom divider is drawn on every row, pinned to the parent's bottom.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(color = AlmostGrey)
        .constrainAs(bottomDivider) {
          bottom.linkTo(parent.bottom)
        }
    )
    // Only the first row adds a top line, so adjacent rows never draw two lines on the same edge.
    if (isFirst) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(1.dp)
          .background(color = AlmostGrey)
          .constrainAs(topDivider) {
            top.linkTo(parent.top)
          }
      )
    }
  }
}

//endregion

@Composable
fun DeleteAccountScreen(
  viewModel: DeleteAccountViewModel,
  onBack: () -> Unit,
) {
  // The caller supplies onBack, and the arrow only invokes it. The empty title leaves the bar with
  // just the navigation icon, and all screen state comes from the passed view model through
  // Content.
  LightTheme {
    Scaffold(
      topBar = {
        TopAppBar(
          title = {},
          navigationIcon = {
            IconButton(onClick = onBack) {
              Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
              )
            }
          }
        )
      },
    ) {
      Content(viewModel)
    }
  }
}
