/*
 * Keeps the signed-in session in one process-wide object: the tokens, the profile, the current
 * team, the team and club lists, the impersonation id and the device id, each copied into
 * preferences through PrefUtils. init must run with a context first, because setUp restores the
 * saved state and later calls need applicationContext and deviceId. fetchRequiredInformation is
 * the startup flow. It fetches the user, checks verification and pending invitations, refreshes
 * teams, matches the current team against the team or club lists, and then navigates.
 * setCurrentTeam is the one switch point: it persists the team, sets impersonation and notifies
 * the Pusher, permission, badge and ad managers.
 */
package com.calsator.data.repositories.managers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.Credentials
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.remote.pusher.PusherManager
import com.calsator.domain.models.Club
import com.calsator.domain.models.Profile
import com.calsator.domain.models.Team
import com.calsator.domain.models.notification.NotificationParameters
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.notifiers.BadgeNotificationManager
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.navigation.PopUpManager
import com.calsator.ui.core.views.navigation.RoutingManager
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.onboarding.PendingInvitationsActivity
import com.calsator.ui.features.walkthrough.account.verification.EmailVerificationActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * KoinComponent lets teamRepository be resolved lazily through inject().
 */
object UserDataManager : KoinComponent {
    private val teamRepository: TeamRepository by inject()

    var user: Profile? = null
    var team: Team? = null
    /**
     * Holds the user's teams; saveTeams replaces the whole list and addNewTeam appends to it. The
     * same team id can appear more than once, once for each profile the user acts as.
     */
    val teams: MutableList<Team> = arrayListOf()
    /**
     * Teams fetched per club, grouped by club id; getTeam and currentTeamIsFound search this list
     * as well as teams.
     */
    private val clubTeams: MutableList<Team> = arrayListOf()
    val clubs: MutableList<Club> = arrayListOf()
    /**
     * Set true only after fetchRequiredInformation has loaded the club list; clearData resets it.
     */
    var hasRefreshedClubList: Boolean = false
    /**
     * The add is unconditional, so a club id appears again each time its teams are fetched.
     */
    val requestedClubsIds: MutableList<Int> = arrayListOf()

    var accessToken: String? = null
    var refreshToken: String? = null

    /**
     * 0 means the user acts as their own profile; any other value is the impersonated member's
     * profile id, persisted as "impersonated_id".
     */
    var impersonatedId: Int = 0
    /**
     * Assigned in setUp; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceId: String
    private lateinit var applicationContext: Context

    val connectedUserIsAdminOrCoach: Boolean
        get() = connectedUserIsAdmin || team?.me?.isAdminOrCoach == true

    private val connectedUserIsAdmin: Boolean
        get() = team?.me?.isAdmin == true || team?.me == null && user != null

    fun currentTeamIsPremium() = team?.isPremium ?: false

    fun currentTeamIsYouthTeam() = team?.ageCategory?.isYouth == true

    fun currentTeamIsCoedTeam(): Boolean = team?.isCoedTeam ?: false

    fun currentTeamIsFemaleTeam(): Boolean = team?.isFemaleTeam ?: false

    /**
     * Requires both a stored profile and a non-empty access token.
     */
    val isLoggedIn: Boolean
        get() = user != null && !accessToken.isNullOrEmpty()

    val currentProfile: Player?
        get() = team?.me

    private val checkPopUpDisplay: () -> Unit = { PopUpManager.checkDisplay() }

    /**
     * Must be called before any method that reads deviceId or applicationContext.
     */
    fun init(context: Context) {
        applicationContext = context
        setUp()
    }

    fun saveTeams(newTeams: List<Team>) {
        teams.clear()
        teams.addAll(newTeams)
        PrefUtils.saveObject("teams", newTeams)
    }

