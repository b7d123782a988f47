package com.calsator.android.event

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.binding
import com.calsator.android.clickText
import com.calsator.android.databinding.ActivityCreateChoreBinding
import com.calsator.android.databinding.ItemEventChoreBinding
import com.calsator.android.event.chores.AssignChoresActivity
import com.calsator.android.event.chores.creation.CreateChoreActivity
import com.calsator.android.event.chores.list.AssignedChoresListActivity
import com.calsator.android.event.chores.list.ChoresListActivity
import com.calsator.android.event.chores.players.ChoresAssigneesActivity
import com.calsator.android.idleUntil
import com.calsator.android.isTappable
import com.calsator.android.joinTeam
import com.calsator.android.openNext
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.signUp
import com.calsator.android.takesAFinger
import com.calsator.android.waitForNextActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.calsator.backend.assignedChores
import com.calsator.backend.chores
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** An event's chores: gated for a free team; created and assigned once the team is premium. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChoreTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun choresStayGatedForAFreeTeamAndAreCreatedAndAssignedOncePremium() {
        val team = signUp("chores@example.com")!!
        // Eight members join before the event: its assignees fill more than the list's height.
        repeat(8) { joinTeam(backend, team.id, "chores$it@example.com") }
        val stored = backend.addEvent(team.id, mapOf("event_name" to "Home game", "event_category_id" to "1", "start_at" to "2100-01-01T10:00:00"))
        val free = openEventShowing("Home game", R.string.label_chores_calendar_card_subtitle_not_premium)
        free.clickText(free.getString(R.string.label_chore_cta_button))
        assertEquals(FeatureDetailActivity::class.java.name, waitForNextActivity(free).component!!.className)

        backend.setPlan(team.id, true)
        val event = openEventShowing("Home game", R.string.label_chores_calendar_card_subtitle)
        event.clickText(event.getString(R.string.label_chore_cta_button))
        val assign = openNext(event, AssignChoresActivity::class.java)
        // Nothing chosen yet: nothing to validate.
        assertFalse(assign.findViewById<View>(R.id.btn_validate).isEnabled)
        assertTrue(assign.findViewById<View>(R.id.tv_player).takesAFinger() && assign.findViewById<View>(R.id.tv_type).takesAFinger())
        printAndSave(assign, "assign-chores")
        assign.findViewById<View>(R.id.tv_type).performClick()
        val list = openNext(assign, ChoresListActivity::class.java)
        // Backing out of the creation form leaves the list open.
        list.findViewById<View>(R.id.fab).performClick()
        shadowOf(list).receiveResult(waitForNextActivity(list), Activity.RESULT_CANCELED, null)
        assertFalse(list.isFinishing)
        list.findViewById<View>(R.id.fab).performClick()
        val create = Robolectric.buildActivity(CreateChoreActivity::class.java, waitForNextActivity(list)).setup().visible().get()
        val icons = create.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("icons") { icons.adapter!!.itemCount > 0 }
        idleUntil("icon images") {
            icons.childCount == 4 && (0 until 4).all { icons.getChildAt(it).findViewById<ImageView>(R.id.iv_icon).drawable != null }
        }
        printAndSave(create, "create-chore")
        // Nothing to validate until both a name and an icon are chosen.
        val validate = binding<ActivityCreateChoreBinding>(create).btnValidate
        assertFalse(validate.isEnabled)
        create.findViewById<EditText>(R.id.et_name).setText("Bring the balls")
        assertFalse(validate.isEnabled)
        icons.getChildAt(0).performClick()
        validate.performClick()
        idleUntil("chore created") { create.isFinishing }
        assertEquals(listOf("Bring the balls" to "ball"), backend.chores.map { it.name to it.iconName })
        idleUntil("chore picked") { assign.findViewById<TextView>(R.id.tv_type).text == "Bring the balls" }

        assign.findViewById<View>(R.id.tv_player).performClick()
        val pick = waitForNextActivity(assign)
        val players = Robolectric.buildActivity(ChoresAssigneesActivity::class.java, pick).setup().get()
        // Under the toolbar: the search field, named by its hint, then the list, Validate last.
        val search = players.findViewById<EditText>(R.id.search_bar)
        val found = players.findViewById<View>(R.id.recycler_view).parent as View
        assertEquals(players.getString(R.string.hint_search), search.hint.toString())
        assertTrue(search.isTappable && search.bottom <= found.top && found.bottom <= players.findViewById<View>(R.id.btn_validate).top)
        // Scrolled, the rows at the list's top stand under their group's header.
        val assignees = players.findViewById<RecyclerView>(R.id.recycler_view)
        assignees.scrollBy(0, assignees.height / 2)
        shadowOf(Looper.getMainLooper()).idle()
        val sticky = players.findViewById<View>(R.id.tv_sticky_header)
        assertTrue(assignees.computeVerticalScrollOffset() > 0 && sticky.isShown && sticky.width > 0 && sticky.height > 0)
        assertEquals(listOf("No reply (9)"), shownTexts(sticky))
        printAndSave(players, "chore-assignees-scrolled")
        // Searched from the list's end, the header reads the group of the rows left.
        assignees.scrollToPosition(assignees.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        search.setText("alex")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("No reply (1)"), shownTexts(sticky))
        printAndSave(players, "chore-assignees")
        players.clickText("Alex Coach")
        players.findViewById<View>(R.id.btn_validate).performClick()
        shadowOf(assign).receiveResult(pick, Activity.RESULT_OK, shadowOf(players).resultIntent)
        assign.findViewById<View>(R.id.btn_validate).performClick()
        val profileId = backend.memberships.single { it.teamId == team.id && it.isAdmin }.profileId
        idleUntil("chore assigned") { backend.assignedChores(stored.id) == listOf(profileId to backend.chores.single().id) }
        // The event screen reloads the event, whose chores now name the member.
        idleUntil("event chores") { EventManager.event?.chores?.singleOrNull()?.profile?.id == profileId }
        // The chores card opens the list of the event's chores, each with those assigned to it.
        val card = event.getString(R.string.label_assigned_chores, "1")
        idleUntil("chores card") { card in shownTexts(event.window.decorView) }
        // Its rows stand side by side: one is not as wide as its list.
        val row = arrayListOf<View>().also { event.window.decorView.findViewsWithText(it, "Alex C.", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
        assertTrue(row.width < (row.parent as View).width)
        // Its member's avatar has a size.
        assertTrue(DataBindingUtil.getBinding<ItemEventChoreBinding>(row)!!.ivAvatar.width > 0)
        event.clickText(card)
        val assigned = openNext(event, AssignedChoresListActivity::class.java)
        idleUntil("assigned chores") { shownTexts(assigned.findViewById(R.id.recycler_view)).containsAll(listOf("Bring the balls", "Alex Coach")) }
        printAndSave(assigned, "assigned-chores")
        // The member's row is a 48dp target, its name beside the avatar, off the screen's edge.
        val rows = assigned.findViewById<RecyclerView>(R.id.recycler_view)
        val member = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Alex Coach" in shownTexts(it) }
        assertTrue(member.takesAFinger())
        val name = arrayListOf<View>().also { member.findViewsWithText(it, "Alex Coach", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(name.left > 0 && name.right < member.width)
        // The list's room ends above the add button: scrolled to its end, its last row stands clear of it.
        val fab = assigned.findViewById<View>(R.id.fab)
        assertTrue(fab.isShown && rows.bottom - rows.paddingBottom <= fab.top)
    }
}
