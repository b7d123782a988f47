/*
 * Renders an editable profile form whose state lives in AccountDetailsViewModel. The field values,
 * avatar, save button's enabled flag, loading indicator and a one-shot snackbar message are all
 * read from the model's state flows as Compose state. Edits go back by writing the new text
 * straight into the model's mutable value and then calling didEditField. The avatar, the birthday
 * field and the button call editAvatar, pickDate and launchEditRequest instead.
 * AccountDetailsScreen only wraps the private Content in LightTheme, and Content builds a Scaffold
 * whose toolbar hands back navigation to the caller through onBack.
 */
package com.calsator.ui.features.account.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calsator.android.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.Avatar
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.fields.ChoiceTextField
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

/**
 * Public entry point; wrapping in LightTheme means the MaterialTheme.colors.background read
 * further down comes from that theme.
 */
@Composable
fun AccountDetailsScreen(
    viewModel: AccountDetailsViewModel,
    onBack: () -> Unit
) {
    LightTheme {
        Content(viewModel, onBack)
    }
}

@Composable
private fun Content(
    model: AccountDetailsViewModel,
    onBack: () -> Unit
) {
    // Both are remembered across recompositions; the coroutine scope belongs to this composition,
    // so a snackbar still waiting to show is cancelled when the screen leaves composition.
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    val snackBarText = model.snackBarText.collectAsState()
    // Show the pending message once, then clear it
    snackBarText.value?.let { value ->
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(value, duration = SnackbarDuration.Short)
        }
        // Setting the value to null during composition changes the state, so the next
        // recomposition skips the let block. A message is therefore launched once per non-null
        // value, and the same text can be shown again only after it is set anew.
        model.snackBarText.value = null
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            Toolbar(
                title = stringResource(id = R.string.profile)
            ) {
                // Back handling is not done here; the caller decides what onBack does.
                onBack()
            }
        },
        snackbarHost = {
            SnackbarHost(it) { data ->
                Snackbar(snackbarData = data)
            }
        }
    ) { padding ->
        val lastName = model.lastName.collectAsState()
        val firstName = model.firstName.collectAsState()
        val email = model.email.collectAsState()
        val phoneNumber = model.phoneNumber.collectAsState()
        // The birth date is only displayed as text; it is changed through pickDate, never by
        // typing.
        val birthDate = model.birthDate.collectAsState()

        // A Box is used so the save button and loader can be layered over the form with align.
        // padding(padding) keeps everything clear of the toolbar area that the Scaffold reserves.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .padding(padding)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
            ) {
                SectionHeader(titleRes = R.string.account_editor_header)
                CommonVSpacer()
                val isAvatarLoading = model.avatarIsLoading.collectAsState()
                val avatarURL = model.avatarUrl.collectAsState()

                // The username joins first and last name with a space, so "Ada" and "Lovelace"
                // give "Ada Lovelace", while two empty names give a single space.
                Avatar(
                    isLoading = isAvatarLoading.value,
                    url = avatarURL.value,
                    username = "${firstName.value} ${lastName.value}",
                    onClick = {
                        model.editAvatar()
                    }
                )

                CommonVSpacer()

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                ) {
                    // One focus manager is shared by all four text fields so their configurations
                    // act on the same focus chain. Only the phone field is built with isLastField
                    // = true.
                    val focusRequester = LocalFocusManager.current
                    // Each onValueChange writes the new text into the model first and only then
                    // calls didEditField, so that call runs with the updated value already stored.
                    TextField(
                        type = FieldType.Name,
                        configuration = FieldType.Name.getConfiguration(focusManager = focusRequester),
                        label = stringResource(id = R.string.last_name),
                        text = lastName.value,
                        onValueChange = {
                            model.lastName.value = it
                            model.didEditField()
                        }
                    )
                    VSpacer12()
                    TextField(
                        type = FieldType.Name,
                        configuration = FieldType.Name.getConfiguration(focusManager = focusRequester),
                        label = stringResource(id = R.string.first_name),
                        text = firstName.value,
                        onValueChange = {
                            model.firstName.value = it
                            model.didEditField()
                        }
                    )
                    VSpacer12()
                    TextField(
                        type = FieldType.Email,
                        configuration = FieldType.Email.getConfiguration(focusManager = focusRequester),
                        label = stringResource(id = R.string.email_hint),
                        text = email.value,
                        onValueChange = {
                            model.email.value = it
                            model.didEditField()
                        }
                    )
                    VSpacer12()
                    TextField(
                        type = FieldType.Phone,
                        configuration = FieldType.Phone.getConfiguration(
                            focusManager = focusRequester,
                            isLastField = true
                        ),
                        label = stringResource(id = R.string.user_form_phone),
                        text = phoneNumber.value,
                        onValueChange = {
                            model.phoneNumber.value = it
                            model.didEditField()
                        }
                    )
                    VSpacer12()
                    // The birthday field takes no typed input. selectValue calls pickDate, and any
                    // chosen date comes back through the birthDate flow collected above.
                    ChoiceTextField(
                        content = birthDate.value,
                        label = stringResource(id = R.string.birthday),
                        selectValue = { model.pickDate() }
                    )
                }
            }

            // The enabled state is decided entirely by the model's saveButtonEnabled flow; this
            // screen only reflects it. The button is aligned to the bottom centre of the Box, on
            // top of the form.
            val isSaveButtonEnabled = model.saveButtonEnabled.collectAsState()
            PrimaryMediumButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = spacingCommon),
                textRes = R.string.edit,
                enableButton = isSaveButtonEnabled.value,
                onClickAction = {
                    model.launchEditRequest()
                }
            )

            // The loader is declared last so it draws above the form and button. It is centred,
            // then shifted 100 dp upward from the middle of the Box.
            val isLoading = model.isLoading.collectAsState()
            if (isLoading.value) {
                Loader(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp)
                )
            }
        }
    }
}
