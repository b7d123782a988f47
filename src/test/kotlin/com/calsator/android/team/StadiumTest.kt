/*
 * Robolectric tests drive the team's stadium and opponent screens against a backend started once
 * for the class. Each test goes through fromTeamHome to reach a list screen. It then creates,
 * edits and deletes one item there: save runs each form, and rowMenu picks edit or delete on a
 * row. After each step, kept() reads the items straight from the server so the results are checked
 * beyond what the screen shows. save must come after the list has started its form, because it
 * builds the form from that intent.
 */
package com.calsator.android.team

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.composeTexts
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.home.HomeActivity
import com.calsator.android.idleUntil
import com.calsator.android.openNext
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.waitForNextActivity
import com.calsator.android.team.opponents.creation.CreateOpponentActivity
import com.calsator.android.team.opponents.list.OpponentsActivity
import com.calsator.android.team.stadium.creation.CreateStadiumActivity
import com.calsator.android.team.stadium.list.StadiumListActivity
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 30: the team's stadiums and opponents, from the team home: list, create, edit, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StadiumTest {

    /**
     * Both tests share this one backend, so each signs up with its own email.
     */
    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /**
     * The rule launches no activity; the tests build their own, and its finders search whatever
     * Compose content those activities show.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** Signs up with a team, opens Home's team tab and its entry [title]: returns the screen of [type] it opens. */
    private fun <T : Activity> fromTeamHome(email: String, title: Int, type: Class<T>): T {
        signUp(email)
        val home = startSignedIn() as HomeActivity
        home.binding.bottomNavigation.currentItem = 3
        val entries = home.findViewById<RecyclerView>(R.id.recycler_view_team)
        // Waits until the team home has loaded, when some text contains "member" in any case,
        // before counting its entries.
        idleUntil("the team home") { shownTexts(home.window.decorView).any { it.contains("member", true) } }
        (0 until entries.adapter!!.itemCount).firstNotNullOf {
            // Only rows near the screen get a view holder, so each position is scrolled to and the
            // looper idled before its holder is read.
            entries.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            // firstNotNullOf throws if no row's tv_main equals the title.
            entries.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { row -> row.findViewById<TextView>(R.id.tv_main)?.text == home.getString(title) }
        }.findViewById<View>(R.id.content).performClick()
        return openNext(home, type)
    }

    /**
     * Compose is brought to idle on each poll, so the texts read come from the latest tree.
     */
    private fun shows(screen: Activity, text: String) = idleUntil("\"$text\" shown") { compose.waitForIdle(); text in composeTexts(screen.window.decorView) }

    /**
     * Clicks through the node's OnClick semantics action rather than a touch; this fails unless
     * exactly one node shows the text.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** Sets up the form that [list] opened, fills its fields by their labels, saves ([taps] taps), and closes it once it finished. */
    private fun save(list: Activity, form: Class<out Activity>, vararg fields: Pair<Int, String>, taps: Int = 1) {
        // The form is built from the intent the list started, so it gets that intent's extras.
        val screen = Robolectric.buildActivity(form, waitForNextActivity(list)).setup()
        // Each field is the node that takes text and whose text contains its label, so a field
        // whose label is absent fails here.
        fields.forEach { (label, text) -> compose.onNode(hasSetTextAction() and hasText(list.getString(label), substring = true)).performTextReplacement(text) }
        repeat(taps) { click(list.getString(R.string.action_save)) }
        // The form finishes itself once saving ends; it is then taken down through its lifecycle
        // so it does not stay live into the next step.
        idleUntil("the form finished") { screen.get().isFinishing }
        screen.pause().stop().destroy()
    }

    /** Opens the menu of the row that shows [name] and picks [item]. */
    private fun rowMenu(name: String, item: String) {
        // The row's menu is the clickable node that shares a parent with the name; the unmerged
        // tree keeps those nodes apart.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(name)), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        click(item)
    }

    @Test
    fun aStadiumIsCreatedEditedAndDeleted() {
        val list = fromTeamHome("stadiums@example.com", R.string.label_stadiums, StadiumListActivity::class.java)
        // Reads the server's stadiums as name and phone pairs.
        fun kept() = NetworkManager.teamAPI.getStadiums().execute().body()!!.items.map { it.name to it.phoneNumber }

        shows(list, list.getString(R.string.label_create_stadium))
        click(list.getString(R.string.label_create_stadium))
        save(list, CreateStadiumActivity::class.java, R.string.hint_name to "North Park", R.string.label_phone to "0612345678")
        shows(list, "North Park")
        // One stadium, holding both typed values.
        assertEquals(listOf("North Park" to "0612345678"), kept())

        rowMenu("North Park", list.getString(R.string.action_edit))
        // Only the name is filled; the assertion below shows the phone 0612345678 is kept.
        save(list, CreateStadiumActivity::class.java, R.string.hint_name to "South Park")
        shows(list, "South Park")
        assertEquals(listOf("South Park" to "0612345678"), kept())

        rowMenu("South Park", list.getString(R.string.action_delete))
        // Deleting asks for confirmation before anything is removed.
        click(list.getString(R.string.label_delete_this_stadium))
        // The create label is awaited again, and the server then holds no stadiums.
        shows(list, list.getString(R.string.label_create_stadium))
        assertEquals(emptyList<Any>(), kept())
    }

    @Test
    fun anOpponentIsCreatedEditedAndDeleted() {
        val list = fromTeamHome("opponents@example.com", R.string.label_opponents, OpponentsActivity::class.java)
        // Opponents are compared as full name and short name.
        fun kept() = NetworkManager.teamAPI.getOpponents().execute().body()!!.items.map { it.fullName to it.shortName }

        shows(list, list.getString(R.string.label_create_opponent))
        click(list.getString(R.string.label_create_opponent))
        // A second tap on Save before the answer creates no second opponent.
        save(list, CreateOpponentActivity::class.java, R.string.hint_name to "Riverside United", R.string.hint_team_short_name to "RIV", taps = 2)
        shows(list, "Riverside United")
        assertEquals(listOf("Riverside United" to "RIV"), kept())

        rowMenu("Riverside United", list.getString(R.string.label_edit_opponent))
        // The edit replaces the full name; "RIV" stays as the short name.
        save(list, CreateOpponentActivity::class.java, R.string.hint_name to "Hillside United")
        shows(list, "Hillside United")
        assertEquals(listOf("Hillside United" to "RIV"), kept())

        rowMenu("Hillside United", list.getString(R.string.label_delete_opponent))
        click(list.getString(R.string.label_delete_this_opponent))
        shows(list, list.getString(R.string.label_create_opponent))
        // After the delete is confirmed, the server holds no opponents.
        assertEquals(emptyList<Any>(), kept())
    }
}