    fun saveClubTeams(clubId: Int, newTeams: List<Team>) {
        // Drops the given club's teams first, so an empty newTeams simply clears that club.
        clubTeams.removeAll { it.club?.id == clubId }
        if (newTeams.isNotEmpty()) {
            val tempClubTeams: MutableList<Team> = arrayListOf()
            // The second removal is keyed on the first new team's club id, which can differ from
            // clubId: with clubId 5 and new teams of club 7, entries of both clubs are removed
            // before the new ones are added.
            val newClubId = newTeams.first().club?.id
            for (t in clubTeams) {
                if (t.club?.id == newClubId) tempClubTeams.add(t)
            }
            clubTeams.removeAll(tempClubTeams)
            clubTeams.addAll(newTeams)
        }
        // The whole clubTeams list is persisted, so after a restart setUp restores every club
        // saved.
        PrefUtils.saveObject("club_teams", clubTeams)
    }

    fun saveClubs(newClubs: List<Club>) {
        clubs.clear()
        // Keeps only clubs the user can update and that are not impersonated; a null
        // isImpersonated counts as not impersonated.
        clubs.addAll(newClubs.filter { it.canUpdateClub && it.isImpersonated != true })
        PrefUtils.saveObject("clubs", clubs)
    }

    fun saveCredentials(credentials: Credentials) {
        accessToken = credentials.accessToken
        refreshToken = credentials.refreshToken
        // apply() writes asynchronously; the in-memory tokens are updated first, so isLoggedIn
        // reflects them at once.
        PrefUtils.edit()
            .putString("access_token", accessToken)
            .putString("refresh_token", refreshToken)
            .apply()
    }

    fun saveNotificationsPreferences(response: NotificationParameters) {
        // Stored as Gson JSON and read back by getNotificationsPreferences through
        // PrefUtils.loadObject.
        PrefUtils.edit()
            .putString(
                "notifications_preferences",
                Gson().toJson(response)
            ).apply()
    }

    fun saveUser(user: Profile) {
        this.user = user
        PrefUtils.saveObject("user", this.user)
    }

    /**
     * Resolves the team with getTeam; when nothing matches, the null branch clears the current
     * team and returns false.
     */
    private fun setCurrentTeam(teamId: Int, impersonateId: Int): Boolean =
        setCurrentTeam(getTeam(teamId, impersonateId))

    fun setCurrentTeam(newTeam: Team?): Boolean {
        return if (newTeam == null) {
            team = null
            PrefUtils.edit().remove("team").remove("teams").apply()
            false
        } else {
            var connectedTeamId = -1
            team?.let {
                // Switching to a team whose subscription differs from the previous one drops the
                // local database.
                if (it.currentSubscription != newTeam.currentSubscription) {
                    VersionManager.dropAllDatabase()
                }
                // Holds the previous team id, or -1 when there was none, so the first selection
                // always resets the Pusher connection.
                connectedTeamId = it.id
            }
            team = newTeam
            PrefUtils.saveObject("team", team)
            // Only teams flagged as impersonating set a non-zero id: the member's profile id, or 0
            // when me is null.
            impersonate(
                if (newTeam.isImpersonating) {
                    newTeam.me?.profileId ?: 0
                } else {
                    0
                }
            )
            // Changing only the impersonated profile within the same team id keeps the Pusher
            // connection.
            if (connectedTeamId != team?.id) PusherManager.reset()
            PermissionsManager.didSetCurrentTeam(newTeam.id, newTeam.me?.profileId ?: 0)
            BadgeNotificationManager.didSwitchTeam()
            AdManager.setTargetingInformation()
            // Any network block set for the previous team is lifted on every successful switch.
            NetworkManager.isBlocked = false
            true
        }
    }

