/*
 * Holds the state that the stats tab screen observes and builds it from server data. The player
 * list comes from bind(statsResponse), and the four action rows come from bind(event). Each row
 * pairs a title and subtitle with flags and a lambda that opens an editing activity. The loading
 * flag starts true and changes only through startLoading and stopLoading, so the caller decides
 * when the loader appears. All three flows are public and mutable, and each bind call replaces its
 * list in full.
 */
package com.calsator.ui.features.event.tab.stats

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import com.calsator.R
import com.calsator.data.remote.dtos.responses.PlayerStatsResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.startActivity
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsActivity
import com.calsator.ui.features.event.edition.stats.categories.PlayerStatCategoriesActivity
import com.calsator.ui.features.event.other.OpponentChoiceActivity
import com.calsator.ui.features.event.past.RatePlayerActivity
import com.calsator.ui.features.event.tab.stats.composables.EventTabStatsAction
import kotlinx.coroutines.flow.MutableStateFlow

class EventTabStatsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts at true, so the screen shows the loader until stopLoading is called, even if players
     * were already bound.
     */
    val isLoading = MutableStateFlow(true)
    val players = MutableStateFlow<List<PlayerWithStats>>(emptyList())
    val actions = MutableStateFlow<List<EventTabStatsAction>>(emptyList())

    fun bind(statsResponse: PlayerStatsResponse) {
        // Wraps every player in response order. A response with no players produces an empty list,
        // which makes the screen show its no-players label.
        this.players.value = statsResponse.players.map { player ->
            PlayerWithStats(player)
        }
    }

    fun startLoading() {
        isLoading.value = true
    }

    fun stopLoading() {
        isLoading.value = false
    }

    fun bind(event: Event) {
        val isCurrentTeamWomenTeam = UserDataManager.currentTeamIsFemaleTeam()
        // The safe call means a null category gives null instead of throwing. The opponent row is
        // editable only if the category is a match and canUpdateEvent also holds.
        val isEventMatch = event.category?.isAMatch().isTrue() && event.canUpdateEvent()
        val mustDefineOpponent = event.mustDefineOpponent()
        val opponentTitle = getString(R.string.eventEdition_details_opponent)
        // Falls back to the choose-team prompt when opponentRight is null.
        val opponentSubtitle = event.opponentRight?.fullName ?: getString(R.string.eventEdition_players_statistics_completion_chooseTeam)
        // Each action lambda builds its Intent from the application context. The lambdas run only
        // when the row's action is invoked, not during bind.
        val sharedOpponentAction = {
            startActivity(Intent(getApplication(), OpponentChoiceActivity::class.java))
        }
        val opponentAction = EventTabStatsAction(
            canUpdate = isEventMatch,
            showAlert = mustDefineOpponent,
            title = opponentTitle,
            subTitle = opponentSubtitle,
            action = sharedOpponentAction,
        )
        val canUpdateEventStatsOpponents = event.canUpdateEventStatsOpponents()
        // The warning icon and the unknown-score subtitle both follow hasScore. Example: a score
        // of 3 left and 1 right gives the subtitle "3 - 1" with no warning.
        val displayScoreWarningIcon = !event.hasScore()
        val scoreTitle = getString(R.string.eventEdition_players_fields_score)
        val scoreSubtitle = if (event.hasScore()) {
            "${event.score.leftValue} - ${event.score.rightValue}"
        } else {
            getString(R.string.eventEdition_players_statistics_entry_unknownScore)
        }
        val scoreAction = {
            startActivity(
                Intent(getApplication(), EditOpponentStatsActivity::class.java)
            )
        }
        val scoreRelatedAction = EventTabStatsAction(
            canUpdate = canUpdateEventStatsOpponents,
            showAlert = displayScoreWarningIcon,
            title = scoreTitle,
            subTitle = scoreSubtitle,
            action = scoreAction,
        )
        val canUpdatePlayersStats = event.canUpdatePlayerStats()
        // The alert depends only on whether the key is present in statActions, not on its value. A
        // null map leaves the safe call with null.
        val mustUpdateStats = event.statActions?.containsKey("update_event_stats_players").isTrue()
        // The team's gender is read from UserDataManager at bind time. If the current team changes
        // later, the titles stay stale until bind(event) runs again.
        val statisticsTitle = getString(
            if (isCurrentTeamWomenTeam) {
                R.string.eventEdition_players_menu_fill_stats_team_female
            } else {
                R.string.eventEdition_players_menu_fill_stats_team
            }
        )
        val statisticsSubtitle = getString(
            if (isCurrentTeamWomenTeam) {
                R.string.eventEdition_players_menu_fill_stats_team_female_description
            } else {
                R.string.eventEdition_players_menu_fill_stats_team_description
            }
        )
        val playerStatisticsAction = {
            startActivity(Intent(getApplication(), PlayerStatCategoriesActivity::class.java))
        }
        val playerStatistics = EventTabStatsAction(
            canUpdate = canUpdatePlayersStats,
            showAlert = mustUpdateStats,
            title = statisticsTitle,
            subTitle = statisticsSubtitle,
            action = playerStatisticsAction,
        )
        val canRate = event.canRatePlayer()
        // Follows the same key-presence rule as the player-stats alert, using the rating key.
        val shouldRate = event.statActions?.containsKey("update_profile_rating").isTrue()
        val ratingsTitle = getString(
            if (isCurrentTeamWomenTeam) {
                R.string.eventEdition_players_menu_fill_playerRatings_women
            } else {
                R.string.eventEdition_players_menu_fill_playerRatings
            }
        )
        val ratingsSubTitle = getString(
            if (isCurrentTeamWomenTeam) {
                R.string.eventEdition_players_menu_fill_playerRatings_women_description
            } else {
                R.string.eventEdition_players_menu_fill_playerRatings_description
            }
        )
        val playersRatingsAction = {
            startActivity(Intent(getApplication(), RatePlayerActivity::class.java))
        }
        val playerRatingsAction = EventTabStatsAction(
            canUpdate = canRate,
            showAlert = shouldRate,
            title = ratingsTitle,
            subTitle = ratingsSubTitle,
            action = playersRatingsAction,
        )
        // All four rows are always published in this fixed order. The screen hides the whole
        // actions section only when none of them has canUpdate.
        this.actions.value = listOf(
            opponentAction,
            scoreRelatedAction,
            playerStatistics,
            playerRatingsAction,
        )
    }
}
