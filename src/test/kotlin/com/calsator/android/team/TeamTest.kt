package com.calsator.android.team

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.calsator.android.R
import com.calsator.android.isTappable
import com.calsator.android.takesAFinger
import com.calsator.android.dialog
import com.calsator.android.clickText
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Team
import com.google.gson.Gson
import com.calsator.android.databinding.ActivityDeleteTeamBinding
import com.calsator.android.databinding.ActivityPlayerListBinding
import com.calsator.android.databinding.ActivityTeamInformationBinding
import com.calsator.android.forum.inbox.InboxFragment
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.joinTeam
import com.calsator.android.manager.Destination
import com.calsator.android.onboarding.invite.ManualInviteActivity
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.teamHomeItem
import com.calsator.android.team.deletion.DeleteTeamActivity
import com.calsator.android.team.information.TeamInformationActivity
import com.calsator.android.waitForNextActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.calsator.backend.reminded
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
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
import org.robolectric.shadows.ShadowDialog

/** Team home, players, team information, stadiums and opponents, team deletion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /** Runs the main looper until the condition holds (replies of the backend come on other threads). */
    private fun waitFor(shown: Activity? = null, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out, shown: ${shown?.let { texts(it) }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Sets up the activity that [from] started. */
    private fun <T : Activity> next(from: Activity): T {
        val intent = waitForNextActivity(from)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun texts(activity: Activity) = shownTexts(activity.window.decorView)

    /** Signs up with a team, runs [before] on its id, opens Home's team tab and waits until the team home shows the members. */
    private fun teamHome(email: String, before: (Int) -> Unit = {}): HomeActivity {
        signUp(email)?.let { before(it.id) }
        val home = startSignedIn() as HomeActivity
        home.binding.bottomNavigation.currentItem = 3
        waitFor { texts(home).any { it.contains("member", true) } }
        return home
    }

    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** The team home's members card opens the player list, which shows the members. */
    private fun playerList(home: HomeActivity): PlayerListActivity {
        home.findViewById<View>(R.id.recycler_view_team).findViewById<View>(R.id.content).performClick()
        return next<PlayerListActivity>(home).also { players -> waitFor(players) { texts(players).contains("Admin") } }
    }

    /** Home's toolbar action on the team tab opens the team information, set up with the team. */
    private fun teamInformation(home: HomeActivity, name: String = "Test FC"): Pair<TeamInformationActivity, ActivityTeamInformationBinding> {
        home.binding.tvSecondaryAction.performClick()
        val information = next<TeamInformationActivity>(home)
        val binding = binding<ActivityTeamInformationBinding>(information)
        waitFor(information) { binding.viewModel!!.name.value == name }
        return information to binding
    }

    @Test
    fun teamHomeShowsTheMembersAndGatesStatsForAFreeTeam() {
        // A member joins before the first launch: the team refresh sees a new member count and drops the stored data
        // while Home's tabs load; each loads again (the team's game of "League One" gives the championship card).
        val home = teamHome("home@example.com") {
            joinTeam(backend, it, "member@example.com")
            backend.addEvent(it, mapOf("championship_name" to "League One", "opponent_name" to "Rovers", "start_at" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())))
        }
        waitFor(home) { texts(home).contains("2") }
        teamHomeItem(home, "the championship card") { it.itemView.findViewById<TextView>(R.id.tv_title)?.text == "League One" }
        printAndSave(home, "team_home")
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_team)
        (0 until list.adapter!!.itemCount).firstNotNullOf {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { row -> row.findViewById<TextView>(R.id.tv_main)?.text == home.getString(R.string.title_team_stats) }
        }.findViewById<View>(R.id.content).performClick()
        assertEquals(FeatureDetailActivity::class.java.name, waitForNextActivity(home).component?.className)
        home.binding.bottomNavigation.currentItem = 1
        val inbox = home.supportFragmentManager.findFragmentByTag("INBOX") as InboxFragment
        idleUntil("the empty inbox") { inbox.binding.emptyContainer.isShown }
        printAndSave(home, "team_inbox")
        // Another member joins: the next start's card shows the stored players, then the refresh's drop empties their table.
        joinTeam(backend, backend.teams.last().id, "second@example.com")
        val next = startSignedIn() as HomeActivity
        next.binding.bottomNavigation.currentItem = 3
        waitFor(next) { texts(next).contains("3") }
    }

    @Test
    fun aPlayerIsInvitedOneByOneFromThePlayerList() {
        val players = playerList(teamHome("players@example.com"))
        val listBinding = binding<ActivityPlayerListBinding>(players)
        // The add button stands on the screen, at its bottom end, and the list is what pulling down refreshes.
        val fab = Rect().also { assertTrue(listBinding.fab.isTappable && listBinding.fab.getGlobalVisibleRect(it)) }
        val screen = players.window.decorView.let { Rect(0, 0, it.width, it.height) }
        assertTrue("$fab in $screen", fab.width() == listBinding.fab.width && fab.height() == listBinding.fab.height && fab.right > screen.width() * 3 / 4 && fab.bottom > screen.height() * 3 / 4)
        assertTrue(listBinding.recyclerView.parent === listBinding.swipeRefreshLayout)
        listBinding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = players.supportFragmentManager.findFragmentByTag("InviteMembersLight")!!.requireView()
        // Each header stands above its section: the link over its list, the code, then email over one by one and contacts.
        val tops = listOf(R.id.link_header, R.id.recycler_view, R.id.code_header, R.id.tv_code, R.id.email_header, R.id.email_cell, R.id.contacts_cell).map { sheet.findViewById<View>(it).top }
        assertTrue("$tops", tops.zipWithNext().all { (above, below) -> above < below })
        assertEquals(listOf(R.string.label_share_link, R.string.label_email, R.string.label_sms, R.string.choice_other, R.string.label_give_invitation_code).map(players::getString) +
            sheet.findViewById<TextView>(R.id.tv_code).text.toString() + listOf(R.string.label_send_email, R.string.label_one_by_one, R.string.label_contacts).map(players::getString), shownTexts(sheet))
        sheet.findViewById<View>(R.id.email_cell).performClick()
        val request = shadowOf(players).nextStartedActivityForResult.intent
        val manual = Robolectric.buildActivity(ManualInviteActivity::class.java, request).setup().get()
        // The one-by-one row names its fields, and reads first name, last name, email with nothing else.
        val fields = listOf(R.id.et_first_name to R.string.hint_first_name, R.id.et_last_name to R.string.hint_last_name, R.id.et_email to R.string.hint_email)
            .map { (id, hint) -> manual.findViewById<EditText>(id).also { assertEquals(manual.getString(hint), it.hint.toString()) } }
        printAndSave(manual, "manual_invite")
        fields.zip(listOf("Sam", "Player", "sam@example.com")).forEach { (field, text) -> field.setText(text) }
        assertEquals(listOf("Sam", "Player", "sam@example.com"), shownTexts(fields[0].parent as View))
        shadowOf(manual).clickMenuItem(R.id.btn_invite)
        waitFor { manual.isFinishing }
        shadowOf(players).receiveResult(request, shadowOf(manual).resultCode, shadowOf(manual).resultIntent)
        waitFor(players) { texts(players).contains(players.resources.getQuantityString(R.plurals.contacts_added, 1, 1)) }
        assertTrue(backend.invitations.any { it.email == "sam@example.com" })

        // The invited player's row offers a reminder, sent from its dialog.
        val list = binding<ActivityPlayerListBinding>(players).recyclerView
        waitFor(players) { list.scrollToPosition(list.adapter!!.itemCount - 1); "Sam Player" in texts(players) }
        // The pop-up that tells it stands at the screen's bottom, the add button above it.
        waitFor(players) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); listBinding.popUpView.height > 0 }
        printAndSave(players, "player_list_contacts_added")
        assertTrue(listBinding.popUpView.bottom == listBinding.root.height && listBinding.fab.bottom <= listBinding.popUpView.top)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sam Player" in shownTexts(it) }.findViewById<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The name corrected in the dialog stays on the player once reminded.
        val remind = players.supportFragmentManager.findFragmentByTag("EditPlayerDialog")!!.requireView()
        remind.findViewById<TextInputLayout>(R.id.til_first_name).editText!!.setText("Samuel")
        remind.findViewById<View>(R.id.btn_ok).performClick()
        // The app goes to the background before the answer comes: the dialog closes all the same.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(players, Bundle())
        waitFor(players) { players.supportFragmentManager.findFragmentByTag("EditPlayerDialog") == null }
        // The list keeps its rows (their player is not part of their model's equality): the server answers the new name.
        assertEquals("Samuel", NetworkManager.playerAPI.getPlayerExtended(playerId = backend.reminded.single()).execute().body()!!.profile.firstName)
    }

    @Test
    fun teamInformationIsEditedAndSaved() {
        val home = teamHome("info@example.com")
        val (information, binding) = teamInformation(home)
        assertEquals(listOf("Senior", "Amateur", "Club"), binding.viewModel!!.run { listOf(ageRange.value, practiceLevel.value, type.value) })
        // The Edit image shows with a finger's size, and a tap on it opens the form.
        assertTrue(binding.btnEdit.isTappable)
        binding.btnEdit.performClick()
        binding.tilName.editText!!.setText("Renamed FC")
        information.clickText("Save")
        shadowOf(Looper.getMainLooper()).idle()
        // Format, country and timezone are required and still empty: nothing is sent.
        assertEquals("Test FC", backend.teams.last().fields["name"])
        // Each field is chosen with the app's picker, as a user does: a tap opens its choices.
        listOf(binding.tilAgeRange to "Under 17", binding.tilPracticeLevel to "Competition", binding.tilFormat to "7 players", binding.tilCountry to "France", binding.tilTimezone to "Europe/Paris")
            .forEach { (field, choice) ->
                field.editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { list ->
                    (0 until list.count).first { list.adapter.getItem(it) == choice }.let { list.performItemClick(null, it, it.toLong()) }
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
        // The year of creation is picked in its dialog: its title, the year, then Cancel and Validate.
        binding.tilYearOfCreation.editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val year = dialog(information, "YearPickerDialog")
        val thisYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertEquals(listOf(binding.tilYearOfCreation.hint.toString(), thisYear, "Cancel", "Validate"), shownTexts(year))
        year.findViewById<View>(R.id.btnValidate).let { assertTrue(it.isTappable); it.performClick() }
        assertEquals(thisYear, binding.viewModel!!.yearCreated.value)
        binding.tilPhone.editText!!.setText("0102030405")
        binding.tilEmail.editText!!.setText("club@example.com")
        printAndSave(information, "team_information_edited")
        // While editing, Cancel and Save take a finger.
        assertTrue(listOf(R.id.activity_team_information_v3, R.id.activity_team_information_v4).all { information.findViewById<View>(it).takesAFinger() })
        information.clickText("Save")
        waitFor { backend.teams.last().fields["name"] == "Renamed FC" }
        val stored = { listOf("age_range", "practice_level", "sport_format", "country", "timezone", "phone_number", "email").map { backend.teams.last().fields[it] } }
        val saved = listOf("u17", "competition", "7", "FR", "Europe/Paris", "0102030405", "club@example.com")
        assertEquals(saved, stored())
        waitFor { binding.viewModel!!.name.value == "Renamed FC" }

        // Reopened, it shows what was saved, and saves again with only the name changed.
        information.finish()
        val (reopened, again) = teamInformation(home, "Renamed FC")
        assertEquals(listOf("7 players", "France", "Europe/Paris", "0102030405", "club@example.com"),
            again.viewModel!!.run { listOf(defaultFormat.value, country.value, timezone.value, phoneNumber.value, email.value) })
        again.btnEdit.performClick()
        again.tilName.editText!!.setText("Again FC")
        reopened.clickText("Save")
        waitFor { backend.teams.last().fields["name"] == "Again FC" }
        assertEquals(saved, stored())
    }

    @Test
    fun copiesOfATeamThatEqualsTakesAsOneAreOneInASet() {
        val team = Gson().fromJson("{\"id\": 3, \"name\": \"One FC\", \"full_name\": \"One FC\"}", Team::class.java)
        val copy = Gson().fromJson("{\"id\": 3, \"name\": \"One FC\", \"full_name\": \"One Football Club\"}", Team::class.java)
        assertEquals(team, copy)
        assertEquals(1, hashSetOf(team, copy).size)
    }

    @Test
    fun deletingTheTeamLeadsToTeamCreation() {
        val (information, _) = teamInformation(teamHome("delete@example.com"))
        val teamId = backend.teams.last().id
        information.clickText("Delete team")
        val deletion = next<DeleteTeamActivity>(information)
        val deletionBinding = binding<ActivityDeleteTeamBinding>(deletion)
        waitFor { deletionBinding.radioGroup.childCount == 2 }
        deletionBinding.radioGroup.check(deletionBinding.radioGroup.getChildAt(0).id)
        deletion.clickText("Delete")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = deletion.supportFragmentManager.findFragmentByTag("DeleteTeamConfirmationDialog") as DialogFragment
        dialog.requireDialog().window!!.decorView.clickText("Delete")
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        assertTrue(backend.teams.none { it.id == teamId })
        assertEquals(Destination.CREATE_OR_JOIN_TEAM.destination.name, app.nextStartedActivity.component?.className)
    }
}
