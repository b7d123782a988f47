/*
 * Renders the team members screen and decides what it shows from a view model's state.
 * PlayerListScreen hands a view model to ScreenWithScaffold and supplies four parts: a fab, a
 * toolbar with a search bar, an event handler that turns modal events into dialogs or host
 * callbacks, and a pull-to-refresh body. The body, Content, switches on uiMode to show one of five
 * layouts. ListOfMembers reports the scroll direction back up through onScroll, and the screen
 * uses it to hide the fab. ProfileItem maps each ProfileDetails onto PlayerItem, and the private
 * previews feed Content with states built from the mock helpers at the end.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.GeneralProfileField
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.NamedList
import com.calsator.domain.models.players.ProfileField
import com.calsator.domain.models.players.ProfileFieldCategory
import com.calsator.domain.models.players.ProfileFieldContent
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.buildStatusMock
import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.utils.closeKeyboardOnTap
import com.calsator.ui.core.utils.getErrorStatusOrNull
import com.calsator.ui.core.views.composables.EmptySearchMode
import com.calsator.ui.core.views.composables.LazyScrollableColumn
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.rememberScaffoldManager
import com.calsator.ui.core.views.composables.ScreenWithScaffold
import com.calsator.ui.core.views.composables.SearchBar
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.onboarding.team.join.Keyboard
import com.calsator.ui.features.onboarding.team.join.keyboardAsState
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.list.composables.EmptyPlayersView
import com.calsator.ui.features.player.list.composables.PlayerItem
import com.calsator.ui.features.player.list.screen.PlayerListUIMode.Loaded
import com.calsator.ui.features.player.list.screen.actions.CollectProfiles
import com.calsator.ui.features.player.list.screen.actions.OnAdClosed
import com.calsator.ui.features.player.list.screen.actions.OnErrorClicked
import com.calsator.ui.features.player.list.screen.actions.PlayerListAction

/**
 * Stateless body of the screen. Every parameter has a default, so the previews can call it with
 * only a state.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    state: PlayerListUIState = PlayerListUIState(),
    showInvitationBottomSheet: () -> Unit = {},
    handleAction: (PlayerListAction) -> Unit = {},
    onScroll: (FocusDirection) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The keyboard state drives an animated height fraction that only the EmptyMode view uses.
        // With the keyboard closed the fraction is 1f and the view fills the column. With the
        // keyboard open the fraction is 0.5f and the view takes half the height.
        val keyboardState by keyboardAsState()
        val heightFraction by animateFloatAsState(
            targetValue = if (keyboardState == Keyboard.Closed) 1f else 0.5f,
            label = "heightFraction"
        )
        // The mode is bound to currentState so the MemberList and CoachIsAlone branches can
        // smart-cast and read their own properties.
        when (val currentState = state.uiMode) {
            PlayerListUIMode.Error -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Tapping the error text retries by sending CollectProfiles with isLoading = true.
                // Pull-to-refresh sends the same action with isLoading = false.
                RegularLabel(
                    modifier = Modifier
                        .offset(y = (-100).dp)
                        .clickable { handleAction(CollectProfiles(isLoading = true)) },
                    textRes = R.string.error_generic_on_screen_error
                )
            }

            PlayerListUIMode.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Loader()
            }

            // EmptyMode is a Loaded mode, so the search bar in the top bar stays visible and the
            // query can still be edited from this view.
            Loaded.EmptyMode -> {
                EmptySearchMode(modifier = Modifier
                    .fillMaxHeight(heightFraction)
                    .fillMaxWidth()
                )
            }

            is Loaded.MemberList -> ListOfMembers(
                displayedAd = state.adDisplayed,
                onAdClosed = { handleAction(OnAdClosed) },
                uiMode = currentState,
                onPlayerAction = { handleAction(OnErrorClicked(it)) },
                onScroll = onScroll
            )

            is Loaded.CoachIsAlone -> {
                // The empty-list header text is chosen by isFemaleTeam on the coach-alone state.
                val noPlayersYet =
                    stringResource(id = if (currentState.isFemaleTeam()) R.string.members_empty_list_female else R.string.members_empty_list)
                // count = 1 selects the singular staff header because only the coach is listed
                // here.
                SectionHeader(text = pluralStringResource(id = R.plurals.staff_header, count = 1))
                ProfileItem(
                    profile = currentState.coach,
                    showUnavailabilities = true,
                    onPlayerAction = { handleAction(OnErrorClicked(it)) })
                // The player count is written as a literal zero because this mode only exists when
                // no players are present.
                SectionHeader(text = "$noPlayersYet (0)")
                EmptyPlayersView(showBottomSheet = showInvitationBottomSheet)
            }
        }
    }
}

/**
 * Builds the lazy list for MemberList mode: an ad slot first, then each section as a header
 * followed by its profile rows.
 */