    fun clearData() {
        accessToken = null
        refreshToken = null
        impersonatedId = 0
        user = null
        team = null
        teams.clear()
        clubTeams.clear()
        clubs.clear()
        hasRefreshedClubList = false
        requestedClubsIds.clear()

        // device_id is not removed, so a device keeps the same id across sign-outs.
        PrefUtils.edit()
            .remove("access_token")
            .remove("refresh_token")
            .remove("user")
            .remove("teams")
            .remove("team")
            .remove("club_teams")
            .remove("clubs")
            .remove("impersonated_id")
            .remove("notifications_preferences")
            .remove("notifications_enabled_key")
            .remove("last_verification_email_date")
            .apply()
    }

    /**
     * Returns -1 when no team is selected.
     */
    fun getCurrentTeamId() = team?.id ?: -1

    /**
     * Returns -1 when there is no team or it has no member profile.
     */
    fun getCurrentProfileId() = team?.me?.profileId ?: -1

    fun getNotificationsPreferences() =
        PrefUtils.loadObject<NotificationParameters>("notifications_preferences")

    /**
     * Throws if init has not run.
     */
    fun getDeviceId() = deviceId

    fun getTeamsForClub(clubId: Int): List<Team> {
        return clubTeams.filter { it.club?.id == clubId }
    }

    /**
     * True when one team id has several entries, one for each profile the user can act as.
     */
    fun hasMultipleTeamForId(teamId: Int): Boolean {
        return teams.count { it.id == teamId } > 1
    }

    /**
     * Acts only when the team or impersonation differs. If no stored team matches, teams are
     * re-fetched with the user and invitation checks skipped.
     */
    fun tryToChangeTeamIfNeeded(newTeamId: Int, newImpersonateId: Int) {
        if (newTeamId != team?.id || newImpersonateId != impersonatedId) {
            if (!setCurrentTeam(newTeamId, newImpersonateId)) {
                updateRequiredInformation(true, true)
            }
        }
    }

    fun teamIsFemale(teamId: Int): Boolean {
        return teams.firstOrNull { it.id == teamId }?.isFemaleTeam ?: false
    }

    fun hasTeam(teamId: Int, impersonateId: Int): Boolean {
        return getTeam(teamId, impersonateId) != null
    }

    /**
     * Impersonation: In the case of a player, we don't want his impersonate Id to be his ProfileId,
     * we want his profile id to be saved in team, and have impersonate Id equal to 0.
     */
    fun impersonate(newImpersonatedId: Int) {
        impersonatedId = newImpersonatedId
        PrefUtils.edit().putInt("impersonated_id", newImpersonatedId).apply()
    }

    /**
     * Returns at once when no teams are loaded.
     */
    fun joinTeam(teamId: Int) {
        if (teams.isEmpty()) return

        val firstName = user?.firstName
        firstName?.let {
            for (team in teams) {
                // Picks the entry for teamId whose full name contains the user's first name and
                // acts as that member. For example, first name "Sam" matches "Tigers (Sam)", and
                // that entry's me.profileId is used.
                if (team.id == teamId && team.fullName?.contains(firstName) == true) {
                    setCurrentTeam(teamId, team.me?.profileId ?: 0)
                    return
                }
            }
        }

        // No team matches the user's first name: fall back to the user's own profile
        setCurrentTeam(teamId, 0)
    }

    /**
     * Acts as the child's profile on the first entry whose full name contains the child's first
     * name; nothing happens when no entry matches.
     */
    fun joinTeamAsParent(teamId: Int, childrenFirstName: String) {
        if (teams.isEmpty()) return
        teams.firstOrNull {
            it.id == teamId && it.fullName?.contains(childrenFirstName) == true
        }?.let { setCurrentTeam(teamId, it.me?.profileId ?: 0) }
    }

