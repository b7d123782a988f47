package com.calsator.android

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calsator.android.player.profile.view.ProfileLastGamesView
import com.calsator.android.player.profile.view.ProfileResultsView
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.OpponentStat
import com.calsator.android.data.ws.request.OpponentStatRequest
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until the condition holds (callbacks of other threads included). */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(50)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /** The stats reach the screen through the Room profile cache, where the answer is stored. */
    @Test
    fun profileTabShowsMyNameAndStatsComputedByTheServerFromTheMatchesIPlayed() {
        val team = signUp()!!
        // A match won 3-1 where the user was present, one the user missed, and one drawn 1-1.
        for ((reply, score) in listOf("present" to ("3" to "1"), "absent" to ("0" to "2"), "present" to ("1" to "1"))) {
            val game = backend.addEvent(team.id, mapOf("event_category_id" to "2", "opponent_name" to "Rovers", "start_at" to "2026-01-10T10:00:00"))
            NetworkManager.eventAPI.changeMyAttendance(eventId = game.id, status = reply).execute()
            NetworkManager.statsAPI.setStatOpponents(eventId = game.id, body = OpponentStatRequest().apply { add(OpponentStat(score.first, score.second).apply { slug = "score" }) }).execute()
        }
        // A member joins before the first start: the start's refresh sees a new subscription and drops the stored profile.
        joinTeam(backend, team.id, "member@example.com")
        val home = openProfileTab()
        val results = home.findViewById<ProfileResultsView>(R.id.card_results)
        waitUntil { results.isShown }
        assertEquals("Alex Coach", home.findViewById<TextView>(R.id.tv_header_player_name).text.toString())
        // The header's season is the team's current one (August to July), the one today falls in.
        val year = LocalDate.now().let { if (it.monthValue >= 8) it.year else it.year - 1 }
        assertEquals("$year-${year + 1}", home.findViewById<TextView>(R.id.tv_header_player_season).text.toString())
        assertEquals(listOf("2", "1", "1", "0"), listOf(results.tvGameNumber, results.tvWinNumber, results.tvDrawNumber, results.tvDefeatNumber).map { it.text.toString() })
        // The last games card shows a tile per game played, in their order, and no more.
        val games = home.findViewById<ProfileLastGamesView>(R.id.card_last_games).run { listOf(tvGame1, tvGame2, tvGame3, tvGame4, tvGame5) }
        assertEquals(listOf("Initial victory", "Initial draw"), games.filter { it.isShown }.map { it.text.toString() })
        assertEquals(View.GONE, home.findViewById<View>(R.id.loader).visibility)
        // My avatar shows; the availability pill (a way to my unavailabilities) reads white on its colour, takes a finger, padded past its rounded ends.
        home.findViewById<ImageView>(R.id.iv_profile).also { assertTrue(it.takesAFinger(square = true) && it.drawable != null) }
        val pill = home.findViewById<TextView>(R.id.tv_player_availability)
        val shape = pill.background as GradientDrawable
        assertTrue(readsOn(pill.currentTextColor, shape.color!!.defaultColor) && pill.paddingStart >= shape.cornerRadius && pill.width < (pill.parent as View).width && pill.takesAFinger())
        printAndSave(home, "profile")
        // A tap on my avatar offers a photo to pick: the system's picker opens, with no storage permission to ask for.
        home.findViewById<ImageView>(R.id.iv_profile).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).nextStartedActivityForResult.intent.action)
    }
}
