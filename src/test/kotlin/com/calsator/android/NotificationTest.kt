/*
 * Drives the app's notification centre, notification preferences and newsletter screens under
 * Robolectric, against one in-process backend that the class starts before its tests and stops
 * after them. Private helpers walk the view tree down to the Compose roots, gather the texts of
 * every semantics node and run a node's click action directly. The first test seeds the
 * notifications through the server APIs with the coach's headers, signs in as the player, waits
 * for the centre's view model to load and then checks that a tap opens the event and that
 * delete-all works. The second test changes preferences and the newsletter opt-in, and checks each
 * change by reading the parameters back from the server.
 */
package com.calsator.android

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.databinding.ActivityEventBinding
import com.calsator.android.databinding.ActivityHomeBinding
import com.calsator.android.databinding.ActivityNotificationsPreferencesBinding
import com.calsator.android.databinding.ActivityNotificationsPreferencesDetailBinding
import com.calsator.android.event.EventActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.notification.center.NotificationCenterVM
import com.calsator.android.notification.preferences.NewslettersSettingsActivity
import com.calsator.android.notification.preferences.NotificationsPreferencesActivity
import com.calsator.android.notification.preferences.NotificationsPreferencesDetailActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
import com.calsator.backend.notifications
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
import org.robolectric.shadows.ShadowPopupMenu

/** The texts that the Compose screens under a view show. */
fun composeTexts(view: View): List<String> = roots(view).flatMap { textsOf(it) }