    private fun setUp() {
        // Restores the in-memory state written by the save methods; the lists are appended to, not
        // replaced.
        accessToken = PrefUtils.getString("access_token")
        refreshToken = PrefUtils.getString("refresh_token")

        user = PrefUtils.loadObject("user")
        team = PrefUtils.loadObject("team")
        PrefUtils.loadObject<Array<Team>>("teams")?.let { teams.addAll(it) }
        PrefUtils.loadObject<Array<Team>>("club_teams")?.let { clubTeams.addAll(it) }
        PrefUtils.loadObject<Array<Club>>("clubs")?.let { clubs.addAll(it) }

        var deviceId = PrefUtils.getString("device_id")
        // A random UUID is generated once and stored, then reused on every later start.
        if (deviceId.isNullOrEmpty()) {
            deviceId = UUID.randomUUID().toString()
            PrefUtils.edit().putString("device_id", deviceId).apply()
        }
        this.deviceId = deviceId

        var impersonatedId = 0
        // If reading the stored value fails, it is overwritten with 0 and impersonation starts at
        // 0.
        try {
            impersonatedId = PrefUtils.getInt("impersonated_id", 0)
        } catch (e: Exception) {
            PrefUtils.edit().putInt("impersonated_id", 0).apply()
        }
        this.impersonatedId = impersonatedId
    }

    /**
     * Runs fetchRequiredInformation in the application coroutine scope through launchSafe, so
     * callers do not suspend.
     */
    fun updateRequiredInformation(
        skipUser: Boolean = false,
        skipPending: Boolean = false,
        blockNavigation: Boolean = false
    ) = CalsaTorApp.applicationScope.launchSafe {
        fetchRequiredInformation(skipUser, skipPending, blockNavigation)
    }

