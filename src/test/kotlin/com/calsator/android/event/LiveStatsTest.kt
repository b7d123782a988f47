package com.calsator.android.event

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.isTappable
import com.calsator.android.clickText
import com.calsator.android.event.livestats.LiveStatsCreationActivity
import com.calsator.android.event.livestats.LiveStatsSettingsActivity
import com.calsator.android.event.livestats.LiveStatsTimeLineActivity
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometer
import com.calsator.android.idleUntil
import com.calsator.android.openNext
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.takesAFinger
import com.calsator.android.waitForNextActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.calsator.backend.lives
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An event's live stats: gated for a free team; started, kept and ended once the team is premium. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveStatsTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    @Config(qualifiers = "h800dp") // the chronometer's pause and play show in the saved screen
    fun liveStatsStayGatedForAFreeTeamAndAreKeptOncePremium() {
        val team = signUp("live@example.com")!!
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 7 * 86_400_000L))
        val stored = backend.addEvent(team.id, mapOf("event_category_id" to "2", "opponent_name" to "Rovers", "start_at" to start))
        // The coach replied present, so the live has a player to pick.
        val profileId = backend.memberships.single { it.teamId == team.id }.profileId
        stored.attendance[profileId] = "available"

        val free = openEventShowing("Rovers", R.string.live_stats_information_not_premium)
        free.clickText(free.getString(R.string.live_stats_action_know_more))
        assertEquals(FeatureDetailActivity::class.java.name, waitForNextActivity(free).component!!.className)
        assertTrue(backend.lives.isEmpty())

        backend.setPlan(team.id, true)
        val event = openEventShowing("Rovers", R.string.live_stats_information_note_all_statistics)
        event.clickText(event.getString(R.string.live_stats_action_start))
        val settings = openNext(event, LiveStatsSettingsActivity::class.java)
        // Validate listens once the settings have loaded, when their content shows.
        idleUntil("settings") { settings.findViewById<View>(R.id.content_container).isShown && settings.findViewById<View>(R.id.btn_validate).isEnabled }
        // A finger steps the period count by its own +/- buttons, each shown with a size.
        val count = settings.findViewById<EditText>(R.id.et_period_count)
        val steps = listOf(R.id.iv_period_count_plus, R.id.iv_period_count_minus).map { settings.findViewById<View>(it) }
        assertTrue(steps.all { it.isTappable })
        val periods = count.text.toString().toInt()
        steps[0].performClick()
        assertEquals("${periods + 1}", count.text.toString())
        steps[1].performClick()
        assertEquals("$periods", count.text.toString())
        printAndSave(settings, "live-stats-settings")
        count.setText("1")
        // A cleared length stands for the least, one minute.
        settings.findViewById<EditText>(R.id.et_period_length).setText("")
        settings.findViewById<View>(R.id.btn_validate).performClick()
        val next = waitForNextActivity(settings)
        assertEquals(1 to 60, backend.lives.getValue(stored.id).config.let { it.numPeriods to it.periodDuration })

        val live = Robolectric.buildActivity(LiveStatsCreationActivity::class.java, next).setup().visible().get()
        idleUntil("chronometer") { live.findViewById<View?>(R.id.btn_start)?.isShown == true }
        live.findViewById<View>(R.id.btn_start).performClick()
        idleUntil("game started") { live.findViewById<View>(R.id.fab).isShown }
        assertTrue(backend.lives.getValue(stored.id).startAt != null)
        // The running period pauses and resumes by its own pause and play buttons.
        val chronometer = live.findViewById<LiveChronometer>(R.id.chronometer)
        val (pause, play) = listOf(R.id.btn_pause, R.id.btn_play).map { live.findViewById<View>(it) }
        assertTrue(pause.isTappable)
        pause.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chronometer.isPaused && play.isTappable && !pause.isShown)
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!chronometer.isPaused && pause.isShown)
        printAndSave(live, "live-stats")

        // An action is recorded by the add button, the action, then a side picked by its own row (the team's image and name), shown with a size.
        fun record(name: String, side: Int) {
            idleUntil("add button") { live.findViewById<View>(R.id.fab).isShown }
            live.findViewById<View>(R.id.fab).performClick()
            idleUntil("actions") { name in shownTexts(live.window.decorView) }
            live.clickText(name)
            shadowOf(Looper.getMainLooper()).idle()
            val row = live.findViewById<View>(side)
            assertTrue(row.isTappable)
            printAndSave(live, "live-stats-team")
            row.performClick()
        }
        record("Yellow card", R.id.first_team_container)
        idleUntil("players") { "Alex Coach" in shownTexts(live.window.decorView) }
        live.clickText("Alex Coach")
        idleUntil("action kept") { backend.lives.getValue(stored.id).actions.size == 1 }
        val action = backend.lives.getValue(stored.id).actions.single().posted
        assertEquals(listOf("yellow_card", profileId, team.id), listOf(action.actionSlugName, action.profileId, action.opponentId))
        // The opponent's row takes a shot, which asks made or missed.
        record("Shot", R.id.second_team_container)
        idleUntil("made or missed") { live.getString(R.string.label_missed) in shownTexts(live.window.decorView) }
        printAndSave(live, "live-stats-miss-choice")
        live.clickText(live.getString(R.string.label_missed))
        idleUntil("shot kept") { backend.lives.getValue(stored.id).actions.size == 2 }
        assertEquals(true, backend.lives.getValue(stored.id).actions.last().posted.isMissed)

        // The timeline's label shows before its row takes clicks.
        idleUntil("horizontal timeline") { runCatching { live.clickText(live.getString(R.string.label_timeline)) }.isSuccess }
        val timeline = Robolectric.buildActivity(LiveStatsTimeLineActivity::class.java, waitForNextActivity(live)).setup().visible().get()
        idleUntil("timeline") { shownTexts(timeline.window.decorView).containsAll(listOf("Yellow card", "Alex Coach")) }
        printAndSave(timeline, "live-stats-timeline")

        // The horizontal timeline shows its start and the two actions side by side; the shot, tapped, is deleted by a tap at the end of Delete in its overlay, where the add button stands below it.
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val row = all(live.findViewById(R.id.recycler_view)).filterIsInstance<RecyclerView>().first { (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
        val items = (0 until row.childCount).map { row.getChildAt(it) }
        assertEquals(3, items.size)
        assertTrue(items.all { it.isTappable && it.top == items[0].top } && items.zipWithNext().all { (a, b) -> a.right <= b.left } && items.last().right <= row.width)
        items.last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        printAndSave(live, "live-stats-edit-action")
        val delete = live.findViewById<View>(R.id.tv_delete)
        assertTrue(listOf(R.id.tv_cancel, R.id.tv_delete).all { live.findViewById<View>(it).takesAFinger() })
        val at = IntArray(2).also { delete.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { live.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + delete.width * 0.9f, at[1] + delete.height / 2f, 0)) }
        idleUntil("action deleted") { backend.lives.getValue(stored.id).actions.size == 1 }
        // The opponent's penalty, made, then asks about its rebound, here missed.
        record("Penalty", R.id.second_team_container)
        idleUntil("made or missed") { live.getString(R.string.label_made) in shownTexts(live.window.decorView) }
        live.clickText(live.getString(R.string.label_made))
        shadowOf(Looper.getMainLooper()).idle()
        live.clickText(live.getString(R.string.label_missed))
        idleUntil("penalty kept") { backend.lives.getValue(stored.id).actions.size == 2 }
        val penalty = backend.lives.getValue(stored.id).actions.last().posted
        assertEquals(listOf(false, true), listOf(penalty.isMissed, penalty.connectedEvent?.isMissed))

        // One period: the chronometer's button ends the game.
        live.findViewById<View>(R.id.btn_start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("game ended") { backend.lives.getValue(stored.id).endAt != null }
    }
}
