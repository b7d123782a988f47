/*
 * Builds the Compose login screen: an email and password form, a forgot-password link, a login
 * button and a Facebook login row, with a loader and an error dialog layered on top. Every value
 * shown is read from LoginViewModel fields through collectAsState, and each edit is written
 * straight back into those fields' value, so the view model holds all form state. Pressing login
 * only calls validateForm; the screen then reacts to what the view model sets in isLoading, the
 * field errors, snackBarText and errorPopUpText. Password recovery opens a separate activity and
 * passes along the typed email.
 */
package com.calsator.ui.features.walkthrough.account.login

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.getDarkGrey
import com.calsator.ui.core.themes.getGreenFern
import com.calsator.ui.core.themes.getSpacingCommon
import com.calsator.ui.core.themes.getSpacingSmall
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.composables.fields.getConfiguration
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.features.walkthrough.account.recovery.PasswordRecoveryActivity
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(viewModel: LoginViewModel, onBackPressed: () -> Unit) {
    DarkTheme {
        val scaffoldState = rememberScaffoldState()
        val coroutineScope = rememberCoroutineScope()
        // The snackbar text is consumed once: the coroutine captures the non-null text, and the
        // field is reset to null straight away so the next recomposition does not queue the same
        // message again.
        viewModel.snackBarText.collectAsState().value?.let {
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(it, duration = SnackbarDuration.Short)
            }
            viewModel.snackBarText.value = null
        }

        // The Scaffold's content padding is applied to the Box, so the form and its overlays stay
        // clear of the scaffold's own areas.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
            ) {
                MainContent(viewModel, onBackPressed)
                // The Loader is declared after MainContent inside the Box, so it draws on top of
                // the form. It is placed 200dp below the top centre and is shown only while
                // isLoading is true.
                if (viewModel.isLoading.collectAsState().value) {
                    Loader(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = 200.dp)
                    )
                }
                // A non-null errorPopUpText opens the dialog. Both ways of closing it, dismiss and
                // the OK button, set the field back to null, which removes the dialog on the next
                // recomposition.
                viewModel.errorPopUpText.collectAsState().value?.let {
                    ErrorPopUp(viewModel, it)
                }
            }
        }
    }
}

/**
 * Lays out the form from top to bottom in one column. It owns no state; it only reads and writes
 * LoginViewModel fields and calls the back callback.
 */
@Composable
private fun MainContent(viewModel: LoginViewModel, onBackPressed: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(getSpacingSmall()),
            onClick = { onBackPressed() }
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        BigVSpacer()
        SmallTitleLabel(
            text = R.string.log_in,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        BigVSpacer()
        val focusManager = LocalFocusManager.current
        // emailValue is delegated state, so this composable recomposes on every keystroke. The
        // forgot-password link below therefore always receives the current email.
        val emailValue by viewModel.email.collectAsState()
        val emailErrorMessage = viewModel.emailError.collectAsState().value
        TextField(
            value = emailValue,
            fieldType = FieldType.Email,
            modifier = Modifier.testTag("Email"),
            label = stringResource(R.string.email_address),
            onValueChanged = {
                viewModel.email.value = it
                viewModel.emailError.value = null
            },
            errorMessage = emailErrorMessage,
            fieldConfiguration = FieldType.Email.getConfiguration(
                focusManager = focusManager,
                previousFieldAutofill = listOf(AutofillType.EmailAddress, AutofillType.Username),
            ),
        )
        VSpacer12()
        // Read as a snapshot of the current value. It still updates on each change because
        // collectAsState triggers recomposition.
        val passwordValue = viewModel.password.collectAsState().value
        val passwordErrorMessage = viewModel.passwordError.collectAsState().value
        TextField(
            value = passwordValue,
            fieldType = FieldType.Password,
            modifier = Modifier.testTag("Password"),
            label = stringResource(R.string.password),
            onValueChanged = {
                viewModel.password.value = it
                viewModel.passwordError.value = null
            },
            errorMessage = passwordErrorMessage,
            fieldConfiguration = FieldType.Password.getConfiguration(
                focusManager = focusManager,
                isLastField = true,
            ),
        )
        CommonVSpacer()
        val context = LocalContext.current
        RegularLabel(
            text = R.string.forgot_password,
            color = getGreenFern(),
            modifier = Modifier.align(Alignment.CenterHorizontally).clickable {
                // The email shown at the last composition is handed to the recovery screen, even
                // if it is blank.
                launchPasswordRecovery(context, email = emailValue) },
        )
        BigVSpacer()
        BigVSpacer()
        Box(modifier = Modifier.fillMaxWidth()) {
            PrimaryMediumButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("Login Button"),
                text = R.string.log_in_button,
            ) {
                // Focus is cleared before validating, so the field loses focus and the keyboard
                // closes. The result of validation then arrives through the observed state flows,
                // not as a return value.
                focusManager.clearFocus()
                viewModel.validateForm()
            }
        }
        CommonVSpacer()
        SmallLabel(
            text = R.string.or_abridged_room,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        CommonVSpacer()
        Box(modifier = Modifier.fillMaxWidth()) {
            // Modifier order matters here: background and clickable come before padding, so the
            // blue shape and the tap area include the horizontal padding, and height fixes the row
            // at 44dp.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(colorResource(R.color.facebook_blue), MaterialTheme.shapes.small)
                    .clickable {
                        // This clears focus the same way as the login button, then hands the
                        // Facebook flow entirely to the view model.
                        focusManager.clearFocus()
                        viewModel.launchFacebookLogin()
                    }
                    .padding(horizontal = getSpacingCommon())
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_facebook_icon),
                    contentDescription = null,
                    modifier = Modifier.size(getSpacingCommon())
                )
                MediumHSpacer()
                RegularLabel(
                    text = R.string.continue_with_facebook
                )
            }
        }
    }
}

/**
 * Opens PasswordRecoveryActivity with the email under the extra key "email". The receiving
 * activity must read this exact key. It is shared by the main link and the error dialog.
 */
private fun launchPasswordRecovery(context: Context, email: String) {
    val intent = Intent(context, PasswordRecoveryActivity::class.java)
    intent.putExtra("email", email)
    context.startActivity(intent)
}

/**
 * The dialog shows a fixed error title, the message text from the view model, a recovery link and
 * an OK button. It has no state of its own beyond errorPopUpText.
 */
@Composable
private fun ErrorPopUp(viewModel: LoginViewModel, text: String) {
    DialogColumn(
        onDismiss = {
            viewModel.errorPopUpText.value = null
        },
    ) {
        SmallTitleLabel(
            text = R.string.error,
            color = getDarkGrey(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.ExtraLight
        )
        LargeVSpacer()
        RegularLabel(textString = text, color = getDarkGrey(), textAlign = TextAlign.Center)
        LargeVSpacer()
        val context = LocalContext.current
        RegularLabel(
            text = R.string.forgot_password,
            color = getGreenFern(),
            textAlign = TextAlign.Center,
            modifier = Modifier.clickable {
                // This reads viewModel.email.value at click time rather than at composition.
                // Tapping the link starts recovery but leaves errorPopUpText set, so the dialog
                // stays open behind the new activity.
                launchPasswordRecovery(context, email = viewModel.email.value)
            },
        )
        LargeVSpacer()
        // OK uses the platform's android.R.string.ok, not an app string, and closes the dialog by
        // clearing errorPopUpText.
        PrimaryMediumButton(text = android.R.string.ok) {
            viewModel.errorPopUpText.value = null
        }
    }
}
