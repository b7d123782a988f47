/*
 * Builds the onboarding screen for inviting members to a team. The screen has a card to copy or
 * share the team's invitation link, followed by an expandable section with email, contacts and
 * invitation-code options. MembersInvitationContent holds three pieces of remembered state: which
 * info dialog is open, which success text is shown, and whether the other methods are expanded.
 * Child composables change that state only through lambdas passed down to them. Copy, share and
 * invite actions are reported to the caller through onActionClick as short string keys. When an
 * invite activity returns data, its counts become a pluralized success message and the profile
 * list is refreshed.
 */
package com.calsator.ui.features.onboarding.invite.choice

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.getSystemService
import com.calsator.R
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.black10
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryFullWidthButton
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.onboarding.invite.InviteContactsActivity
import com.calsator.ui.features.onboarding.invite.ManualInviteActivity

@Composable
fun MembersInvitationContent(onActionClick: (String) -> Unit) {
    // Selects which info dialog is shown: 0 comes from the first title row, 1 from the
    // other-methods title row, and any other value (OtherMethodsBlock passes 2) falls into the
    // else branch below. A null value means no dialog is open.
    var alertMessageIndex by remember { mutableStateOf<Int?>(null) }
    // Holds the text built by getSuccessString from an invite activity's result, and null hides
    // the success dialog. It is set only through the showSuccessMessage lambda handed to
    // OtherMethodsBlock.
    var successMessage by remember { mutableStateOf<String?>(null) }

    // Nothing in this composable sets this back to false. Once the user expands the section, it
    // stays open for as long as this remembered state lives.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = spacingCommon, end = spacingCommon, bottom = spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tapping the info icon sets the index to 0, which the when below maps to the
        // invite-by-code title and description.
        TitleRow(R.string.member_invitation_invite_by_code) { alertMessageIndex = 0 }

        MediumVSpacer()

        LinkBlock(onActionClick = onActionClick)

        BigVSpacer()

        // The expand link is removed from composition once the section opens, so the link and the
        // expanded block are never shown together.
        if (!isExpanded) {
            Row(
                modifier =
                    Modifier
                        .align(Alignment.Start)
                        .testTag("Member Invitation Expand Button")
                        .noRippleClickable(onClick = { isExpanded = true }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RegularLabel(
                    textId = R.string.member_invitation_show_other_methods,
                    color = greenFern,
                )

                MediumHSpacer()

                Image(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(greenFern),
                )
            }
        }

        // The block grows downward from its top edge while the content above it stays in place.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(expandFrom = Alignment.Top),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The three lambdas let the nested block open dialogs and report actions without
                // owning any of this screen's state.
                OtherMethodsBlock(
                    showAlertMessage = { alertMessageIndex = it },
                    showSuccessMessage = { successMessage = it },
                    onActionClick = onActionClick,
                )
            }
        }
    }

    // The dialogs are composed outside the Column, so they do not take part in its layout. For
    // example, index 1 shows the other-methods alert title with the other-methods description, and
    // index 2 reaches else and shows the invite-by-link pair.
    alertMessageIndex?.let { index ->
        val strings =
            when (index) {
                0 ->
                    Pair(
                        R.string.member_invitation_invite_by_code,
                        R.string.member_invitation_invite_by_code_description,
                    )

                1 ->
                    Pair(
                        R.string.member_invitation_other_methods_alert_title,
                        R.string.member_invitation_other_methods_desc,
                    )

                else ->
                    Pair(
                        R.string.member_invitation_invite_by_link,
                        R.string.member_invitation_invite_by_link_description,
                    )
            }

        // Dismissing clears the index, which removes the dialog on the next recomposition.
        AlertDialog(
            titleRes = strings.first,
            textRes = strings.second,
            onDismiss = { alertMessageIndex = null },
        )
    }

    // The success dialog is independent of the alert dialog, and clearing successMessage on
    // dismiss removes it.
    successMessage?.let { text ->
        SuccessDialog(
            text = text,
            onDismiss = { successMessage = null },
        )
    }
}

/**
 * The label takes all remaining width through weight(1f), which pins the info icon to the end of
 * the row. Only the icon is clickable, not the title text.
 */
@Composable
private fun TitleRow(
    @StringRes titleRes: Int,
    onActionClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BigLabel(textId = titleRes, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
        Image(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onActionClick),
            colorFilter = ColorFilter.tint(mediumGrey),
        )
    }
}

