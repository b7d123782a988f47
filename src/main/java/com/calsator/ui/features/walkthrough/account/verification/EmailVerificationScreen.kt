/*
 * Compose UI for an e-mail verification step: a dark screen that shows the address, lets the user
 * resend the verification mail, open the mail app, skip or get help, or log out, plus a light
 * dialog for changing the address. EmailVerificationScreen reads showEmailPopUp and always renders
 * Content, then overlays EmailPopUp while that flag is true. Content shows either a full-screen
 * loader or the constraint layout, depending on isLoading. Every displayed value comes from
 * view-model state flows collected as Compose state, and every user action calls back into the
 * view model, NavigationManager or ZendeskManager.
 */
package com.calsator.ui.features.walkthrough.account.verification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.R
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.zendesk.ZendeskManager

/**
 * Renders one of two trees: while isLoading is true, the whole screen is a centered loader on the
 * background colour; otherwise, the full layout. The email and send-button flows are only
 * collected in the non-loading branch.
 */
@Composable
private fun Content(model: EmailVerificationViewModel) {
    val isLoading by model.isLoading.collectAsState()
    when (isLoading) {
        true -> Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background),
        ) {
            Loader(modifier = Modifier.align(Alignment.Center))
        }
        false -> {
            // Captured during composition because the help label's clickable lambda is not
            // composable and cannot read LocalContext itself.
            val context = LocalContext.current
            val sendButtonState by model.sendButtonState.collectAsState()
            val email by model.email.collectAsState()

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("Email Verification")
                    .background(color = MaterialTheme.colors.background)
            ) {
                // The vertical chain runs from the help label at the top-end, to the scrolling
                // column, to the mailbox button, to the 44dp secondary box sitting 48dp above the
                // bottom. The logout label is pinned to the bottom center, independently of that
                // chain.
                val (helpButton, column, openMailBoxButton, secondaryContent, bottomLabel) = createRefs()

                Column(
                    modifier = Modifier
                        .constrainAs(column) {
                            width = Dimension.matchParent
                            // With fillToConstraints, the column takes exactly the space between
                            // the help label and the mailbox button; verticalScroll lets longer
                            // text scroll inside that space instead of overlapping the buttons.
                            height = Dimension.fillToConstraints
                            top.linkTo(helpButton.bottom, spacingCommon)
                            bottom.linkTo(openMailBoxButton.top, spacingCommon)
                        }
                        .padding(horizontal = spacingCommon)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painter = painterResource(id = R.drawable.img_mail), contentDescription = null)
                    BigVSpacer()
                    // The text is built from three pieces: a white label with the address
                    // formatted into it, a green "modify" piece, and a white ending. Only the
                    // middle piece carries the "modify" annotation.
                    val mainText = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color.White)) {
                            append(stringResource(id = R.string.email_verification_illustration_label, email))
                        }
                        // Tapping the "modify" span opens the e-mail change dialog
                        pushStringAnnotation(tag = "modify", annotation = "modify")
                        withStyle(style = SpanStyle(color = greenFern)) {
                            append(stringResource(id = R.string.email_verification_illustration_modify))
                        }
                        // Ends the annotation range; without this pop, the trailing white text
                        // would also count as "modify" and open the dialog.
                        pop()
                        withStyle(
                            style = SpanStyle(color = Color.White)
                        ) {
                            append(stringResource(id = R.string.email_verification_illustration_label_end))
                        }
                    }
                    ClickableText(
                        text = mainText,
                        style = TextStyle(textAlign = TextAlign.Center),
                        onClick = {
                            mainText.getStringAnnotations(tag = "modify", start = it, end = it).firstOrNull()?.let {
                                // Writes the flag directly; EmailVerificationScreen observes it
                                // and composes EmailPopUp on the next recomposition.
                                model.showEmailPopUp.value = true
                            }
                        }
                    )
                    CommonVSpacer()
                    // The same isBlocked() check also chooses the help label's text and click
                    // action, so the subtitle, link text and link behaviour always agree.
                    RegularLabel(
                        textId = if (model.isBlocked()) R.string.email_verification_title_subtitle_blocked
                        else R.string.email_verification_title_subtitle,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                    MediumVSpacer()
                    SmallLabel(
                        textId = R.string.email_verification_spam,
                        color = mediumGrey,
                        textAlign = TextAlign.Center
                    )
                }

                Box(
                    modifier = Modifier
                        .constrainAs(secondaryContent) {
                            bottom.linkTo(parent.bottom, 48.dp)
                            width = Dimension.matchParent
                            // The fixed 44dp height keeps the mailbox button above it from moving
                            // when the content switches between button, loader and message.
                            height = Dimension.value(44.dp)
                        },
                ) {
                    // Any state other than the three handled values renders nothing, but the box
                    // keeps its reserved height.
                    when (sendButtonState) {
                        EmailVerificationViewModel.SendButtonState.BUTTON -> MediumButton(
                            modifier = Modifier.align(Alignment.Center),
                            textId = R.string.email_verification_button,
                            textColor = greenFern,
                            backgroundColor = Color.White,
                            borderColor = greenFern,
                            loaderColor = greenFern,
                            onClick = { model.launchEmailVerificationRequest(true) }
                        )
                        EmailVerificationViewModel.SendButtonState.LOADING -> Loader(modifier = Modifier.align(Alignment.Center))
                        EmailVerificationViewModel.SendButtonState.MESSAGE -> RegularLabel(
                            modifier = Modifier.align(Alignment.Center),
                            textId = R.string.email_verification_sent_label
                        )
                        else -> {}
                    }
                }
                PrimaryMediumButton(
                    modifier = Modifier
                        .constrainAs(openMailBoxButton) {
                            bottom.linkTo(secondaryContent.top, spacingCommon)
                            centerHorizontallyTo(parent)
                        },
                    textId = R.string.common_open_mail_box,
                    onClick = NavigationManager::openEmailApp
                )
                RegularLabel(
                    modifier = Modifier
                        .constrainAs(helpButton) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .padding(spacingLarge)
                        .clickable {
                            // When blocked, opens the e-mail verification help article using the
                            // context captured above; otherwise, the view model handles skipping
                            // the step.
                            when (model.isBlocked()) {
                                true -> ZendeskManager.showArticle(context, ZendeskManager.Article.EMAIL_VERIFICATION)
                                false -> model.didClickOnSkip()
                            }
                        },
                    textId = if (model.isBlocked()) R.string.email_verification_support_link else R.string.common_skip,
                    color = greenFern
                )
                RegularLabel(
                    modifier = Modifier
                        .constrainAs(bottomLabel) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(spacingLarge)
                        .clickable { NavigationManager.startLogout(true) },
                    textId = R.string.common_error_link,
                )
            }
        }
    }
}

