/*
 * Builds a form for creating an opponent, with fields for full name, short name, email and phone,
 * each bound both ways to state flows on CreateOpponentViewModel. CreateOpponentScreen wraps
 * everything in LightTheme and a Scaffold whose toolbar shows the view model's title and calls
 * onBack. It hands the Scaffold padding to Content. Content stacks the fields above a validate
 * button and overlays a loader while isLoading is true. Each edit writes straight into the view
 * model and clears that field's error, and validateForm runs the checks.
 */
package com.calsator.ui.features.team.opponents.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import androidx.compose.material.Scaffold

/**
 * Lays out the four fields. Each field reads its text and error from collected view model state,
 * and its change handler writes back to the same flow.
 */
@Composable
private fun FieldsView(
    modifier: Modifier,
    viewModel: CreateOpponentViewModel
) {
    Column(modifier = modifier) {
        // One focus manager is shared by every field's configuration, so all four fields get their
        // keyboard configuration from the same focus manager.
        val focusManager = LocalFocusManager.current
        // Each field shows the collected value rather than local state, so typed text appears only
        // after onValueChange stores it in the view model and the flow emits it back.
        val observableFullName by viewModel.fullName.collectAsState()
        val observableShortName by viewModel.shortName.collectAsState()
        val observablePhoneNumber by viewModel.phoneNumber.collectAsState()
        val observableEmail by viewModel.email.collectAsState()
        // Short name has no error flow, so only the other three fields can show a message. Setting
        // an error back to null on edit is what removes it.
        val observableNameError by viewModel.nameError.collectAsState()
        val observablePhoneNumberError by viewModel.phoneNumberError.collectAsState()
        val observableEmailError by viewModel.emailError.collectAsState()

        MediumVSpacer()
        TextField(
            fieldType = FieldType.Text,
            label = stringResource(id = R.string.teamCreateScreen_fullName) + " *",
            hint = stringResource(id = R.string.post_creationScreen_titlePlaceHolder),
            text = observableFullName,
            error = observableNameError,
            configuration = FieldType.Text.getConfiguration(focusManager = focusManager),
            onValueChange = {
                // Update directly the observed data
                viewModel.fullName.value = it
                // Clear name error
                viewModel.nameError.value = null
            }
        )
        VSpacer12()
        TextField(
            fieldType = FieldType.Text,
            label = stringResource(id = R.string.teamCreateScreen_shortName),
            hint = stringResource(id = R.string.post_creationScreen_bodyPlaceHolder),
            text = observableShortName,
            configuration = FieldType.Text.getConfiguration(focusManager = focusManager),
            onValueChange = { viewModel.shortName.value = it }
        )
        VSpacer12()
        TextField(
            fieldType = FieldType.Email,
            label = stringResource(id = R.string.signup_emailError),
            hint = stringResource(id = R.string.signupScreen_emailPlaceholder),
            text = observableEmail,
            error = observableEmailError,
            configuration = FieldType.Email.getConfiguration(focusManager = focusManager),
            onValueChange = {
                // Update directly the observed data
                viewModel.email.value = it
                // Clear email error
                viewModel.emailError.value = null
            }
        )
        VSpacer12()
        TextField(
            fieldType = FieldType.Phone,
            label = stringResource(id = R.string.userDetails_phoneNumber),
            hint = stringResource(id = R.string.signupScreen_phonePlaceholder),
            text = observablePhoneNumber,
            error = observablePhoneNumberError,
            configuration = FieldType.Phone.getConfiguration(focusManager = focusManager, isLastField = true),
            onValueChange = {
                // Update directly the observed data
                viewModel.phoneNumber.value = it
                // Clear phoneNumber error
                viewModel.phoneNumberError.value = null
            }
        )
        VSpacer12()
    }
}

/**
 * Places the form and validate button, and shows the loader over them while loading.
 */
@Composable
private fun Content(
    viewModel: CreateOpponentViewModel,
    padding: PaddingValues
) {
    // Shows the loader only for a value of true. The later == true test also treats null as not
    // loading, if the flow allows null.
    val isLoading by viewModel.isLoading.collectAsState()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(padding)
    ) {
        // The loader's reference is constrained only while the loader is composed.
        val (fieldsConstraint, button, loader) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(fieldsConstraint) {
                    top.linkTo(parent.top)
                    // The fields box ends spacingCommon above the button. With fillToConstraints,
                    // its height is whatever space remains, so the box shrinks instead of running
                    // under the button.
                    bottom.linkTo(button.top, spacingCommon)
                    height = Dimension.fillToConstraints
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
        PrimaryMediumButton(
            modifier = Modifier.constrainAs(button) {
                centerHorizontallyTo(parent)
                // The button sits spacingBig above the bottom of the Scaffold-padded area, centred
                // horizontally.
                bottom.linkTo(parent.bottom, spacingBig)
            },
            text = R.string.common_validate,
            onClickAction = { viewModel.validateForm() }
        )
        if (isLoading == true) {
            Loader(
                modifier = Modifier
                    .constrainAs(loader) {
                        // The loader is centred in the layout and then drawn 100 dp higher. The
                        // offset moves only where it is drawn, not its constraints.
                        centerTo(parent)
                    }.offset(y = -100.dp)
            )
        }
    }
}

/**
 * Entry point of the screen. The caller supplies the view model and the back action.
 */
@Composable
fun CreateOpponentScreen(
    viewModel: CreateOpponentViewModel,
    onBack: () -> Unit
) {
    val title by viewModel.title.collectAsState()

    // The Scaffold's padding is passed to Content, so the form is laid out below the toolbar.
    LightTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    title = title,
                    onBackAction = { onBack() }
                )
            }
        ) { padding ->
            Content(viewModel, padding)
        }
    }
}
