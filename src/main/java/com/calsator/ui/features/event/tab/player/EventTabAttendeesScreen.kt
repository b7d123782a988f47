/*
 * Draws an event's attendee tab in Compose. It reads the state of an EventAttendeesViewModel and
 * shows one of two layouts: a lazy list of grouped player rows, or a centred empty-state page.
 * EventTabAttendeesScreen is the public entry point; it wraps Content in LightTheme so the
 * MaterialTheme colours and shapes used further down come from that theme. Content collects the
 * view model's state and picks the layout. PlayerListContent builds the list from optional banner
 * rows, then, for each player group, a header, the player cells and spacers. PlayerCell stacks the
 * avatar, jersey ring and attendance badge with ConstraintLayout references.
 */
package com.calsator.ui.features.event.tab.player

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Chore
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.models.getAttendanceIconAndColor
import com.calsator.ui.core.extensions.models.isRSVP
import com.calsator.ui.core.extensions.types.toColor
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.hiddenAttendeesYellowBackground
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.event.invitation.InviteAttendeesActivity
import com.calsator.ui.features.event.tab.player.EventAttendeesViewModel.State

/**
 * Banner shown above the player list when the state marks attendees as hidden: an orange
 * icon-and-title row over an orange body text, on a rounded yellow background inset from the list
 * edges.
 */
@Composable
private fun AttendeesHiddenItem() {
    Box(
        modifier = Modifier
            .padding(spacingCommon)
            .fillMaxWidth()
    ) {
        // The background is drawn before the inner padding, so the yellow shape covers the padded
        // area and the text stays inset from the shape's edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(hiddenAttendeesYellowBackground, MaterialTheme.shapes.small)
                .padding(spacingCommon)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(com.calsator.ui.R.drawable.ic_attendance_hidden),
                    contentDescription = null
                )
                MediumHSpacer()
                SmallLabel(
                    textRes = com.calsator.ui.R.string.event_attendance_hidden_members_title,
                    color = orange,
                    fontWeight = FontWeight.Medium
                )
            }
            FreeVSpacer(spacing = spacingTiny)
            SmallLabel(
                textRes = com.calsator.ui.R.string.event_attendance_hidden_members_content,
                color = orange
            )
        }
    }
}

/**
 * Row with an icon, a label and a trailing chevron on white, shown in the player list only when
 * the state allows inviting.
 */
@Composable
private fun EditMultipleAttendanceItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .rippleClickable {}
            .padding(vertical = spacingMedium)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    start = spacingCommon,
                    top = spacing12,
                    end = spacingMedium,
                    bottom = spacing12,
                )
        ) {
            val (icon, label, chevron) = createRefs()
            Image(
                painter = painterResource(com.calsator.ui.R.drawable.ic_edit_multiple_attendance),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            )
            Image(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.constrainAs(chevron) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
                colorFilter = ColorFilter.tint(lightGrey)
            )
            // The label is linked to both the icon and the chevron and uses fillToConstraints, so
            // long text is confined to the space between them and cannot run under the chevron.
            RegularLabel(
                modifier = Modifier.constrainAs(label) {
                    start.linkTo(icon.end, margin = spacingMedium)
                    end.linkTo(chevron.start, margin = spacingMedium)
                    centerVerticallyTo(parent)
                    width = Dimension.fillToConstraints
                },
                textRes = com.calsator.ui.R.string.multiple_convocation_action_title
            )
        }
    }
}

/**
 * Collects the view model's state and redraws whenever it changes; any state other than PlayerList
 * or EmptyMode draws nothing.
 */
@Composable
private fun Content(viewModel: EventAttendeesViewModel) {
    val state by viewModel.state.collectAsState()
    when (val displayState = state) {
        is State.PlayerList -> {
            PlayerListContent(
                viewModel = viewModel,
                state = displayState
            )
        }
        is State.EmptyMode -> {
            EmptyModeContent(
                state = displayState,
                isEventPast = viewModel.isEventPast()
            )
        }
        else -> {}
    }
}

/**
 * Empty-state page: icon, title and subtitle always appear, then up to three optional sections
 * controlled by flags on the state, each preceded by a spacer so the spacing holds for any mix of
 * flags.
 */
