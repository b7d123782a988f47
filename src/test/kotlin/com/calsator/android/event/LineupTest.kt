/*
 * Drives an event's lineup tab and the lineup editor end to end under Robolectric, against a
 * backend object shared by the class. One test signs up, adds a teammate and two events, and opens
 * the first event from the home agenda. It then checks the lineup that is shown, edits and saves
 * it, and deletes it. Last, it creates a lineup for the second event and checks that recreation
 * closes open dialogs and that the visibility choices exclude each other. Backend lists such as
 * lineups, memberships and attendance are read directly to prove what the screens saved, and each
 * screen is launched from the intent the previous one started.
 */
package com.calsator.android.event

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calsator.android.clickText
import com.calsator.android.dialog
import com.calsator.android.joinTeam
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.event.lineup.EditLineupActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.openNext
import com.calsator.android.printAndSave
import com.calsator.android.readsOn
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.takesAFinger
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.calsator.backend.lineups
import com.calsator.backend.StoredLineup
import com.calsator.android.manager.UserDataManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The lineup tab of an event and its edition, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class LineupTest {

    /**
     * One backend serves every test in the class: it is started before the first test and stopped
     * after the last, so anything a test adds stays in it for later tests in the same run.
     */
    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun theLineupTabShowsTheTeamsLineupAndAnEditIsSaved() {
        val team = signUp("lineup@example.com")!!
        joinTeam(backend, team.id, "sam@example.com")
        // The start is set 86_400_000 ms (24 hours) from now, formatted in local time with no
        // zone, so the event starts in the future.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000L))
        val stored = backend.addEvent(team.id, mapOf("event_name" to "Sunday game", "event_category_id" to "1", "start_at" to start))
        // Sam said yes to the game.
        val sam = backend.memberships.last().profileId
        // Attendance is keyed by profile id; marking Sam "available" is what makes him one of the
        // players offered for an empty position later on.
        stored.attendance[sam] = "available"
        val cup = backend.addEvent(team.id, mapOf("event_name" to "Cup game", "event_category_id" to "1", "start_at" to start))
        val home = startSignedIn() as HomeActivity
        // The lineup is added directly to the backend for the first event, with formation "1-2-2"
        // and five field slots: the signed-in profile first, then four zeros. The edit below puts
        // Sam at the view tagged 2 and expects him at field[1].
        backend.lineups.add(StoredLineup(1000, stored.id, null, "First team", "1-2-2", listOf(UserDataManager.currentProfileId, 0, 0, 0, 0), emptyList()))
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        // Agenda rows bind asynchronously and their order is not fixed, so the test waits until
        // some row's texts contain the event name, then clicks that row.
        idleUntil { (0 until list.childCount).any { "Sunday game" in shownTexts(list.getChildAt(it)).joinToString() } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sunday game" in shownTexts(it).joinToString() }.performClick()
        // Under Robolectric the click only records the intent, so the event screen is built by
        // hand from the home activity's next started intent.
        val screen = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible()
        val event = screen.get()
        // Waits until EventManager holds this event and the create-lineup button exists, so that
        // switching to the lineups tab finds its views.
        idleUntil { EventManager.event?.id == stored.id && event.window.decorView.findViewById<View?>(R.id.btn_create_lineup) != null }
        event.requestSwitchToLineupsTab()
        val lineup = event.findViewById<View>(R.id.lineup)
        // The coach stands on the field under the lineup's name.
        idleUntil { lineup.isShown && "ALEX" in shownTexts(lineup) && "First team" in shownTexts(event.window.decorView) }
        printAndSave(event, "lineup")
        // The formation's name and the coach-only warning read on the field; the edit icon takes a finger.
        val field = (event.findViewById<View>(R.id.rl_lineup).background as ColorDrawable).color
        assertTrue(listOf(R.id.tv_tactic, R.id.tv_visibility_warning).all { readsOn(event.findViewById<TextView>(it).currentTextColor, field) })
        assertTrue(event.findViewById<View>(R.id.iv_edit).takesAFinger(square = true))
        event.findViewById<View>(R.id.iv_edit).performClick()
        val edit = openNext(event, EditLineupActivity::class.java)
        idleUntil { edit.findViewById<View>(R.id.lineup).isShown }
        assertEquals(edit.getString(R.string.hint_lineup_name), edit.findViewById<EditText>(R.id.etLineupName).hint.toString())
        edit.findViewById<EditText>(R.id.etLineupName).setText("Match day")
        // An empty position offers those who said yes: Sam is put there.
        edit.findViewById<View>(R.id.lineup).findViewWithTag<View>(2).performClick()
        // Idling the main looper commits the dialog fragment's transaction, so the lookup by tag
        // below can find it.
        shadowOf(Looper.getMainLooper()).idle()
        (edit.supportFragmentManager.findFragmentByTag("EditLineupPlayerChoiceDialog") as DialogFragment).requireView().clickText("Sam Player")
        idleUntil { "SAM" in shownTexts(edit.findViewById(R.id.lineup)) }
        printAndSave(edit, "edit-lineup")
        // Sam's position again: his row's remove button takes a finger.
        edit.findViewById<View>(R.id.lineup).findViewWithTag<View>(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = (edit.supportFragmentManager.findFragmentByTag("EditLineupPlayerChoiceDialog") as DialogFragment).requireView()
        val rows = choice.findViewById<RecyclerView>(R.id.recycler_view)
        // At least one row in the choice list must have a tappable action button, which is the
        // remove button for the player already placed.
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).findViewById<View?>(R.id.action_button)?.takesAFinger(square = true) == true })
        choice.findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The arrow by the name lists the lineups; a row's action button opens its actions, whose Edit shows that lineup.
        edit.findViewById<View>(R.id.ivLineupName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val row = edit.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The row shows only the lineup's name, and it already shows the edited name "Match day"
        // before anything is saved.
        assertEquals(listOf("Match day"), shownTexts(row))
        row.findViewById<View>(R.id.iv_action).performClick()
        val action = dialog(edit, "LineupActionDialog")
        assertEquals(listOf("Match day", "Edit", "Delete"), shownTexts(action))
        assertTrue(listOf(R.id.btn_edit, R.id.btn_delete).all { action.findViewById<View>(it).takesAFinger() })
        action.findViewById<View>(R.id.btn_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After Edit, the lineup-choice container holds no fragment, meaning the list closed and
        // the editor shows that lineup again.
        assertEquals(null, edit.supportFragmentManager.findFragmentById(R.id.container_lineup_choice))
        shadowOf(edit).clickMenuItem(R.id.action_ok)
        idleUntil { edit.isFinishing }
        // single() fails if saving added a second lineup instead of updating the stored one, so
        // these checks also prove the edit replaced it.
        assertEquals("Match day", backend.lineups.single().name)
        assertEquals(sam, backend.lineups.single().field[1])
        // Reopened from the tab's edit icon, the saved lineup is deleted from the list's actions, then OK: the backend keeps none.
        event.findViewById<View>(R.id.iv_edit).performClick()
        val again = openNext(event, EditLineupActivity::class.java)
        idleUntil { again.findViewById<View>(R.id.lineup).isShown }
        again.findViewById<View>(R.id.ivLineupName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        again.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.iv_action).performClick()
        dialog(again, "LineupActionDialog").findViewById<View>(R.id.btn_delete).performClick()
        shadowOf(again).clickMenuItem(R.id.action_ok)
        idleUntil { again.isFinishing }
        // Delete followed by OK must leave the backend with no lineups at all.
        assertEquals(emptyList<StoredLineup>(), backend.lineups)

        // The cup game's first lineup asks who sees it: coach only, then everyone again, one choice checked at a time.
        screen.pause().stop().destroy()
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Cup game" in shownTexts(it).joinToString() }.performClick()
        // The home activity is still alive, so its agenda list is reused to open the cup game the
        // same way the first event was opened.
        val cupEvent = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        idleUntil { EventManager.event?.id == cup.id && cupEvent.window.decorView.findViewById<View?>(R.id.btn_create_lineup) != null }
        cupEvent.requestSwitchToLineupsTab()
        idleUntil { cupEvent.findViewById<View>(R.id.btn_create_lineup).isShown }
        cupEvent.findViewById<View>(R.id.btn_create_lineup).performClick()
        val first = openNext(cupEvent, EditLineupActivity::class.java)
        idleUntil { first.findViewById<View>(R.id.lineup).isShown }
        // Turned (recreated) with the question of who sees it open, then with a position's choice open, a copy of the
        // screen closes each and stays up.
        val turning = Robolectric.buildActivity(EditLineupActivity::class.java, first.intent).setup()
        idleUntil { turning.get().findViewById<View>(R.id.lineup).isShown }
        shadowOf(turning.get()).clickMenuItem(R.id.action_ok)
        // OK on a new lineup opens the visibility question, looked up here by its tag before the
        // screen is recreated.
        dialog(turning.get(), "LineupVisibilityDialog")
        turning.recreate()
        idleUntil { turning.get().findViewById<View>(R.id.lineup).isShown && turning.get().supportFragmentManager.findFragmentByTag("LineupVisibilityDialog") == null }
        turning.get().findViewById<View>(R.id.lineup).findViewWithTag<View>(2).performClick()
        dialog(turning.get(), "EditLineupPlayerChoiceDialog")
        turning.recreate()
        idleUntil { turning.get().findViewById<View>(R.id.lineup).isShown && turning.get().supportFragmentManager.findFragmentByTag("EditLineupPlayerChoiceDialog") == null }
        // The copy is torn down before the first editor is used again, so only one editor remains
        // running.
        turning.pause().stop().destroy()
        shadowOf(first).clickMenuItem(R.id.action_ok)
        val visibility = dialog(first, "LineupVisibilityDialog")
        // The pair is destructured in list order: btn_all becomes everyone and btn_coach becomes
        // coach.
        val (everyone, coach) = listOf(R.id.btn_all, R.id.btn_coach).map { visibility.findViewById<RadioButton>(it) }
        coach.performClick()
        assertEquals(listOf(false, true), listOf(everyone.isChecked, coach.isChecked))
        everyone.performClick()
        assertEquals(listOf(true, false), listOf(everyone.isChecked, coach.isChecked))
        visibility.findViewById<View>(R.id.btn_ok).performClick()
        // Confirming a visibility choice closes the editor; finishing is the only outcome this
        // step checks.
        idleUntil { first.isFinishing }
    }
}
