package com.calsator.android

import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.calsator.android.home.HomeActivity
import com.calsator.android.activation.coach.CoachActivationActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.CreateTeamInviteMembersActivity
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.onboarding.team.JoinTeamActivity
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A user without team creates one through the form, and another joins it with its code; both end on Home. */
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
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun createATeamThenAnotherUserJoinsItByCode() {
        signUp("founder@example.com", null)
        val choice = startSignedIn() as CreateOrJoinTeamActivity
        choice.clickText("Create team")
        val form = openNext(choice, CreateTeamInviteMembersActivity::class.java)
        val name = form.findViewById<EditText>(R.id.et_team_name)
        idleUntil { name.isShown }
        name.setText("Created FC")
        // sport, gender, level, age and type: the first choice of each list
        for (field in listOf(R.id.til_sport, R.id.til_gender, R.id.til_level, R.id.til_age, R.id.til_type)) {
            form.findViewById<com.google.android.material.textfield.TextInputLayout>(field).editText!!
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        }
        form.findViewById<android.view.View>(R.id.btn_create_team).performClick()
        idleUntil { UserDataManager.team != null }
        val team = UserDataManager.team!!
        assertEquals("Created FC" to "football", team.name to backend.teams.last().fields["sport_slug_name"])
        form.clickText("Close")
        // The founder's calendar offers the coach onboarding (job 36), which opens on a tap.
        val home = openNext(form, HomeActivity::class.java)
        idleUntil { home.findViewById<android.view.View>(R.id.activation_container)?.isShown == true }
        printAndSave(home, "coach-activation")
        home.findViewById<android.view.View>(R.id.activation_container).let { assertTrue(it.isShown); it.performClick() }
        openNext(home, CoachActivationActivity::class.java).let {
            // The steps fade in from alpha 0: the picture waits for the enter animation (400 ms after a 300 ms delay).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(1f, it.findViewById<android.view.View>(R.id.tv_step_create_event).alpha)
            printAndSave(it, "coach-activation-steps")
        }

        UserDataManager.clearData()
        signUp("joiner@example.com", null)
        val joinChoice = startSignedIn() as CreateOrJoinTeamActivity
        joinChoice.clickText("Join team")
        val join = openNext(joinChoice, JoinTeamActivity::class.java)
        join.findViewById<EditText>(R.id.et_code).setText(team.invitationData!!.code.lowercase())
        idleUntil { join.findViewById<android.view.View>(R.id.btn_join)?.isShown == true }
        join.findViewById<android.view.View>(R.id.btn_join).performClick()
        openNext(join, HomeActivity::class.java)
        assertEquals(team.id, UserDataManager.currentTeamId)
        assertEquals(listOf("role_admin", "role_player"), backend.memberships.filter { it.teamId == team.id }.map { it.role })
    }
}