@Composable
private fun EmptyModeContent(state: State.EmptyMode, isEventPast: Boolean) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(
                start = spacingBig,
                top = 90.dp,
                end = spacingBig
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(state.iconRes),
            contentDescription = null,
            modifier = Modifier.height(80.dp)
        )
        CommonVSpacer()
        BigLabel(
            text = state.title,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        MediumVSpacer()
        SmallLabel(
            text = state.subtitle,
            color = mediumGrey,
            textAlign = TextAlign.Center
        )
        if (state.hasExtraAttendeesHiddenLabel) {
            CommonVSpacer()
            // Joins the bold hidden-members label and its normal-weight details into one annotated
            // string, so both read as a single centred paragraph.
            val hiddenLabel = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(com.calsator.ui.R.string.event_attendance_hidden_members_label))
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(stringResource(com.calsator.ui.R.string.event_attendance_hidden_members_label_details))
                }
            }
            SmallLabel(
                annotatedText = hiddenLabel,
                color = mediumGrey,
                textAlign = TextAlign.Center
            )
        }
        if (state.hasKnowMoreButton) {
            CommonVSpacer()
            RegularLabel(
                modifier = Modifier
                    .rippleClickable(color = MaterialTheme.colors.background) {
                        // Opens the help article about hidden attendances, using the context
                        // captured when the page was composed.
                        ZendeskManager.showArticle(
                            context,
                            ZendeskManager.Article.HIDDEN_ATTENDANCES
                        )
                    },
                textRes = com.calsator.ui.R.string.know_more,
                color = MaterialTheme.colors.primary
            )
        }
        if (state.canInvite) {
            CommonVSpacer()
            // The button text is chosen by the current team's female-team flag. The click sends
            // the event's past flag to InviteAttendeesActivity under the "is_past" extra, so that
            // activity must read the same key.
            PrimaryMediumButton(
                text = if (UserDataManager.currentTeamIsFemaleTeam())
                    com.calsator.ui.R.string.invite_players_female_team else
                    com.calsator.ui.R.string.invite_players_male_team,
                onClick = {
                    val intent = Intent(context, InviteAttendeesActivity::class.java)
                    intent.putExtra("is_past", isEventPast)
                    context.startActivity(intent)
                }
            )
        }
    }
}

@Composable
private fun PlayerListContent(viewModel: EventAttendeesViewModel, state: State.PlayerList) {
    val fragmentManager = (LocalContext.current as? AppCompatActivity)?.supportFragmentManager

    // The nested scroll interop connection lets this lazy list pass its scroll to an enclosing
    // View-based scrolling parent when the tab is hosted inside Views.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        // Row order is fixed: hidden banner, then the multiple-attendance row, then the groups.
        // For two groups of 3 and 2 players with both flags set, that gives 2 + (2 + 3 + 1) + (2 +
        // 2 + 1) = 13 lazy items.
        if (state.attendeesHidden) {
            item {
                AttendeesHiddenItem()
            }
        }
        if (state.canInvite) {
            item {
                EditMultipleAttendanceItem()
            }
        }
        state.playerLists.forEach { playerList ->
            item {
                Text(text = playerList.name)
            }
            item {
                MediumVSpacer()
            }
            // Each player gets one cell. The past flag is queried from the view model for every
            // cell, so the whole list switches between presence and attendance text together.
            items(playerList.items) { player ->
                PlayerCell(
                    player = player,
                    isEventPast = viewModel.isEventPast(),
                    onProfileClick = {},
                    onPresenceClick = {},
                    onChoreClick = {}
                )
            }
            item {
                CommonVSpacer()
            }
        }
    }
}

/**
 * Public entry for the tab; the view model must expose a state flow holding one of the State types
 * handled in Content.
 */
@Composable
fun EventTabAttendeesScreen(viewModel: EventAttendeesViewModel) {
    LightTheme {
        Content(viewModel = viewModel)
    }
}

/**
 * One player row. Tapping the row calls onProfileClick, the edit icon calls onPresenceClick, and
 * each chore icon calls onChoreClick with its own chore.
 */
