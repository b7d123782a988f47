package com.calsator.android

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.PendingInvitationsActivity
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.team.list.TeamListActivity
import com.calsator.android.walkthrough.SplashActivity
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** Where the app goes once signed in: by pending invitations and by the number of teams. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Before fun signedOut() { UserDataManager.clearData(); compose.mainClock.autoAdvance = false }

    @Test
    fun noTeamGoesToCreateOrJoin() {
        signUp("noteam@example.com", null)
        assertTrue(startSignedIn() is CreateOrJoinTeamActivity)
    }

    @Test
    fun oneTeamGoesHome() {
        signUp("oneteam@example.com", "One FC")
        assertTrue(startSignedIn() is HomeActivity)
    }

    @Test
    fun refusingTheOnlyInvitationLeavesCreateOrJoin() {
        val invitingTeam = signUp("coach@example.com", "Coach FC")!!
        backend.invitations.add(CalsaTorBackend.Invitation("token-2", invitingTeam.id, "refuser@example.com", "role_player"))
        UserDataManager.clearData()
        signUp("refuser@example.com", null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        openNext(splash, PendingInvitationsActivity::class.java)
        compose.onNodeWithText("Refuser").performSemanticsAction(SemanticsActions.OnClick)
        openNext(splash, CreateOrJoinTeamActivity::class.java)
        assertTrue(backend.invitations.isEmpty() && backend.memberships.none { it.teamId == invitingTeam.id && !it.isAdmin })
    }

    @Test
    fun anInvitationIsAcceptedThenTheTeamListPicksTheTeam() {
        val invitingTeam = signUp("admin@example.com", "Inviting FC")!!
        backend.invitations.add(CalsaTorBackend.Invitation("token-1", invitingTeam.id, "player@example.com", "role_player"))
        UserDataManager.clearData()
        signUp("player@example.com", "Own FC")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        openNext(splash, PendingInvitationsActivity::class.java)
        compose.onNodeWithText("Inviting FC").assertExists()
        compose.onNodeWithText("Rejoindre").performSemanticsAction(SemanticsActions.OnClick)

        val list = openNext(splash, TeamListActivity::class.java)
        assertEquals(listOf("Own FC", "Inviting FC"), UserDataManager.teams.map { it.name })
        list.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        list.clickText("Inviting FC")
        assertTrue(openNext(list, HomeActivity::class.java) is HomeActivity)
        assertEquals(invitingTeam.id, UserDataManager.currentTeamId)
        assertTrue(backend.invitations.isEmpty())
    }
}
