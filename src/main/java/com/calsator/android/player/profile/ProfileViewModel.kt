/*
 * Turns player, profile-stats and challenge responses into LiveData fields that a profile screen
 * can observe, with one group of fields per card plus header and loader state. setUpHeader copies
 * a Player into the header fields. setUpProfile hides the loader, reads the season from
 * UserDataManager and passes each part of the stats to a private setter that sets that card's
 * visibility and text. setUpDeals runs a chain through setUpReferral to setUpChallenge; each step
 * passes on whether an earlier card is shown, so the last step can decide whether the deals
 * carousel is visible. Most cards are hidden when their data is null or empty.
 */
package com.calsator.android.player.profile

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.ProfileResponse
import com.calsator.android.data.ws.response.ProfileStatsData
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse
import com.calsator.android.manager.PopUpManager
import com.calsator.android.manager.ReferralManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getString
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import java.util.Date
import kotlin.math.max

/**
 * Holds the state of the player profile screen
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    //region MAIN
    val loaderVisibility = MutableLiveData(true)
    //endregion

    //region HEADER
    val currentPlayer = MutableLiveData<Player>()

    /**
     * Header fields are written only by setUpHeader, except the season, which setUpProfile fills
     * from the current team.
     */
    val headerPlayerName = MutableLiveData<String>()
    val headerPlayerRole = MutableLiveData<String>()
    val headerPlayerSeason = MutableLiveData<String>()
    /**
     * Starts as true, so the player shows as available until setUpHeader sets the real value.
     */
    val headerPlayerAvailability = MutableLiveData<Boolean>(true)
    val headerPlayerHeight = MutableLiveData<String>()
    val headerPlayerJerseyNumber = MutableLiveData<String>()
    val headerPlayerLicenceNumber = MutableLiveData<String>()
    //endregion

    //region GAME RESULT
    val resultsCardVisibility = MutableLiveData(false)

    /**
     * Result card fields are written by setUpResults each time a profile response arrives. The
     * card is always made visible.
     */
    val resultsCardTitle = MutableLiveData<String>()
    val resultsCardNumberOfGames = MutableLiveData<String>()
    val resultsCardGamePlayed = MutableLiveData<String>()

    val resultsCardWinNumber = MutableLiveData<String>()
    val resultsCardWinText = MutableLiveData<String>()
    /**
     * Fraction of all games that were wins, for example 6 wins out of 10 games gives 0.6. It is 0
     * when no games were played.
     */
    val resultsCardWinRatio = MutableLiveData<Float>()
    val resultsCardDrawNumber = MutableLiveData<String>()
    val resultsCardDrawText = MutableLiveData<String>()
    val resultsCardDrawRatio = MutableLiveData<Float>()
    val resultsCardDefeatNumber = MutableLiveData<String>()
    val resultsCardDefeatText = MutableLiveData<String>()
    val resultsCardDefeatRatio = MutableLiveData<Float>()
    //endregion

    //region STATS
    val statsCardVisibility = MutableLiveData(false)

    val statsCardTitle = MutableLiveData<String>()
    /**
     * Each pair is a stat's value followed by its name, in the order the response lists them.
     */
    val statsCardStats = MutableLiveData<List<Pair<Int, String>>>()
    //endregion

    //region MVP
    val mvpCardVisibility = MutableLiveData(false)

    /**
     * Holds a drawable resource id, not a loaded image: the grey star when there are no MVP
     * nominations, the yellow star otherwise.
     */
    val mvpCardAvatarIcon = MutableLiveData<Int>()
    val mvpCardTitle = MutableLiveData<String>()
    val mvpCardMvpNumber = MutableLiveData<String>()
    /**
     * Holds a color resource id, which the view must resolve, not a color int.
     */
    val mvpCardMvpNumberTextColor = MutableLiveData<Int>()
    //endregion

    //region GRADES
    val gradeCardVisibility = MutableLiveData(false)

    val gradeCardTitle = MutableLiveData<String>()
    val gradeCardMaxGrade = MutableLiveData<String>()
    val gradeCardAverageGrade = MutableLiveData<String>()
    /**
     * Each grade shows "-" when it is missing, zero or negative.
     */
    val gradeCardMinGrade = MutableLiveData<String>()
    //endregion

    //region LAST GAMES
    val lastGamesCardVisibility = MutableLiveData(false)

    val lastGamesCardTitle = MutableLiveData<String>()

    /**
     * The five slots show up to the first five entries of the last-games list. Each slot has a
     * visibility flag, a text resolved from the entry's initial, a background color and the entry
     * id.
     */
    val lastGamesGame1Visibility =  MutableLiveData<Boolean>()
    val lastGamesGame1Text = MutableLiveData<String>()
    val lastGamesGame1Color = MutableLiveData<Int>()
    /**
     * The id of the game shown in slot 1, copied from LastGame.id.
     */
    val lastGamesGame1EventId = MutableLiveData<Int>()

    val lastGamesGame2Visibility =  MutableLiveData<Boolean>()
    val lastGamesGame2Text = MutableLiveData<String>()
    val lastGamesGame2Color = MutableLiveData<Int>()
    val lastGamesGame2EventId = MutableLiveData<Int>()

    val lastGamesGame3Visibility =  MutableLiveData<Boolean>()
    val lastGamesGame3Text = MutableLiveData<String>()
    val lastGamesGame3Color = MutableLiveData<Int>()
    val lastGamesGame3EventId = MutableLiveData<Int>()

    val lastGamesGame4Visibility =  MutableLiveData<Boolean>()
    val lastGamesGame4Text = MutableLiveData<String>()
    val lastGamesGame4Color = MutableLiveData<Int>()
    val lastGamesGame4EventId = MutableLiveData<Int>()

    val lastGamesGame5Visibility =  MutableLiveData<Boolean>()
    val lastGamesGame5Text = MutableLiveData<String>()
    val lastGamesGame5Color = MutableLiveData<Int>()
    val lastGamesGame5EventId = MutableLiveData<Int>()
    //endregion

    //region MY DEALS
    val dealsCarouselCardVisibility = MutableLiveData(false)

    /**
     * Driven by the user's hasGoodDeals flag in setUpDeals.
     */
    val dealsCardVisibility = MutableLiveData(false)

    /**
     * Driven by ReferralManager in setUpReferral.
     */
    val referralCardVisibility = MutableLiveData(false)
    //endregion

    //region MY CHALLENGE
    val challengeStartCardVisibility = MutableLiveData(false)

    val challengeStartCardText = MutableLiveData<String>()
    /**
     * Holds a color int parsed from the challenge's hex string, unlike the success text color
     * below, which holds a resource id.
     */
    val challengeStartCardTextColor = MutableLiveData<Int>()
    val challengeStartCardBackgroundColor = MutableLiveData<Int>()
    /**
     * Nullable because the challenge's unstarted data may carry no logo or image.
     */
    val challengeStartCardLogo = MutableLiveData<String?>()
    val challengeStartCardMainImage = MutableLiveData<String?>()

    val challengeCurrentCardVisibility = MutableLiveData(false)

    val challengeCurrentCardLogo = MutableLiveData<String>()
    val challengeCurrentCardMainImage = MutableLiveData<String>()
    val challengeCurrentCardChallengeName = MutableLiveData<String>()
    val challengeCurrentCardStepNumber = MutableLiveData<String>()
    val challengeCurrentCardChallengeDetail = MutableLiveData<String>()
    val challengeCurrentCardTimeLeft = MutableLiveData<String>()
    val challengeCurrentCardChallengeSuccessVisibility = MutableLiveData(false)
    val challengeCurrentCardChallengeSuccessText = MutableLiveData<String>()
    /**
     * A color resource id: green for success and orange for failure.
     */
    val challengeCurrentCardChallengeSuccessTextColor = MutableLiveData<Int>()
    /**
     * Fraction of steps done, currentValue divided by maxValue.
     */
    val challengeCurrentCardChallengeProgress = MutableLiveData<Float>()
    val challengeCurrentCardActionVisibility = MutableLiveData<Boolean>()
    val challengeCurrentCardActionUrl = MutableLiveData<String>()
    //endregion

    /**
     * Hide loader
     */
    fun hideLoader() {
        // Hides the loader without touching any card, for callers that finish loading without a
        // profile.
        loaderVisibility.value = false
    }

    /**
     * Set up the header element of the screen
     */
    fun setUpHeader(player: Player) {
        // The whole Player is kept so observers can read fields the header does not copy.
        currentPlayer.value = player
        headerPlayerName.value = player.profile.fullName
        headerPlayerRole.value = player.role
        headerPlayerAvailability.value = player.isAvailable
        // A null or empty value shows as "-". The same rule applies to the jersey and licence
        // numbers below.
        headerPlayerHeight.value = if(player.profile.height.isNullOrEmpty()) "-" else player.profile.height
        headerPlayerJerseyNumber.value = if(player.jerseyNumber.isNullOrEmpty()) "-" else player.jerseyNumber.toString()
        headerPlayerLicenceNumber.value = if(player.licenceNumber.isNullOrEmpty()) "-" else player.licenceNumber
    }

    /**
     * Set up the season and the stats parts of the screen
     */
    fun setUpProfile(profile: ProfileResponse) {

        // The loader is hidden before the cards are filled, so the cards appear as soon as their
        // values change.
        loaderVisibility.value = false

        // Null when there is no current team or the team has no season.
        headerPlayerSeason.value = UserDataManager.team?.season?.name

        // Each setter handles its own null or empty data and sets its own card visibility, so
        // their order does not matter.
        setUpResults(profile.stats.gameResults)
        setUpStats(profile.stats.playerStats)
        setUpMVP(profile.stats.mvp)
        setUpGrade(profile.stats.grades)
        setUpLastGames(profile.stats.lastGames)
    }

    /**
     * Set up the game results part of the screen
     * @param data Stats data
     */
    private fun setUpResults(data: ProfileStatsData.GameResultsData) {

        // The application must be a CalsaTorApp, or this cast throws.
        val resources = (getApplication<Application>() as CalsaTorApp).resources

        resultsCardVisibility.value = true
        resultsCardTitle.value = getString(R.string.label_my_results)

        val numberOfGames = data.games ?: 0
        resultsCardNumberOfGames.value = numberOfGames.toString()
        // The count only selects the plural form. The number itself is shown through
        // resultsCardNumberOfGames.
        resultsCardGamePlayed.value = resources.getQuantityString(R.plurals.label_game_played, numberOfGames)

        val wins = data.wins ?: 0
        resultsCardWinNumber.value = wins.toString()
        resultsCardWinText.value = (getApplication<Application>() as CalsaTorApp).resources.getQuantityString(R.plurals.label_win, wins)
        // The check for zero games avoids dividing by zero. For example, 0 games with 0 wins gives
        // a ratio of 0.
        resultsCardWinRatio.value = if (numberOfGames > 0) wins.toFloat() / numberOfGames else 0F

        val draws = data.draws ?: 0
        resultsCardDrawNumber.value = draws.toString()
        resultsCardDrawText.value = (getApplication<Application>() as CalsaTorApp).resources.getQuantityString(R.plurals.label_draw, draws)
        resultsCardDrawRatio.value = if (numberOfGames > 0) draws.toFloat() / numberOfGames else 0F

        val losses = data.losses ?: 0
        resultsCardDefeatNumber.value = losses.toString()
        resultsCardDefeatText.value = (getApplication<Application>() as CalsaTorApp).resources.getQuantityString(R.plurals.label_defeat, losses)
        resultsCardDefeatRatio.value = if (numberOfGames > 0) losses.toFloat() / numberOfGames else 0F
    }

    /**
     * Set up the player stats part of the screen
     * @param data Stats data
     */
    private fun setUpStats(data: List<ProfileStatsData.PlayerStat>?) {

        // The title and list are still written when the data is null or empty. A null list yields
        // an empty stat list.
        statsCardVisibility.value = !(data.isNullOrEmpty())

        statsCardTitle.value = getString(R.string.label_my_stats)

        val formattedStats = arrayListOf<Pair<Int, String>>()
        data?.forEach { stat ->
            formattedStats.add(Pair(stat.value, stat.name))
        }
        statsCardStats.value = formattedStats.toList()
    }

    /**
     * Set up the MVP part of the screen
     * @param data MVP data
     */
    private fun setUpMVP(data: ProfileStatsData.MVPData?) {
        // Visibility is set before the null check, so missing data hides the card and leaves its
        // other fields unchanged.
        mvpCardVisibility.value = isNotNull(data)
        if (isNull(data)) return

        val resources = (getApplication<Application>() as CalsaTorApp).resources

        // The female-team check is made first, so it wins if both team checks would match. The
        // same order is used for the nomination text below.
        mvpCardTitle.value = when {
            UserDataManager.currentTeamIsFemaleTeam() -> getString(R.string.label_profile_mvp_title_f)
            UserDataManager.currentTeamIsCoedTeam() -> getString(R.string.label_profile_mvp_title_b)
            else -> getString(R.string.label_profile_mvp_title)
        }

        // A missing value counts as 0. Any count below 1 selects the grey star, the grey color and
        // the "never" text.
        val mvp = data?.value ?: 0

        mvpCardAvatarIcon.value = if (mvp < 1) R.drawable.ic_mvp_star_grey else R.drawable.ic_mvp_star_yellow
        mvpCardMvpNumberTextColor.value = if (mvp < 1) R.color.light_grey else R.color.mvp_yellow

        // A count of 1 or more is passed as a format argument, for example 3 fills the nominated
        // text with 3.
        mvpCardMvpNumber.value = when {
            UserDataManager.currentTeamIsFemaleTeam() ->
                if (mvp < 1) getString(R.string.label_profile_mvp_never_f)
                else resources.getString(R.string.label_profile_mvp_nominated_f, mvp)

            UserDataManager.currentTeamIsCoedTeam() ->
                if (mvp < 1) getString(R.string.label_profile_mvp_never_b)
                else resources.getString(R.string.label_profile_mvp_nominated_b, mvp)

            else ->
                if (mvp < 1) getString(R.string.label_profile_mvp_never)
                else resources.getString(R.string.label_profile_mvp_nominated, mvp)
        }
    }

    /**
     * Set up the grade part of the screen
     * @param data Grade data
     */
    private fun setUpGrade(data: ProfileStatsData.GradesData?) {

        gradeCardVisibility.value = isNotNull(data)

        // A null grade object hides the card and returns early, leaving the title and grades from
        // any earlier call.
        if (isNull(data)) return

        gradeCardTitle.value = getString(R.string.label_profile_grades_title)

        // Elvis binds tighter than <=, so this reads (max ?: 0f) <= 0. For example, 0 or -1 shows
        // "-", while 14.5 shows "14.5".
        gradeCardMaxGrade.value = if (isNull(data?.max) || data?.max?:0f <= 0) "-" else data?.max.toString()
        gradeCardAverageGrade.value = if (isNull(data?.avg) || data?.avg?:0f <= 0) "-" else data?.avg.toString()
        gradeCardMinGrade.value = if (isNull(data?.min) || data?.min?:0f <= 0) "-" else data?.min.toString()
    }

    /**
     * Set up the last games part of the screen
     * @param data Last games data
     */
    private fun setUpLastGames(data: List<ProfileStatsData.LastGame>?) {

        lastGamesCardVisibility.value = !(data.isNullOrEmpty())

        // An empty or null list hides the card and returns early, so no slot is reset here.
        if (data.isNullOrEmpty()) return

        lastGamesCardTitle.value = getString(R.string.label_profile_last_games_title)

        // Slots are filled in list order, from the first game to the fifth. Entries after the
        // fifth are ignored. Slots after the first are hidden first, so slots with no matching
        // entry do not show games from an earlier call.
        lastGamesGame2Visibility.value = false
        lastGamesGame3Visibility.value = false
        lastGamesGame4Visibility.value = false
        lastGamesGame5Visibility.value = false
        if(data.isNotEmpty()) {
            lastGamesGame1Visibility.value = true
            // getInitial gives a string resource id, resolved through getString. The color comes
            // straight from the entry.
            lastGamesGame1Text.value = getString(data[0].getInitial())
            lastGamesGame1Color.value = data[0].getBackgroundColor()
            lastGamesGame1EventId.value = data[0].id

            // The nested size checks fill slot n only when the list holds at least n entries. For
            // example, a 3-entry list fills slots 1 to 3, and slots 4 and 5 stay hidden from the
            // reset above.
            if (data.size > 1) {
                lastGamesGame2Visibility.value = true
                lastGamesGame2Text.value = getString(data[1].getInitial())
                lastGamesGame2Color.value = data[1].getBackgroundColor()
                lastGamesGame2EventId.value = data[1].id

                if (data.size > 2) {
                    lastGamesGame3Visibility.value = true
                    lastGamesGame3Text.value = getString(data[2].getInitial())
                    lastGamesGame3Color.value = data[2].getBackgroundColor()
                    lastGamesGame3EventId.value = data[2].id

                    if (data.size > 3) {
                        lastGamesGame4Visibility.value = true
                        lastGamesGame4Text.value = getString(data[3].getInitial())
                        lastGamesGame4Color.value = data[3].getBackgroundColor()
                        lastGamesGame4EventId.value = data[3].id

                        if (data.size > 4) {
                            lastGamesGame5Visibility.value = data.size > 4
                            lastGamesGame5Text.value = getString(data[4].getInitial())
                            lastGamesGame5Color.value = data[4].getBackgroundColor()
                            lastGamesGame5EventId.value = data[4].id
                        }
                    }
                }
            }
        }
    }

    /**
     * Set up the deals carousel card part of the screen
     * @param challenge SO challenge data
     */
    fun setUpDeals(challenge: SOChallengeParticipantResponse?) {
        // The result is both the deals card's visibility and one input to the carousel's
        // visibility further down the chain.
        val showDealsCard = UserDataManager.user?.hasGoodDeals.isTrue()
        dealsCardVisibility.value = showDealsCard
        setUpReferral(challenge, showDealsCard)
    }

    /**
     * Set up the referral part of the screen
     * @param challenge SO challenge data
     * @param showDealsCard Test if the Deals carousel card is showed
     */
    private fun setUpReferral(challenge: SOChallengeParticipantResponse?, showDealsCard: Boolean) {
        // ReferralManager decides this from application state.
        val showReferralCard = ReferralManager.canDisplayReferralCard(getApplication())
        referralCardVisibility.value = showReferralCard
        // The carousel needs to show if either the deals card or the referral card is visible, so
        // the two flags are merged before the challenge step.
        setUpChallenge(challenge, showDealsCard || showReferralCard)
    }

    /**
     * Set up the SO challenge part of the screen
     * @param challenge SO challenge data
     * @param showDealsCard Test if need to display the Deals carousel card
     */
    private fun setUpChallenge(challenge: SOChallengeParticipantResponse?, showDealsCard: Boolean) {
        // With no challenge, both challenge cards are hidden and the carousel depends only on the
        // deals and referral cards.
        if (isNull(challenge)) {
            challengeStartCardVisibility.value = false
            challengeCurrentCardVisibility.value = false
            dealsCarouselCardVisibility.value = showDealsCard
        } else {
            // Both cards are reset first, so visibility left over from an earlier call cannot
            // survive when the new challenge lacks a card's data.
            challengeStartCardVisibility.value = false
            challengeCurrentCardVisibility.value = false

            // START CARD
            if (challenge?.unstartedData != null) {
                val isOngoing = challenge.challengeIsOngoing()
                val hasNotStarted = challenge.userHasNotStartedChallenge()
                val isNotHidden = !PopUpManager.isCurrentChallengeHidden(getApplication())
                // The start card needs all three conditions: an ongoing challenge, a user who has
                // not started it, and a challenge that PopUpManager has not marked as hidden.
                val startVisible = isOngoing && hasNotStarted && isNotHidden
                challengeStartCardVisibility.value = startVisible
                // The start card's content is filled even when the card ends up hidden.
                challengeStartCardText.value = challenge.unstartedData?.description
                challengeStartCardTextColor.value = Color.parseColor(challenge.unstartedData?.foregroundColor)
                challengeStartCardBackgroundColor.value = Color.parseColor(challenge.unstartedData?.backgroundColor)
                challengeStartCardLogo.value = challenge.unstartedData?.logo
                challengeStartCardMainImage.value = challenge.unstartedData?.backgroundImage
                challengeCurrentCardVisibility.value = false

                // A visible start card takes priority: the method returns here, so the progress
                // card is not filled and the carousel is forced visible.
                if (startVisible) {
                    dealsCarouselCardVisibility.value = true
                    return
                }
            }

            // PROGRESS CARD
            if (challenge?.progressData != null) {
                // The progress card is reached when there is no unstarted data, or when the start
                // card stayed hidden.
                challengeCurrentCardVisibility.value = true
                challengeCurrentCardLogo.value = challenge.progressData?.logo
                challengeCurrentCardMainImage.value = challenge.progressData?.rightImage
                challengeCurrentCardChallengeName.value = challenge.progressData?.title
                // Shows steps as current over maximum, for example "3/5". The progress below is
                // then 3f / 5 = 0.6.
                challengeCurrentCardStepNumber.value = "${challenge.progressData?.currentValue}/${challenge.progressData?.maxValue}"
                challengeCurrentCardChallengeDetail.value = challenge.progressData?.description
                challengeCurrentCardChallengeProgress.value = challenge.progressData?.currentValue!!.toFloat() / challenge.progressData?.maxValue!!

                val date = Date()
                val difference = challenge.endAt.time - date.time
                // Remaining milliseconds are divided by one day and truncated, then clamped at 0.
                // For example, 2.5 days left gives 2, and an end date already past gives 0.
                val daysLeft = max((difference / (1000 * 60 * 60 * 24)).toInt(), 0)

                // daysLeft is passed twice: once to pick the plural form and once as the format
                // argument.
                challengeCurrentCardTimeLeft.value = (getApplication<Application>() as CalsaTorApp)
                    .resources.getQuantityString(R.plurals.label_days_left, daysLeft, daysLeft)

                // Success is checked before failure. A finished challenge gets " - " appended to
                // its name so the result text can follow it.
                if (challenge.userHasSucceeded() || challenge.userHasFailed()) {
                    challengeCurrentCardChallengeSuccessVisibility.value = true
                    challengeCurrentCardChallengeName.value = challengeCurrentCardChallengeName.value?.plus(" - ")
                    if (challenge.userHasSucceeded()) {
                        challengeCurrentCardChallengeSuccessText.value = getString(R.string.label_challenge_success)
                        challengeCurrentCardChallengeSuccessTextColor.value = R.color.se_bg_green
                    } else if (challenge.userHasFailed()) {
                        challengeCurrentCardChallengeSuccessText.value = getString(R.string.label_challenge_failed)
                        challengeCurrentCardChallengeSuccessTextColor.value = R.color.se_orange
                    }
                } else {
                    challengeCurrentCardChallengeSuccessVisibility.value = false
                }

                // The action is shown only when a non-empty details URL exists. The URL is still
                // copied when it is null or empty.
                challengeCurrentCardActionVisibility.value = !challenge.progressData?.detailsUrl.isNullOrEmpty()
                challengeCurrentCardActionUrl.value = challenge.progressData?.detailsUrl
            }

            // The carousel shows if the deals or referral card is visible, or if either challenge
            // card ended up visible after the steps above.
            val startVisible = challengeStartCardVisibility.value.isTrue()
            val currentVisible = challengeCurrentCardVisibility.value.isTrue()
            dealsCarouselCardVisibility.value = showDealsCard || startVisible || currentVisible
        }
    }
}
