package com.calsator.android.player

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import com.calsator.android.R
import com.calsator.android.readsOn
import com.calsator.android.takesAFinger
import com.calsator.android.teamHomeItem
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.PlayerUnavailabilityAPI
import com.calsator.android.databinding.ActivityPlayerInformationBinding
import com.calsator.android.binding
import com.calsator.android.dialog
import com.calsator.android.downloadPlayersAgain
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.idleUntilCallsEnd
import com.calsator.android.isTappable
import com.calsator.android.joinTeam
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.openNext
import com.calsator.android.player.healthcheck.UpdateMultipleHealthCheckActivity
import com.calsator.android.player.information.PlayerInformationActivity
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.team.home.models.TeamHomeHealthCheckModel
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.enableHealthCheck
import com.calsator.backend.reminded
import com.calsator.android.data.ws.model.Member
import org.robolectric.shadows.ShadowPopupMenu
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** Home's team tab, whose members card opens the player list; waits until it shows [name]'s row. */
private fun playerList(name: String): PlayerListActivity {
    val home = startSignedIn() as HomeActivity
    home.binding.bottomNavigation.currentItem = 3
    val cards = home.findViewById<RecyclerView>(R.id.recycler_view_team)
    // The card may first show what the database kept from before, which opens nothing: it is clicked until the list opens.
    idleUntil("the player list") {
        (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { card -> shownTexts(card).any { it.contains("member", true) } }?.findViewById<View>(R.id.content)?.performClick()
        shadowOf(home).peekNextStartedActivity() != null
    }
    return openNext(home, PlayerListActivity::class.java).also { list -> idleUntil("$name's row") { row(list, name) != null } }
}

/** The shown row of a recycler view of [activity] whose title is [title]. */
private fun row(activity: Activity, title: String, list: RecyclerView = activity.findViewById(R.id.recycler_view)): View? =
    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text == title }

private fun healthCheck(profileId: Int) =
    NetworkManager.playerAPI.getPlayerExtended(playerId = profileId).execute().body()!!.profile.healthCheck

