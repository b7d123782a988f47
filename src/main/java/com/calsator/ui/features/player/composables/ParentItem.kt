/*
 * Renders a parent's contact details as a vertical form in two variants: an editable one driven by
 * ParentFieldState holders plus a raw email string, and a read-only one built from plain strings
 * with every field disabled. In the editable variant, edits leave only through the callbacks
 * carried by each state object or through onEmailChanged, and the composable keeps no state of its
 * own beyond an animated colour. The canUpdateEmail flag decides whether the email field is
 * enabled, whether it is locked behind a snackbar explanation, and whether a proposed address is
 * offered under it. Three previews show the read-only form and the proposal in its differing and
 * matching cases.
 */
package com.calsator.ui.features.player.composables

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.calsator.R
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.themes.DarkGrey
import com.calsator.ui.core.themes.GreenFern
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.VeryAlmostGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.`if`
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.ScaffoldManager
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.fields.ChoiceTextField
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.LockedStatus
import com.calsator.ui.core.views.composables.fields.RegularTextField
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import androidx.compose.ui.graphics.Color

/**
 * Stateless form: the caller owns every value and must feed each change back, because each field
 * shows only what it is passed. A null onClick or onValueChange in a state object leaves that
 * field inert instead of failing, thanks to the empty-lambda fallbacks below.
 */
@Composable
fun ParentItem(
    scaffoldManager: ScaffoldManager,
    parentalRole: ParentFieldState.Choice,
    lastName: ParentFieldState.Text,
    firstName: ParentFieldState.Text,
    phoneNumber: ParentFieldState.Text,
    email: String,
    emailError: FieldAction.Error? = null,
    onEmailChanged : (String) -> Unit = {},
    canUpdateEmail : Boolean,
    emailProposal : String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once per composition and handed to every field configuration, so all text fields
        // share the same focus manager.
        val focusManager = LocalFocusManager.current
        VSpacer12()
        // The role picker is enabled exactly when its state carries a click handler; without one,
        // the fallback empty lambda makes a tap do nothing.
        ChoiceTextField(
            enabled = parentalRole.onClick != null,
            value = parentalRole.value,
            label = stringResource(id = R.string.player_detail_informations_parent_type_title),
            hint = stringResource(id = R.string.player_detail_informations_parent_type_hint),
            error = parentalRole.error,
            onClick = parentalRole.onClick ?: {}
        )
        // A null onValueChange falls back to a no-op, so typing is ignored and the field keeps
        // showing lastName.value until the caller passes a new state.
        TextField(
            text = lastName.value,
            label = stringResource(id = R.string.common_label_lastname),
            hint = stringResource(id = R.string.player_detail_informations_lastname_hint),
            error = lastName.error,
            onValueChange = lastName.onValueChange ?: {},
            fieldType = FieldType.Name,
            fieldConfiguration = FieldType.Name.getConfiguration(focusManager = focusManager)
        )
        CommonVSpacer()
        // Uses the same FieldType.Name as the last-name field, so both get the same configuration
        // from getConfiguration.
        TextField(
            text = firstName.value,
            label = stringResource(id = R.string.common_label_firstname),
            hint = stringResource(id = R.string.player_detail_informations_firstname_hint),
            error = firstName.error,
            onValueChange = firstName.onValueChange ?: {},
            fieldType = FieldType.Name,
            fieldConfiguration = FieldType.Name.getConfiguration(focusManager = focusManager)
        )
        CommonVSpacer()
        TextField(
            text = phoneNumber.value,
            label = stringResource(id = R.string.common_label_phone_number),
            hint = stringResource(id = R.string.player_detail_informations_phone_hint),
            error = phoneNumber.error,
            onValueChange = phoneNumber.onValueChange ?: {},
            fieldType = FieldType.Phone,
            fieldConfiguration = FieldType.Phone.getConfiguration(
                focusManager = focusManager,
                enabled = canUpdateEmail.isFalse()
            )
        )
        CommonVSpacer()
        // The label is drawn inside customContent rather than passed as label, together with the
        // optional proposal block. Typed changes go straight to onEmailChanged, so the caller owns
        // the text.
        RegularTextField(
            text = email,
            hint = stringResource(id = R.string.player_detail_informations_email_hint),
            error = emailError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            autofillTypes = listOf(AutofillType.EmailAddress),
            onValueChange = onEmailChanged,
            customContent = {
                SmallLabel(
                    text = stringResource(id = R.string.common_label_mail),
                    color = MediumGrey
                )
                if (canUpdateEmail) {
                    // The proposal block appears only when editing is allowed and a proposal
                    // exists; a null emailProposal leaves just the label.
                    SmallVSpacer()
                    // The colour animates between full GreenFern when the proposal differs from
                    // the current email and half-alpha GreenFern when they match. For example,
                    // proposal "a@x" against email "b@x" gives full colour; after a tap, the email
                    // becomes "a@x" and the colour fades to half alpha.
                    emailProposal?.let { proposalMail ->
                        val useMailColor by animateColorAsState(
                            targetValue = if(proposalMail != email)
                                GreenFern else GreenFern.copy(alpha = 0.5f)
                            , label = "useMailColor")
                        // Shaded box that holds the explanation and the action, padded
                        // horizontally by spacingCommon.
                        Column(
                            modifier = Modifier
                                .background(color = VeryAlmostGrey)
                                .padding(horizontal = spacingCommon),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            CommonVSpacer()
                            // Splits the description around its placeholder so the proposed address can be styled
                            val values = stringResource(R.string.player_multiple_email_description).split("%1\$s")
                            // With a description such as "Use A %1$s B", values is ["Use A ", "
                            // B"], so the text reads first piece, bold address, last piece. If the
                            // resource held no placeholder, split would return one piece, and
                            // first and last would both be that whole string.
                            SmallLabel(annotatedText = buildAnnotatedString {
                                append(values.first())
                                withStyle(
                                    style = SpanStyle(
                                        color = DarkGrey,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // Only the proposed address gets the bold DarkGrey span; the
                                    // surrounding text keeps MediumGrey at ExtraLight weight.
                                    append(proposalMail)
                                }
                                append(values.last())
                            }, color = MediumGrey, fontWeight = FontWeight.ExtraLight)
                            SmallVSpacer()
                            // The action is clickable only while the proposal differs from the
                            // email, so tapping it when they match does nothing. A tap sends the
                            // proposal through onEmailChanged, exactly like typed input.
                            RegularLabel(
                                textRes = R.string.player_multiple_email_use_this_action,
                                color = useMailColor,
                                modifier = Modifier
                                    .`if`(condition = proposalMail != email) {
                                        clickable { onEmailChanged(proposalMail) }
                                    })
                            LargeVSpacer()
                        }
                    }
                }
            },
            isEnabled = canUpdateEmail,
            lockedStatus = LockedStatus.Locked {
                // The Locked callback shows a snackbar with the contact-info description. takeIf
                // keeps this Locked value only when canUpdateEmail is false; otherwise it yields
                // null and the elvis substitutes Unlocked.
                scaffoldManager.showSnackbar {
                    RegularLabel(textRes = R.string.common_player_contact_info_description)
                }
            }.takeIf { canUpdateEmail.isFalse() } ?: LockedStatus.Unlocked,
        )
        CommonVSpacer()
    }
}

