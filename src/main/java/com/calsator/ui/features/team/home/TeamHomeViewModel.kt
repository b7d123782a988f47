/*
 * Drives a team home screen by keeping one UIModel state flow that holds the feature tiles, the
 * championships, the player-list summary and some flags for the tutorial, refreshing and padding.
 * The init block builds the tiles, flags the coach tutorial, fetches team permissions and then
 * starts collecting profiles and championships. Each collector writes its results into uiModel and
 * sets a flag that refreshData reads to choose between asking a repository to fetch again and
 * restarting the collection. performUIAction turns taps into navigation, premium payment screens
 * or state changes.
 */
package com.calsator.ui.features.team.home

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.R
import com.calsator.data.remote.dtos.responses.isDefault
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.SeasonCategory
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.usecases.PreloadAvatars
import com.calsator.ui.core.utils.collectData
import com.calsator.ui.core.utils.isDebug
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.activation.coach.CoachActivationManager
import com.calsator.ui.features.payment.PremiumPaymentViewModel
import com.calsator.ui.features.stats.championship.ChampionshipActivity

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeamHomeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val profileRepository: ProfileRepository by inject()
    private val teamRepository: TeamRepository by inject()
    private val preloadAvatars: PreloadAvatars by inject()
    val uiModel = MutableStateFlow(UIModel())
    /**
     * Set to true on each successful championship emission and false on failure. refreshData reads
     * it to choose between fetchChampionships and starting a new collection.
     */
    private var isCollectingChampionships = false
    private var isCollectingProfiles = false
    val showTutorialCloseConfirmationDialog = MutableStateFlow(false)
    /**
     * Fixed for the life of this view model and between 1 and 99, because the upper bound is
     * exclusive. onProfileLoaded seeds a new Random with it on every call, so the same profile
     * list is shuffled the same way each time.
     */
    private val randomSeed = Random.nextInt(1, 100)

    init {
        // When the network is blocked, no tiles are built and categories stays an empty list.
        if (!NetworkManager.isBlocked()) {
            buildCategoriesModel()
        }
        if (CoachActivationManager.shouldShowTeamHomeTutorial()) {
            uiModel.value = uiModel.value.copy(hasCoachTutorial = true)
        }
        // Runs only when a team is set. It runs in viewModelScope, so it stops when the view model
        // is cleared.
        UserDataManager.team?.let { viewModelScope.launch { PermissionsManager.fetchPermissionsForTeam(it) } }
        collectProfiles()
        collectChampionships()
    }

    private fun buildCategoriesModel() {
        val list = mutableListOf<CategoryModel>()
        // The attendance tile is always first. Example: the admin or coach of a non-generic team
        // gets five tiles in this order: attendance, team statistics, player statistics, stadium,
        // opponents. A generic-sport player gets only the attendance tile.
        val isGenericTeam = UserDataManager.team?.sport?.isGeneric.isTrue
        list.add(CategoryModel(R.drawable.ic_check_new, R.string.attendance, UIAction.ShowAttendanceSynthesis))
        if (!isGenericTeam) {
            list.add(CategoryModel(R.drawable.ic_stats_team, R.string.statistics, UIAction.ShowTeamStats))
            list.add(
                CategoryModel(
                    R.drawable.ic_stats,
                    if (UserDataManager.currentTeamIsFemaleTeam()) R.string.players_stats_female else R.string.players_stats,
                    UIAction.ShowPlayerStats
                )
            )
        }
        if (UserDataManager.team?.me?.isAdminOrCoach.isTrue) {
            list.add(CategoryModel(R.drawable.ic_stadium, R.string.stadium, UIAction.ShowStadium))
            list.add(CategoryModel(R.drawable.ic_opponent, R.string.opponents, UIAction.ShowOpponents))
        }
        // toList copies the mutable builder, so the stored state holds its own list.
        uiModel.value = uiModel.value.copy(
            categories = list.toList()
        )
    }

    /**
     * Passes a retry count of 3 to collectData. The championships are requested with hasNetwork
     * set to false.
     */
    private fun collectChampionships() = collectData(
        retryCount = 3,
        call = { teamRepository.getChampionships(hasNetwork = false) },
        result = {
            it.onSuccess { championships ->
                isCollectingChampionships = true
                // update applies the copy to the latest value, so fields set in between by other
                // writers are kept.
                uiModel.update { value ->
                    value.copy(
                        championships = championships
                    )
                }
            }
            it.onFailure {
                isCollectingChampionships = false
            }
        }
    )

    /**
     * On success the profile list goes to onProfileLoaded. On failure the player list shows an
     * error with a reload action.
     */
    private fun collectProfiles() = collectData(
        retryCount = 3,
        call = profileRepository::getProfilesDetails,
        result = {
            it.onSuccess { profiles ->
                isCollectingProfiles = true
                onProfileLoaded(profiles)
            }
            it.onFailure {
                isCollectingProfiles = false
                // The ReloadPlayers action on this error is handled in performUIAction, which
                // resets the list to Loading and calls collectProfiles again.
                uiModel.update { value ->
                    value.copy(
                        playerListState = PlayerListState.Error(
                            getString(R.string.error_default_message),
                            UIAction.ReloadPlayers
                        )
                    )
                }
            }
        }
    )

    /**
     * Each field has a default, and every change goes through copy, so the screen always observes
     * a whole snapshot.
     */
    data class UIModel(
        val isRefreshingData: Boolean = false,
        val playerListState: PlayerListState = PlayerListState.Loading,
        val blockingText: String? = null,
        val championships: List<SeasonCategory> = emptyList(),
        val categories: List<CategoryModel> = emptyList(),
        val hasCoachTutorial: Boolean = false,
        val hasExtraBottomPadding: Boolean = false,
    )

    data class CategoryModel(
        @param:DrawableRes val iconRes: Int,
        @param:StringRes val stringRes: Int,
        val action: UIAction,
    )

    sealed class PlayerListState {
        data object Loading : PlayerListState()
        // A null action means the error has no retry. onProfileLoaded uses this for a team with no
        // profiles.
        data class Error(val message: String, val action: UIAction?) : PlayerListState()
        data class Loaded(val model: PlayerListUIModel) : PlayerListState()
    }

    /**
     * Slot 1 is always non-null, even if empty. Slots 2 and 3 are null only when there is no
     * profile for that position.
     */
    data class PlayerListUIModel(
        val membersCount: Int,
        val profileAvatarUrl1: String,
        val profileName1: String,
        val profileAvatarUrl2: String?,
        val profileName2: String?,
        val profileAvatarUrl3: String?,
        val profileName3: String?,
    )

    sealed class UIAction {
        data object ShowPlayerList : UIAction()
        data object ReloadPlayers : UIAction()
        data class ShowChampionship(val category: SeasonCategory) : UIAction()
        data object ShowAttendanceSynthesis : UIAction()
        data object ShowTeamStats : UIAction()
        data object ShowPlayerStats : UIAction()
        data object ShowStadium : UIAction()
        data object ShowOpponents : UIAction()
        data object ShowPremiumPayment : UIAction()
        data object CloseTutorialCards : UIAction()
        data object RequestDataRefresh : UIAction()
    }

    private fun launchPullRefreshIndicator() {
        uiModel.update {
            it.copy(
                isRefreshingData = true
            )
        }
    }

    /**
     * Splits profiles into those with a custom avatar and those without, shuffles each group and
     * fills up to three display slots, putting avatar profiles first.
     */
    private fun onProfileLoaded(profiles: List<ProfileDetails>) {
        val count = profiles.size
        // An empty team shows the farewell message with no retry action instead of a summary.
        if (count == 0) {
            uiModel.value = uiModel.value.copy(playerListState = PlayerListState.Error(getString(R.string.new_season_farewell_message), null))
            return
        }
        val avatarProfiles = mutableListOf<ProfileDetails>()
        val namesOnlyProfiles = mutableListOf<ProfileDetails>()
        profiles.forEach { profile ->
            if (profile.avatar?.isDefault == false) {
                avatarProfiles.add(profile)
            } else {
                namesOnlyProfiles.add(profile)
            }
        }
        avatarProfiles.shuffle(Random(randomSeed))
        namesOnlyProfiles.shuffle(Random(randomSeed))

        // Preloads every custom avatar, not only the three that are shown.
        preloadAvatars(avatarProfiles.mapNotNull { it.avatar })

        // Complete the displayed profiles with ones that have no custom avatar
        when {
            avatarProfiles.isEmpty() -> {
                avatarProfiles.addAll(namesOnlyProfiles)
            }
            avatarProfiles.size == 1 -> {
                if (namesOnlyProfiles.isNotEmpty()) {
                    avatarProfiles.add(namesOnlyProfiles.first())
                    if (namesOnlyProfiles.size > 1) {
                        avatarProfiles.add(namesOnlyProfiles[1])
                    }
                }
            }
            avatarProfiles.size == 2 -> {
                if (namesOnlyProfiles.isNotEmpty()) {
                    avatarProfiles.add(namesOnlyProfiles.first())
                }
            }
        }

        val (avatarUrl1, profileName1) = if (avatarProfiles.isNotEmpty()) {
            // A profile whose avatar is null still fills the slot, with an empty URL string.
            avatarProfiles[0].let { it.avatar?.size120.orEmpty() to it.fullName }
        } else "" to ""
        val (avatarUrl2, profileName2) = avatarProfiles.getOrNull(1)?.let { it.avatar?.size120.orEmpty() to it.fullName } ?: (null to null)
        val (avatarUrl3, profileName3) = avatarProfiles.getOrNull(2)?.let { it.avatar?.size120.orEmpty() to it.fullName } ?: (null to null)

        // membersCount is the full profile count, not the number of slots filled.
        val model = PlayerListUIModel(
            membersCount = count,
            profileAvatarUrl1 = avatarUrl1,
            profileName1 = profileName1,
            profileAvatarUrl2 = avatarUrl2,
            profileName2 = profileName2,
            profileAvatarUrl3 = avatarUrl3,
            profileName3 = profileName3,
        )

        uiModel.value = uiModel.value.copy(playerListState = PlayerListState.Loaded(model))
    }

    internal fun stopPullRefreshIndicator() {
        uiModel.update {
            it.copy(
                isRefreshingData = false
            )
        }
    }

    /**
     * Hides the tutorial cards and records the close with CoachActivationManager.
     */
    fun closeTutorial() {
        uiModel.value = uiModel.value.copy(hasCoachTutorial = false)
        CoachActivationManager.didCloseTeamHomeTutorial()
    }

    /**
     * context is used only to start ChampionshipActivity, with the category put under the
     * "championship" extra.
     */
    fun performUIAction(context: Context, action: UIAction) {
        when (action) {
            UIAction.ReloadPlayers -> {
                uiModel.value = uiModel.value.copy(playerListState = PlayerListState.Loading)
                collectProfiles()
            }

            UIAction.ShowPlayerList -> NavigationManager.goTo(Destination.PLAYER_LIST)

            is UIAction.ShowChampionship -> Intent(
                context,
                ChampionshipActivity::class.java
            ).also { it.putExtraObj("championship", action.category) }
                .also(context::startActivity)

            // Attendance and both stats tiles open their screen for a premium team. Otherwise they
            // open the payment activity, and both stats tiles pass the STATS feature.
            UIAction.ShowAttendanceSynthesis -> if (UserDataManager.currentTeamIsPremium()) {
                NavigationManager.goTo(Destination.ATTENDANCE_SYNTHESIS)
            } else {
                NavigationManager.startPremiumPaymentActivity(PremiumPaymentViewModel.Feature.ATTENDANCE)
            }

            UIAction.ShowPlayerStats -> if (UserDataManager.currentTeamIsPremium()) {
                NavigationManager.goTo(Destination.PLAYER_STATS)
            } else {
                NavigationManager.startPremiumPaymentActivity(PremiumPaymentViewModel.Feature.STATS)
            }

            UIAction.ShowTeamStats -> if (UserDataManager.currentTeamIsPremium()) {
                NavigationManager.goTo(Destination.TEAM_STATS)
            } else {
                NavigationManager.startPremiumPaymentActivity(PremiumPaymentViewModel.Feature.STATS)
            }

            UIAction.ShowStadium -> NavigationManager.goTo(Destination.STADIUM_LIST)
            UIAction.ShowOpponents -> NavigationManager.goTo(Destination.OPPONENTS_LIST)
            UIAction.ShowPremiumPayment -> NavigationManager.goTo(Destination.PREMIUM_PAYMENT)
            // Shows the confirmation dialog when CoachActivationManager asks for it, and otherwise
            // closes the tutorial at once. The dialog flag is not reset here.
            UIAction.CloseTutorialCards -> if (CoachActivationManager.shouldShowTutorialCloseConfirmation()) {
                showTutorialCloseConfirmationDialog.value = true
            } else {
                closeTutorial()
            }

            UIAction.RequestDataRefresh -> refreshData()
        }
    }

    /**
     * Starts the refresh indicator when asked. On an error, launchSafe's handler stops the
     * indicator and reports the exception to Crashlytics outside debug builds.
     */
    fun refreshData(useIndicator: Boolean = true) {
        if (useIndicator) {
            launchPullRefreshIndicator()
        }
        viewModelScope.launchSafe(
            onError = {
                if (useIndicator) {
                    stopPullRefreshIndicator()
                }
                if (isDebug.isFalse) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Failed to refresh championships and profiles", it))
                }
            }
        ) {
            // Waits 222 ms before choosing which path to take.
            delay(222)
            // A collection that has already delivered data is asked to fetch again. One that has
            // not, or whose last result was a failure, is started anew.
            if (isCollectingChampionships) {
                teamRepository.fetchChampionships()
            } else {
                collectChampionships()
            }
            if (isCollectingProfiles) {
                profileRepository.fetchProfiles()
            } else {
                collectProfiles()
            }
            // The indicator is stopped only after both branches have run, and only if it was
            // started.
            if (useIndicator) {
                stopPullRefreshIndicator()
            }
        }
    }

    /**
     * Passing null clears the blocking text.
     */
    fun setBlockingText(blockingText: String?) {
        uiModel.value = uiModel.value.copy(blockingText = blockingText)
    }

    fun updateBottomPadding(isVisible: Boolean) {
        uiModel.value = uiModel.value.copy(hasExtraBottomPadding = isVisible)
    }
}
