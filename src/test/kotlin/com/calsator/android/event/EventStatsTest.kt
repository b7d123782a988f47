package com.calsator.android.event

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.R
import com.calsator.android.databinding.ViewOpponentStatHeaderBinding
import com.calsator.android.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.event.edition.player.PlayerStatActivity
import com.calsator.android.event.edition.player.PlayerStatCategoriesActivity
import com.calsator.android.event.other.OpponentChoiceActivity
import com.calsator.android.event.panel.PlayerPresenceDialog
import com.calsator.android.home.HomeActivity
import com.calsator.android.clickText
import com.calsator.android.dialog
import com.calsator.android.isTappable
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.joinTeam
import com.calsator.android.openNext
import com.calsator.android.printAndSave
import com.calsator.android.readsOn
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.takesAFinger
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** A past game's opponent, score and stats tab, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventStatsTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCoachNamesTheOpponentAndScoreOfAPastGameAndItsStatsTabListsThoseWhoCame() {
        val team = signUp("stats@example.com")!!
        val coach = backend.memberships.last().profileId
        joinTeam(backend, team.id, "sam@example.com")
        val sam = backend.memberships.last().profileId
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        // A friendly match of two days ago, which the coach and Sam said they would come to.
        val stored = backend.addEvent(team.id, mapOf("event_category_id" to "2", "start_at" to start))
        stored.attendance[coach] = "available"
        stored.attendance[sam] = "available"
        // Sam rated the coach 7 out of 10.
        stored.playerGrades[coach] = mutableMapOf(sam to 7)
        // The team keeps Guisborough among its opponents (its opponents' screen saves them so).
        NetworkManager.teamAPI.createOpponent(body = mapOf("name" to "Guisborough")).execute()
        val home = startSignedIn() as HomeActivity
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        // Its card shows the team against an opponent not named yet.
        idleUntil { "Test FC" in shownTexts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Test FC" in shownTexts(it) }.performClick()
        val event = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        idleUntil { EventManager.event?.id == stored.id }

        // No opponent yet: its name opens the picker, where the saved one is chosen.
        event.findViewById<View>(R.id.tv_opponent_right_name).performClick()
        val choice = openNext(event, OpponentChoiceActivity::class.java)
        idleUntil { "Guisborough" in shownTexts(choice.window.decorView) }
        printAndSave(choice, "opponent-choice")
        // The add button shows its plus at the screen's end, off its edge; the row takes a finger, its name off the left edge.
        choice.findViewById<FloatingActionButton>(R.id.fab).apply { assertTrue(takesAFinger(square = true) && drawable != null && left > (parent as View).width / 2 && right < (parent as View).width) }
        val name = arrayListOf<View>().also { choice.window.decorView.findViewsWithText(it, "Guisborough", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue((name.parent as View).takesAFinger() && name.left > 0)
        choice.clickText("Guisborough")
        idleUntil { choice.isFinishing }
        assertEquals(NetworkManager.teamAPI.getOpponents().execute().body()!!.items.single().id.toString(), stored.fields["opponent_id"])

        // The score, not set yet, opens the opponents' stats.
        idleUntil { event.findViewById<TextView>(R.id.tv_opponent_right_name).text == "Guisborough" }
        event.findViewById<View>(R.id.tv_opponent_left_score).performClick()
        val stats = openNext(event, OpponentStatsActivity::class.java)
        idleUntil { editTexts(stats.findViewById(R.id.ll_stats)).size == 2 }
        // Its group's header reads the two sides around the group's name on one row, like the stat rows under it.
        ViewOpponentStatHeaderBinding.bind(stats.findViewById<ViewGroup>(R.id.ll_stats).getChildAt(0)).apply { assertTrue(tvMiddle.width > 0 && tvLeft.top == tvRight.top && tvLeft.right <= tvMiddle.left && tvMiddle.right <= tvRight.left) }
        printAndSave(stats, "opponent-stats")
        editTexts(stats.findViewById(R.id.ll_stats)).let { it[0].setText("3"); it[1].setText("1") }
        stats.findViewById<View>(R.id.btn_validate).performClick()
        idleUntil { stats.isFinishing }
        assertEquals("3" to "1", stored.opponentStats["score"])

        idleUntil { event.findViewById<TextView>(R.id.tv_opponent_left_score).text == "3" && event.findViewById<TextView>(R.id.tv_opponent_right_score).text == "1" }
        // A win: the score shows in the win's colour, readable on the white screen, and takes a finger.
        event.findViewById<TextView>(R.id.tv_opponent_left_score).apply { assertTrue(currentTextColor == context.getColor(R.color.se_bg_green) && readsOn(currentTextColor, Color.WHITE) && takesAFinger(square = true)) }
        // The score, now set, opens its detail: title, a row of each side's name and score around the stat, Close last.
        event.findViewById<View>(R.id.tv_opponent_left_score).performClick()
        val detail = dialog(event, "ScoreDetailDialog")
        idleUntil { "3" in shownTexts(detail) }
        assertEquals(listOf(event.getString(R.string.label_details), "Test FC", "3", "Score", "1", "Guisborough", "Close"), shownTexts(detail))
        // The names are whole: not split inside a word.
        assertEquals(1, detail.findViewById<TextView>(R.id.tv_name_right).lineCount)
        detail.findViewById<View>(R.id.btn_close).performClick()
        event.switchToStatsTab()
        idleUntil { "Alex Coach" in shownTexts(event.findViewById(R.id.recycler_view_name)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        printAndSave(event, "event-stats")

        // The players' stats: the coach picks the goals and enters those of the two who came, typed and stepped.
        event.clickText("Enter the players' stats")
        val categories = openNext(event, PlayerStatCategoriesActivity::class.java)
        idleUntil { "Goal" in shownTexts(categories.window.decorView) }
        printAndSave(categories, "player-stat-categories")
        // Each category is a row a finger can take (48dp high), its name off the screen's edge.
        val dp = categories.resources.displayMetrics.density
        val categoryRows = categories.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until categoryRows.childCount).map { categoryRows.getChildAt(it).findViewById<TextView>(R.id.player_stat_category_title) }.first { it.text == "Goal" }.also {
            assertTrue(it.takesAFinger() && it.totalPaddingStart >= 8 * dp)
        }
        categories.clickText("Goal")
        val goals = openNext(categories, PlayerStatActivity::class.java)
        val rows = goals.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows.childCount == 2 }
        rows.getChildAt(0).findViewById<EditText>(R.id.et_stat).setText("2")
        // The steppers are 48dp targets.
        listOf(R.id.btn_minus, R.id.btn_plus).forEach { id -> rows.getChildAt(1).findViewById<View>(id).also { assertTrue(it.takesAFinger(square = true)) } }
        repeat(2) { rows.getChildAt(1).findViewById<View>(R.id.btn_plus).performClick() }
        rows.getChildAt(1).findViewById<View>(R.id.btn_minus).performClick()
        printAndSave(goals, "player-stat-goal")
        shadowOf(goals).clickMenuItem(R.id.action_ok)
        idleUntil { goals.isFinishing }
        assertEquals(mapOf(coach to "2", sam to "1"), stored.playerStats.mapValues { it.value["goal"] })
        // The stats tab reloads them: each row's rating, goal, assist, shot, yellow card.
        idleUntil { "2" in shownTexts(event.findViewById(R.id.recycler_view_values)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        printAndSave(event, "event-stats-goals")
        assertEquals(listOf("7.0", "2", "-", "-", "-", "-", "1", "-", "-", "-"), shownTexts(event.findViewById(R.id.recycler_view_values)))
        // The rating's ring rounds its digits: they stand inside it (its stroke a 13th of its width).
        event.findViewById<RecyclerView>(R.id.recycler_view_values).findViewById<TextView>(R.id.tv_text).apply { assertTrue(width == height && Math.hypot(paint.measureText(text.toString()).toDouble(), paint.textSize.toDouble()) < width * 11 / 13.0) }
        // The coach's own row of values stands out, its values readable on it.
        event.findViewById<RecyclerView>(R.id.recycler_view_values).getChildAt(0).apply { assertTrue(readsOn(findViewById<TextView>(R.id.tv_text).currentTextColor, (background as ColorDrawable).color)) }

        // The players tab: the coach, with no presence marked yet, is marked on time from the presence panel.
        event.switchToPlayersTab()
        idleUntil { event.window.decorView.findViewById<View?>(R.id.btn_more)?.isShown == true }
        // The pager settles on the tab before the screen is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        printAndSave(event, "event-players-past")
        event.findViewById<View>(R.id.btn_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = event.supportFragmentManager.findFragmentByTag("AttendanceDialog") as PlayerPresenceDialog
        panel.requireView().findViewById<View>(R.id.btn_on_time).performClick()
        // The answer being sent shows selected, in another colour than the others.
        val tint = { id: Int -> panel.requireView().findViewById<View>(id).let { it.backgroundTintList!!.getColorForState(it.drawableState, 0) } }
        assertNotEquals(tint(R.id.btn_late), tint(R.id.btn_on_time))
        idleUntil { stored.presence[coach] == "on_time" }
    }
}