/**
 * Read-only counterpart taking plain strings: every field is disabled and no callbacks are
 * accepted, so what is shown changes only when the caller recomposes with new values. Only the
 * email can show an error, and it uses the label parameter directly, with no proposal block.
 */
@Composable
fun ParentItemReadOnly(
    parentalRole: String,
    lastName: String,
    firstName: String,
    phoneNumber: String,
    email: String,
    emailError: FieldAction.Error? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer12()
        // Disabled and given no onClick, so the role cannot be picked here; the label and hint
        // match the editable variant.
        ChoiceTextField(
            enabled = false,
            value = parentalRole,
            label = stringResource(id = R.string.player_detail_informations_parent_type_title),
            hint = stringResource(id = R.string.player_detail_informations_parent_type_hint),
        )
        // Uses RegularTextField rather than TextField, so no FieldType configuration or focus
        // manager is involved in the read-only form.
        RegularTextField(
            text = lastName,
            label = stringResource(id = R.string.common_label_lastname),
            hint = stringResource(id = R.string.player_detail_informations_lastname_hint),
            isEnabled = false,
        )
        CommonVSpacer()
        RegularTextField(
            text = firstName,
            label = stringResource(id = R.string.common_label_firstname),
            hint = stringResource(id = R.string.player_detail_informations_firstname_hint),
            isEnabled = false,
        )
        CommonVSpacer()
        RegularTextField(
            text = phoneNumber,
            label = stringResource(id = R.string.common_label_phone_number),
            hint = stringResource(id = R.string.player_detail_informations_phone_hint),
            isEnabled = false,
        )
        CommonVSpacer()
        RegularTextField(
            text = email,
            label = stringResource(id = R.string.common_label_mail),
            hint = stringResource(id = R.string.player_detail_informations_email_hint),
            error = emailError,
            isEnabled = false,
        )
        CommonVSpacer()
    }
}

/**
 * Preview of the read-only form with sample values and no email error.
 */
@Preview
@Composable
private fun ParentItemReadOnlyPreview() {
    PreviewContent {
        ParentItemReadOnly(
            parentalRole = "Maman",
            lastName = "Doe",
            firstName = "Bobby",
            phoneNumber = "+32 400 00 00 00",
            email = "parent@mail.example"
        )
    }
}

/**
 * The proposal differs from the email, so the action renders in full GreenFern and is clickable.
 */
@Preview
@Composable
private fun ParentItemWithProposalPreview() {
    PreviewContent {
        // canUpdateEmail is true, so the email field is enabled and unlocked, and the proposal
        // block is shown.
        ParentItem(
            scaffoldManager = ScaffoldManager.rememberScaffoldState(),
            parentalRole = ParentFieldState.Choice(
                value = "Enabled",
                options = listOf("Enabled", "Disabled")
            ),
            firstName = ParentFieldState.Text(
                value = "Parent",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            lastName = ParentFieldState.Text(
                value = "Parent",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            phoneNumber = ParentFieldState.Text(
                value = "0400000000",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            email = "parent@mail.example",
            canUpdateEmail = true,
            emailProposal = "proposal@mail.example"
        )
    }
}

/**
 * The proposal equals the email, so the action renders at half alpha and gets no click handler.
 */
@Preview
@Composable
private fun ParentItemWithProposalEqualsMailPreview() {
    PreviewContent {
        ParentItem(
            scaffoldManager = ScaffoldManager.rememberScaffoldState(),
            parentalRole = ParentFieldState.Choice(
                value = "Enabled",
                options = listOf("Enabled", "Disabled")
            ),
            firstName = ParentFieldState.Text(
                value = "Parent",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            lastName = ParentFieldState.Text(
                value = "Parent",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            phoneNumber = ParentFieldState.Text(
                value = "0400000000",
                label = "Label",
                hint = "Hint",
                keyboardOptions = KeyboardOptions(),
                keyboardActions = KeyboardActions(),
            ),
            email = "parent@mail.example",
            canUpdateEmail = true,
            emailProposal = "parent@mail.example"
        )
    }
}
