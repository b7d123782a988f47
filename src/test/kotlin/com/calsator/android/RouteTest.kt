/*
 * Tests where the app routes a user after sign-in, using a local backend shared by the class. Each
 * test starts signed out, signs one or two users up through the app's API, then starts the splash
 * and follows the activity it opens. Screens are opened with startSignedIn, openNext or
 * waitForNextActivity. The invitation screen is Compose content, driven through a rule that
 * launches no activity. Server-side effects are read directly from the backend's invitations and
 * memberships lists. Other checks cover a Home recreation with dialogs open, the rows of the team
 * list, and a deep link whose login call is cancelled.
 */
package com.calsator.android

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.ad.specialOps.challenge.SOChallengeConfirmationDialog
import com.calsator.android.ad.specialOps.challenge.SOConfirmationTypeReminder
import com.calsator.android.data.ws.model.Country
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.deeplink.DeepLinkActivity
import com.calsator.android.dialog.CustomInterstitialDialog
import com.calsator.android.dialog.DeletePlayerDialog
import com.calsator.android.dialog.EditPlayerDialog
import com.calsator.android.deeplink.DeepLinkManager
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.PendingInvitationsActivity
import com.calsator.android.player.list.InviteMultiplePlayersDialog
import com.calsator.android.player.unavailability.DeleteUnavailabilityConfirmationDialog
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.team.attendance.ChoreSynthesisExplanationDialog
import com.calsator.android.team.information.TeamInformationActivity
import com.calsator.android.team.list.TeamListActivity
import com.calsator.android.team.stadium.details.StadiumDetailsDialog
import com.calsator.android.walkthrough.SplashActivity
import com.calsator.android.walkthrough.WelcomeActivity
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Where the app goes once signed in: by pending invitations and by the number of teams; and a deep link whose login fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouteTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /**
     * The empty rule launches no activity; it finds Compose content in the activities that the
     * test builds itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Stored user data lives on between tests in the app's singletons, so each test clears it
     * first. With autoAdvance off, the Compose clock moves only when the test advances it.
     */
    @Before fun signedOut() { UserDataManager.clearData(); compose.mainClock.autoAdvance = false }

    @Test
    fun noTeamGoesToCreateOrJoin() {
        // A null team name creates no team, so the user starts with none.
        signUp("noteam@example.com", null)
        // startSignedIn builds whatever activity the splash starts and waits for its calls to end.
        assertTrue(startSignedIn() is CreateOrJoinTeamActivity)
    }

    @Test
    fun oneTeamGoesHome() {
        signUp("oneteam@example.com", "One FC")
        val home = startSignedIn()
        assertTrue(home is HomeActivity)
        // Turned (recreated) with dialogs open, Home shows each tab's screen once, and the dialogs, rebuilt without the data
        // that their callers set, close.
        val turning = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup()
        // The map keys are fragment tags. Each dialog gets only the fields it needs to show, using
        // the team's own member where a player is needed.
        val dialogs = mapOf(
            "SOChallengeConfirmationDialog" to SOChallengeConfirmationDialog().apply { type = SOConfirmationTypeReminder("", Date()) },
            "CustomInterstitialDialog" to CustomInterstitialDialog(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
            "EditPlayerDialog" to EditPlayerDialog().apply { player = UserDataManager.team!!.me!!; onPlayerUpdated = {} },
            "ChoreSynthesisExplanationDialog" to ChoreSynthesisExplanationDialog().apply { response = ChoresSynthesisResponse(emptyList()) },
            "InviteMultiplePlayersDialog" to InviteMultiplePlayersDialog(listOf(UserDataManager.team!!.me!!.profileId)),
            "StadiumDetailsDialog" to StadiumDetailsDialog().apply { stadium = Stadium(1, "North Park", country = Country()) },
            "DeletePlayerDialog" to DeletePlayerDialog().apply { player = UserDataManager.team!!.me!! },
            "DeleteUnavailabilityConfirmationDialog" to DeleteUnavailabilityConfirmationDialog().apply {
                unavailability = PlayerUnavailability(startDate = Date(), endDate = Date(), isInjured = false, description = "", reason = Label("", ""))
                onConfirm = {}
            })
        // Every dialog is shown on the same fragment manager under its key as the tag.
        dialogs.forEach { (tag, dialog) -> dialog.show(turning.get().supportFragmentManager, tag) }
        // The wait ends once every tagged fragment has a view, which means all the dialogs were
        // created before the recreate.
        idleUntil("the dialogs") { dialogs.keys.all { turning.get().supportFragmentManager.findFragmentByTag(it)?.view != null } }
        // recreate() destroys and rebuilds the activity the way a configuration change does, and
        // the fragment manager restores the tagged dialogs.
        val turned = turning.recreate().get()
        // The restored dialogs lack the fields set in the map, so each must dismiss itself until
        // no fragment with any of the tags remains.
        idleUntil("the dialogs closed") { dialogs.keys.none { turned.supportFragmentManager.findFragmentByTag(it) != null } }
        // Exactly one fragment tagged "AGENDA" may exist after the recreate, so a tab screen added
        // a second time fails here.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it.tag == "AGENDA" })
    }

    @Test
    fun refusingTheOnlyInvitationLeavesCreateOrJoin() {
        // The first user creates "Coach FC", and an invitation with token "token-2" is added
        // straight to the backend for the second address.
        val invitingTeam = signUp("coach@example.com", "Coach FC")!!
        backend.invitations.add(CalsaTorBackend.Invitation("token-2", invitingTeam.id, "refuser@example.com", "role_player"))
        // The first user is signed out locally before the invited user signs up with no team.
        UserDataManager.clearData()
        signUp("refuser@example.com", null)
        // The splash is only created, started and resumed; openNext builds whatever it opens.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        openNext(splash, PendingInvitationsActivity::class.java)
        // The semantics action calls the node's click handler directly, with no injected touch.
        compose.onNodeWithText("Refuser").performSemanticsAction(SemanticsActions.OnClick)
        openNext(splash, CreateOrJoinTeamActivity::class.java)
        // On the backend the invitation is gone, and the inviting team has no non-admin member, so
        // the refuser never joined.
        assertTrue(backend.invitations.isEmpty() && backend.memberships.none { it.teamId == invitingTeam.id && !it.isAdmin })
    }

    @Test
    fun anInvitationIsAcceptedThenTheTeamListPicksTheTeam() {
        val invitingTeam = signUp("admin@example.com", "Inviting FC")!!
        // The inviting team is premium, which is the badge checked on the team list below.
        backend.setPlan(invitingTeam.id, true)
        backend.invitations.add(CalsaTorBackend.Invitation("token-1", invitingTeam.id, "player@example.com", "role_player"))
        UserDataManager.clearData()
        // The invitee also creates "Own FC", so accepting the invitation leaves two teams, and the
        // app opens the team list.
        signUp("player@example.com", "Own FC")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        openNext(splash, PendingInvitationsActivity::class.java)
        compose.onNodeWithText("Inviting FC").assertExists()
        compose.onNodeWithText("Player").assertExists()
        compose.onNodeWithText("Rejoindre").performSemanticsAction(SemanticsActions.OnClick)

        val list = openNext(splash, TeamListActivity::class.java)
        assertEquals(listOf("Own FC", "Inviting FC"), UserDataManager.teams.map { it.name })
        // After scrolling to position 2 and idling the looper, the rows are bound before the
        // children are read.
        list.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        // The current team's row is marked, and each row's menu button opens the row's menu: its first choice, the team's information.
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view).children.filter { it.findViewById<View?>(R.id.iv_more) != null }.associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        // The current team's row is the only one whose indicator is laid out with a width above
        // zero.
        assertEquals(listOf(UserDataManager.team!!.name), rows.filterValues { it.findViewById<View>(R.id.iv_current_indicator).width > 0 }.keys.toList())
        // The premium team's badge reads its plan in white on the plan's blue.
        rows.getValue("Inviting FC").findViewById<TextView>(R.id.tv_plan_name).let { assertEquals(list.getString(R.string.label_premium) to Color.WHITE, it.text.toString() to it.currentTextColor) }
        printAndSave(list, "team-list")
        assertEquals(mapOf("Own FC" to "Admin", "Inviting FC" to "Player"), rows.mapValues { it.value.findViewById<TextView>(R.id.tv_role).text.toString() })
        // The assertion that the menu button has a width comes before the click, so a button with
        // zero width fails instead of being clicked.
        rows.getValue("Own FC").findViewById<View>(R.id.iv_more).let { assertTrue(it.width > 0); it.performClick() }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        assertEquals(TeamInformationActivity::class.java.name, waitForNextActivity(list).component!!.className)
        // clickText clicks the nearest clickable parent of the name, which is the row.
        list.clickText("Inviting FC")
        assertTrue(openNext(list, HomeActivity::class.java) is HomeActivity)
        // Picking the row makes the inviting team the current one.
        assertEquals(invitingTeam.id, UserDataManager.currentTeamId)
        // Accepting the invitation removes it from the backend.
        assertTrue(backend.invitations.isEmpty())
    }

    @Test
    fun aDeepLinkShowsItsErrorPanelOnlyOnceItsLoginFailed() {
        signUp("linked@example.com", "Linked FC")
        // The refresh token is read before clearData wipes it, and it becomes the link's login
        // token.
        val token = UserDataManager.refreshToken!!
        UserDataManager.clearData()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The link's login is cut off (the connection drops) while the screen waits on it.
        val link = synchronized(backend) {
            // The link starts DeepLinkActivity from the application context, so the intent is read
            // from the application's shadow.
            DeepLinkManager.didReceiveDeeplink(app, JSONObject().put("token", token))
            Robolectric.buildActivity(DeepLinkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also {
                // While the login is pending, the retry button must not show yet.
                assertFalse(it.findViewById<View>(R.id.btn_retry).isShown)
                // cancelAll cancels every call of the app's HTTP client, the login included.
                appDispatcher()!!.cancelAll()
            }
        }
        // Once the cancelled login is handled, the error panel shows its retry button.
        idleUntil("the error panel") { link.findViewById<View>(R.id.btn_retry).isShown }
        link.clickText("Go to welcome")
        // waitForNextActivity polls for up to 60 seconds before failing.
        assertEquals(WelcomeActivity::class.java.name, waitForNextActivity(link).component!!.className)
    }
}