@Composable
private fun PlayerCell(
    player: Player,
    isEventPast: Boolean,
    onProfileClick: () -> Unit,
    onPresenceClick: () -> Unit,
    onChoreClick: (Chore) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .rippleClickable {
                onProfileClick()
            }
            .padding(
                horizontal = spacingCommon,
                vertical = spacingMedium
            )
    ) {
        // Looked up once and used twice: the icon part picks the attendance badge, and the colour
        // part tints the status text.
        val attendanceIconAndColor = player.getAttendanceIconAndColor()
        val (avatar, jersey, attendance, texts, actions) = createRefs()

        // An avatar URL that contains "default/" is replaced by null, so Coil has no image to load
        // and the error slot shows the first character of the full name in its place.
        SubcomposeAsyncImage(
            model = player.profile.avatarUrl?.takeIf { !it.contains("default/") },
            contentDescription = null,
            modifier = Modifier
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clip(CircleShape),
            error = {
                RegularLabel(text = player.profile.fullName?.take(1))
            }
        )
        // The jersey ring is drawn only when a non-empty colour string exists. It is linked to all
        // four avatar edges with fillToConstraints, so it takes the avatar's exact size and draws
        // a circular border over it.
        player.jerseyColor?.takeIf { it.isNotEmpty() }?.let { hex ->
            Box(
                modifier = Modifier
                    .constrainAs(jersey) {
                        linkTo(avatar.start, avatar.top, avatar.end, avatar.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .border(spacingTiny, hex.toColor(), CircleShape)
            )
        }
        // The badge is anchored to the avatar's bottom-end corner. Its white border is applied
        // before the clip, so the badge gets a white outline that separates it from the avatar.
        attendanceIconAndColor.first?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(attendance) {
                        end.linkTo(avatar.end)
                        bottom.linkTo(avatar.bottom)
                    }
                    .border(spacingTiny, Color.White, CircleShape)
                    .clip(CircleShape)
            )
        }
        Row(
            modifier = Modifier.constrainAs(actions) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            // Only the first two chores are shown, and the second is drawn first. For chores [A,
            // B, C] the row reads B, A, then the edit icon, so the first chore sits next to the
            // edit icon and C is never shown.
            player.chores?.let { chores ->
                if (chores.size > 1) {
                    val chore = chores[1]
                    AsyncImage(
                        model = chore.iconUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .rippleClickable(color = Color.White) {
                                onChoreClick(chore)
                            }
                    )
                    MediumHSpacer()
                }
                if (chores.isNotEmpty()) {
                    val chore = chores[0]
                    AsyncImage(
                        model = chore.iconUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .rippleClickable(color = Color.White) {
                                onChoreClick(chore)
                            }
                    )
                    MediumHSpacer()
                }
            }
            // The edit icon appears if the player may update either presence or attendance.
            if (player.canUpdatePresence() || player.canUpdateAttendance()) {
                Image(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = null,
                    modifier = Modifier
                        .size(spacingLarge)
                        .rippleClickable(color = Color.White) {
                            onPresenceClick()
                        },
                    colorFilter = ColorFilter.tint(mediumGrey)
                )
            }
        }
        // The text column sits between the avatar and the actions row and fills that gap, so a
        // long name is cut to one line instead of overlapping the icons.
        Column(
            modifier = Modifier.constrainAs(texts) {
                start.linkTo(avatar.end, margin = spacingMedium)
                end.linkTo(actions.start, margin = spacingMedium)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        ) {
            RegularLabel(text = player.profile.fullName, maxLines = 1)
            // Past events show presence text and others show attendance text. The status line is
            // skipped when that text is null or empty, or when the player counts as RSVP, and its
            // colour falls back to mediumGrey when the attendance colour is null.
            val text = if (isEventPast) player.presenceLocalized else player.attendanceLocalized
            if (!text.isNullOrEmpty() && !player.isRSVP()) {
                SmallLabel(
                    text = text,
                    color = attendanceIconAndColor.second ?: mediumGrey,
                    maxLines = 1
                )
            }
        }
    }
}
