/*
 * Builds the form for creating an opponent: a toolbar, four text fields for name, short name,
 * email and phone, a save button and a loading spinner. Each field reads a state flow from
 * CreateOpponentViewModel through collectAsState and writes edits straight back to that flow's
 * value. The save button only calls validateForm, so checking and saving happen in the view model.
 * The screen reacts through the error flows shown under the fields and through isLoading, which
 * shows the spinner.
 */
package com.calsator.android.team.opponents.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.PrimaryMediumButton
import com.calsator.android.ui.common.widgets.RegularTextField
import com.calsator.android.ui.common.widgets.Toolbar
import com.calsator.android.ui.compose.LightTheme

@Composable
fun CreateOpponentScreen(
    viewModel: CreateOpponentViewModel,
    onBack: () -> Unit
) {
    // The title is collected rather than passed in, so the toolbar recomposes whenever the view
    // model changes it.
    val title by viewModel.title.collectAsState()
    LightTheme {
        Scaffold(
            topBar = { Toolbar(title = title, onBack = { onBack.invoke() }) },
            content = { Content(viewModel) }
        )
    }
}

@Composable
private fun Content(model: CreateOpponentViewModel) {
    // The check below compares with true, so a null value hides the spinner just as false does.
    val isLoading by model.isLoading.collectAsState()
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The three references tie the field area, the button and the spinner into one set of
        // constraints.
        val (inputFields, primaryButton, progress) = createRefs()
        // The fields take the space between the top of the screen and the save button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(inputFields) {
                    top.linkTo(parent.top)
                    bottom.linkTo(primaryButton.top, margin = 16.dp)
                    // With fillToConstraints the Box's height is the whole gap from the parent's
                    // top to 16dp above the button. Without it the Box would wrap its content, and
                    // the bottom link would only position it.
                    height = Dimension.fillToConstraints
                }
        ) {
            // TopCenter keeps the white column at the top of the Box when the fields are shorter
            // than the space given.
            FieldsView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.TopCenter)
            ,model = model)
        }

        // The button sits 32dp above the parent's bottom, and its top is the lower anchor of the
        // field area, so moving it resizes that area.
        PrimaryMediumButton(
            modifier = Modifier.constrainAs(primaryButton) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom, margin = 32.dp)
            },
            textRes = R.string.action_save,
            onClick = { model.validateForm() }
        )

        // The spinner is composed only while loading, and it draws over the fields and button
        // rather than replacing them.
        if (isLoading == true) {
            // The spinner is centred on the whole layout, then shifted 100dp up from that centre.
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(progress) { centerTo(parent) }
                    .offset(y = (-100).dp),
                color = MaterialTheme.colors.secondary
            )
        }

    }
}

@Composable
private fun FieldsView(modifier: Modifier,model: CreateOpponentViewModel){
    Column(
        modifier = modifier
    ) {
        // The keyboard actions below use this manager to step focus through the fields in
        // composition order and to drop focus after the last one.
        val focusManager = LocalFocusManager.current

        // Inside this block the delegated locals shadow the view model's flow properties with the
        // same names. The edit lambdas therefore use this@with to reach the flows rather than the
        // plain string values.
        with(model) {
            val fullName by fullName.collectAsState()
            val shortName by shortName.collectAsState()
            val phoneNumber by phoneNumber.collectAsState()
            val email by email.collectAsState()
            // The name field's error comes from the flow called nameError.
            val fullNameError by nameError.collectAsState()
            val phoneNumberError by phoneNumberError.collectAsState()
            val emailError by emailError.collectAsState()
            MediumVSpacer()

            // Each edit also empties nameError, so a message from the last validation vanishes as
            // soon as the user types. The " *" on the label marks this as the only field shown as
            // required.
            RegularTextField(
                text = fullName,
                onValueChange = {
                    this@with.fullName.value = it
                    this@with.nameError.value = ""
                },
                label = stringResource(R.string.hint_name) + " *",
                placeholder = stringResource(R.string.label_create_opponent_full_name_placeholder),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                error = fullNameError,
            )

            // The short name has no error flow, so its edits write the value and nothing else.
            RegularTextField(
                text = shortName,
                onValueChange = {
                    this@with.shortName.value = it
                },
                label = stringResource(R.string.hint_team_short_name),
                placeholder = stringResource(R.string.label_create_opponent_short_name_placeholder),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
            )

            // Email comes before phone, so Next from the short name lands here. Edits empty
            // emailError in the same way as the name field.
            RegularTextField(
                text = email,
                onValueChange = {
                    this@with.email.value = it
                    this@with.emailError.value = ""
                },
                label = stringResource(R.string.hint_email),
                placeholder = stringResource(R.string.label_create_stadium_email_placeholder),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                error = emailError
            )

            // As the last field it uses Done, which clears focus instead of moving it and does not
            // start validation.
            RegularTextField(
                text = phoneNumber,
                onValueChange = {
                    this@with.phoneNumber.value = it
                    this@with.phoneNumberError.value = ""
                                },
                label = stringResource(R.string.label_phone),
                placeholder = stringResource(R.string.label_create_stadium_phone_placeholder),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                error = phoneNumberError,
            )
        }
    }
}
