package com.calsator.android.stats

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.isTappable
import com.calsator.android.readsOn
import com.calsator.android.teamHomeItem
import com.calsator.android.clickText
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.OpponentStat
import com.calsator.android.data.ws.request.OpponentStatRequest
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.manager.UserDataManager
import com.calsator.android.openNext
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.stats.championship.ChampionshipActivity
import com.calsator.android.stats.championship.premium.ChampionshipPremiumFragment
import com.calsator.android.stats.championship.settings.ChampionshipSettingsActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Championship from the team home's card: settings, calendar and ranking; the stats tabs' premium gate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChampionshipTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /**
     * Signs up with a team (premium if asked) whose three games (one on day 1, two on day 2) were posted in the championship
     * "League One", the first played by the user and its score posted (if [played]), and opens its card on the team home.
     */
    private fun openChampionship(email: String, premium: Boolean = false, played: Boolean = true): ChampionshipActivity {
        val team = signUp(email)!!
        if (premium) {
            backend.setPlan(team.id, true)
            // The app takes the team as the server now gives it, on the premium plan (a plan change drops the app's cache).
            UserDataManager.setCurrentTeam(NetworkManager.teamAPI.getTeams().execute().body()!!.items.single())
        }
        val day = 24 * 3600_000L
        fun date(days: Int) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(System.currentTimeMillis() + days * day))
        val rovers = backend.addEvent(team.id, mapOf("championship_name" to "League One", "opponent_name" to "Rovers", "is_home" to "true", "championship_day" to "1", "start_at" to date(-1)))
        // The score of the game played, as the app posts it: Rovers won 2-1.
        if (played) {
            NetworkManager.statsAPI.setStatOpponents(eventId = rovers.id, body = OpponentStatRequest().apply { add(OpponentStat("1", "2").apply { slug = "score" }) }).execute()
            NetworkManager.eventAPI.changeMyAttendance(eventId = rovers.id, status = "present").execute()
        }
        backend.addEvent(team.id, mapOf("championship_name" to "League One", "opponent_name" to "United", "is_home" to "false", "championship_day" to "2", "start_at" to date(8)))
        backend.addEvent(team.id, mapOf("championship_name" to "League One", "opponent_name" to "City", "is_home" to "true", "championship_day" to "2", "start_at" to date(9)))
        val home = startSignedIn() as HomeActivity
        val card = teamHomeItem(home, "the championship card") { it.itemView.findViewById<TextView>(R.id.tv_title)?.text == "League One" }
        // Its title reads on the card (contrast of 4.5 at least, as for body text).
        assertTrue(readsOn(card.findViewById<TextView>(R.id.tv_title).currentTextColor, (card as CardView).cardBackgroundColor.defaultColor))
        printAndSave(home, "team-home-championship")
        // The card itself, holding the image and the title, shows with a size and opens the championship.
        val tap = card.findViewById<View>(R.id.card)
        assertTrue(tap.isTappable && card.findViewById<View>(R.id.iv_main).parent == tap && card.findViewById<View>(R.id.tv_title).parent == tap)
        tap.performClick()
        return openNext(home, ChampionshipActivity::class.java)
    }

    /** The texts of every row of [list], scrolled to one after the other (the screen shows only a few). */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).flatMap {
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(it)?.itemView?.let(::shownTexts).orEmpty()
    }

    /** Clicks the championship's tab titled [title] (the tab strip scrolls sideways). */
    private fun ChampionshipActivity.openTab(title: String) {
        val tabs = findViewById<RecyclerView>(R.id.header_recycler_view)
        (0 until tabs.adapter!!.itemCount).first { tabs.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); tabs.findViewHolderForAdapterPosition(it)?.itemView?.let(::shownTexts) == listOf(title) }
        clickText(title)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun championshipCardShowsSettingsCalendarRankingAndStats() {
        val championship = openChampionship("league@example.com", premium = true)
        championship.findViewById<View>(R.id.iv_settings).performClick()
        val settings = openNext(championship, ChampionshipSettingsActivity::class.java)
        assertTrue(shownTexts(settings.window.decorView).contains(settings.getString(R.string.label_championship_settings_feature_1)))
        settings.finish()

        // The calendar, day by day: the home side on the left, the played game with its score.
        val calendarView = championship.supportFragmentManager.findFragmentByTag("calendar")!!.requireView()
        val calendar = calendarView.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the calendar") { (calendar.adapter?.itemCount ?: 0) > 0 }
        printAndSave(championship, "championship_calendar")
        val days = { day: Int -> championship.getString(R.string.label_championship_day_number, day) }
        // The whole season, its header named as such (no placeholder), its day picker shown; every game of day 2 listed on the one screen.
        assertTrue(calendarView.findViewById<View>(R.id.container_day).isTappable)
        val shown = shownTexts(calendarView)
        assertTrue(shown.toString(), shown.take(2) == List(2) { championship.getString(R.string.label_all_season) } && "United" in shown && "City" in shown)
        assertEquals(listOf(days(1), "Test FC", "1", "2", "Rovers", days(2), "United", "Test FC", "Test FC", "City"),
            rowTexts(calendar).filter { it in listOf(days(1), days(2), "Test FC", "Rovers", "United", "City", "1", "2") })

        championship.openTab(championship.getString(R.string.label_ranking))
        val texts = { shownTexts(championship.window.decorView) }
        idleUntil("the ranking") { "United" in texts() }
        printAndSave(championship, "championship_ranking")
        assertTrue(texts().toString(), "Points" in texts())
        // Ranked by points: the winners first.
        assertEquals(listOf("Rovers", "Test FC", "United"), texts().filter { it in listOf("Test FC", "Rovers", "United") })

        // The stats tabs (premium) come from the championship's games: the one played, lost 1-2.
        championship.openTab(championship.getString(R.string.title_team_stats))
        idleUntil("the team stats") { "Points scored" in texts() }
        printAndSave(championship, "championship_team_stats")
        assertEquals(texts().toString(), listOf("1", "0", "0", "1", "1", "2"), texts().filter { it.toIntOrNull() != null }.take(6))
        championship.openTab(championship.getString(R.string.title_player_stats))
        idleUntil("the player stats") { "Alex Coach" in texts() }
        printAndSave(championship, "championship_player_stats")
        assertTrue(texts().toString(), java.util.Collections.indexOfSubList(texts(), listOf("Alex Coach", "1", "0", "0", "1")) >= 0)
        val players = championship.supportFragmentManager.findFragmentByTag("player_stats")!!.requireView()
        checkTiesOverTheirValues(championship, players, players.findViewById(R.id.group_recycler_view), "championship_player_stats_ties")
    }

    @Test
    fun championshipStatsBeforeAnyGamePlayedSaySo() {
        val championship = openChampionship("unscored-league@example.com", premium = true, played = false)
        // No score and nobody who came: each stats tab says so in words, under its image (shown with a size).
        listOf(
            Triple("team_stats", listOf(R.string.label_team_stats_empty_title, R.string.label_team_stats_empty_subtitle), R.id.ivEmptyMain),
            Triple("player_stats", listOf(R.string.title_player_stats, R.string.activity_player_stats_tv_empty_subtitle), R.id.iv_empty_main)
        ).forEach { (slug, words, image) ->
            championship.openTab(championship.getString(if (slug == "team_stats") R.string.title_team_stats else R.string.title_player_stats))
            val tab = championship.supportFragmentManager.findFragmentByTag(slug)!!.requireView()
            idleUntil("the empty $slug") { shownTexts(tab).containsAll(words.map(championship::getString)) }
            printAndSave(championship, "championship_${slug}_empty")
            assertTrue(tab.findViewById<View>(image).isTappable)
        }
    }

    @Test
    fun championshipStatsAreGatedForAFreeTeam() {
        val championship = openChampionship("free-league@example.com")
        championship.openTab(championship.getString(R.string.title_team_stats))
        // What's New may show over it: only the screen's own fragments count.
        val shown = championship.supportFragmentManager.fragments.filter { it.isVisible && it !is DialogFragment }
        assertTrue(shown.toString(), shown.single() is ChampionshipPremiumFragment)
    }
}