@Composable
private fun ListOfMembers(
    displayedAd: PlayersListAdsManager.Type,
    onAdClosed: () -> Unit,
    uiMode: Loaded.MemberList,
    onPlayerAction: (ProfileDetails) -> Unit,
    onScroll: (FocusDirection) -> Unit,
) {

    // remember keeps a single connection object across recompositions, so the lambda it holds is
    // the onScroll from the first composition.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Deltas within one pixel either way are ignored. A negative y means the content
                // moves toward later items, which is reported as Next; a positive y is reported as
                // Previous.
                if (available.y < -1) onScroll(FocusDirection.Next)
                if (available.y > 1) onScroll(FocusDirection.Previous)
                // Returning Offset.Zero consumes nothing, so the list scrolls normally; the
                // connection only observes the scroll.
                return Offset.Zero
            }
        }
    }
    LazyScrollableColumn(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
    ) {
        // The ad row always takes the first slot, ahead of every section header.
        item {
            PlayersAdItem(type = displayedAd, onAdClosed = onAdClosed)
        }
        // Each section adds one header item plus one item per profile. For example, sections of 2
        // and 3 profiles give 1 ad + 2 headers + 5 rows = 8 lazy items.
        uiMode.sections.forEach { section ->
            item {
                SectionHeader(text = section.name)
            }
            items(section.items) { profile ->
                ProfileItem(
                    profile = profile,
                    showUnavailabilities = uiMode.showUnavailabilities,
                    onPlayerAction = onPlayerAction
                )
            }
        }
    }
}


/**
 * Entry composable for the screen. It creates the view model, keeps local UI state for the scroll
 * direction and the current dialog, and routes view model events to dialogs or to the host
 * callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlayerListScreen(
    showInvitationBottomSheet: () -> Unit,
    showInvitePlayersPopUp: (List<Int>) -> Unit,
    onBack: () -> Unit,
) {
    // Last direction reported by ListOfMembers. It is null until the first scroll, so the fab is
    // not hidden by scrolling at first.
    var scrollingDirection by remember { mutableStateOf<FocusDirection?>(null) }
    // Holds at most one dialog composable. A new event replaces any dialog already set, and each
    // dialog's onDismiss clears it back to null.
    var dialogShown by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    ScreenWithScaffold<PlayerListViewModel>(
        modifier = Modifier.closeKeyboardOnTap(),
        viewModel = viewModel(),
        scaffoldManager = rememberScaffoldManager(),
        fab = { state, _ ->
            AnimatedVisibility(
                visible = state.canShowFab && state.searchQuery == "" &&
                    scrollingDirection != FocusDirection.Next,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // The button animates in only when state.canShowFab is true, the search query is
                // empty and the last scroll was not toward later items.
                FloatingActionButton(onClick = showInvitationBottomSheet) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                }
            }
        },
        topBar = { state, viewModel ->
            Column {
                Toolbar(
                    title = R.string.navigation_members,
                    actions = {
                        PlayerListToolbarActions(state = state, handleAction = { viewModel.handleAction(it) })
                    },
                    onBack = onBack
                )
                // The search bar shows in every Loaded mode and collapses during Loading and
                // Error.
                AnimatedVisibility(
                    visible = state.uiMode is Loaded,
                    enter = expandVertically(expandFrom = Alignment.CenterVertically),
                    exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically),
                ) {
                    // Query edits go straight to onSearchQueryChange rather than through
                    // handleAction.
                    SearchBar(
                        query = state.searchQuery,
                        onQueryChange = { viewModel.onSearchQueryChange(it) }
                    )
                }
            }
        },
        onEvent = { _, _, event ->
            if (event is MemberModal.ShowEditMemberDialog) {
                // Each event type is checked on its own: edit, reminder and unspam events store a
                // dialog in dialogShown, and the two invitation events call the host callbacks.
                dialogShown = {
                    EditMemberDialog(modal = event, onDismiss = { dialogShown = null })
                }
            }
            if (event is PlayerListModal.InvitationBottomSheet) {
                showInvitationBottomSheet()
            }
            if (event is PlayerListModal.InvitePlayersPopUp) {
                // The player ids from the event are passed unchanged to the host's pop-up
                // callback.
                showInvitePlayersPopUp(event.playersIds)
            }
            if (event is PlayerListModal.ReminderPopUp) {
                dialogShown = {
                    ReminderDialog(modal = event, onDismiss = { dialogShown = null })
                }
            }
            if (event is MemberModal.ShowUnSpamDialog) {
                dialogShown = {
                    UnSpamDialog(modal = event, onDismiss = { dialogShown = null })
                }
            }
        },
    ) { state, viewModel ->
        dialogShown?.invoke()
        // The indicator follows state.isRefreshing. A pull sends CollectProfiles with isLoading =
        // false, unlike the error retry, which sends true.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.isRefreshing,
            onRefresh = { viewModel.handleAction(CollectProfiles(isLoading = false)) }
        )
        // The Box lets the refresh indicator overlay the content, aligned to the top center.
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            Content(
                state = state,
                showInvitationBottomSheet = showInvitationBottomSheet,
                handleAction = { viewModel.handleAction(it) },
                onScroll = { scrollingDirection = it }
            )
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Turns one profile into a PlayerItem. It derives an unavailability flag, a status label, an
 * optional error icon with its action, and a navigation click.
 */