/**
 * The OK button calls the same onDismiss that is handed to DialogColumn. Both paths therefore
 * clear the caller's alertMessageIndex.
 */
@Composable
private fun AlertDialog(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    onDismiss: () -> Unit,
) {
    LightTheme {
        DialogColumn(onDismiss = onDismiss) {
            SmallTitleLabel(textId = titleRes, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
            CommonVSpacer()
            RegularLabel(textId = textRes, textAlign = TextAlign.Center)
            LargeVSpacer()
            PrimaryMediumButton(textId = R.string.common_ok, onClick = onDismiss)
        }
    }
}

/**
 * Shows the team's invitation code in a card, and the whole card is the share target. The code
 * falls back to an empty string when there is no team or no invitation data. The shared text is
 * the first localized part, the team name, the code-specific second part, and then the code.
 */
@Composable
private fun CodeCell(onActionClick: (String) -> Unit) {
    val team = UserDataManager.team
    val code = team?.invitationData?.code ?: ""
    val sharingText =
        stringResource(R.string.member_invitation_owner_send_invitation_part_1) +
            UserDataManager.team?.name +
            stringResource(R.string.member_invitation_owner_send_code_invitation_part_2) +
            code

    // On tap, the share sheet is started with the code as subject, and "share_code" is reported
    // afterwards. LinkBlock does these two steps in the opposite order.
    DarkCard(
        modifier =
            Modifier
                .clickable(
                    onClick = {
                        NavigationManager.startShareIntent(
                            text = sharingText,
                            subject = code,
                        )
                        onActionClick("share_code")
                    },
                ),
        backgroundColor = black10,
        overlayBackgroundColor = Color.Transparent,
    ) {
        Box(
            modifier = Modifier.padding(spacingLarge),
            contentAlignment = Alignment.TopStart,
        ) {
            TitleLabel(
                text = code,
                modifier = Modifier.align(Alignment.CenterStart),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Shows the invitation link in a copy row above a full-width share button. The link falls back to
 * an empty string, and the shared text is built like CodeCell's but with the link-specific second
 * part and the link at the end.
 */
@Composable
private fun LinkBlock(onActionClick: (String) -> Unit) {
    val team = UserDataManager.team
    val link = team?.invitationData?.link ?: ""
    val context = LocalContext.current
    val sharingText =
        stringResource(R.string.member_invitation_owner_send_invitation_part_1) +
            UserDataManager.team?.name +
            stringResource(R.string.member_invitation_owner_send_link_invitation_part_2) +
            link

    DarkCard(
        backgroundColor = black10,
        overlayBackgroundColor = Color.Transparent,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(spacingCommon),
            verticalArrangement = Arrangement.spacedBy(spacingCommon),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // background comes before clickable and padding comes after it. That order makes the
            // rounded grey area the tap target, and the padding sits inside the ripple.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(color = almostGrey, shape = MaterialTheme.shapes.medium)
                        .clickable(
                            onClick = {
                                context.getSystemService<ClipboardManager>()?.let { clipboard ->
                                    val clip = ClipData.newPlainText(link, link)
                                    // The link is used as both the clip label and the clip text.
                                    // If getSystemService returns no ClipboardManager, nothing is
                                    // copied, reported or toasted.
                                    clipboard.setPrimaryClip(clip)
                                    onActionClick("copy_link")

                                    // The confirmation toast is shown only after the clip is set
                                    // and the action is reported.
                                    toastOnUIThread(R.string.reset_password_share_link_tap_on_copy)
                                }
                            },
                        )
                        .padding(horizontal = spacingCommon, vertical = spacing12),
                horizontalArrangement =
                    Arrangement.spacedBy(spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A single line with weight(1f) keeps the copy icon visible however long the link
                // is.
                RegularLabel(
                    text = link,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                )

                Image(
                    painter = painterResource(R.drawable.ic_copy_vectorial),
                    contentDescription = null,
                )
            }

            // "share_link" is reported before the share intent starts.
            PrimaryFullWidthButton(
                textRes = R.string.member_invitation_link_share_button,
                onClick = {
                    onActionClick("share_link")

                    NavigationManager.startShareIntent(
                        text = sharingText,
                        subject = link,
                    )
                },
            )
        }
    }
}

/**
 * Lists the email and contacts invite options followed by the invitation-code cell, and opens
 * dialogs 1 and 2 through showAlertMessage.
 */
@Composable
private fun OtherMethodsBlock(
    showAlertMessage: (Int) -> Unit,
    showSuccessMessage: (String) -> Unit,
    onActionClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // One launcher serves both invite cells, so their results are handled identically. Only
    // result.data is checked, not the result code, and a null Intent produces neither a dialog nor
    // a refresh.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val data: Intent? = result.data

            data?.let {
                // The success text is published before the profile list refresh is requested.
                showSuccessMessage(getSuccessString(context.resources, it))
                BackgroundDownloader.refreshProfileList()
            }
        }

    TitleRow(R.string.member_invitation_other_methods_title) { showAlertMessage(1) }

    MediumVSpacer()

    InvitationCell(
        modifier = Modifier.testTag("Email Cell"),
        iconRes = R.drawable.ic_email,
        titleRes = R.string.member_invitation_email_actor,
    ) {
        // The activity is launched with the boolean extra "is_onboarding" set to true.
        // "manual_invite" is reported after the launch call returns.
        val intent = Intent(context, ManualInviteActivity::class.java)
        intent.putExtra("is_onboarding", true)
        launcher.launch(intent)
        onActionClick("manual_invite")
    }

    MediumVSpacer()

    InvitationCell(
        modifier = Modifier.testTag("Contact Cell"),
        iconRes = R.drawable.ic_contacts_vectorial,
        titleRes = R.string.member_invitation_from_contacts_actor,
    ) {
        // This mirrors the email cell but targets InviteContactsActivity and reports
        // "contact_invite".
        val intent = Intent(context, InviteContactsActivity::class.java)
        intent.putExtra("is_onboarding", true)
        launcher.launch(intent)
        onActionClick("contact_invite")
    }

    BigVSpacer()

    // Index 2 has no explicit case in the parent's when, so it shows the else branch's
    // invite-by-link strings.
    TitleRow(R.string.invitation_code_title) { showAlertMessage(2) }

    MediumVSpacer()

    CodeCell(onActionClick = onActionClick)
}

/**
 * The caller's modifier comes first in the chain, so its test tag lands on the same node as the
 * click handler. The whole card, not just the icon or label, triggers onActionClick.
 */
@Composable
private fun InvitationCell(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    onActionClick: () -> Unit,
) {
    DarkCard(
        modifier =
            modifier
                .clickable(onClick = onActionClick),
        backgroundColor = black10,
        overlayBackgroundColor = Color.Transparent,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(spacingCommon),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is tinted with the theme's onSurface color so it matches the label's theme.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
            )
            CommonHSpacer()
            RegularLabel(textId = titleRes)
        }
    }
}

/**
 * This dialog shows plain text rather than a string resource, and its button uses the platform's
 * ok string rather than R.string.common_ok.
 */
@Composable
private fun SuccessDialog(
    text: String,
    onDismiss: () -> Unit,
) {
    LightTheme {
        DialogColumn(onDismiss = onDismiss) {
            RegularLabel(
                text = text,
                modifier = Modifier.testTag("Invitation Success"),
                textAlign = TextAlign.Center,
            )
            LargeVSpacer()
            PrimaryMediumButton(textId = android.R.string.ok, onClick = onDismiss)
        }
    }
}

/**
 * Turns the counts returned by an invite activity into one message. Missing extras count as 0. The
 * added-count plural always comes first, and the second part depends on the invited count. For
 * example, added 3 and invited 0 takes the first branch; added 3 and invited 3 joins both plurals
 * with a space; added 3 and invited 1 appends the partial-success string formatted with "1/3".
 */
private fun getSuccessString(
    resources: Resources,
    data: Intent,
): String {
    val addedContacts = data.getIntExtra("added_contacts_count", 0)
    val invitedContacts = data.getIntExtra("invited_contacts_count", 0)
    val addedText = resources.getQuantityString(R.plurals.plural_member_added, addedContacts, addedContacts)
    return if (invitedContacts == 0) {
        // The equal-counts check is never reached when both counts are 0, because invited 0 always
        // matches here first. The no-invite plural is chosen by the added count and is given no
        // format arguments.
        addedText + resources.getQuantityString(R.plurals.plural_no_invite_message, addedContacts)
    } else if (invitedContacts == addedContacts) {
        "$addedText ${resources.getQuantityString(R.plurals.plural_invite_successful_message, invitedContacts)}"
    } else {
        // The ratio argument is always written as invited over added.
        addedText + resources.getString(R.string.invitation_choice_partial_success, "$invitedContacts/$addedContacts")
    }
}
