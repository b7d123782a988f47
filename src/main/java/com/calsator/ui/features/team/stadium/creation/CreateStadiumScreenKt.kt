/*
 * Renders a stadium-creation form whose displayed values all come from state flows on
 * CreateStadiumViewModel, collected with collectAsState, and whose edits are written back by
 * assigning the flows' value. CreateStadiumScreen supplies the theme, toolbar and scaffold;
 * Content places the field list above a bottom button and an optional loader; FieldsView builds
 * the inputs. Editing name, phone or email clears that field's error flow, so a message from an
 * earlier validation disappears as soon as the user types. The address cannot be typed: tapping
 * it, or moving on from the name field, launches the Places autocomplete overlay through the
 * hosting activity's launcher. The button hands the form to viewModel.validateForm.
 */
package com.calsator.ui.features.team.stadium.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calsator.android.R
import com.calsator.ui.core.extensions.screens.getActivity
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.fields.ChoiceTextField
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration

@Composable
fun CreateStadiumScreen(
    viewModel: CreateStadiumViewModel,
    onBack: () -> Unit,
) {
    // Collected as state so the toolbar recomposes whenever the view model changes the title.
    val title by viewModel.title.collectAsState()

    LightTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    title = title,
                    onBackNavIconClick = { onBack() }
                )
            },
            content = { padding ->
                Content(
                    viewModel = viewModel,
                    padding = padding
                )
            }
        )
    }
}

@Composable
private fun Content(
    viewModel: CreateStadiumViewModel,
    padding: PaddingValues
) {
    val isLoading by viewModel.isLoading.collectAsState()

    // The scaffold's padding is applied inside the background so the form starts below the top
    // bar.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(padding)
    ) {
        // One reference each for the field area, the submit button and the loader.
        val (fields, button, loader) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(fields) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Ending the field area spacingCommon above the button keeps the inputs from
                    // running under it.
                    bottom.linkTo(button.top, spacingCommon)
                    // Only the width fills its constraints; the height stays wrap-content, so the
                    // box is placed between its top and bottom links at the default bias.
                    width = Dimension.fillToConstraints
                }
        ) {
            FieldsView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.TopCenter),
                viewModel = viewModel
            )
        }

        // Pinned to the bottom centre with a spacingBig margin; clicking only calls validateForm,
        // and the view model decides what follows.
        PrimaryMediumButton(
            modifier = Modifier.constrainAs(button) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom, spacingBig)
            },
            text = R.string.create_stadium_screen,
            onClick = { viewModel.validateForm() }
        )

        // The loader is composed only while isLoading is true, centred on the layout and lifted
        // 100dp so it sits above the middle.
        if (isLoading) {
            Loader(
                modifier = Modifier
                    .constrainAs(loader) {
                        centerTo(parent)
                    }
                    .offset(y = (-100).dp)
            )
        }
    }
}

@Composable
private fun FieldsView(modifier: Modifier, viewModel: CreateStadiumViewModel) {
    Column(
        modifier = modifier
    ) {
        val focusManager = LocalFocusManager.current

        val name by viewModel.name.collectAsState()
        val address by viewModel.address.collectAsState()
        val phone by viewModel.phoneNumber.collectAsState()
        val email by viewModel.email.collectAsState()
        val access by viewModel.access.collectAsState()
        val information by viewModel.information.collectAsState()

        val nameError by viewModel.nameError.collectAsState()
        val phoneError by viewModel.phoneNumberError.collectAsState()
        val emailError by viewModel.emailError.collectAsState()

        // If the context does not resolve to a CreateStadiumActivity, this is null and
        // openAutocomplete then only clears focus.
        val activity = LocalContext.current.getActivity() as? CreateStadiumActivity

        // Clears focus, then opens the Places address autocomplete overlay
        val openAutocomplete = {
            focusManager.clearFocus()
            activity?.let {
                // Overlay mode with a field list holding only ADDRESS.
                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY,
                    listOf(Place.Field.ADDRESS)
                ).build(it)
                // The result goes to whatever callback the activity registered on its launcher,
                // not back to this composable.
                it.launcher.launch(intent)
            }
        }

        MediumVSpacer()

        // The " *" appended to the label marks the name as required; openAutocomplete is passed as
        // the onNext action, so the keyboard's next step leads to the address picker rather than
        // the next text field.
        TextField(
            fieldType = FieldType.Text,
            configuration = getConfiguration(onNext = { openAutocomplete() }),
            label = stringResource(R.string.hint_name) + " *",
            placeholder = stringResource(R.string.label_create_stadium_name_placeholder),
            value = name,
            error = nameError,
            onValueChange = {
                viewModel.name.value = it
                viewModel.nameError.value = null
            }
        )

        VSpacer12()

        // Shows the view model's address as a read-only choice without an arrow; the user can
        // change it only by clicking, which opens the autocomplete.
        ChoiceTextField(
            text = address,
            label = stringResource(R.string.hint_address),
            placeholder = stringResource(R.string.hint_address),
            showArrow = false,
            onClick = { openAutocomplete() }
        )

        // The phone field takes its keyboard configuration from FieldType.Phone and clears
        // phoneNumberError on each edit.
        TextField(
            fieldType = FieldType.Phone,
            configuration = FieldType.Phone.getConfiguration(focusManager = focusManager),
            label = stringResource(R.string.create_stadium_screen_2),
            placeholder = stringResource(R.string.create_stadium_screen_3),
            value = phone,
            error = phoneError,
            onValueChange = {
                viewModel.phoneNumber.value = it
                viewModel.phoneNumberError.value = null
            }
        )

        VSpacer12()

        // Same pattern as phone: Email configuration, and emailError is reset on every change.
        TextField(
            fieldType = FieldType.Email,
            configuration = FieldType.Email.getConfiguration(focusManager = focusManager),
            label = stringResource(R.string.create_stadium_screen_4),
            placeholder = stringResource(R.string.create_stadium_screen_5),
            value = email,
            error = emailError,
            onValueChange = {
                viewModel.email.value = it
                viewModel.emailError.value = null
            }
        )

        VSpacer12()

        // Multi-line and without an error state, so access text is never flagged by this screen.
        TextField(
            fieldType = FieldType.Text,
            configuration = FieldType.Text.getConfiguration(
                focusManager = focusManager,
                singleLine = false
            ),
            label = stringResource(R.string.create_stadium_screen_6),
            placeholder = stringResource(R.string.create_stadium_screen_7),
            value = access,
            onValueChange = { viewModel.access.value = it },
        )

        VSpacer12()

        // isLastField is set only here, marking the information field as the final input of the
        // form.
        TextField(
            fieldType = FieldType.Text,
            configuration = FieldType.Text.getConfiguration(
                focusManager = focusManager,
                isLastField = true,
                singleLine = false
            ),
            label = stringResource(R.string.thread_menu_title),
            placeholder = stringResource(R.string.create_stadium_screen_9),
            value = information,
            onValueChange = { viewModel.information.value = it },
        )

        // Trailing spacer so the last field does not touch the bottom of the white column.
        VSpacer12()
    }
}