/** The semantics roots of the Compose screens under [view]. */
private fun roots(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the clickable Compose node under [view] that shows [text] (a notification's row). */
private fun tap(view: View, text: String) {
    // Children are searched before the node itself, so the deepest clickable node whose subtree
    // shows the text wins over an outer clickable container. The match is on a substring, so the
    // text can be part of a longer sentence.
    fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
        ?: node.takeIf { SemanticsActions.OnClick in it.config && textsOf(it).any { shown -> text in shown } }
    // Fails if no root holds a match. The semantics action is invoked directly, with no touch, so
    // the node's place on screen plays no part.
    roots(view).firstNotNullOf { find(it) }.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * The node's own Text entries come first, then all its descendants' texts in depth-first order. A
 * node without Text adds nothing of its own.
 */
private fun textsOf(node: SemanticsNode): List<String> =
    node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { textsOf(it) }

/** Jobs 18 and 19: the notification centre on Home (a tapped notification opens its event), the notification settings and newsletters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTest {

    companion object {
        /**
         * Shared by both tests, so what one test leaves on the server is still there when the
         * other runs.
         */
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun changesOfTheCoachAreNotifiedOpenTheirEventAndAreDeleted() {
        val team = signUp("coach@example.com")!!
        // Kept now because the headers follow whoever is signed in: after the player signs up, the
        // same call returns the player's headers.
        val coach = NetworkManager.getRequestHeaders()
        // A player signs up in the app and joins the team.
        UserDataManager.clearData()
        signUp("player@example.com", null)
        backend.invitations.add(CalsaTorBackend.Invitation("invite-player", team.id, "player@example.com", "role_player"))
        NetworkManager.authenticationAPI.acceptPendingInvitation(NetworkManager.getRequestHeaders(), "invite-player").execute()
        // The invitation is only accepted on the server, so the team is fetched and added here to
        // make the app know the player belongs to it.
        UserDataManager.addNewTeam(NetworkManager.teamAPI.getTeam(teamId = team.id).execute().body()!!)
        // Relies on the accepted invitation having added the newest membership at the end of the
        // list.
        val player = backend.memberships.last().profileId
        // The coach gives the player a chore at Friday's training, then postpones it to a date not known yet, telling the members.
        val training = backend.addEvent(team.id, mapOf("event_category_id" to "1", "event_name" to "Friday training", "start_at" to "2100-01-01T18:00:00"))
        val chore = NetworkManager.choresAPI.createTeamChore(coach, team.id, "Bring the balls", "ball").execute().body()!!
        NetworkManager.choresAPI.assignChore(coach, team.id, training.id, chore.id, intArrayOf(player)).execute()
        // Empty date strings together with isDateUnknown postpone the event to an unknown date,
        // and notifyAttendees makes the server create the notifications.
        NetworkManager.eventAPI.postponeEvent(coach, team.id, training.id, "", "", isDateUnknown = true, notifyAttendees = true, resetAttendance = false).execute()

        val home = startSignedIn() as FragmentActivity
        val content = home.findViewById<View>(R.id.content)
        // Taken from the fragment tagged NOTIFICATIONS, so this is the same view model instance
        // that the fragment uses.
        val centre = ViewModelProvider(home.supportFragmentManager.findFragmentByTag("NOTIFICATIONS")!!)[NotificationCenterVM::class.java]
        idleUntil("the notifications") { centre.notificationState.value is NotificationCenterVM.State.Loaded }
        home.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        // Exactly two shown texts must name the training, so one missing notification or one extra
        // notification keeps this waiting until it times out.
        idleUntil("the notifications shown") { composeTexts(content).count { it.contains("Friday training") } == 2 }
        // Shown, the centre acknowledges the notifications.
        idleUntil("the acknowledgement") { backend.notifications.all { it.acknowledged } }
        printAndSave(home, "notifications")

        // Tapped, the postponement opens its event.
        tap(content, "Friday training is postponed.")
        val event = openNext(home, EventActivity::class.java)
        val header = binding<ActivityEventBinding>(event)
        // The event loads asynchronously, so the wait covers both the title and the postponed
        // label.
        idleUntil("the event") { header.tvEventTitle.text.toString() == "Friday training" && header.tvCanceledEvent.isShown }
        // The label must show the text for a postponement to an unknown date.
        assertEquals(event.getString(R.string.event_postponed_unknown_date), header.tvCanceledEvent.text)

        // The toolbar's menu, tapped on its icon, deletes them all.
        tapToolbarAction(home as HomeActivity)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly on the first menu item, which the test treats as
        // delete-all.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        idleUntil("the empty centre") { composeTexts(content).contains(home.getString(R.string.label_notifications_empty)) }
        // The deletion must also empty the server's list, not just the screen.
        assertTrue(backend.notifications.isEmpty())
    }

    @Test
    fun theSettingsAreReadAndChangedAndTheNewslettersOptedIn() {
        signUp("fan@example.com")
        val home = startSignedIn()
        home.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        // Lets the tab switch settle before the secondary action is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        binding<ActivityHomeBinding>(home).tvSecondaryAction.also { assertTrue(it.takesAFinger()) }.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NotificationsPreferencesActivity::class.java.name, next.component?.className)
        // Tapped before the preferences come, a row opens nothing: there is nothing yet to edit.
        val early = Robolectric.buildActivity(NotificationsPreferencesActivity::class.java, next).create().get()
        // This instance is only created, not started, so its preferences have not loaded yet.
        binding<ActivityNotificationsPreferencesBinding>(early).containerMinor.performClick()
        assertEquals(null, shadowOf(early).nextStartedActivity)
        // A second instance from the same intent goes through the full lifecycle and loads the
        // preferences.
        val settings = Robolectric.buildActivity(NotificationsPreferencesActivity::class.java, next).setup().get()
        val overview = binding<ActivityNotificationsPreferencesBinding>(settings)
        // The minor row starts at mobile and the major row at mobile plus email.
        idleUntil("the settings") { overview.tvPreferenceMinor.text == settings.getString(R.string.label_mobile) }
        assertEquals(settings.getString(R.string.label_mobile_email), overview.tvPreferenceMajor.text)

        // Minor notifications by email only: the row opens by its shown value, checked on the choice screen.
        settings.clickText(settings.getString(R.string.label_mobile))
        val detail = Robolectric.buildActivity(NotificationsPreferencesDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val choice = binding<ActivityNotificationsPreferencesDetailBinding>(detail)
        // The choice screen opens with mobile checked, matching the value the row showed.
        assertTrue(choice.checkboxMobile.isShown && choice.checkboxMobile.isChecked)
        choice.emailContainer.performClick()
        idleUntil("the saved choice") { choice.checkboxEmail.isChecked }
        assertTrue(!choice.checkboxMobile.isChecked)
        // The server must now keep email as the only medium for minor notifications.
        assertEquals(listOf("email"), NetworkManager.notificationsAPI.getNotificationsParameters().execute().body()!!.minor.media.toList())

        // The major screen, opened by its header, offers no "None".
        settings.clickText(settings.getString(R.string.label_major_notifications))
        val majorChoice = binding<ActivityNotificationsPreferencesDetailBinding>(Robolectric.buildActivity(NotificationsPreferencesDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get())
        // The None box is hidden on the major screen.
        assertTrue(majorChoice.checkboxMobileEmail.isChecked && !majorChoice.checkboxNone.isShown)

        // Newsletters (from Settings): the opt-in is sent at once.
        NavigationManager.goTo(settings, Destination.NEWSLETTERS_SETTINGS)
        // The loader shows until the values come; then it goes and the switches read them.
        val opening = Robolectric.buildActivity(NewslettersSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).create()
        assertEquals(View.VISIBLE, opening.get().findViewById<View>(R.id.loader).visibility)
        // The remaining lifecycle steps run by hand, in the same order that setup uses.
        val newsletters = opening.start().postCreate(null).resume().visible().get()
        val optIn = newsletters.findViewById<SwitchCompat>(R.id.switch_calsator)
        idleUntil("the newsletters") { newsletters.findViewById<View>(R.id.loader).visibility == View.GONE }
        val values = NetworkManager.notificationsAPI.getNotificationsParameters().execute().body()!!
        // The partners switch mirrors the server's value, with null read as off.
        assertEquals(values.optInPartners == true, newsletters.findViewById<SwitchCompat>(R.id.switch_partners).isChecked)
        assertTrue(!optIn.isChecked && values.optInCalsaTor != true)
        optIn.performClick()
        // The server is polled from the test thread on every pass until the opt-in it returns is
        // true.
        idleUntil("the opt-in") { NetworkManager.notificationsAPI.getNotificationsParameters().execute().body()!!.optInCalsaTor == true }
        printAndSave(newsletters, "newsletters")
    }
}