/** Job 22: a player's details and their edition, from the team home's player list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class PlayerTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun aPlayerOpensTheirDetailsFromThePlayerListEditsAndSavesThem() {
        val me = signUp("details@example.com")!!.me!!.profileId
        // Unavailable today: the player's row and details say so.
        val today = LocalDate.now().toString()
        NetworkManager.playerAPI.createUnavailability(profileId = me, body = PlayerUnavailabilityAPI(today, today, "Flu", Label("sick"))).execute()
        val list = playerList("Alex Coach")
        printAndSave(list, "player_list")
        assertTrue(row(list, "Alex Coach")!!.findViewById<View>(R.id.tv_player_availability).isShown)
        row(list, "Alex Coach")!!.performClick()
        val information = openNext(list, PlayerInformationActivity::class.java)
        val binding = binding<ActivityPlayerInformationBinding>(information)
        val header = information.getString(R.string.title_general_information)
        // The player's own rights go with them: the details' menu offers the edition (adding a parent).
        binding.ivAction.performClick()
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_add_parent) != null)
        ShadowPopupMenu.getLatestPopupMenu().dismiss()
        idleUntil("fields") { "Alex" in shownTexts(binding.recyclerView) }
        // The fields are labelled in words, and the header's title, name and role read in white on its navy.
        assertEquals(listOf("First name", "Last name", "Email", "Phone number"), fields(binding.recyclerView).map { it.hint.toString() })
        assertEquals(listOf(Color.WHITE), listOf(binding.tvToolbarTitle, binding.tvName, binding.tvRole).map { it.currentTextColor }.distinct())
        // Cancel and Save show once the edition starts, not before.
        assertFalse(binding.tvCancel.isShown || binding.tvSave.isShown)
        printAndSave(information, "player_details")
        assertEquals(information.getString(R.string.label_unavailable), binding.tvAvailability.text.toString())
        // The pill (the way to the member's unavailabilities) reads in light text on its red and takes a finger.
        binding.tvAvailability.apply { assertTrue(readsOn(currentTextColor, (background as GradientDrawable).color!!.defaultColor) && takesAFinger()) }
        row(information, header)!!.findViewById<View>(R.id.iv_action).also { assertTrue(it.takesAFinger(square = true)) }.performClick()
        idleUntil("edition") { binding.tvSave.isShown }
        // Cancel and Save take a finger: 48dp at least each way.
        listOf(binding.tvCancel, binding.tvSave).forEach { assertTrue(it.takesAFinger(square = true)) }
        printAndSave(information, "player_details_edition")
        fields(binding.recyclerView).first { it.editText!!.text.toString() == "Alex" }.editText!!.setText("Alexis")
        // The phone field, empty until now (the SMS invitations' number).
        fields(binding.recyclerView).first { it.hint?.toString() == "Phone number" }.editText!!.setText("0611223344")
        binding.tvSave.performClick()
        idleUntil("saved") { !binding.tvSave.isShown }
        val saved = NetworkManager.playerAPI.getPlayerExtended(playerId = information.player!!.profileId).execute().body()!!.profile
        assertEquals("Alexis" to "0611223344", saved.firstName to saved.phoneNumber)
        assertTrue("Alexis" in shownTexts(binding.recyclerView) && "0611223344" in shownTexts(binding.recyclerView))
        // The header takes the new name too.
        assertEquals(saved.fullName, binding.tvName.text.toString())
    }

    @Test
    fun aCoachDeletesAMemberFromTheirDetails() {
        val teamId = signUp("remove@example.com")!!.id
        joinTeam(backend, teamId, "gone@example.com")
        val list = playerList("Sam Player")
        row(list, "Sam Player")!!.performClick()
        val information = openNext(list, PlayerInformationActivity::class.java)
        val binding = binding<ActivityPlayerInformationBinding>(information)
        idleUntil("Sam's details") { "Sam" in shownTexts(binding.recyclerView) }
        binding.ivAction.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete, 0)
        idleUntil("the delete dialog") { information.supportFragmentManager.findFragmentByTag("DeletePlayerDialog")?.view != null }
        information.supportFragmentManager.findFragmentByTag("DeletePlayerDialog")!!.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idleUntil("deleted") { information.isFinishing }
        assertEquals(1, backend.memberships.count { it.teamId == teamId })
    }

    @Test
    fun theListRemindsThePendingPlayersAndInvitesThoseNotInvitedYet() {
        val teamId = signUp("actions@example.com")!!.id
        // Added on another device: Pat, invited by email; Nat, added without one, whose email came later; Kim, with none.
        val (pat, nat) = NetworkManager.playerAPI.invitePlayers(members = listOf(Member("Pat", "Pending", "pat@example.com"), Member("Nat", "Later", null), Member("Kim", "Noemail", null)))
            .execute().body()!!.items.map { it.profileId }
        NetworkManager.javaAPI.updatePlayerExtended(NetworkManager.getRequestHeaders(), teamId, nat, mapOf("email" to "nat@example.com")).execute()
        val list = playerList("Nat Later")
        printAndSave(list, "player_list")
        // Each row names its member's status in words, in its colour that reads on the row's white.
        val statuses = listOf("Pat Pending", "Nat Later").map { row(list, it)!!.findViewById<TextView>(R.id.tv_subtitle) }
        assertEquals(listOf("Pending", "Not invited"), statuses.map { it.text.toString() })
        assertTrue(statuses.all { readsOn(it.currentTextColor, Color.WHITE) })

        tapAction(list, R.string.send_reminder)
        val reminder = dialog(list, "MultipleReminderDialog")
        reminder.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil("reminder sent") { backend.reminded == listOf(pat) }
        // Turned (recreated) with the reminder open, the list closes the reminder and stays up.
        val turned = Robolectric.buildActivity(PlayerListActivity::class.java, list.intent).setup()
        tapAction(turned.get(), R.string.send_reminder)
        dialog(turned.get(), "MultipleReminderDialog")
        turned.recreate()
        idleUntil("the reminder closed") { turned.get().supportFragmentManager.findFragmentByTag("MultipleReminderDialog") == null }

        tapAction(list, R.string.title_invite_members)
        val invite = dialog(list, "InviteMultiplePlayersDialog")
        invite.findViewById<View>(R.id.btn_send).performClick()
        idleUntil("invitation sent") { backend.invitations.any { it.teamId == teamId && it.email == "nat@example.com" } }

        // Pat's details: the banner (readable on its band) and the email line say Pending; the line's reminder icon, a finger's size beside the field, opens the reminder.
        row(list, "Pat Pending")!!.performClick()
        val information = openNext(list, PlayerInformationActivity::class.java)
        val details = binding<ActivityPlayerInformationBinding>(information).recyclerView
        idleUntil("Pat's details") { "pat@example.com" in shownTexts(details) }
        printAndSave(information, "player_details_pending")
        assertEquals("Pending", details.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(bannerReads(details))
        val email = fields(details).first { it.hint?.toString() == "Email" }
        assertEquals("Pending", email.error.toString())
        val action = (email.parent as View).findViewById<View>(R.id.iv_action)
        assertTrue(action.takesAFinger(square = true) && action.left >= email.right)
        action.performClick()
        assertEquals("Pending", dialog(information, "EditPlayerDialog").findViewById<TextView>(R.id.tv_title).text.toString())
        // Kim, added without an email: the details' banner says so in red on its dark red.
        row(list, "Kim Noemail")!!.performClick()
        val kimDetails = openNext(list, PlayerInformationActivity::class.java)
        val kim = binding<ActivityPlayerInformationBinding>(kimDetails).recyclerView
        idleUntil("Kim's details") { "No email" in shownTexts(kim) }
        printAndSave(kimDetails, "player_details_no_email")
        assertTrue(bannerReads(kim))
        // A banner: its words stand clear of the screen's edge and of the band's top and bottom.
        kim.getChildAt(0).findViewById<TextView>(R.id.tv_title).apply { assertTrue(paddingStart >= 16 * resources.displayMetrics.density && paddingTop >= 8 * resources.displayMetrics.density) }
        // With no photo, her avatar's white initials stand on a grey that reads under them.
        binding<ActivityPlayerInformationBinding>(kimDetails).ivAvatar.apply {
            val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
            assertTrue(readsOn(Color.WHITE, image.getPixel(width / 8, height / 2)))
        }
    }
}

/** Whether the banner atop the details [list] reads: its words on its band's colour. */
private fun bannerReads(list: RecyclerView) =
    list.getChildAt(0).run { readsOn(findViewById<TextView>(R.id.tv_title).currentTextColor, (findViewById<View>(R.id.content).background as ColorDrawable).color) }

