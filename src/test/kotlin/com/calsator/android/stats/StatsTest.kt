package com.calsator.android.stats

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.readsOn
import com.calsator.android.takesAFinger
import com.calsator.android.teamHomeItem
import com.calsator.android.binding
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.OpponentStat
import com.calsator.android.data.ws.request.OpponentStatRequest
import com.calsator.android.data.ws.request.PlayerStatRequest
import com.calsator.android.databinding.ActivityAttendanceSynthesisBinding
import com.calsator.android.databinding.ActivityPlayerStatsBinding
import com.calsator.android.databinding.ActivityTeamStatsBinding
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.isTappable
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.stats.player.PlayerStatsActivity
import com.calsator.android.stats.team.TeamStatsActivity
import com.calsator.android.stats.team.viewholder.TSAverageScoreVH
import com.calsator.android.stats.team.viewholder.TSChallengeScoreDistributionVH
import com.calsator.android.stats.team.viewholder.TSRegularLastGamesVH
import com.calsator.android.stats.team.viewholder.TSStreakVH
import com.calsator.android.team.attendance.AttendanceSynthesisActivity
import com.calsator.android.waitForNextActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.github.mikephil.charting.charts.BarChart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** Opens the group of one stat, Ties (the fourth of [groups]), of the player stats under [root]: its title stands over its values, not over the names. */
fun checkTiesOverTheirValues(activity: Activity, root: View, groups: RecyclerView, png: String) {
    groups.apply { scrollToPosition(3); shadowOf(Looper.getMainLooper()).idle() }.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
    val head = root.findViewById<RecyclerView>(R.id.header_recycler_view)
    idleUntil("the ties") { shownTexts(head) == listOf("Ties") }
    printAndSave(activity, png)
    fun x(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
    assertEquals(x(root.findViewById<RecyclerView>(R.id.recycler_view_values).getChildAt(0)), x(head.getChildAt(0)))
}

/**
 * Attendance synthesis, team stats and player stats from the team home: gated for a free team, computed
 * from the team's events for a premium one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /** Opens the team home of the signed-in user, clicks its entry titled [title] and returns what that starts. */
    private fun openEntry(title: Int): Intent {
        val home = startSignedIn() as HomeActivity
        val row = teamHomeItem(home, "the team home entry") { it.itemView.findViewById<TextView>(R.id.tv_main)?.text == home.getString(title) }
        row.findViewById<View>(R.id.content).performClick()
        return waitForNextActivity(home)
    }

    @Test
    fun attendanceSynthesisIsGatedForAFreeTeam() {
        signUp("free@example.com")
        assertEquals(FeatureDetailActivity::class.java.name, openEntry(R.string.label_attendance_synthesis).component?.className)
    }

    @Test
    fun attendanceSynthesisSumsTheAttendanceOfTheTeamsEvents() {
        val team = signUp("premium@example.com")!!
        backend.setPlan(team.id, true)
        val me = backend.memberships.first { it.teamId == team.id }.profileId
        val first = backend.addEvent(team.id, mapOf("start_at" to "2026-01-10T10:00:00")).apply { attendance[me] = "available" }
        val second = backend.addEvent(team.id, mapOf("start_at" to "2026-01-17T10:00:00")).apply { attendance[me] = "unavailable" }
        val cancelled = backend.addEvent(team.id, mapOf("start_at" to "2026-01-24T10:00:00", "cancel" to "true"))
        // The chores, as a coach assigns them: the balls at every event (the cancelled one is left out), the drinks once.
        val balls = NetworkManager.choresAPI.createTeamChore(name = "Balls", iconName = "ball").execute().body()!!
        val drinks = NetworkManager.choresAPI.createTeamChore(name = "Drinks", iconName = "drinks").execute().body()!!
        listOf(first to balls, second to balls, cancelled to balls, first to drinks).forEach { (event, chore) ->
            NetworkManager.choresAPI.assignChore(eventId = event.id, choreId = chore.id, profileId = intArrayOf(me)).execute()
        }
        val intent = openEntry(R.string.label_attendance_synthesis)
        val synthesis = Robolectric.buildActivity(AttendanceSynthesisActivity::class.java, intent).setup().visible().get()
        val header = synthesis.resources.getQuantityString(R.plurals.label_events, 2, 2)
        idleUntil("the summary") { header in shownTexts(synthesis.window.decorView) }
        printAndSave(synthesis, "attendance_synthesis")
        // The cancelled event is left out; the row: selected, on time, late, present, waiting list, excused, not excused, absent, injured, not selected.
        val texts = shownTexts(synthesis.window.decorView)
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, listOf("Alex Coach", "2", "1", "-", "1", "-", "1", "-", "1", "-", "-")) >= 0)

        // The tabs scroll sideways: the chores' is the third. Each label reads on its pill, the chosen one's and the others'.
        val tabs = binding<ActivityAttendanceSynthesisBinding>(synthesis).tabRecyclerView
        assertTrue((0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_text) }.all { readsOn(it.currentTextColor, (it.background as GradientDrawable).color!!.defaultColor) })
        tabs.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val members = synthesis.resources.getQuantityString(R.plurals.label_members, 1, 1)
        idleUntil("the chores") { members in shownTexts(synthesis.window.decorView) }
        // Each chore's column is headed by its icon (the balls', the drinks'), then the total's.
        val heads = binding<ActivityAttendanceSynthesisBinding>(synthesis).headerRecyclerView1
        idleUntil("the chores' icons") { (0 until heads.childCount).count { heads.getChildAt(it).findViewById<ImageView>(R.id.iv_main)?.drawable != null } == 2 }
        printAndSave(synthesis, "chores_synthesis")
        // The legend tells which icon is which chore.
        binding<ActivityAttendanceSynthesisBinding>(synthesis).ivInfo.also { assertTrue(it.takesAFinger(square = true)) }.performClick()
        idleUntil("the legend") { synthesis.supportFragmentManager.findFragmentByTag("ChoreSynthesisExplanationDialog")?.view != null }
        // The row: balls, drinks, total.
        val chores = shownTexts(synthesis.window.decorView)
        assertTrue(chores.toString(), java.util.Collections.indexOfSubList(chores, listOf("Alex Coach", "2", "1", "3")) >= 0)
    }

    @Test
    fun statsAreGatedForAFreeTeam() {
        signUp("free-stats@example.com")
        listOf(R.string.title_team_stats, R.string.title_player_stats).forEach {
            assertEquals(FeatureDetailActivity::class.java.name, openEntry(it).component?.className)
        }
    }

    /** Creates an event of the category through the app's API, with the user's reply and, for a match, its score and the user's goals. */
    private fun event(day: LocalDate, categoryId: Int, attendance: String, opponent: String? = null, score: Pair<Int, Int>? = null, goals: Int? = null) {
        val event = NetworkManager.eventAPI.createEvent(
            championshipName = null, cupName = null, eventName = null, description = null, jerseyColorLeft = null, jerseyColorRight = null,
            opponentName = opponent, startAt = "${day}T10:00:00", endAt = null, meetingTime = null, meetingLocation = null, stadiumName = null,
            stadiumAddress = null, address = null, recurrenceStartDate = null, recurrenceEndDate = null, recurrenceStartTime = null,
            recurrenceEndTime = null, recurrenceWeekdaySet = null, recurrenceMeetingTime = null, isHome = "true", autoRegistrationHours = null,
            registrationAutoReminder = false, registrationSelectionLimit = null, registrationApplyToSeason = false,
            intFields = mapOf("event_category_id" to categoryId), booleanFields = emptyMap()
        ).execute().body()!!
        NetworkManager.eventAPI.changeMyAttendance(eventId = event.id, status = attendance).execute()
        score?.let { NetworkManager.statsAPI.setStatOpponents(eventId = event.id, body = OpponentStatRequest().apply { add(OpponentStat("${it.first}", "${it.second}").apply { slug = "score" }) }).execute() }
        goals?.let { NetworkManager.statsAPI.setStatPlayers(eventId = event.id, body = PlayerStatRequest().apply { add("goal", "${backend.memberships.last().profileId}", "$it") }).execute() }
    }

    @Test
    fun teamAndPlayerStatsComeFromTheSeasonsMatches() {
        val team = signUp("stats@example.com")!!
        backend.setPlan(team.id, true)
        // No match yet: the empty state says so.
        val empty = Robolectric.buildActivity(TeamStatsActivity::class.java, openEntry(R.string.title_team_stats)).setup().visible().get()
        val emptyTexts = listOf(R.string.label_team_stats_empty_title, R.string.label_team_stats_empty_subtitle).map(empty::getString)
        idleUntil("the empty team stats") { shownTexts(empty.window.decorView).containsAll(emptyTexts) }
        printAndSave(empty, "team_stats_empty")
        // Nor the player stats, in words under their image.
        val emptyPlayers = Robolectric.buildActivity(PlayerStatsActivity::class.java, openEntry(R.string.title_player_stats)).setup().visible().get()
        val nobody = listOf(R.string.activity_player_stats_tv_empty_title, R.string.activity_player_stats_tv_empty_subtitle).map(emptyPlayers::getString)
        idleUntil("the empty player stats") { shownTexts(emptyPlayers.window.decorView).containsAll(nobody) }
        printAndSave(emptyPlayers, "player_stats_empty")
        assertTrue(emptyPlayers.findViewById<View>(R.id.iv_empty_main).isTappable)
        val today = LocalDate.now()
        val seasonStart = LocalDate.of(if (today.monthValue >= 8) today.year else today.year - 1, 8, 1)
        // A training (another category), then three friendly matches: won, tied (the user was away), lost.
        event(seasonStart.plusDays(1), 1, "present")
        event(seasonStart.plusDays(2), 2, "present", "Rovers", 3 to 1, goals = 2)
        event(seasonStart.plusDays(9), 2, "absent", "United", 2 to 2)
        event(seasonStart.plusDays(16), 2, "present", "City", 0 to 2, goals = 1)

        val teamStats = Robolectric.buildActivity(TeamStatsActivity::class.java, openEntry(R.string.title_team_stats)).setup().visible().get()
        idleUntil("the team stats") { "Points scored" in shownTexts(teamStats.window.decorView) }
        printAndSave(teamStats, "team_stats")
        // The figures shown: matches, won, tied, lost, points scored, points conceded (the training is left out).
        val figures = shownTexts(teamStats.window.decorView).filter { it.toIntOrNull() != null }
        assertEquals(figures.toString(), listOf("3", "1", "1", "1", "5", "5"), figures.take(6))
        // Lower down, the average score's chart stands with its two bars, and the series card reads its title first, then
        // each run: its name, its length over the matches (on a bar that shows the ratio) and its dates.
        val cards = binding<ActivityTeamStatsBinding>(teamStats).recyclerView
        val card = { type: Class<*> ->
            (0 until cards.adapter!!.itemCount).firstNotNullOf { position ->
                (cards.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                shadowOf(Looper.getMainLooper()).idle()
                cards.findViewHolderForAdapterPosition(position)?.takeIf { type.isInstance(it) }?.itemView
            }
        }
        val dp = teamStats.resources.displayMetrics.density
        val average = card(TSAverageScoreVH::class.java)
        val chart = average.findViewById<BarChart>(R.id.bar_chart).also { assertTrue(it.isShown && it.height >= 120 * dp && it.data != null) }
        printAndSave(teamStats, "team_stats_average_score")
        // Its white values read on both bars, as the last games' initials read on their chips (4.5:1 at least).
        chart.data.also { data -> assertTrue(data.dataSets.all { readsOn(data.valueTextColor, it.color) }) }
        val chips = card(TSRegularLastGamesVH::class.java).findViewById<RecyclerView>(R.id.recycler_view).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.tv_main) } }
        assertTrue(chips.size == 3 && chips.all { readsOn(it.currentTextColor, (it.background as GradientDrawable).color!!.defaultColor) })
        // The score distribution's bars stand against their own scale: each (one game) rises from the scale's 0 to its 1.
        val distribution = card(TSChallengeScoreDistributionVH::class.java)
        printAndSave(teamStats, "team_stats_score_distribution")
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1].toFloat()
        fun scale(label: String) = distribution.findViewById<RecyclerView>(R.id.recycler_view_background).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.tv_text) }.single { it.text == label } }.let { y(it) + it.height / 2f }
        val bars = distribution.findViewById<RecyclerView>(R.id.recycler_view_scores).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<View>(R.id.bar) } }
        assertEquals(3, bars.size)
        bars.forEach { assertEquals(scale("1"), y(it), 2 * dp); assertEquals(scale("0"), y(it) + it.height, 2 * dp) }
        val series = card(TSStreakVH::class.java)
        printAndSave(teamStats, "team_stats_streak")
        val seriesTexts = shownTexts(series)
        assertEquals(teamStats.getString(R.string.label_series), seriesTexts.first())
        val runs = listOf(R.string.label_streak_victory, R.string.label_streak_tie_victory, R.string.label_streak_defeat, R.string.label_streak_tie_defeat)
        assertEquals(seriesTexts.toString(), runs.map(teamStats::getString).zip(listOf("1 / 3", "2 / 3", "1 / 3", "2 / 3")) { run, length -> listOf(run, length) },
            seriesTexts.drop(1).chunked(3).map { it.take(2) })
        listOf(R.id.bar_victory, R.id.bar_tie_victory, R.id.bar_defeat, R.id.bar_tie_defeat).forEach {
            series.findViewById<View>(it).also { bar -> assertTrue(bar.isShown && bar.height >= 8 * dp && bar.background is TSStreakVH.StreakResultDrawable) }
        }

        val playerStats = Robolectric.buildActivity(PlayerStatsActivity::class.java, openEntry(R.string.title_player_stats)).setup().visible().get()
        idleUntil("the player stats") { "Alex Coach" in shownTexts(playerStats.window.decorView) }
        printAndSave(playerStats, "player_stats")
        // The user's row: played (not the tie, away), won, tied, lost, goals, assists, shots, yellow cards.
        val texts = shownTexts(playerStats.window.decorView)
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, listOf("Alex Coach", "2", "1", "0", "1", "3", "0", "0", "0")) >= 0)
        // The user's own row of values stands out, its values readable on it.
        playerStats.findViewById<RecyclerView>(R.id.recycler_view_values).getChildAt(0).apply {
            assertTrue(readsOn(findViewById<TextView>(R.id.tv_value).currentTextColor, (background as ColorDrawable).color))
        }
        // No stray placeholder under the group tabs.
        assertTrue(texts.toString(), "Title" !in texts)
        checkTiesOverTheirValues(playerStats, playerStats.window.decorView, binding<ActivityPlayerStatsBinding>(playerStats).groupRecyclerView, "player_stats_ties")
    }
}
