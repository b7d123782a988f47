/*
 * Backs the player profile screen by turning stored user and team data and a ProfileResponse into
 * MutableLiveData values for a header and several cards: results, statistics, MVP, grades, last
 * games and a carousel. Each card has a visibility flag that is set before its content. The
 * grades, MVP and last-games cards return right after setting that flag to false when their data
 * is null or empty. onActivityResumed reads the profile details, may refresh the stored team, and
 * then picks one of the two setUpHeader overloads. setUpProfile hides the loader, sets the season
 * name and then fills the carousel and each card in turn.
 */
package com.calsator.ui.features.player.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.remote.dtos.responses.ProfileResponse
import com.calsator.data.remote.dtos.responses.ProfileStatsData
import com.calsator.data.repositories.managers.ReferralManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Profile
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.launchSafe
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.flow.first

/**
 * KoinComponent is what lets the repository below be resolved with inject().
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Resolved lazily by Koin the first time onActivityResumed reads it.
     */
    private val profileRepository: ProfileRepository by inject()

    /**
     * Starts as false. setUpProfile and hideLoader are the only methods here that change it, and
     * both set it to false.
     */
    val loaderVisibility = MutableLiveData(false)

    val currentPlayer = MutableLiveData<Player>()
    val currentProfile = MutableLiveData<Profile>()
    /**
     * Becomes true with the Player header and false with the Profile header, so the Profile header
     * can hide the player-only details.
     */
    val headerInformationVisibility = MutableLiveData(false)
    val headerPlayerName = MutableLiveData<String>()
    val headerPlayerRole = MutableLiveData<String>()
    val headerPlayerSeason = MutableLiveData<String>()
    /**
     * Starts as true until a Player header supplies its availability.
     */
    val headerPlayerAvailability = MutableLiveData(true)
    val headerPlayerHeight = MutableLiveData<String>()
    val headerPlayerJerseyNumber = MutableLiveData<String>()
    val headerPlayerLicenceNumber = MutableLiveData<String>()
    /**
     * Only the Player header sets this to true. The Profile header leaves it as it was.
     */
    val headerEditButtonVisibility = MutableLiveData(false)


    val resultsCardVisibility = MutableLiveData(false)
    val resultsCardTitle = MutableLiveData<String>()
    val resultsCardNumberOfGames = MutableLiveData<String>()
    val resultsCardGamePlayed = MutableLiveData<String>()
    val resultsCardWinNumber = MutableLiveData<String>()
    val resultsCardWinText = MutableLiveData<String>()
    /**
     * Share of games won, computed as wins divided by games in setUpResults, or 0F when there are
     * no games.
     */
    val resultsCardWinRatio = MutableLiveData<Float>()
    val resultsCardDrawNumber = MutableLiveData<String>()
    val resultsCardDrawText = MutableLiveData<String>()
    val resultsCardDrawRatio = MutableLiveData<Float>()
    val resultsCardDefeatNumber = MutableLiveData<String>()
    val resultsCardDefeatText = MutableLiveData<String>()
    val resultsCardDefeatRatio = MutableLiveData<Float>()

    val statsCardVisibility = MutableLiveData(false)
    val statsCardTitle = MutableLiveData<String?>()
    /**
     * Each pair holds a stat's value first and its name second.
     */
    val statsCardStats = MutableLiveData<List<Pair<Int, String?>>>()

    val mvpCardVisibility = MutableLiveData(false)
    val mvpCardAvatarIcon = MutableLiveData<Int?>()
    val mvpCardTitle = MutableLiveData<String?>()
    val mvpCardMvpNumber = MutableLiveData<String?>()
    /**
     * Holds a color resource id, either brand or grey, not a resolved color.
     */
    val mvpCardMvpNumberTextColor = MutableLiveData<Int>()

    val gradeCardVisibility = MutableLiveData(false)
    val gradeCardTitle = MutableLiveData<String>()
    val gradeCardMaxGrade = MutableLiveData<String?>()
    val gradeCardAverageGrade = MutableLiveData<String?>()
    val gradeCardMinGrade = MutableLiveData<String?>()

    val lastGamesCardVisibility = MutableLiveData(false)
    val lastGamesCardTitle = MutableLiveData<String>()

    /**
     * Each of the five slots has visibility, text, a color string and an event id, filled from
     * list positions 0 to 4 in setUpLastGames.
     */
    val lastGamesGame1Visibility = MutableLiveData<Boolean>()
    val lastGamesGame1Text = MutableLiveData<String>()
    val lastGamesGame1Color = MutableLiveData<String?>()
    val lastGamesGame1EventId = MutableLiveData<String?>()
    val lastGamesGame2Visibility = MutableLiveData<Boolean>()
    val lastGamesGame2Text = MutableLiveData<String>()
    val lastGamesGame2Color = MutableLiveData<String?>()
    val lastGamesGame2EventId = MutableLiveData<String?>()
    val lastGamesGame3Visibility = MutableLiveData<Boolean>()
    val lastGamesGame3Text = MutableLiveData<String>()
    val lastGamesGame3Color = MutableLiveData<String?>()
    val lastGamesGame3EventId = MutableLiveData<String?>()
    val lastGamesGame4Visibility = MutableLiveData<Boolean>()
    val lastGamesGame4Text = MutableLiveData<String>()
    val lastGamesGame4Color = MutableLiveData<String?>()
    val lastGamesGame4EventId = MutableLiveData<String?>()
    val lastGamesGame5Visibility = MutableLiveData<Boolean>()
    val lastGamesGame5Text = MutableLiveData<String>()
    val lastGamesGame5Color = MutableLiveData<String?>()
    val lastGamesGame5EventId = MutableLiveData<String?>()

    // Carousel
    val dealsCarouselCardVisibility = MutableLiveData(false)
    /**
     * The carousel container in dealsCarouselCardVisibility is shown when at least one of these
     * two cards is shown.
     */
    val dealsCardVisibility = MutableLiveData(false)
    val referralCardVisibility = MutableLiveData(false)

    /**
     * Starts as null.
     */
    val challengesList = MutableLiveData<List<Pair<String, String>>?>(null)

    //region View
    fun hideLoader() {
        loaderVisibility.p(false)
    }
    //endregion

    fun onActivityResumed() {
        // The work runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launchSafe {

            // Takes only the first value of the details flow and does not force a refresh.
            val currentProfile: ProfileDetails = profileRepository.getProfileDetails(forceRefresh = false).first()
            // var so it can be re-read after the team is refreshed below.
            var currentPlayer = UserDataManager.team?.me

            // Refresh the team only when the stored player differs from the fetched profile
            if ((currentProfile.height != currentPlayer?.profile?.height) ||
                (currentProfile.jersey != currentPlayer?.jerseyNumber) ||
                (currentProfile.licence != currentPlayer?.licenceNumber) ||
                (currentProfile.fullName.lowercase(Locale.ROOT) != currentPlayer?.profile?.fullName?.lowercase(
                    Locale.ROOT
                )) ||
                (currentProfile.isUnAvailable != currentPlayer?.isAvailable?.not())
            ) {
                // When there is no stored team or player, the fullName test compares a lowercased
                // name with null, so the refresh always runs. After it, the player is read again
                // from the updated team.
                UserDataManager.updateCurrentTeam()
                currentPlayer = UserDataManager.team?.me
            }

            // Header values are set in a new coroutine on Dispatchers.c() after the checks above.
            viewModelScope.launch(Dispatchers.c()) {
                // Prefers the team's own player. Only when that is null does it fall back to the
                // user's Profile header, and if the user is also null no header is set.
                currentPlayer?.let { setUpHeader(player = it) } ?: run {
                    UserDataManager.user?.let { setUpHeader(profile = it) }
                }
            }
        }
    }

    fun setUpCarrousel() {

        // isTrue turns the nullable hasGoodDeals of a possibly absent user into a plain Boolean.
        val dealsAreDisplayed = UserDataManager.user?.hasGoodDeals.isTrue()
        val referralCardIsDisplayed =
            ReferralManager.canDisplayReferralCard(getApplication())

        dealsCardVisibility.p(dealsAreDisplayed)
        referralCardVisibility.p(referralCardIsDisplayed)
        // For example, no deals but a displayable referral card still shows the carousel.
        dealsCarouselCardVisibility.p(dealsAreDisplayed || referralCardIsDisplayed)
    }

    fun setUpHeader(player: Player) {

        currentPlayer.p(player)
        headerInformationVisibility.p(true)

        headerPlayerName.p(player.profile.fullName)
        headerPlayerRole.p(player.role)
        headerPlayerAvailability.p(player.isAvailable)

        headerEditButtonVisibility.p(true)
        // Height, jersey and licence fall back to "-" when null or empty. For example, a jersey of
        // "" is shown as "-".
        headerPlayerHeight.p(if (player.profile.height.isNullOrEmpty().not()) player.profile.height else "-")
        headerPlayerJerseyNumber.p(if (player.jerseyNumber.isNullOrEmpty().not()) player.jerseyNumber.toString() else "-")
        headerPlayerLicenceNumber.p(if (player.licenceNumber.isNullOrEmpty().not()) player.licenceNumber else "-")
    }

    /**
     * Expects profile.stats to be non-null, since its fields are read without null checks.
     */
    fun setUpProfile(profile: ProfileResponse) {

        loaderVisibility.p(false)
        val season = UserDataManager.team
        // Null when there is no stored team or season.
        headerPlayerSeason.p(season?.season?.name)

        setUpCarrousel()
        // Results are passed on without a null check, unlike the other stats, so the results card
        // is always shown.
        setUpResults(profile.stats.gameResults)
        setUpStats(profile.stats.playerStats)
        setUpMVP(profile.stats.mvp)
        setUpGrade(profile.stats.grades)
        setUpLastGames(profile.stats.lastGames)
    }

    /**
     * Used when no team player is known. It sets only the name and hides player details, leaving
     * height, jersey, licence, role and the edit button as they were.
     */
    fun setUpHeader(profile: Profile) {
        currentProfile.p(profile)
        headerPlayerName.p(profile.fullName)
        headerInformationVisibility.p(false)
    }

    private fun setUpGrade(gradesData: ProfileStatsData.GradesData?) {
        gradeCardVisibility.p(gradesData.isNotNull())
        if (gradesData.isNull()) return

        gradeCardTitle.p(getString(R.string.season_grades))
        // Only values above zero are shown, as Float.toString. For example, 7.5F gives "7.5",
        // while 0F, negative values or null give "-".
        gradeCardMaxGrade.p(gradesData?.max?.takeIf { it > 0F }?.toString() ?: "-")
        gradeCardAverageGrade.p(gradesData?.avg?.takeIf { it > 0F }?.toString() ?: "-")
        gradeCardMinGrade.p(gradesData?.min?.takeIf { it > 0F }?.toString() ?: "-")
    }

    /**
     * Fills at most five fixed slots in list order. Slots after the first are hidden first, so
     * slots past the list size do not show games set earlier.
     */
    private fun setUpLastGames(lastGamesData: List<ProfileStatsData.LastGame>?) {
        // Hides the card and returns for a null or empty list, which leaves the slots' earlier
        // values in place.
        lastGamesCardVisibility.p(!lastGamesData.isNullOrEmpty())

        if (lastGamesData.isNullOrEmpty()) return
        lastGamesCardTitle.p(getString(R.string.last_games))
        lastGamesGame2Visibility.p(false)
        lastGamesGame3Visibility.p(false)
        lastGamesGame4Visibility.p(false)
        lastGamesGame5Visibility.p(false)

        if (lastGamesData.isEmpty()) return
        lastGamesGame1Visibility.p(true)
        // getString is passed the game's initial value as its argument.
        lastGamesGame1Text.p(getString(lastGamesData[0].initial))
        lastGamesGame1Color.p(lastGamesData[0].backgroundColor)
        lastGamesGame1EventId.p(lastGamesData[0].id)

        if (lastGamesData.size <= 1) return
        lastGamesGame2Visibility.p(true)
        lastGamesGame2Text.p(getString(lastGamesData[1].initial))
        lastGamesGame2Color.p(lastGamesData[1].backgroundColor)
        lastGamesGame2EventId.p(lastGamesData[1].id)

        if (lastGamesData.size <= 2) return
        lastGamesGame3Visibility.p(true)
        lastGamesGame3Text.p(getString(lastGamesData[2].initial))
        lastGamesGame3Color.p(lastGamesData[2].backgroundColor)
        lastGamesGame3EventId.p(lastGamesData[2].id)

        if (lastGamesData.size <= 3) return
        lastGamesGame4Visibility.p(true)
        lastGamesGame4Text.p(getString(lastGamesData[3].initial))
        lastGamesGame4Color.p(lastGamesData[3].backgroundColor)
        lastGamesGame4EventId.p(lastGamesData[3].id)

        if (lastGamesData.size <= 4) return
        lastGamesGame5Visibility.p(lastGamesData.size > 4)
        lastGamesGame5Text.p(getString(lastGamesData[4].initial))
        lastGamesGame5Color.p(lastGamesData[4].backgroundColor)
        lastGamesGame5EventId.p(lastGamesData[4].id)
    }

    private fun setUpMVP(mvpData: ProfileStatsData.MVPData?) {
        mvpCardVisibility.p(mvpData.isNotNull())
        if (mvpData.isNull()) return

        val resources = (getApplication() as CalsaTorApp).resources

        // A female team is checked before a coed team, so a team for which both checks return true
        // gets the female wording.
        mvpCardTitle.p(when {
            UserDataManager.currentTeamIsFemaleTeam() -> getString(R.string.mvp_woman)
            UserDataManager.currentTeamIsCoedTeam() -> getString(R.string.mvp_mixed)
            else -> getString(R.string.mvp)
        })

        // The non-null assertion is only reached after the early return on null data above.
        val value = mvpData!!.value

        // One or more MVP awards choose the gradient circle and brand color. Zero or less chooses
        // the white circle and grey.
        mvpCardAvatarIcon.p(if (value >= 1) R.drawable.item_gradient_mvp_circle else R.drawable.item_white_mvp_circle)
        mvpCardMvpNumberTextColor.p(if (value >= 1) R.color.brand else R.color.grey)

        // Uses the same team-type order as the title. For a value of 3, the award count 3 is
        // passed as a format argument to the matching x_time_more string. For a value of 0, the
        // matching never string is used instead.
        mvpCardMvpNumber.p(when {
            UserDataManager.currentTeamIsFemaleTeam() -> {
                if (value >= 1) resources.getString(
                    R.string.x_time_more_mvp_woman,
                    value
                ) else getString(R.string.never_mvp_woman)
            }
            UserDataManager.currentTeamIsCoedTeam() -> {
                if (value >= 1) resources.getString(
                    R.string.x_time_more_mvp_mixed,
                    value
                ) else getString(R.string.never_mvp_mixed)
            }
            else -> {
                if (value >= 1) resources.getString(
                    R.string.x_time_more_mvp,
                    value
                ) else getString(R.string.never_mvp)
            }
        })

    }

    private fun setUpResults(resultsData: ProfileStatsData.GameResultsData) {

        // Application resources are used for plural strings, where the form is chosen from each
        // count.
        val resources = (getApplication() as CalsaTorApp).resources

        resultsCardVisibility.p(true)
        resultsCardTitle.p(getString(R.string.result))

        val numberOfGames = resultsData.games
        resultsCardNumberOfGames.p(numberOfGames.toString())
        resultsCardGamePlayed.p(resources.getQuantityString(R.plurals.game_played, numberOfGames))

        val numberOfWins = resultsData.wins
        resultsCardWinNumber.p(numberOfWins.toString())
        resultsCardWinText.p(
            (getApplication() as CalsaTorApp).resources.getQuantityString(R.plurals.win, numberOfWins))
        // Guards against dividing by zero. For example, 6 wins in 10 games gives 0.6, while 0
        // games gives 0F for all three ratios.
        resultsCardWinRatio.p(if (numberOfGames > 0) numberOfWins.toFloat() / numberOfGames else 0F)

        val numberOfDraws = resultsData.draws
        resultsCardDrawNumber.p(numberOfDraws.toString())
        resultsCardDrawText.p(
            (getApplication() as CalsaTorApp).resources.getQuantityString(R.plurals.draw, numberOfDraws))
        resultsCardDrawRatio.p(if (numberOfGames > 0) numberOfDraws.toFloat() / numberOfGames else 0F)

        val numberOfLosses = resultsData.losses
        resultsCardDefeatNumber.p(numberOfLosses.toString())
        resultsCardDefeatText.p(
            (getApplication() as CalsaTorApp).resources.getQuantityString(R.plurals.defeat, numberOfLosses))
        resultsCardDefeatRatio.p(if (numberOfGames > 0) numberOfLosses.toFloat() / numberOfGames else 0F)

    }

    private fun setUpStats(statsData: List<ProfileStatsData.PlayerStat>?) {
        // The title below is still set when the list is null or empty and the card is hidden.
        statsCardVisibility.p(!statsData.isNullOrEmpty())

        statsCardTitle.p(getString(R.string.statistics))
        // A null list becomes an empty list. Otherwise each stat becomes a (value, name) pair in
        // list order.
        statsCardStats.p((statsData?.map {
            it.value to it.name
        } ?: listOf()).toList())
    }
}
