package com.calsator.android.stats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.team.attendance.AttendanceSynthesisActivity
import com.calsator.android.waitForNextActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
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

/** Attendance synthesis from the team home (job 28): gated for a free team, computed from the team's events for a premium one. */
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
        home.binding.bottomNavigation.currentItem = 3
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_team)
        var row: View? = null
        idleUntil("the team home entry") {
            row = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                list.scrollToPosition(it)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { item -> item.findViewById<TextView>(R.id.tv_main)?.text == home.getString(title) }
            }
            row != null
        }
        row!!.findViewById<View>(R.id.content).performClick()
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
        backend.addEvent(team.id, mapOf("start_at" to "2026-01-10T10:00:00")).attendance[me] = "available"
        backend.addEvent(team.id, mapOf("start_at" to "2026-01-17T10:00:00")).attendance[me] = "unavailable"
        backend.addEvent(team.id, mapOf("start_at" to "2026-01-24T10:00:00", "cancel" to "true"))
        val intent = openEntry(R.string.label_attendance_synthesis)
        val synthesis = Robolectric.buildActivity(AttendanceSynthesisActivity::class.java, intent).setup().visible().get()
        val header = synthesis.resources.getQuantityString(R.plurals.label_events, 2, 2)
        idleUntil("the summary") { header in shownTexts(synthesis.window.decorView) }
        printAndSave(synthesis, "attendance_synthesis")
        // The cancelled event is left out; the row: selected, on time, late, present, waiting list, excused, not excused, absent, injured, not selected.
        val texts = shownTexts(synthesis.window.decorView)
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, listOf("Alex Coach", "2", "1", "-", "1", "-", "1", "-", "1", "-", "-")) >= 0)
    }
}
