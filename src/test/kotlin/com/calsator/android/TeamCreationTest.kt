package com.calsator.android

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.home.HomeActivity
import com.calsator.android.activation.coach.CoachActivationActivity
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.CreateTeamInviteMembersActivity
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.onboarding.team.JoinTeamActivity
import com.calsator.android.team.list.TeamListActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A user without team creates a youth team through the form, another joins it with its code, then a parent for their child (all end on Home), who joins a second team for that child. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamCreationTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Before fun signedOut() = UserDataManager.clearData()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun createATeamThenAnotherUserJoinsItByCode() {
        signUp("founder@example.com", null)
        val choice = startSignedIn() as CreateOrJoinTeamActivity
        // It reads top down: the shield, what the screen is for, then its three buttons.
        printAndSave(choice, "create-or-join")
        assertEquals(listOf(choice.getString(R.string.create_or_join_team_title), choice.getString(R.string.create_or_join_team_subtitle), "Create team", "Join team", "Logout"), shownTexts(choice.window.decorView))
        assertTrue(choice.findViewById<View>(R.id.iv_shield).height > 0)
        choice.clickText("Create team")
        val form = openNext(choice, CreateTeamInviteMembersActivity::class.java)
        val name = form.findViewById<EditText>(R.id.et_team_name)
        idleUntil { name.isShown }
        // Each field says what it is, top down, and "Create team" comes last.
        val fields = listOf(R.id.til_team_name, R.id.til_sport, R.id.til_gender, R.id.til_level, R.id.til_age, R.id.til_type, R.id.til_address, R.id.btn_create_team).map { form.findViewById<View>(it) }
        assertEquals(listOf("Team name", "Sport", "Gender", "Level", "Age", "Team type", "Address", "Create team"), fields.map { ((it as? TextInputLayout)?.hint ?: (it as TextView).text).toString() })
        assertTrue(fields.zipWithNext().all { (above, below) -> above.height > 0 && above.bottom <= below.top })
        name.setText("Created FC")
        // sport, gender, level, age and type: the first choice of each list, but for the age youth (then its first range, in a dialog of its own); each dialog is titled with the field's hint
        for (field in listOf(R.id.til_sport, R.id.til_gender, R.id.til_level, R.id.til_age, R.id.til_type)) {
            val til = form.findViewById<TextInputLayout>(field)
            tap(til)
            repeat(if (field == R.id.til_age) 2 else 1) { step ->
                assertEquals(til.hint.toString(), shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).first())
                pick(if (field == R.id.til_age && step == 0) 1 else 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the hints rise above the choices
        printAndSave(form, "create-team-form")
        form.findViewById<android.view.View>(R.id.btn_create_team).performClick()
        idleUntil { UserDataManager.team != null }
        val team = UserDataManager.team!!
        assertEquals("Created FC" to "football", team.name to backend.teams.last().fields["sport_slug_name"])
        form.clickText("Close")
        // The founder's calendar offers the coach onboarding, which opens on a tap.
        val home = openNext(form, HomeActivity::class.java)
        idleUntil { home.findViewById<android.view.View>(R.id.activation_container)?.isShown == true }
        printAndSave(home, "coach-activation")
        home.findViewById<android.view.View>(R.id.activation_container).let { assertTrue(it.isShown); it.performClick() }
        openNext(home, CoachActivationActivity::class.java).let {
            // The steps fade in from alpha 0: the picture waits for the enter animation (400 ms after a 300 ms delay).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(1f, it.findViewById<android.view.View>(R.id.tv_step_create_event).alpha)
            assertTrue(it.findViewById<android.view.View>(R.id.video_container).takesAFinger())
            printAndSave(it, "coach-activation-steps")
            // The members' list, downloaded again, leaves the close button shown.
            downloadPlayersAgain(it)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(1f, it.findViewById<android.view.View>(R.id.btn_close).alpha)
        }
        // Ended, the onboarding leaves the calendar once Home shows again.
        CoachActivationManager.didCloseActivation(home, team)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        assertFalse(home.findViewById<View>(R.id.activation_container).isShown)

        // A second youth team of the founder, which the parent below joins for the child of the first.
        val other = NetworkManager.teamAPI.createTeam(name = "Other FC", sport = "football", gender = "male", level = "amateur", teamType = "club", age = "u13",
            format = null, address = null, source = null, subSource = null).execute().body()!!
        val join = joinScreen("joiner@example.com", team.invitationData!!.code.lowercase())
        join.findViewById<View>(R.id.btn_member).performClick()
        openNext(join, HomeActivity::class.java)
        assertEquals(team.id, UserDataManager.currentTeamId)
        assertEquals(listOf("role_admin", "role_player"), backend.memberships.filter { it.teamId == team.id }.map { it.role })

        // A parent joins for their child, named in the form, and acts in the team as the child's profile.
        val parentJoin = joinAsParent(joinScreen("parent@example.com", team.invitationData!!.code), "Max")
        printAndSave(openNext(parentJoin, HomeActivity::class.java), "parent-home")
        assertEquals("Max Junior" to true, UserDataManager.team!!.me!!.profile.fullName to UserDataManager.team!!.isImpersonating)
        assertEquals(listOf("role_admin", "role_player", "role_player"), backend.memberships.filter { it.teamId == team.id }.map { it.role })
        val max = UserDataManager.team!!.me!!.profileId

        // From the team list, the parent joins the other team for Max, ticked in the list of their children of other teams.
        val teams = Robolectric.buildActivity(TeamListActivity::class.java).setup().get()
        teams.findViewById<View>(R.id.fab).performClick()
        val otherJoin = enterCode(openNext(teams, CreateOrJoinTeamActivity::class.java), other.invitationData!!.code)
        otherJoin.findViewById<View>(R.id.btn_parent).performClick()
        val rows = { otherJoin.supportFragmentManager.findFragmentById(R.id.full_container)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil { rows()?.isShown == true }
        otherJoin.clickText("Max Junior")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        printAndSave(otherJoin, "join-as-parent-children")
        assertEquals(listOf("Max Junior" to true, otherJoin.getString(R.string.label_another_child) to false),
            rows()!!.children.map { it.findViewById<TextView>(R.id.tv_name).text.toString() to it.findViewById<CheckBox>(R.id.checkbox).isChecked }.toList())
        shadowOf(otherJoin).clickMenuItem(R.id.btn_validate)
        openNext(otherJoin, TeamListActivity::class.java)
        assertEquals(listOf("role_admin", "role_player"), backend.memberships.filter { it.teamId == other.id }.map { it.role })

        // The parent joins again by code for a second child, picks that child's row of the team list, and answers for them alone.
        val event = backend.addEvent(team.id, mapOf("event_name" to "Kids practice", "event_category_id" to "1", "start_at" to "2100-01-01T10:00:00"))
        event.attendance[max] = "available"
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.team_switch))
        val teamChoice = openNext(settings, TeamListActivity::class.java).let { it.findViewById<View>(R.id.fab).performClick(); openNext(it, CreateOrJoinTeamActivity::class.java) }
        val secondJoin = joinAsParent(enterCode(teamChoice, team.invitationData!!.code), "Lea")
        val teamList = openNext(secondJoin, TeamListActivity::class.java)
        val teamRows = teamList.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (0 until teamRows.childCount).count { "Created FC" in shownTexts(teamRows.getChildAt(it)) } == 2 }
        printAndSave(teamList, "parent-team-list")
        (0 until teamRows.childCount).map { teamRows.getChildAt(it) }.last { "Created FC" in shownTexts(it) }.findViewById<View>(R.id.root_layout).performClick()
        val childHome = openNext(teamList, HomeActivity::class.java)
        val agenda = childHome.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        idleUntil { agenda.findViewById<View>(R.id.btn_absent)?.isShown == true }
        assertEquals("Lea Junior", UserDataManager.team!!.me!!.profile.fullName)
        agenda.findViewById<View>(R.id.btn_absent).performClick()
        idleUntil { agenda.findViewById<View>(R.id.btn_absent_selected)?.isShown == true }
        printAndSave(childHome, "second-child-agenda")
        assertEquals(mapOf(max to "available", UserDataManager.team!!.me!!.profileId to "unavailable"), event.attendance)
    }

    /** On the join screen, the parent names a child ([firstName] Junior) and a role, and confirms. */
    private fun joinAsParent(join: JoinTeamActivity, firstName: String): JoinTeamActivity {
        join.findViewById<View>(R.id.btn_parent).performClick()
        val children = { join.supportFragmentManager.findFragmentById(R.id.full_container)?.view }
        idleUntil { children()?.findViewById<View>(R.id.loader)?.visibility == View.GONE }
        // The form is headed by the user's children already in the team: none before Max joined.
        assertEquals(firstName != "Max", children()!!.findViewById<View>(R.id.tv_children_in_team).isShown)
        listOf(R.id.til_first_name to firstName, R.id.til_last_name to "Junior").forEach { (id, text) -> children()!!.findViewById<TextInputLayout>(id).editText!!.setText(text) }
        tap(children()!!.findViewById(R.id.til_role))
        pick(0)
        // The fields' hints rise above the texts in an animation.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        printAndSave(join, "join-as-parent-$firstName")
        shadowOf(join).clickMenuItem(R.id.btn_validate)
        return join
    }

    private fun tap(field: TextInputLayout) = field.editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    /** Picks the choice at [index] of the dialog shown last. */
    private fun pick(index: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, index, 0) }

    /** A new user without team enters the team's [code] on Join team, and is asked to join the youth team as a member or a parent. */
    private fun joinScreen(email: String, code: String): JoinTeamActivity {
        UserDataManager.clearData()
        signUp(email, null)
        return enterCode(startSignedIn() as CreateOrJoinTeamActivity, code)
    }

    /** On Create or join team, the user taps Join team and enters the [code] of a youth team, which asks to join as a member or a parent. */
    private fun enterCode(joinChoice: CreateOrJoinTeamActivity, code: String): JoinTeamActivity {
        joinChoice.clickText("Join team")
        val join = openNext(joinChoice, JoinTeamActivity::class.java)
        join.findViewById<EditText>(R.id.et_code).setText(code)
        idleUntil { join.findViewById<View>(R.id.btn_join)?.isShown == true }
        printAndSave(join, "join-information")
        join.findViewById<View>(R.id.btn_join).performClick()
        idleUntil { join.findViewById<View>(R.id.btn_member)?.isShown == true }
        printAndSave(join, "join-choice")
        return join
    }
}
