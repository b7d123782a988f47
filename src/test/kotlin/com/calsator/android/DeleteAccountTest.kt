package com.calsator.android

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import com.calsator.android.account.DeleteAccountActivity
import com.calsator.android.account.DeleteAccountViewModel
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class DeleteAccountTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** Settings' "delete my account" entry opens the screen; returns it with its view model once configured. */
    private fun openDeleteAccount(): Pair<ActivityController<DeleteAccountActivity>, DeleteAccountViewModel> {
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.action_delete_my_account))
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible()
        val model = ViewModelProvider(screen.get())[DeleteAccountViewModel::class.java]
        waitUntil { model.hasContent.value }
        return screen to model
    }

    /** Picks the first motive and types the password: the account is deleted, and the app signs out on its way to Welcome. */
    private fun deleteAccount(controller: ActivityController<DeleteAccountActivity>, model: DeleteAccountViewModel, email: String, wrongPasswordFirst: Boolean = false) {
        val screen = controller.get()
        assertFalse(model.isAdminChoice.value)
        assertFalse(model.deleteButtonEnabled.value)
        model.showMotivesChoice()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 0, it.getItemIdAtPosition(0)) }
        if (wrongPasswordFirst) {
            // A wrong password is refused, and the screen stays for another try.
            model.passwordString.value = "wrong"
            waitUntil { model.deleteButtonEnabled.value }
            model.handleDeleteClick()
            waitUntil { !model.isLoading.value }
            assertTrue(backend.users.any { it.email == email })
        }
        model.passwordString.value = "secret1"
        waitUntil { model.deleteButtonEnabled.value }
        compose.waitForIdle()
        printAndSave(screen, "delete_account")
        val toasts = ShadowToast.shownToastCount()
        model.handleDeleteClick()
        // Stopped, the screen draws no frame of its endless loader, which would keep the looper busy.
        controller.pause().stop()
        // The app signs out and tells so on its way to Welcome.
        waitUntil { ShadowToast.showedToast(screen.getString(R.string.label_account_deleted)) }
        assertNull(UserDataManager.accessToken)
        assertTrue(backend.users.none { it.email == email })
        // The deletion is told once, however many tries came before.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun aMotiveAndThePasswordDeleteTheAccountAndTheAppReturnsToWelcome() {
        signUp()
        val (controller, model) = openDeleteAccount()
        deleteAccount(controller, model, "coach@example.com", wrongPasswordFirst = true)
    }

    @Test
    fun theLastAdminOfTwoTeamsWithMembersPicksOneNamesAnotherAdminThereThenDeletesTheAccount() {
        val first = signUp("admin@example.com")!!
        val second = NetworkManager.teamAPI.createTeam(
            name = "Second FC", sport = "football", gender = "male", level = "amateur", teamType = "club", age = "senior",
            format = null, address = null, source = null, subSource = null
        ).execute().body()!!.also { UserDataManager.addNewTeam(it) }
        val player = NetworkManager.authenticationAPI.createUser(
            firstName = "Sam", lastName = "Player", email = "player@example.com", password = "secret2",
            subscribeCalsatorNewsletter = false, subscribePartnersNewsletter = false
        ).execute().body()!!
        listOf(first, second).forEach { team ->
            backend.invitations.add(CalsaTorBackend.Invitation("join-${team.id}", team.id, "player@example.com", "role_player"))
            NetworkManager.authenticationAPI.acceptPendingInvitation(mapOf("Authorization" to "Bearer ${player.accessToken}"), "join-${team.id}").execute()
        }
        // The player named admin of the team (the server's part: no screen of the app names one).
        fun nameAdmin(teamId: Int) = backend.memberships.replaceAll {
            if (it.teamId == teamId && backend.users.first { u -> u.id == it.userId }.email == "player@example.com") CalsaTorBackend.Membership(it.profileId, teamId, it.userId, "role_admin", true) else it
        }

        val (controller, model) = openDeleteAccount()
        val screen = controller.get()
        assertTrue(model.isAdminChoice.value)
        assertEquals(listOf(first.id, second.id), model.teams.value.map { it.id })
        assertFalse(model.nameAdminButtonEnabled.value)
        // The team field opens the list; a tap on a team picks it, turns "Name admin" on and closes the list.
        model.showTeamChoicePopUp.value = true
        compose.onNodeWithText("Second FC").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(second.id, model.selectedTeam.value?.id)
        assertTrue(model.nameAdminButtonEnabled.value)
        assertFalse(model.showTeamChoicePopUp.value)
        compose.waitForIdle()
        printAndSave(screen, "delete_account_admin")
        model.nameAdmin()
        val home = shadowOf(screen.application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("launch_player_list", false))
        assertEquals(second.id, UserDataManager.currentTeamId)
        nameAdmin(second.id)

        // Back on the screen, the other team is left, picked already; once it has its admin too, the account goes.
        val (again, model2) = openDeleteAccount()
        assertEquals(listOf(first.id), model2.teams.value.map { it.id })
        assertTrue(model2.nameAdminButtonEnabled.value)
        nameAdmin(first.id)
        model2.launchConfigurationRequest()
        waitUntil { !model2.isAdminChoice.value }
        deleteAccount(again, model2, "admin@example.com")
        assertTrue(backend.teams.map { it.id }.containsAll(listOf(first.id, second.id)))
    }
}
