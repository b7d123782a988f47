package com.calsator.android

import androidx.appcompat.app.AlertDialog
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

    /** Settings' "delete my account" entry opens the screen; returns it with its view model once configured. */
    private fun openDeleteAccount(): Pair<ActivityController<DeleteAccountActivity>, DeleteAccountViewModel> {
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.action_delete_my_account))
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible()
        val model = ViewModelProvider(screen.get())[DeleteAccountViewModel::class.java]
        waitUntil { model.hasContent.value }
        return screen to model
    }

    @Test
    fun aMotiveAndThePasswordDeleteTheAccountAndTheAppReturnsToWelcome() {
        signUp()
        val (controller, model) = openDeleteAccount()
        val screen = controller.get()
        assertFalse(model.isAdminChoice.value)
        assertFalse(model.deleteButtonEnabled.value)
        model.showMotivesChoice()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 0, it.getItemIdAtPosition(0)) }
        model.passwordString.value = "secret1"
        waitUntil { model.deleteButtonEnabled.value }
        printAndSave(screen, "delete_account")
        model.handleDeleteClick()
        // Stopped, the screen draws no frame of its endless loader, which would keep the looper busy.
        controller.pause().stop()
        // The app signs out and tells so on its way to Welcome.
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.label_account_deleted) }
        assertNull(UserDataManager.accessToken)
        assertTrue(backend.users.none { it.email == "coach@example.com" })
    }

    @Test
    fun theLastAdminOfATeamWithMembersNamesAnotherAdminFirst() {
        val team = signUp("admin@example.com")!!
        backend.invitations.add(CalsaTorBackend.Invitation("join-1", team.id, "player@example.com", "role_player"))
        val player = NetworkManager.authenticationAPI.createUser(
            firstName = "Sam", lastName = "Player", email = "player@example.com", password = "secret2",
            subscribeCalsatorNewsletter = false, subscribePartnersNewsletter = false
        ).execute().body()!!
        NetworkManager.authenticationAPI.acceptPendingInvitation(mapOf("Authorization" to "Bearer ${player.accessToken}"), "join-1").execute()

        val (controller, model) = openDeleteAccount()
        val screen = controller.get()
        assertTrue(model.isAdminChoice.value)
        assertEquals(listOf(team.id), model.teams.value.map { it.id })
        printAndSave(screen, "delete_account_admin")
        model.nameAdmin()
        val home = shadowOf(screen.application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("launch_player_list", false))
    }
}
