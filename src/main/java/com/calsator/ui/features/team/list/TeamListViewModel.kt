/*
 * Runs a team picker with two tabs: the user's own teams on the left and club teams on the right.
 * The init block chooses the starting tab and state from data cached in UserDataManager, then
 * either fetches the club list or reuses it. Fetched clubs and club teams are saved back into
 * UserDataManager, and its requestedClubsIds set limits each club's team fetch to one successful
 * request. The view observes the public flows. Team taps either close the screen, switch team, or
 * set blockedClubTeam for free-club plans.
 */
package com.calsator.ui.features.team.list

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Club
import com.calsator.domain.models.Team
import com.calsator.ui.core.broadcasts.HomeNavigationBroadcast
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.composables.DropdownEntry
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.navigation.RoutingManager
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.payment.PremiumPaymentActivity
import com.calsator.ui.features.settings.SettingsActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamListViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * The Clubs variants all carry the chosen club and the full club list, so the club picker can
     * be drawn whether teams are loading, listed, empty, failed or blocked.
     */
    sealed class State {
        data class TeamList(val teams: List<Team>, val childrenTeams: List<Team>) : State()
        data object EmptyTeam : State()

        sealed class Clubs(val club: Club, val list: List<Club>) : State() {
            class Loading(club: Club, list: List<Club>) : Clubs(club, list)
            class Teams(club: Club, list: List<Club>, val teams: List<Team>) : Clubs(club, list)
            class Empty(club: Club, list: List<Club>) : Clubs(club, list)
            class Error(club: Club, list: List<Club>) : Clubs(club, list)
            class Blocked(club: Club, list: List<Club>) : Clubs(club, list)
        }


        data object LoadingClubs : State()
    }

    /**
     * LoadingClubs stays until init or a loadClubs completion replaces it.
     */
    val state = MutableStateFlow<State>(State.LoadingClubs)

    val displaySegmentedControl = MutableStateFlow(false)

    /**
     * True means the own-teams tab. didClickLeft and didClickRight act only when this value
     * changes, so init sets it to false before calling didClickLeft to force that method to run.
     */
    val leftIsSelected = MutableStateFlow(true)

    val displayFAB = MutableStateFlow(false)

    /**
     * Holds the club name and team name of a tapped free-club team, with empty strings for missing
     * names. Nothing in this class sets it back to null.
     */
    val blockedClubTeam = MutableStateFlow<Pair<String, String>?>(null)

    /**
     * When null, switchToClub and isCurrentClub fall back to the first club.
     */
    private var selectedClub: Club? = null

    /**
     * Index of selectedClub in UserDataManager.clubs when a current team exists; otherwise 0.
     */
    val initialClubIndex: Int
    val initialTeamIndex: Int

    var mustScrollToClub = true

    init {
        var initialIndex = 0

        if (UserDataManager.clubs.isNotEmpty()) {
            displaySegmentedControl.value = UserDataManager.clubs.isNotEmpty()

            // When currentTeamIsFound(...).second is true and the team's club is listed, the club
            // tab opens on that club. If its club is not listed, the first club is chosen and
            // clubs reload with a state update. When it is false, the own-teams tab is forced
            // open.
            UserDataManager.team?.let {
                if (UserDataManager.currentTeamIsFound(it).second) {
                    selectedClub = UserDataManager.clubs.find { c -> c.id == it.club?.id }
                    if (selectedClub != null) {
                        didClickRight()
                    } else {
                        selectedClub = UserDataManager.clubs.first()
                        loadClubs(true)
                    }
                } else {
                    selectedClub = UserDataManager.clubs.first()
                    leftIsSelected.value = false
                    didClickLeft()
                }
                initialIndex = selectedClub?.let { UserDataManager.clubs.indexOf(it) } ?: -1
            }

            // hasRefreshedClubList is set only after a successful fetch. Until then the clubs are
            // fetched again, and the result changes the state only when there is no current team.
            if (!UserDataManager.hasRefreshedClubList) {
                loadClubs(UserDataManager.team == null)
            } else {
                didLoadClubs(UserDataManager.clubs, UserDataManager.team.isNull())
            }
        } else {
            // With no cached clubs, a completed refresh means the user has no clubs, so the own
            // list is shown without the segmented control. Otherwise the fetch result decides the
            // state.
            if (UserDataManager.hasRefreshedClubList) {
                displaySegmentedControl.value = false
                state.value = getTeamList()
                displayFAB.value = true
            } else {
                loadClubs(true)
            }
        }
        initialClubIndex = initialIndex
        // Computed from getTeamList directly, so it does not depend on which state was chosen
        // above.
        initialTeamIndex = calculateInitialTeamIndex()
    }

    /**
     * Position of the current team in the flat order of regular teams followed by children teams.
     * Example: with 3 regular teams and the current team second among children, the result is 1 +
     * 3 = 4. Returns 0 when there is no current team or it is not found.
     */
    private fun calculateInitialTeamIndex(): Int {
        val currentTeam = UserDataManager.team ?: return 0
        val teamList = getTeamList()

        val index = teamList.teams.indexOfFirst { it.isExactlySameTeamAs(currentTeam) }
        if (index != -1) return index

        val childrenIndex = teamList.childrenTeams.indexOfFirst { it.isExactlySameTeamAs(currentTeam) }
        if (childrenIndex != -1) return childrenIndex + teamList.teams.size

        return 0
    }

    /**
     * Stores the clubs and shows the segmented control only if clubs exist. With updateState true,
     * it selects the first club and opens the own-teams list if the user has teams. With no teams,
     * it opens the club tab, or LoadingClubs when there are no clubs either.
     */
    private fun didLoadClubs(newClubs: List<Club>, updateState: Boolean) {
        // Read before saveClubs is called.
        val localTeams = UserDataManager.teams
        UserDataManager.saveClubs(clubs = mutableListOf(*newClubs.toTypedArray()))
        displaySegmentedControl.value = UserDataManager.clubs.isNotEmpty()

        if (UserDataManager.clubs.isNotEmpty() && updateState) selectedClub = UserDataManager.clubs.first()

        if (updateState) {
            if (localTeams.isNotEmpty()) {
                state.value = getTeamList()
                displayFAB.value = true
            } else {
                leftIsSelected.value = false
                if (UserDataManager.clubs.isNotEmpty()) switchToClub()
                else state.value = State.LoadingClubs
            }
        }
    }

    /**
     * Splits the user's teams by isImpersonating into regular and children lists, keeping their
     * original order.
     */
    private fun getTeamList(): State.TeamList {
        val userTeams = UserDataManager.teams

        val teams = mutableListOf<Team>()
        val childrenTeams = mutableListOf<Team>()

        userTeams.forEach { team ->
            if (team.isImpersonating) {
                childrenTeams.add(team)
            } else {
                teams.add(team)
            }
        }

        return State.TeamList(teams, childrenTeams)
    }

    /**
     * On failure the cached clubs are passed through so the state still resolves. The refresh flag
     * stays false, so a later instance fetches again.
     */
    private fun loadClubs(updateState: Boolean) {
        fetchData(
            call = {
                NetworkManager.clubAPI.getClubs()
            },
            completion = { result ->
                if (result.isSuccess) {
                    didLoadClubs(result.getOrThrow().items.toList(), updateState)
                    UserDataManager.hasRefreshedClubList = true
                }
                if (result.isFailure) {
                    didLoadClubs(UserDataManager.clubs, updateState)
                }
            })
    }

    /**
     * A blocked club shows Blocked without any fetch. Cached teams are shown at once and refreshed
     * once per club. With no cache, the code shows Loading and fetches if the club was never
     * requested, or shows Empty if it was.
     */
    private fun switchToClub() {
        val targetClub = selectedClub ?: UserDataManager.clubs.first()
        val clubTeams = UserDataManager.getTeamsForClub(targetClub.id)
        if (targetClub.isBlocked) {
            state.value = State.Clubs.Blocked(
                targetClub,
                UserDataManager.clubs
            )
        } else {
            // The requested set lives in UserDataManager rather than in this ViewModel.
            val shouldRetrieveTeams = !UserDataManager.requestedClubsIds.contains(targetClub.id)

            if (clubTeams.isNotEmpty()) {
                state.value = State.Clubs.Teams(targetClub, UserDataManager.clubs, clubTeams)
                if (shouldRetrieveTeams) {
                    loadTeamsForClub(targetClub)
                }
            } else {
                if (shouldRetrieveTeams) {
                    state.value = State.Clubs.Loading(
                        targetClub,
                        UserDataManager.clubs
                    )
                    loadTeamsForClub(targetClub)
                } else {
                    state.value = State.Clubs.Empty(
                        targetClub,
                        UserDataManager.clubs
                    )
                }
            }
        }
    }

    /**
     * For a free-club plan this sets blockedClubTeam and returns false, so the menu is not shown.
     */
    fun canShowTeamMenu(team: Team): Boolean {
        return if (isTrue(team.currentSubscription?.plan?.isFreeClub)) {
            blockedClubTeam.value = Pair(team.club?.name ?: "", team.name ?: "")
            false
        } else true
    }

    /**
     * Shows EmptyTeam and hides the FAB when the user has no teams.
     */
    fun didClickLeft() {
        if (!leftIsSelected.value) {
            leftIsSelected.value = true
            if (UserDataManager.teams.isEmpty()) {
                state.value = State.EmptyTeam
                displayFAB.value = false
            } else {
                state.value = getTeamList()
                displayFAB.value = true
            }
        }
    }

    /**
     * The FAB is hidden on the club tab.
     */
    fun didClickRight() {
        if (leftIsSelected.value) {
            leftIsSelected.value = false
            displayFAB.value = false
            switchToClub()
        }
    }

    fun didSelectClub(club: Club) {
        selectedClub = club
        switchToClub()
    }

    fun didSelectTeam(
        context: Context,
        team: Team,
        goToMessaging: Boolean = false
    ) {
        if (isTrue(team.currentSubscription?.plan?.isFreeClub)) {
            blockedClubTeam.value = Pair(team.club?.name ?: "", team.name ?: "")
        } else {
            // For the current team, the code can ask home to open the inbox and then finishes the
            // hosting Activity, if the context is one. Any other team goes through switchTeam to
            // home on the inbox or agenda tab.
            if (team == UserDataManager.team) {
                if (goToMessaging) HomeNavigationBroadcast.requestShowInbox()
                (context as? Activity)?.finish()
            } else {
                UserDataManager.switchTeam(
                    context = context,
                    team = team,
                    goToHome = true,
                    targetTab = if (goToMessaging) RoutingManager.HomeTab.INBOX else RoutingManager.HomeTab.AGENDA
                )
            }
        }
    }

    /**
     * Copies me from the user's own non-impersonating team with the same id, or null if none
     * exists. The permission fetch is launched without waiting, so didSelectTeam runs before it
     * completes.
     */
    fun didSelectedClubTeam(context: Context, team: Team) {
        val clubTeam = UserDataManager.teams.firstOrNull { it.id == team.id && !it.isImpersonating }
        team.me = clubTeam?.me

        viewModelScope.launch {
            PermissionsManager.fetchPermissionsForTeam(team)
        }
        didSelectTeam(context, team)
    }

    fun getTeamMenuEntries(context: Context, team: Team): List<DropdownEntry> {
        val entries = mutableListOf<DropdownEntry>()

        // Each entry makes this team current, without going home, before it navigates.
        val switchTeam = { UserDataManager.switchTeam(context, team, false) }

        entries.add(DropdownEntry(
            textInt = R.string.team_information_title,
            onClick = {
                switchTeam()
                NavigationManager.goTo(Destination.TEAM_INFORMATION)
                TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_INFORMATION)
            }
        ))
        // The plan entry is "choose plan" when canGoPremium, otherwise "see plan" if a
        // subscription exists, and absent when there is none.
        if (isTrue(team.currentSubscription?.plan?.canGoPremium)) {
            entries.add(DropdownEntry(
                textInt = R.string.team_list_menu_action_choose_plan,
                onClick = {
                    switchTeam()
                    val stackBuilder = TaskStackBuilder.create(context)
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    stackBuilder.addNextIntent(intent)
                    stackBuilder.addNextIntent(Intent(context, SettingsActivity::class.java))
                    stackBuilder.addNextIntent(Intent(context, PremiumPaymentActivity::class.java))
                    stackBuilder.startActivities()

                    TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_CHOOSE_PLAN)
                }
            ))
        } else if (team.currentSubscription.isNotNull()) {
            entries.add(DropdownEntry(
                textInt = R.string.team_list_menu_action_see_plan,
                onClick = {
                    switchTeam()
                    NavigationManager.goTo(Destination.TEAM_PLAN)
                    TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_SEE_PLAN)
                }
            ))
        }
        if (team.canDelete) {
            entries.add(DropdownEntry(
                textInt = R.string.unregister_delete_team,
                onClick = {
                    switchTeam()
                    NavigationManager.goTo(Destination.DELETE_TEAM)
                }
            ))
        }
        return entries.toList()
    }

    fun loadTeamsForClub(club: Club) {
        // The id is marked before the call so repeated switchToClub calls do not refetch. It is
        // removed on failure so a later switch retries.
        UserDataManager.requestedClubsIds.add(club.id)
        fetchData(
            call = {
                NetworkManager.clubAPI.getTeamsForClub(club.id)
            },
            completion = { result ->
                if (result.isSuccess) {
                    // Only teams the user canUpdate are kept and cached.
                    val teams = result.getOrThrow().items.filter { it.canUpdate }
                    UserDataManager.saveClubTeams(club.id, teams)

                    // The response stays cached but is not shown if the user has since moved to
                    // another club or to the left tab.
                    if (!isCurrentClub(club)) return@fetchData
                    state.value = if (teams.isEmpty()) {
                        State.Clubs.Empty(
                            club,
                            UserDataManager.clubs
                        )
                    } else {
                        State.Clubs.Teams(
                            club,
                            UserDataManager.clubs,
                            teams
                        )
                    }
                }
                if (result.isFailure) {
                    if (isCurrentClub(club)) state.value = State.Clubs.Error(
                        club,
                        UserDataManager.clubs
                    )
                    UserDataManager.requestedClubsIds.remove(club.id)
                }
            })
    }

    /**
     * True only while the club tab is active and the club matches selectedClub, or the first club
     * when none is selected.
     */
    private fun isCurrentClub(club: Club): Boolean {
        return !leftIsSelected.value &&
            (selectedClub ?: UserDataManager.clubs.firstOrNull())?.id == club.id
    }
}
