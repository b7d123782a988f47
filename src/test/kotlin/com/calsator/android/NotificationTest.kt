package com.calsator.android

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.databinding.ActivityHomeBinding
import com.calsator.android.databinding.ActivityNotificationsPreferencesBinding
import com.calsator.android.databinding.ActivityNotificationsPreferencesDetailBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.notification.center.NotificationCenterVM
import com.calsator.android.notification.preferences.NewslettersSettingsActivity
import com.calsator.android.notification.preferences.NotificationsPreferencesActivity
import com.calsator.android.notification.preferences.NotificationsPreferencesDetailActivity
import com.calsator.backend.CalsaTorBackend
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
fun composeTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> textsOf(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun textsOf(node: SemanticsNode): List<String> =
    node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { textsOf(it) }

/** Jobs 18 and 19: the notification centre on Home, the notification settings and newsletters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun aMessageOfAnotherMemberIsNotifiedAcknowledgedAndDeleted() {
        val team = signUp("coach@example.com")!!
        val player = joinTeam(backend, team.id, "player@example.com")
        // The player writes to the coach in a thread of the team: the server notifies the coach.
        val thread = NetworkManager.forumAPI.createThread(player, team.id, "Lift", arrayOf(UserDataManager.currentProfileId)).execute().body()!!
        NetworkManager.forumAPI.postMessage(player, team.id, thread.id, null, null, NetworkManager.getTextPart("Who drives on Sunday?")).execute()

        val home = startSignedIn() as FragmentActivity
        val content = home.findViewById<View>(R.id.content)
        val centre = ViewModelProvider(home.supportFragmentManager.findFragmentByTag("NOTIFICATIONS")!!)[NotificationCenterVM::class.java]
        idleUntil("the notifications") { centre.notificationState.value is NotificationCenterVM.State.Loaded }
        home.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        idleUntil("the notification shown") { composeTexts(content).any { it.contains("Who drives on Sunday?") } }
        // Shown, the centre acknowledges the notifications.
        idleUntil("the acknowledgement") { backend.notifications.single().acknowledged }
        printAndSave(home, "notifications")

        // The toolbar's menu deletes them all.
        binding<ActivityHomeBinding>(home).ivAction.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        idleUntil("the empty centre") { composeTexts(content).contains(home.getString(R.string.label_notifications_empty)) }
        assertTrue(backend.notifications.isEmpty())
    }

    @Test
    fun theSettingsAreReadAndChangedAndTheNewslettersOptedIn() {
        signUp("fan@example.com")
        val home = startSignedIn()
        home.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        shadowOf(android.os.Looper.getMainLooper()).idle()
        binding<ActivityHomeBinding>(home).tvSecondaryAction.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NotificationsPreferencesActivity::class.java.name, next.component?.className)
        val settings = Robolectric.buildActivity(NotificationsPreferencesActivity::class.java, next).setup().get()
        val overview = binding<ActivityNotificationsPreferencesBinding>(settings)
        idleUntil("the settings") { overview.tvPreferenceMinor.text == settings.getString(R.string.label_mobile) }
        assertEquals(settings.getString(R.string.label_mobile_email), overview.tvPreferenceMajor.text)

        // Minor notifications by email only.
        overview.containerMinor.performClick()
        val detail = Robolectric.buildActivity(NotificationsPreferencesDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val choice = binding<ActivityNotificationsPreferencesDetailBinding>(detail)
        choice.emailContainer.performClick()
        idleUntil("the saved choice") { choice.checkboxEmail.isChecked }
        assertTrue(!choice.checkboxMobile.isChecked)
        assertEquals(listOf("email"), NetworkManager.notificationsAPI.getNotificationsParameters().execute().body()!!.minor.media.toList())

        // Newsletters (from Settings): the opt-in is sent at once.
        NavigationManager.goTo(settings, Destination.NEWSLETTERS_SETTINGS)
        val newsletters = Robolectric.buildActivity(NewslettersSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val optIn = newsletters.findViewById<SwitchCompat>(R.id.switch_calsator)
        idleUntil("the newsletters") { newsletters.findViewById<View>(R.id.loader).visibility == View.GONE }
        assertTrue(!optIn.isChecked)
        optIn.performClick()
        idleUntil("the opt-in") { NetworkManager.notificationsAPI.getNotificationsParameters().execute().body()!!.optInCalsaTor == true }
        printAndSave(newsletters, "newsletters")
    }
}
