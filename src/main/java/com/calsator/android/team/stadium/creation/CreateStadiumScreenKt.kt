/*
 * Builds the stadium-creation form in Compose, bound to a CreateStadiumViewModel.
 * CreateStadiumScreen wraps Content in the light theme and a scaffold whose toolbar shows the
 * model's title and calls onBack. Content places the field list above a save button that calls
 * validateForm, plus a spinner while isLoading is true. FieldsView reads each field and error flow
 * with collectAsState and writes edits straight back into the model's mutable values. The address
 * field is never typed into: the screen only launches the Places picker through the host
 * activity's launcher and shows whatever model.address then holds.
 */
package com.calsator.android.team.stadium.creation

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calsator.android.R
import com.calsator.android.ui.common.widgets.ChoiceTextField
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.PrimaryMediumButton
import com.calsator.android.ui.common.widgets.RegularTextField
import com.calsator.android.ui.common.widgets.Toolbar
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.utils.extensions.getActivity

@Composable
internal fun Content(model: CreateStadiumViewModel) {
    // Collecting as state makes this composable recompose whenever the view model switches loading
    // on or off.
    val isLoading = model.isLoading.collectAsState()

    ConstraintLayout(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // The loader reference is only attached to a child while loading; when it is unused, the
        // layout simply ignores it.
        val (fields, button, loader) = createRefs()

        // The fields fill the space between the top and the save button, 16 dp above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(fields) {
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top, margin = 16.dp)
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The white background covers only the fields, while the surrounding layout keeps the
            // theme's background colour.
            FieldsView(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.TopCenter),
                model
            )
        }

        // Saving only triggers validateForm; any messages it writes to the error flows appear
        // under the matching fields through FieldsView.
        PrimaryMediumButton(
            modifier = Modifier.constrainAs(button) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom, margin = 32.dp)
            },
            textRes = R.string.action_save,
            onClick = { model.validateForm() }
        )

        // Declared last, the spinner draws over the fields and button; the -100 dp offset lifts it
        // above the exact centre.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(loader) { centerTo(parent) }
                    .offset(y = (-100).dp),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

@Composable
fun CreateStadiumScreen(
    viewModel: CreateStadiumViewModel,
    onBack: () -> Unit,
) {
    // The toolbar title is read from the model, so it can change without the caller passing a new
    // value.
    val title = viewModel.title.collectAsState()

    LightTheme {
        Scaffold(
            topBar = { Toolbar(title.value) { onBack() } }
        ) {
            Content(viewModel)
        }
    }
}

@Composable
private fun FieldsView(
    modifier: Modifier,
    model: CreateStadiumViewModel,
) {
    Column(modifier = modifier) {
        // Shared by the Next actions to step focus down to the following field, and by Done on the
        // last field to release focus.
        val focusManager = LocalFocusManager.current
        val name = model.name.collectAsState()
        val address = model.address.collectAsState()
        val phoneNumber = model.phoneNumber.collectAsState()
        val email = model.email.collectAsState()
        val access = model.access.collectAsState()
        val information = model.information.collectAsState()
        val nameError = model.nameError.collectAsState()
        val phoneNumberError = model.phoneNumberError.collectAsState()
        val emailError = model.emailError.collectAsState()

        // The address comes from the Places autocomplete, whose result CreateStadiumActivity
        // receives; outside that activity the tap does nothing.
        val createStadiumActivity = LocalContext.current.getActivity() as? CreateStadiumActivity
        // Builds an overlay autocomplete intent that asks only for the address field and launches
        // it through the activity's launcher; if the context is not a CreateStadiumActivity, the
        // safe cast gives null and nothing runs.
        val openAutocomplete: () -> Unit = {
            createStadiumActivity?.let {
                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY,
                    listOf(Place.Field.ADDRESS)
                )
                    .build(it)
                it.launcher.launch(intent)
            }
        }

        // Gives the first field some space below the top edge.
        MediumVSpacer()

        // "Next" on the name opens the address picker, as the address field cannot be typed in.
        RegularTextField(
            text = name.value,
            onValueChange = {
                model.name.value = it
                model.nameError.value = ""
            },
            label = stringResource(R.string.hint_name) + " *",
            placeholder = stringResource(R.string.label_create_stadium_name_placeholder),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { openAutocomplete() }),
            error = nameError.value,
        )

        // Without an onValueChange, this field only changes when model.address changes, and the
        // hidden cursor signals that it is not for typing.
        ChoiceTextField(
            text = address.value,
            label = stringResource(R.string.hint_address),
            displayCursor = false,
            onClick = { openAutocomplete() }
        )

        // For example, if validation sets a phone error, typing a single character sets
        // phoneNumberError to "" and the message disappears before the next save.
        RegularTextField(
            text = phoneNumber.value,
            onValueChange = {
                model.phoneNumber.value = it
                model.phoneNumberError.value = ""
            },
            label = stringResource(R.string.label_phone),
            placeholder = stringResource(R.string.label_create_stadium_phone_placeholder),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            error = phoneNumberError.value,
        )

        // Behaves like the phone field: the error is cleared on every edit and Next moves focus
        // down.
        RegularTextField(
            text = email.value,
            onValueChange = {
                model.email.value = it
                model.emailError.value = ""
            },
            label = stringResource(R.string.hint_email),
            placeholder = stringResource(R.string.label_create_stadium_email_placeholder),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            error = emailError.value,
        )

        // Access and information accept several lines.
        RegularTextField(
            text = access.value,
            onValueChange = { model.access.value = it },
            label = stringResource(R.string.label_access),
            placeholder = stringResource(R.string.label_create_stadium_access_placeholder),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            singleLine = false,
        )

        // Information is the last field, so its action is Done rather than Next; neither it nor
        // access has an error flow, so neither shows validation messages.
        RegularTextField(
            text = information.value,
            onValueChange = { model.information.value = it },
            label = stringResource(R.string.label_information),
            placeholder = stringResource(R.string.label_create_stadium_info_placeholder),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = false,
        )
    }
}