/**
 * A dialog wrapped in its own LightTheme, so it stays light even though the screen behind it is
 * dark. Dismissal goes to didCloseDialog, and this composable never writes showEmailPopUp, so
 * whether the dialog disappears depends on the view model. Each keystroke goes to didChangeEmail;
 * the field shows newEmail and newEmailError, and the save button's enabled state comes from
 * emailSaveButtonEnabled. Tapping save calls launchEmailUpdateRequest.
 */
@Composable
private fun EmailPopUp(model: EmailVerificationViewModel) {
    LightTheme {
        DialogColumn(
            onDismiss = model::didCloseDialog,
            spacing = spacingCommon,
        ) {
            SmallTitleLabel(
                textId = R.string.profile_email_modification_label,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            BigVSpacer()
            val newEmail by model.newEmail.collectAsState()
            val newEmailError by model.newEmailError.collectAsState()
            // Handed to the field configuration together with the required flag and the autofill
            // hints below.
            val focusManager = LocalFocusManager.current
            TextField(
                value = newEmail,
                error = newEmailError,
                onValueChange = model::didChangeEmail,
                label = stringResource(id = com.calsator.ui.R.string.field_email_label),
                type = FieldType.Email,
                configuration = FieldType.Email.getConfiguration(
                    focusManager = focusManager,
                    isRequired = true,
                    autofillTypes = listOf(AutofillType.EmailAddress, AutofillType.NewUsername)
                ),
            )
            BigVSpacer()
            val saveEnabled by model.emailSaveButtonEnabled.collectAsState()
            PrimaryMediumButton(
                textId = R.string.common_save,
                enabled = saveEnabled,
                onClick = model::launchEmailUpdateRequest
            )
        }
    }
}

@Composable
fun EmailVerificationScreen(viewModel: EmailVerificationViewModel) {
    // Collected at the top level, so toggling the flag recomposes this function and adds or
    // removes the dialog.
    val showingPopUp by viewModel.showEmailPopUp.collectAsState()
    DarkTheme {
        Content(model = viewModel)
    }
    // Composed after Content and outside DarkTheme, so it appears above the screen and keeps the
    // theme it sets itself. It exists only while the flag is true.
    if (showingPopUp) EmailPopUp(model = viewModel)
}
