/*
 * Builds the team home list from two screen states: the player block, then either the premium
 * block alone or the health check banner, championships and category entries. Setting
 * playerListState or championshipListState requests a rebuild. The caller must assign context and
 * fragmentManager, because clicks, titles and the category entries read them. Stats and attendance
 * clicks open their screens for premium teams and a feature detail screen for the others.
 */
package com.calsator.android.team.home

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyController
import com.calsator.android.R
import com.calsator.android.common.epoxymodels.sectionHeader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.healthcheck.HealthCheckExplanationDialog
import com.calsator.android.premium.FeatureDetailManager
import com.calsator.android.premium.Features
import com.calsator.android.team.home.models.teamHomeChampionship
import com.calsator.android.team.home.models.teamHomeChampionshipEmpty
import com.calsator.android.team.home.models.teamHomeEntry
import com.calsator.android.team.home.models.teamHomeHealthCheck
import com.calsator.android.team.home.models.teamHomePlayers
import com.calsator.android.team.home.models.teamHomePremiumBlocking
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.extensions.drawable
import kotlin.random.Random

class TeamHomeController(
  initialPlayerListState: TeamHomeFragment.PlayerListState,
  initialChampionshipListState: TeamHomeFragment.ChampionshipListState
) : EpoxyController() {

  /**
   * Each state setter stores the value and then requests a rebuild, and buildModels reads both
   * states, so one assignment redraws the whole list.
   */
  var playerListState: TeamHomeFragment.PlayerListState = initialPlayerListState
    set(value) {
      field = value
      requestModelBuild()
    }

  var championshipListState: TeamHomeFragment.ChampionshipListState = initialChampionshipListState
    set(value) {
      field = value
      requestModelBuild()
    }

  /**
   * The health pass click reads this property, so it must be assigned before that banner is tapped
   * or the access throws.
   */
  lateinit var fragmentManager: FragmentManager
  var blockingText: String? = null
  /**
   * While this is null, clicks do nothing, the health banner and category entries are left out,
   * and section titles fall back to literal text.
   */
  var context: Context? = null

  /**
   * Premium teams open team stats, and other teams get the STATS feature detail screen.
   */
  private val teamClick = View.OnClickListener {
    if (UserDataManager.currentTeamIsPremium()) {
      context?.let { NavigationManager.goTo(it, Destination.TEAM_STATS) }
    } else {
      launchFeatureDetail()
    }
  }

  private val playerClick = View.OnClickListener {
    if (UserDataManager.currentTeamIsPremium()) {
      context?.let { NavigationManager.goTo(it, Destination.PLAYER_STATS) }
    } else {
      launchFeatureDetail()
    }
  }

  /**
   * For this entry, non-premium teams see the ATTENDANCE_SYNTHESIS feature detail instead of the
   * generic STATS one.
   */
  private val attendanceClick = View.OnClickListener {
    if (UserDataManager.currentTeamIsPremium()) {
      context?.let { NavigationManager.goTo(it, Destination.ATTENDANCE_SYNTHESIS) }
    } else {
      launchAttendanceSynthesisFeatureDetail()
    }
  }

  /**
   * The stadium and opponents listeners skip the premium check, and their entries are built only
   * for admins or coaches.
   */
  private val stadiumClick = View.OnClickListener {
    context?.let { NavigationManager.goTo(it, Destination.STADIUM_LIST) }
  }

  private val opponentsClick = View.OnClickListener {
    context?.let { NavigationManager.goTo(it, Destination.OPPONENTS_LIST) }
  }

  private val healthPassClick: () -> Unit = {
    HealthCheckExplanationDialog().show(fragmentManager, "HealthCheckExplanationDialog")
  }

  /**
   * The flag is saved first so the rebuild's canShowHealthCheck returns false and hides the
   * banner; with no context the flag is not saved and the banner stays.
   */
  private val healthPassClose: () -> Unit = {
    context?.let { context ->
      PrefUtils.edit(context).putBoolean("did_close_health_check", true).apply()
    }
    requestModelBuild()
  }

  /**
   * The seed is drawn once per controller from 1 to 99, because the upper bound is exclusive, and
   * is passed on every build, so it stays the same across rebuilds.
   */
  private val randomSeed = Random.nextInt(1, 100)

  /**
   * Returns true only with a context, no saved close flag, and the current team found in teams
   * with hasHealthCheck set; a team that is not found counts as false.
   */
  private fun canShowHealthCheck(): Boolean {
    val context = context ?: return false
    val isClosed = PrefUtils.getBoolean(context, "did_close_health_check", false)
    val currentTeamId = UserDataManager.currentTeamId
    val hasHealthCheck = UserDataManager.teams.find { it.id == currentTeamId }?.hasHealthCheck ?: false
    return !isClosed && hasHealthCheck
  }

  /**
   * If getFeature returns null, nothing opens; otherwise the feature field is set to
   * ATTENDANCE_SYNTHESIS before the activity starts.
   */
  private fun launchAttendanceSynthesisFeatureDetail() {
    context?.let { context ->
      val feature = FeatureDetailManager.getFeature(Features.ATTENDANCE_SYNTHESIS, context)?.also { feature ->
        feature.feature = Features.ATTENDANCE_SYNTHESIS
      }
      feature?.let { NavigationManager.startFeatureDetailActivity(context, it) }
    }
  }

  private fun launchFeatureDetail() {
    context?.let { context ->
      val feature = FeatureDetailManager.getFeature(Features.STATS, context)?.also { feature ->
        feature.feature = Features.STATS
      }
      feature?.let { NavigationManager.startFeatureDetailActivity(context, it) }
    }
  }


  override fun buildModels() {
    // All three player states use the id "players", so moving from Loading to Success updates one
    // row instead of swapping rows.
    when (val list = playerListState) {
      is TeamHomeFragment.PlayerListState.Success -> {
        teamHomePlayers {
          id("players")
          playersResponse(list.players)
          randomSeed(randomSeed)
        }
      }
      is TeamHomeFragment.PlayerListState.Error -> {
        teamHomePlayers {
          id("players")
          isError(true)
          reloadClick(list.onClick)
        }
      }
      TeamHomeFragment.PlayerListState.Loading -> {
        teamHomePlayers {
          id("players")
          isLoading(true)
        }
      }
    }

    // When blocked, the list ends after the player block and the premium block, with no health
    // banner, championships or entries.
    if (NetworkManager.isBlocked) {
      teamHomePremiumBlocking {
        id("premium_blocking")
        blockingText(blockingText)
      }
      return
    }

    if (canShowHealthCheck()) {
      teamHomeHealthCheck {
        id("health_pass")
        onClick(healthPassClick)
        onClose(healthPassClose)
      }
    }

    val isGenericSport = UserDataManager.team?.sport?.isGenericSport().isTrue()
    if (!isGenericSport) {
      sectionHeader {
        // The title also serves as the header id, so the two section headers keep distinct ids
        // only while their titles differ.
        val title = context?.getString(R.string.label_championship) ?: "championships"
        id(title)
        title(title)
      }

      // Copying the property into a local val lets the branches smart-cast it, which the mutable
      // property itself would not allow.
      when (val championshipListState = championshipListState) {
        is TeamHomeFragment.ChampionshipListState.Empty -> {
          teamHomeChampionshipEmpty {
            id("empty")
            title(championshipListState.emptyTitle)
            subtitle(championshipListState.emptySubtitle)
          }
        }
        is TeamHomeFragment.ChampionshipListState.Error -> {
          teamHomeChampionshipEmpty {
            // Empty and error share a model type but use different ids, so Epoxy treats a switch
            // between them as a replaced row.
            id("error")
            title(championshipListState.error)
            onClick(championshipListState.onClick)
          }
        }
        TeamHomeFragment.ChampionshipListState.Loading -> {
          teamHomeChampionshipLoader {
            id("championship_loader")
          }
        }
        is TeamHomeFragment.ChampionshipListState.Success -> {
          // Each category adds one row keyed by its id, so category ids must be unique within the
          // list.
          championshipListState.categories.forEach { category ->
            teamHomeChampionship {
              id(category.id)
              category(category)
            }
          }
        }
      }
    }
    sectionHeader {
      val title = context?.getString(R.string.label_categories) ?: "categories"
      id(title)
      title(title)
    }
    // The whole entry section depends on context, because icons and titles are resolved from it.
    context?.let { context ->
      teamHomeEntry {
        id("attendance")
        icon(context.drawable(R.drawable.ic_attendance_synthesis))
        title(context.getString(R.string.label_attendance_synthesis))
        onClick(attendanceClick)
      }

      if (!isGenericSport) {
        teamHomeEntry {
          id("team_stats")
          icon(context.drawable(R.drawable.ic_team_stats))
          title(context.getString(R.string.title_team_stats))
          onClick(teamClick)
        }
        teamHomeEntry {
          id("player_stats")
          icon(context.drawable(R.drawable.ic_player_stats))
          // Female teams get the feminine variant of the player stats title.
          title(context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_player_stats_f else R.string.title_player_stats))
          onClick(playerClick)
        }
      }

      // Stadium and opponent management entries appear only when the current member is an admin or
      // coach.
      if (UserDataManager.team?.me?.isAdminOrCoach().isTrue()) {
        teamHomeEntry {
          id("stadiums")
          icon(context.drawable(R.drawable.ic_team_home_stadium))
          title(context.getString(R.string.label_stadiums))
          onClick(stadiumClick)
        }

        teamHomeEntry {
          id("opponents")
          icon(context.drawable(R.drawable.ic_team_home_opponents))
          title(context.getString(R.string.label_opponents))
          onClick(opponentsClick)
        }
      }
    }
  }
}