    suspend fun fetchRequiredInformation(
        skipUser: Boolean = false,
        skipPending: Boolean = false,
        blockNavigation: Boolean = false,
    ) {
        if (!skipUser) {
            val userResponse = NetworkManager.playerAPI.getMe()
            saveUser(userResponse)
            PushTokenManager.fetchAndSendTokenIfNecessary()
            // Only an explicit false opens email verification; a null is treated as verified and
            // the flow continues.
            if (userResponse.accountIsVerified == false) {
                applicationContext.startActivity(
                    Intent(applicationContext, EmailVerificationActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                return
            }
        }
        if (!skipPending) {
            // Returns when invitations were found, because that screen has already replaced the
            // task.
            if (checkForPendingInvitations()) return
        }
        teamRepository.fetchTeams()
        // With blockNavigation the flow stops after teams are refreshed, leaving the current team
        // and screen unchanged.
        if (blockNavigation) return

        // Stays true when no team is selected, so the saved team is not cleared below.
        var helperTeamExists = true
        team?.let {
            // With setAsCurrent, the matching refreshed entry becomes the current team.
            val (currentTeamExists, currentTeamIsClubTeam) = currentTeamIsFound(
                currentTeam = it,
                setAsCurrent = true
            )
            helperTeamExists = currentTeamExists
            if (!currentTeamIsClubTeam) {
                // currentTeam is not a club team so we return early
                if (currentTeamExists) {
                    checkPopUpDisplay.invoke()
                    return
                }
            } else {
                // For a club team, that club's teams are fetched, stored and given permissions,
                // then looked up again. Any failure is swallowed and the flow falls through to the
                // team-list navigation.
                it.club?.id?.let { clubId ->
                    try {
                        val apiResponse = NetworkManager.clubAPI.getTeamsForClub(clubId)
                        requestedClubsIds.add(clubId)
                        saveClubTeams(clubId, apiResponse.items)
                        apiResponse.items.fetchPermissions()
                        if (currentTeamIsFound(
                                currentTeam = it,
                                setAsCurrent = true
                            ).first
                        ) {
                            checkPopUpDisplay.invoke()
                            return
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // Cleared only when the first lookup found no matching entry.
        if (!helperTeamExists) {
            team = null
            PrefUtils.edit().remove("team").apply()
        }
        // Pending requests are cancelled before the app navigates away.
        NetworkManager.cancelAllRequests()

        if (teams.isNotEmpty()) {
            // User has at least one team
            if (teams.isSingleton) {
                setCurrentTeam(teams.first())
                NavigationManager.goTo(Destination.HOME, true)
                checkPopUpDisplay.invoke()
            } else {
                NavigationManager.showTeamList(false, true)
            }
        } else {
            // User has no team yet
            try {
                // With no teams, managed clubs decide the screen: none leads to create-or-join,
                // any leads to the team list.
                val apiResponse = NetworkManager.clubAPI.getClubs()
                saveClubs(apiResponse.items)
                hasRefreshedClubList = true
                if (clubs.isEmpty()) {
                    NavigationManager.goTo(Destination.CREATE_OR_JOIN_TEAM, true)
                } else {
                    // At least one club the user can manage
                    NavigationManager.showTeamList(false, true)
                }
            } catch (e: Throwable) {
                // A failed club request also falls back to create-or-join.
                NavigationManager.goTo(Destination.CREATE_OR_JOIN_TEAM, true)
            }
        }
    }

    /**
     * Declared inside the object, so it is callable as an extension only within UserDataManager's
     * scope. Headers carry the member's profile id only for impersonating teams, yet results are
     * saved under the member's profile id either way. A failure for one team is skipped and the
     * loop continues.
     */
    suspend fun List<Team>.fetchPermissions() {
        for (team in this) {
            val profileId = if (team.isImpersonating) team.me?.profileId ?: 0 else 0
            val connectedProfileId = team.me?.profileId ?: 0
            val teamId = team.id
            try {
                NetworkManager.teamAPI.getPermissions(
                    NetworkManager.getRequestHeaders(
                        profileId = profileId
                    ), teamId
                ).also {
                    PermissionsManager.saveResponse(teamId, connectedProfileId, it)
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun unblock(maxMembers: Int) {
        NetworkManager.isBlocked = false
        val message = applicationContext.getString(R.string.async_tracker_unblocked, maxMembers)
        toastOnUIThread(message, Toast.LENGTH_LONG)
        DatabaseManager.clearAllTables()
        NavigationManager.goTo(Destination.HOME, true)
    }

    suspend fun updateCurrentTeam() {
        // Replaces the whole team without the side effects of setCurrentTeam: no Pusher,
        // permission or impersonation update.
        team = NetworkManager.teamAPI.getTeam()
        PrefUtils.saveObject("team", team)
    }

    suspend fun updateCurrentTeamMe() {
        // Only the member profile and impersonation change; the rest of the current team is kept.
        updateTeamProfile(
            newTeam = NetworkManager.teamAPI.getTeam()
        )
    }

    suspend fun updateCurrentTeamPlan() {
        val newTeam = NetworkManager.teamAPI.getTeam()
        // Memory keeps the current team with only the new subscription, but preferences store the
        // whole fetched team, which setUp restores after a restart.
        team?.currentSubscription = newTeam.currentSubscription
        PrefUtils.saveObject("team", newTeam)
        VersionManager.dropAllDatabase()
    }

    fun updateTeamProfile(newTeam: Team) {
        // With no current team, the fetched team is adopted; otherwise only its member profile is
        // copied over.
        if (team == null) {
            team = newTeam
        } else {
            team?.me = newTeam.me
        }
        PrefUtils.saveObject("team", team)
        // Impersonation is updated only when the fetched team has a member profile.
        newTeam.me?.let { player ->
            impersonate(
                if (newTeam.isImpersonating) {
                    player.profileId
                } else {
                    0
                }
            )
        }
    }

    fun userIsParentOrAdmin(): Boolean {
        // True when the team has no member profile or a profile is being impersonated.
        return team?.me == null || impersonatedId != 0
    }

    /**
     * Returns null when the team, plan or member limit is missing. For example, a limit of 20 with
     * 18 members while blocked calls unblock(20); 21 members does nothing.
     */
    fun checkForUnblocking(membersCount: Int): Unit? =
        team?.currentSubscription?.plan?.maxNumberOfMembers?.let {
            if (membersCount <= it && NetworkManager.isBlocked)
                unblock(it)
        }

    private fun getTeam(teamId: Int, impersonateId: Int): Team? {
        // An impersonateId of 0 means the user's own id is matched against me.profileId.
        val profileIdToSwitchTo = if (impersonateId == 0) user?.id ?: 0 else impersonateId
        var teamToSwitchTo: Team? = null
        teams.forEach {
            if (it.id == teamId && it.me != null) {
                if (profileIdToSwitchTo == it.me?.profileId) teamToSwitchTo = it
            }
        }
        // The club list is scanned after the teams list and each match overwrites the previous
        // one, so the last club-team match wins.
        clubTeams.forEach {
            if (it.id == teamId && it.me != null) {
                if (profileIdToSwitchTo == it.me?.profileId) teamToSwitchTo = it
            }
        }
        return teamToSwitchTo
    }

    suspend fun checkForPendingInvitations(): Boolean {
        // Keeps invitations that have a token and either a team object or hasTeam true.
        val pendingInvitations =
            (NetworkManager.authenticationAPI.getPendingInvitations().invitations)
                .filter { (it.team != null || it.hasTeam == true) && it.token != null }
        if (pendingInvitations.isNotEmpty()) {
            val intent = Intent(applicationContext, PendingInvitationsActivity::class.java)
            intent.putExtraObj("invitations", pendingInvitations.toTypedArray())
            // CLEAR_TASK replaces the current task with the invitations screen; NEW_TASK is needed
            // to start from an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            applicationContext.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * Returns (found, isClubTeam). Club teams are checked first and, with setAsCurrent, the stored
     * copy becomes current.
     */
    fun currentTeamIsFound(currentTeam: Team, setAsCurrent: Boolean = false): Pair<Boolean, Boolean> {
        val clubTeam = clubTeams.find { it.isExactlySameTeamAs(currentTeam) }?.apply {
            if (setAsCurrent) setCurrentTeam(this)
        }
        if (clubTeam != null) {
            return Pair(true, true)
        }
        val team = teams.find { it.isExactlySameTeamAs(currentTeam) }?.apply {
            if (setAsCurrent) setCurrentTeam(this)
        }
        return Pair(team != null, false)
    }
    fun addNewTeam(team: Team) {
        teams.add(team)
        // Sorting in place relies on Team's natural ordering; the sorted list is then persisted
        // and counted for tracking.
        teams.sort()
        PrefUtils.saveObject("teams", teams)
        TrackingManager.setNumberOfTeams(teams.size)
        // The new team becomes current through setCurrentTeam, with all of its side effects.
        setCurrentTeam(team)
    }

    fun switchTeam(context: Context, team: Team, navigate: Boolean = true, homeTab: RoutingManager.HomeTab = RoutingManager.HomeTab.AGENDA) {
        // Pusher channels are unregistered and the local database is dropped for every switch,
        // even to the same team.
        PusherManager.unRegisterAllChannels()
        VersionManager.dropAllDatabase()
        setCurrentTeam(team)
        val impersonateId = if (team.isImpersonating) team.me?.profileId ?: 0 else 0
        impersonate(impersonateId)
        AdManager.setTargetingInformation()
        AdManager.resetInterstitialAd()
        if (navigate) {
            Intent(context, HomeActivity::class.java).apply {
                putExtra(
                    "selected_item",
                    when (homeTab) {
                        RoutingManager.HomeTab.TEAM -> R.id.nav_team
                        RoutingManager.HomeTab.PROFILE -> R.id.nav_player
                        RoutingManager.HomeTab.INBOX -> R.id.nav_notifications
                        else -> R.id.nav_agenda
                    }
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(this)
            }
            // The confirmation toast is shown only when navigating.
            toastOnUIThread(
                context.getString(
                    R.string.season_manager_change_team,
                    team.fullName
                ), Toast.LENGTH_LONG)
        }
    }
}