/** The fields that [list] shows, top down. */
private fun fields(list: RecyclerView): List<TextInputLayout> =
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextInputLayout>(R.id.text_input_layout) }

/** Taps the action of [activity]'s toolbar whose title is [title] once it shows. */
private fun tapAction(activity: Activity, title: Int) {
    val found = arrayListOf<View>()
    idleUntil(activity.getString(title)) { activity.window.decorView.findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); found.isNotEmpty() }
    found.first().performClick()
}

/** Job 25: the health check, from the team home's player list (a class, and so a JVM, of its own: no earlier test's database). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class HealthCheckTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun healthCheckIsSetForOnePlayerThenForSeveral() {
        val teamId = signUp("health@example.com")!!.id
        joinTeam(backend, teamId, "sam@example.com")
        backend.enableHealthCheck(teamId)
        // The app takes the teams as the server now gives them; the team home offers the health check, whose card opens the explanation.
        var updated = false
        UserDataManager.updateTeams(onSuccess = { updated = true })
        idleUntil("the teams") { updated }
        val home = startSignedIn() as HomeActivity
        val card = teamHomeItem(home, "the health check card") { (it as EpoxyViewHolder).model is TeamHomeHealthCheckModel }
        printAndSave(home, "team_home_health_check")
        // The card can be tapped and closed: its content and close icon take room.
        assertTrue(card.findViewById<View>(R.id.content).height > 0 && card.findViewById<View>(R.id.iv_close).takesAFinger(square = true))
        card.findViewById<View>(R.id.content).performClick()
        val explanation = dialog(home, "HealthCheckExplanationDialog")
        // Its statuses read on their colours; its close icon takes a finger.
        assertTrue(listOf(R.id.tv_valid, R.id.tv_invalid, R.id.tv_unknown).map { explanation.findViewById<TextView>(it) }.all { readsOn(it.currentTextColor, (it.background as ColorDrawable).color) })
        explanation.findViewById<View>(R.id.iv_close).also { assertTrue(it.takesAFinger(square = true)) }.performClick()
        idleUntil("the explanation closed") { home.supportFragmentManager.findFragmentByTag("HealthCheckExplanationDialog") == null }
        card.findViewById<View>(R.id.iv_close).performClick()
        idleUntil("the card closed") { !card.isShown }
        // The player list, as the team home's members card opens it (the card itself is clicked in PlayerTest).
        NavigationManager.goTo(home, Destination.PLAYER_LIST)
        val list = openNext(home, PlayerListActivity::class.java).also { list -> idleUntil("Sam Player's row") { row(list, "Sam Player") != null } }
        val ids = backend.memberships.filter { it.teamId == teamId }.map { it.profileId } // Alex Coach's, then Sam Player's
        assertEquals(listOf("unknown", "unknown"), ids.map { healthCheck(it) })

        // One player: the row's health check icon.
        row(list, "Sam Player")!!.findViewById<ImageView>(R.id.iv_health_check).also { assertTrue(it.drawable != null) }.performClick()
        val status = dialog(list, "UpdateHealthCheckDialog")
        // No loader before a status is chosen.
        assertFalse(status.findViewById<View>(R.id.loader).isShown)
        // Its three statuses take a finger, each label reading on its colour.
        val statuses = listOf(R.id.tv_valid, R.id.tv_invalid, R.id.tv_unknown).map { status.findViewById<TextView>(it) }
        assertTrue(statuses.all { it.takesAFinger() && readsOn(it.currentTextColor, (it.background as GradientDrawable).color!!.defaultColor) })
        status.findViewById<View>(R.id.tv_valid).performClick()
        idleUntil("one saved") { list.supportFragmentManager.findFragmentByTag("UpdateHealthCheckDialog") == null }
        assertEquals(listOf("unknown", "valid"), ids.map { healthCheck(it) })

        // Several players: the list's health check banner, all selected.
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.content).also { assertTrue(it.height > 0) }.performClick()
        val multiple = openNext(list, UpdateMultipleHealthCheckActivity::class.java)
        val players = multiple.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("players") { players.childCount > 0 }
        assertFalse(multiple.findViewById<View>(R.id.btn_edit).isEnabled)
        printAndSave(multiple, "health-check-multiple")
        // The list, downloaded again, keeps its rows: each player once.
        val rows = players.adapter!!.itemCount
        downloadPlayersAgain(multiple)
        idleUntilCallsEnd()
        assertEquals(rows, players.adapter!!.itemCount)
        // Each role's header selects its players.
        (0 until players.childCount).map { players.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_action) != null }.forEach { it.findViewById<View>(R.id.checkbox).performClick() }
        multiple.findViewById<View>(R.id.btn_edit).performClick()
        dialog(multiple, "UpdateHealthCheckDialog").findViewById<View>(R.id.tv_invalid).performClick()
        idleUntil("several saved") { multiple.isFinishing }
        assertEquals(listOf("invalid", "invalid"), ids.map { healthCheck(it) })
    }
}
