/*
 * Keeps the signed-in session in memory and mirrors it into shared preferences: the tokens, the
 * user profile, the list of teams, the current team and an impersonation id. init must run before
 * anything else, because it stores the context that every preference, navigation and activity call
 * uses, and it reloads the saved state. After login, getUser saves the profile and can start
 * fetchPendingInvitations. That either opens the invitations screen or goes on to fetchTeams or
 * updateTeams, which choose where to navigate from the number of teams. Most current-team changes
 * go through setCurrentTeam, which recomputes the impersonation id and resets realtime channels
 * and tracking when the team id changes. All network work runs in asynchronous Retrofit callbacks
 * that write these shared fields.
 */
package com.calsator.android.manager

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Toast
import com.google.gson.Gson
import com.calsator.android.R
import com.calsator.android.ad.AdManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.LoginResponse
import com.calsator.android.data.ws.response.NotificationParametersResponse
import com.calsator.android.data.ws.response.PendingInvitationResponse
import com.calsator.android.data.ws.response.TeamsResponse
import com.calsator.android.onboarding.PendingInvitationsActivity
import com.calsator.android.pusher.PusherManager
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserDataManager {
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_USER = "user"
    private const val KEY_TEAM = "team"
    private const val KEY_TEAMS = "teams"
    private const val KEY_IMPERSONATED_ID = "impersonated_id"
    private const val KEY_NOTIFICATIONS_PREFERENCES = "notifications_preferences"

    /**
     * Stays uninitialized until init runs, so any member that reads preferences before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    var accessToken: String? = null

    var refreshToken: String? = null

    var user: Profile? = null

    var team: Team? = null

    var teams: MutableList<Team> = mutableListOf()

    /**
     * 0 means no impersonation. A non-zero value is a profile id, and getTeam matches it against
     * each team's me.profileId.
     */
    var impersonatedId: Int = 0

    /**
     * Both a profile and a non-empty token are required, so a stored token with no saved profile
     * still counts as logged out.
     */
    val isLoggedIn: Boolean
        get() = user != null && !accessToken.isNullOrEmpty()

    /**
     * Falls back to -1 when no team is selected.
     */
    val currentTeamId: Int
        get() = team?.id ?: -1

    /**
     * Falls back to -1 when there is no current team or the team has no me.
     */
    val currentProfileId: Int
        get() = currentProfile?.profileId ?: -1

    val currentProfile: Player?
        get() = team?.me

    fun currentTeamIsYouthTeam(): Boolean = team?.ageCategory?.isYouth.isTrue()

    fun currentTeamIsPremium(): Boolean = team?.isPremium ?: false

    fun currentTeamIsCoedTeam(): Boolean = team?.isCoedTeam ?: false

    fun currentTeamIsFemaleTeam(): Boolean = team?.isFemaleTeam ?: false

    /**
     * Parsed from preferences on every access instead of being cached, and null when nothing has
     * been saved.
     */
    val notificationsPreferences: NotificationParametersResponse?
        get() = PrefUtils.loadObject(applicationContext, KEY_NOTIFICATIONS_PREFERENCES, NotificationParametersResponse::class.java)


    fun init(context: Context) {
        applicationContext = context
        setUp()
    }

    /**
     * A match needs both the team id and the profile, resolved as described in getTeam.
     */
    fun hasTeam(teamId: Int, impersonateId: Int): Boolean {
        val team = getTeam(teamId, impersonateId)
        return team != null
    }

    /**
     * The list can hold several entries with the same id that differ only in their me profile,
     * because getTeam tells them apart by profile id.
     */
    fun hasMultipleTeamForId(teamId: Int): Boolean {
        return teams.count { it.id == teamId } > 1
    }

    /**
     * Both tokens are written in one edit. apply() persists them asynchronously, while the
     * in-memory fields are usable at once.
     */
    fun saveAccessToken(loginResponse: LoginResponse) {
        accessToken = loginResponse.accessToken
        refreshToken = loginResponse.refreshToken
        PrefUtils.edit(applicationContext)
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .apply()
    }

    fun saveUser(user: Profile) {
        this.user = user
        PrefUtils.saveObject(applicationContext, KEY_USER, user)
    }

    /**
     * Serialized with Gson directly, and read back by the notificationsPreferences getter through
     * PrefUtils.loadObject.
     */
    fun saveNotificationsPreferences(response: NotificationParametersResponse) {
        PrefUtils.edit(applicationContext).putString(KEY_NOTIFICATIONS_PREFERENCES, Gson().toJson(response)).apply()
    }

    /**
     * onSuccess runs before the invitation and team requests start, so callers cannot wait on team
     * selection through it. With fetchTeam false, only the profile is refreshed.
     */
    fun getUser(fetchTeam: Boolean, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        val request = NetworkManager.playerAPI.getMe()
        // The URL is captured before enqueueing so the error handlers can report which endpoint
        // failed.
        val url = request.request().url.toString()

        request.enqueue(object : Callback<Profile> {
            override fun onFailure(call: Call<Profile>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                onFailure()
            }

            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                val profile = response.body()

                if (response.isSuccessful && profile != null)  {
                    saveUser(profile)
                    onSuccess()

                    if (fetchTeam) {
                        fetchPendingInvitations(false)
                        PushTokenManager.fetchAndSendTokenIfNecessary()
                    }
                } else {
                    WsErrorHandler.handleError(url, response, null, applicationContext)
                    onFailure()
                }
            }
        })
    }

    fun fetchPendingInvitations(isTeamUpdate: Boolean) {
        // Chooses the follow-up: updateTeams keeps the current team when saveTeams finds it again,
        // while fetchTeams makes a fresh choice from the team count alone.
        val getTeams = {
            if (isTeamUpdate) updateTeams() else fetchTeams()
        }

        val request = NetworkManager.authenticationAPI.getPendingInvitations()
        val url = request.request().url.toString()
        // Always true here. The updateCurrentTeam* methods set it to false, which makes their
        // failures silent.
        val handleError = true

        request.enqueue(object : Callback<PendingInvitationResponse> {
            override fun onFailure(call: Call<PendingInvitationResponse>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }

                // A failed invitation check does not block startup, and team loading still
                // follows.
                getTeams()
            }

            override fun onResponse(call: Call<PendingInvitationResponse>, response: Response<PendingInvitationResponse>) {
                val invitations = response.body()

                if (response.isSuccessful && invitations != null) {
                    val validInvitations = invitations.invitations
                        .filter { (it.team != null || it.hasTeam.isTrue()) && it.token != null }

                    // When valid invitations exist, no team request is made here, and the
                    // invitations screen takes over the flow.
                    if (validInvitations.isNotEmpty()) {
                        val intent = Intent(applicationContext, PendingInvitationsActivity::class.java)
                        intent.putExtraObj("invitations", validInvitations.toTypedArray())
                        // The two flags are distinct bits, so adding them equals OR-ing them.
                        // NEW_TASK is needed because the start comes from a non-activity context,
                        // and CLEAR_TASK discards the existing task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        applicationContext.startActivity(intent)
                    } else {
                        getTeams()
                    }
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }

                    getTeams()
                }
            }
        })
    }

    /**
     * Navigates by team count without looking at the current team: 0 teams opens create-or-join, 1
     * team is selected and opens HOME, and more than 1 opens the team list. Failures have no
     * callback.
     */
    fun fetchTeams() {
        val request = NetworkManager.teamAPI.getTeams()
        val url = request.request().url.toString()
        val handleError = true

        request.enqueue(object : Callback<TeamsResponse> {
            override fun onFailure(call: Call<TeamsResponse>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
            }

            override fun onResponse(call: Call<TeamsResponse>, response: Response<TeamsResponse>) {
                val teamsResponse = response.body()

                if (response.isSuccessful && teamsResponse != null) {
                    // The badge manager sees the raw response before the list is stored.
                    BadgeNotificationManager.didLoadTeams(teamsResponse)
                    val newTeams = teamsResponse.items
                    teams.replaceAll(*newTeams)
                    PrefUtils.saveObject(applicationContext, KEY_TEAMS, newTeams)

                    if (newTeams.isEmpty()) {
                        NavigationManager.goTo(applicationContext, Destination.CREATE_OR_JOIN_TEAM, true)
                    } else {
                        if (newTeams.isSingleton) {
                            setCurrentTeam(newTeams[0])
                            NavigationManager.goTo(applicationContext, Destination.HOME, true)
                        } else {
                            // With several teams, the current team is left as it was until the
                            // user picks one from the list.
                            NavigationManager.showTeamList(applicationContext, isUpAsBack = false, isForATransfer = true)
                        }
                    }
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }
                }
            }
        })
    }

    /**
     * Unlike fetchTeams, this hands the result to saveTeams, which keeps the current team if it is
     * still present, and it reports the outcome through the callbacks.
     */
    fun updateTeams(onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        val request = NetworkManager.teamAPI.getTeams()
        val url = request.request().url.toString()
        val handleError = true

        request.enqueue(object : Callback<TeamsResponse> {
            override fun onFailure(call: Call<TeamsResponse>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }

                onFailure()
            }

            override fun onResponse(call: Call<TeamsResponse>, response: Response<TeamsResponse>) {
                val teamsResponse = response.body()

                if (response.isSuccessful && teamsResponse != null) {
                    BadgeNotificationManager.didLoadTeams(teamsResponse)
                    saveTeams(teamsResponse.items)
                    onSuccess()
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }

                    onFailure()
                }
            }
        })
    }

    /**
     * Refreshes only the current team's me and the impersonation id through updateTeamProfile.
     * Errors are neither reported nor signalled.
     */
    fun updateCurrentTeamMe() {
        val request = NetworkManager.teamAPI.getTeam()
        val url = request.request().url.toString()
        val handleError = false

        request.enqueue(object : Callback<Team> {
            override fun onFailure(call: Call<Team>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
            }

            override fun onResponse(call: Call<Team>, response: Response<Team>) {
                val team = response.body()

                if (response.isSuccessful && team != null) {
                    updateTeamProfile(team)
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }
                }
            }
        })
    }

    /**
     * Replaces the whole current team without going through setCurrentTeam. No channels, tracking
     * or badges are reset, and impersonatedId is untouched. On failure, no callback runs.
     */
    fun updateCurrentTeam(onSuccess: () -> Unit) {
        val request = NetworkManager.teamAPI.getTeam()
        val url = request.request().url.toString()
        val handleError = false

        request.enqueue(object : Callback<Team> {
            override fun onFailure(call: Call<Team>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
            }

            override fun onResponse(call: Call<Team>, response: Response<Team>) {
                val team = response.body()

                if (response.isSuccessful && team != null) {
                    this@UserDataManager.team = team
                    PrefUtils.saveObject(applicationContext, KEY_TEAM, team)
                    onSuccess()
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }
                }
            }
        })
    }

    /**
     * Only currentSubscription is copied onto the in-memory team, and nothing changes in memory
     * when no team is selected. Preferences receive the full fetched team. The cached databases
     * are dropped before onSuccess.
     */
    fun updateCurrentTeamPlan(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val request = NetworkManager.teamAPI.getTeam()
        val url = request.request().url.toString()
        val handleError = false

        request.enqueue(object : Callback<Team> {
            override fun onFailure(call: Call<Team>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }

                onFailure()
            }

            override fun onResponse(call: Call<Team>, response: Response<Team>) {
                val team = response.body()

                if (response.isSuccessful && team != null) {
                    this@UserDataManager.team?.currentSubscription = team.currentSubscription
                    PrefUtils.saveObject(applicationContext, KEY_TEAM, team)
                    VersionManager.dropAllDatabase()
                    onSuccess()
                } else {
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, null, applicationContext)
                    }

                    onFailure()
                }
            }
        })
    }

    /**
     * Does nothing when the requested team and impersonation are already active. Otherwise it
     * tries the local list, and on a miss it refreshes the teams and retries once, ignoring the
     * result of the retry.
     */
    fun tryToChangeTeamIfNeeded(newTeamId: Int, newImpersonateId: Int) {
        team?.let {
            if (newTeamId == it.id && newImpersonateId == impersonatedId) {
                return
            }
        }

        // A miss goes through setCurrentTeam(null), which clears the current team and removes the
        // saved team and teams before the refresh starts.
        if (!setCurrentTeam(newTeamId, newImpersonateId)) {
            updateTeams(onSuccess = {
                setCurrentTeam(newTeamId, newImpersonateId)
            })
        }
    }

    /**
     * Looks for the entry with this id whose fullName starts with the user's first name and uses
     * that entry's profile. Otherwise it falls back to id-only selection, where getTeam uses
     * user.id as the profile.
     */
    fun joinTeam(teamId: Int) {
        if (teams.isEmpty()) {
            return
        }

        user?.firstName?.let { userFirstName ->
            teams.forEach { team ->
                team.id.takeIf { it == teamId }?.let {
                    if (team.fullName?.startsWith(userFirstName).isTrue()) {
                        setCurrentTeam(teamId, team.me?.profileId ?: 0)
                        // forEach is inline, so this return leaves joinTeam and skips the fallback
                        // below.
                        return
                    }
                }
            }
        }

        setCurrentTeam(teamId, 0)
    }

    /**
     * There is no early return, so each matching entry calls setCurrentTeam and the last match
     * wins. If nothing matches, the current team stays unchanged.
     */
    fun joinTeamAsParent(teamId: Int, childrenFistName: String) {
        if (teams.isEmpty()) {
            return
        }

        teams.forEach { team ->
            team.id.takeIf { it == teamId }?.let {
                if (team.fullName?.startsWith(childrenFistName).isTrue()) {
                    setCurrentTeam(teamId, team.me?.profileId ?: 0)
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates, saves the whole list, then selects the new team.
     */
    fun addNewTeam(team: Team) {
        teams.add(team)
        PrefUtils.saveObject(applicationContext, KEY_TEAMS, teams)
        setCurrentTeam(team)
    }

    /**
     * Sets only the id and its saved copy. The current team is not changed.
     */
    fun impersonate(impersonatedId: Int) {
        this.impersonatedId = impersonatedId
        PrefUtils.edit(applicationContext)
            .putInt(KEY_IMPERSONATED_ID, impersonatedId)
            .apply()
    }

    /**
     * Order matters: channels are unregistered and cached databases dropped before the new team is
     * selected. The impersonation id is then written again, and ad state is refreshed.
     */
    fun switchTeam(context: Context, team: Team, goHome: Boolean = true) {
        PusherManager.unRegisterAllChannels()
        VersionManager.dropAllDatabase()
        setCurrentTeam(team)

        // For example, isImpersonating true with me.profileId 42 gives 42, while isImpersonating
        // false or no me gives 0.
        val impersonationId = when {
            !team.isImpersonating || team.me == null -> 0
            else -> team.me?.profileId ?: 0
        }

        impersonate(impersonationId)
        AdManager.setTargetingInformation()
        AdManager.resetInterstitialAd()

        if (goHome) {
            NavigationManager.goTo(context, Destination.HOME, true)
            Toaster.toast(context.getString(R.string.switched_team, team.fullName), Toast.LENGTH_LONG)
        }
    }

    fun getCurrentAnalyticsId(): String? {
        return user?.analyticsId
    }

    /**
     * Resets every in-memory field and removes every key this object writes, including the
     * notification preferences.
     */
    fun clearData() {
        accessToken = null
        refreshToken = null
        impersonatedId = 0
        user = null
        team = null
        teams.clear()

        PrefUtils.edit(applicationContext)
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_USER)
            .remove(KEY_TEAMS)
            .remove(KEY_TEAM)
            .remove(KEY_IMPERSONATED_ID)
            .remove(KEY_NOTIFICATIONS_PREFERENCES)
            .apply()
    }

    /**
     * teams is appended to rather than replaced, so init must run only once per process.
     */
    private fun setUp() {
        accessToken = PrefUtils.getString(applicationContext, KEY_ACCESS_TOKEN)
        refreshToken = PrefUtils.getString(applicationContext, KEY_REFRESH_TOKEN)
        user = PrefUtils.loadObject(applicationContext, KEY_USER, Profile::class.java)
        team = PrefUtils.loadObject(applicationContext, KEY_TEAM, Team::class.java)

        PrefUtils.loadObject(applicationContext, KEY_TEAMS, Array<Team>::class.java)?.let {
            teams.addAll(it)
        }

        // SharedPreferences.getInt throws ClassCastException when the key holds a non-int value.
        // In that case, the id falls back to 0 and 0 is stored over it.
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        try {
            impersonatedId = preferences.getInt(KEY_IMPERSONATED_ID, 0)
        } catch (exception: Exception) {
            impersonatedId = 0
            PrefUtils.edit(applicationContext).putInt(KEY_IMPERSONATED_ID, 0).apply()
        }
    }

    private fun getTeam(teamId: Int, impersonateId: Int): Team? {
        // Uses the impersonated id if it is non-zero, else the user's id, else 0. For example,
        // teamId 7, impersonateId 0 and user.id 15 select the entry with id 7 whose me.profileId
        // is 15.
        val currentProfileId = impersonateId.takeIf { it != 0 } ?: user?.id ?: 0
        var team: Team? = null

        // The loop does not stop at a match, so the last matching entry is returned.
        teams.forEach {
            if (it.id == teamId && currentProfileId == it.me?.profileId) {
                team = it
            }
        }

        return team
    }

    /**
     * Returns false when no entry matches, and in that case it also clears the current team
     * through setCurrentTeam(null).
     */
    internal fun setCurrentTeam(teamId: Int, impersonateId: Int): Boolean {
        val team = getTeam(teamId, impersonateId)
        return setCurrentTeam(team)
    }

    /**
     * If a team is selected, only its me is replaced. With no current team, newTeam becomes
     * current. The impersonation id is updated only when newTeam has a me.
     */
    fun updateTeamProfile(newTeam: Team) {
        team?.let {
            it.me = newTeam.me
        } ?: run {
            team = newTeam
        }

        PrefUtils.saveObject(applicationContext, KEY_TEAM, team)

        newTeam.me?.let {
            impersonatedId = if (newTeam.isImpersonating) it.profileId else 0
            PrefUtils.edit(applicationContext)
                .putInt(KEY_IMPERSONATED_ID, impersonatedId)
                .apply()
        }
    }

    /**
     * A null team clears the current team and removes both the saved team and the saved teams
     * list, while the in-memory teams list stays as it was.
     */
    fun setCurrentTeam(newTeam: Team?): Boolean {
        if (newTeam == null) {
            team = null
            PrefUtils.edit(applicationContext)
                .remove(KEY_TEAM)
                .remove(KEY_TEAMS)
                .apply()

            return false
        }

        // remember the previous team id
        var currentTeamId = -1
        // currentTeamId stays -1 when no team was selected before, so the first selection always
        // counts as a team change.
        team?.let {
            // drop cached data when the subscription changes
            if (it.currentSubscription != newTeam.currentSubscription) {
                VersionManager.dropAllDatabase()
            }
            currentTeamId = it.id
        }

        // Change current team
        team = newTeam

        PrefUtils.saveObject(applicationContext, KEY_TEAM, newTeam)

        // Update internal data
        impersonatedId = if (newTeam.isImpersonating) team?.me?.profileId ?: 0 else 0
        // The stored id is the selected entry's me.profileId while impersonating, and 0 otherwise.
        // This is the same profile that getTeam matches on.
        PrefUtils.edit(applicationContext)
            .putInt(KEY_IMPERSONATED_ID, impersonatedId)
            .apply()

        // reset realtime channels and tracking when the team changed
        if (team?.id != currentTeamId) {
            // Only ids are compared, so switching between two profiles of the same team id does
            // not reset channels or tracking.
            PusherManager.reset()
            TrackingManager.onUserChanged()
        }

        // These run on every successful selection, even when the team id is unchanged.
        BadgeNotificationManager.didSwitchTeam()
        AdManager.setTargetingInformation()
        NetworkManager.isBlocked = false
        return true
    }

    /**
     * Keeps the current team when a fresh entry matches its id, impersonation flag and profile id.
     * That fresh entry is re-selected, so updated fields replace the old ones. Otherwise the
     * selection is cleared and handleNewTeams decides.
     */
    internal fun saveTeams(newTeams: Array<Team>) {
        teams.replaceAll(*newTeams)
        PrefUtils.saveObject(applicationContext, KEY_TEAMS, newTeams)

        if (newTeams.isEmpty()) {
            setCurrentTeam(null)
            NavigationManager.goTo(applicationContext, Destination.CREATE_OR_JOIN_TEAM, true)
            // Pending requests are cancelled after navigating to create-or-join, since no team is
            // left to serve them.
            NetworkManager.cancelAllRequests()
        } else {
            team?.let { currentTeam ->
                newTeams.forEach { team ->
                    val sameOrgId = currentTeam.id == team.id
                    val sameImp = currentTeam.isImpersonating == team.isImpersonating
                    val sameProfileId = currentTeam.me?.profileId == team.me?.profileId

                    if (sameOrgId && sameImp && sameProfileId) {
                        setCurrentTeam(team)
                        // A non-local return out of saveTeams, so the clearing below is skipped.
                        return
                    }
                }

                // This also removes the teams list saved a few lines above from preferences,
                // though the in-memory list is kept for handleNewTeams.
                setCurrentTeam(null)
                handleNewTeams()
            } ?: run {
                handleNewTeams()
            }
        }
    }

    /**
     * Reads the in-memory list, which saveTeams has just refilled and which is non-empty here. One
     * team is selected and opens HOME, and more than one opens the team list.
     */
    private fun handleNewTeams() {
        if (teams.isSingleton) {
            setCurrentTeam(teams.first())
            NavigationManager.goTo(applicationContext, Destination.HOME, true)
        } else {
            NavigationManager.showTeamList(applicationContext, isUpAsBack = false, isForATransfer = true)
        }
    }
}