@Composable
private fun ProfileItem(
    profile: ProfileDetails,
    showUnavailabilities: Boolean,
    onPlayerAction: (ProfileDetails) -> Unit,
) {
    // Compares the profile against the global current profile id, so a user's own unavailability
    // can be shown even when unavailabilities are hidden for the list.
    val isCurrentProfile = UserDataManager.currentProfileId == profile.id
    val errorStatus = profile.getErrorStatusOrNull()
    // When the profile has an error status, the label pairs that status's text with its foreground
    // color.
    val statusLabel = errorStatus?.let {
        it.stringRes.getText() to it.colors.foreground
    }
    // An error icon exists only when the error status has a textFieldDrawable. Tapping it calls
    // onPlayerAction with this profile, which the callers turn into OnErrorClicked.
    val errorAction = errorStatus
        ?.drawables?.textFieldDrawable?.let {
            it to { onPlayerAction(profile) }
        }
    // The tactic position is used only when hasTacticalPosition is true, and it is paired with
    // mediumGrey.
    val tacticPositionLabel = profile.usualTacticPosition?.takeIf { profile.hasTacticalPosition }
        ?.to(that = mediumGrey)
    // The error label takes precedence over the tactic position label. Unavailability shows for
    // any unavailable profile when showUnavailabilities is true, but only for the user's own
    // profile when it is false. For example, with the flag false, an unavailable teammate shows no
    // state.
    PlayerItem(
        pictureUrl = profile.avatar?.size120,
        name = profile.fullName,
        showUnavailableState = (showUnavailabilities || isCurrentProfile) && profile.isUnAvailable,
        statusLabel = statusLabel ?: tacticPositionLabel,
        errorIcon = errorAction,
        onClick = { NavigationManager.startPlayerDetails(profile.id) }
    )
}

// region Previews

@Preview
@Composable
private fun PlayerListPreviewLoading() {
    // Each preview wraps Content in PreviewContent with a single uiMode and leaves the other state
    // fields at their defaults.
    PreviewContent {
        Content(
            state = PlayerListUIState(
                uiMode = PlayerListUIMode.Loading
            )
        )
    }
}

@Preview
@Composable
private fun PlayerListPreviewMemberList() {
    PreviewContent {
        // Two sections exercise the row variants: one unavailable player, one with a tactic
        // position, and plain rows, with showUnavailabilities set to true.
        Content(
            state = PlayerListUIState(
                uiMode = Loaded.MemberList(
                    sections = listOf(
                        NamedList(
                            name = "Coach",
                            items = listOf(
                                profileDetailsMock("Jordan", "Sample"),
                                profileDetailsMock("Jordan", "Sample"),
                            )
                        ),
                        NamedList(
                            name = "Player",
                            items = listOf(
                                profileDetailsMock("Jordan", "Sample", isUnavailable = true),
                                profileDetailsMock("Jordan", "Sample"),
                                profileDetailsMock("Jordan", "Sample", usualTacticPosition = "Defense"),
                            )
                        ),
                    ),
                    showUnavailabilities = true
                )
            )
        )
    }
}

@Preview
@Composable
private fun PlayerListPreviewEmptyMode() {
    PreviewContent {
        Content(state = PlayerListUIState(uiMode = Loaded.EmptyMode))
    }
}

@Preview
@Composable
private fun PlayerListPreviewCoachIsAlone() {
    PreviewContent {
        // The coach-alone preview shows the staff header, the coach row and the empty players
        // view.
        Content(
            state = PlayerListUIState(
                uiMode = Loaded.CoachIsAlone(coach = profileDetailsMock("First", "Last"))
            )
        )
    }
}

@Preview
@Composable
private fun PlayerListPreviewError() {
    PreviewContent {
        Content(state = PlayerListUIState(uiMode = PlayerListUIMode.Error))
    }
}

/**
 * Builds a ProfileDetails only from a list of fields keyed by GeneralProfileField ids. The status
 * defaults to NoEmail through buildStatusMock.
 */
private fun profileDetailsMock(
    firstName: String,
    lastName: String,
    isUnavailable: Boolean = false,
    usualTacticPosition: String? = null,
    statusType: Status.Type = Status.Type.NoEmail,
): ProfileDetails = ProfileDetails(
    fields = listOf(
        profileFieldMock(GeneralProfileField.FirstName, firstName),
        profileFieldMock(GeneralProfileField.LastName, lastName),
        profileFieldMock(GeneralProfileField.IsUnavailable, isUnavailable),
        profileFieldMock(GeneralProfileField.UsualTacticPosition, usualTacticPosition),
        profileFieldMock(GeneralProfileField.Status, buildStatusMock(statusType)),
    )
)

/**
 * Wraps any value in ProfileFieldContent. The other properties get fixed values: empty title and
 * position, the Other category, and all four flags set to true.
 */
private fun profileFieldMock(fieldId: GeneralProfileField, value: Any?): ProfileField =
    ProfileField(
        fieldId = fieldId.id,
        title = "",
        text = ProfileFieldContent(value = value),
        position = "",
        profileFieldCategory = ProfileFieldCategory.Other,
        isMandatory = true,
        isEditable = true,
        canView = true,
        canEdit = true
    )
// endregion
