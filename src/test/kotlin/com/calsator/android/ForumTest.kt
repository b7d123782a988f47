package com.calsator.android

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.databinding.ActivityThreadBinding
import com.calsator.android.databinding.ActivityThreadParticipantBinding
import com.calsator.android.databinding.ItemThreadParticipantPlayerBinding
import com.calsator.android.forum.creation.ThreadParticipantActivity
import com.calsator.android.forum.inbox.InboxFragment
import com.calsator.android.forum.menu.EditThreadTitleActivity
import com.calsator.android.forum.menu.ThreadMenuActivity
import com.calsator.android.forum.thread.ThreadActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.pusher.PusherManager
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Date

/** Runs the main looper (and the callbacks of other threads) until [done]. */
fun idleUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        // The clock moves on too, so that frames (layout) and delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(50)
    }
}

/** The data binding of an activity's content. */
fun <T : ViewDataBinding> binding(activity: Activity): T = DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

/** A second user registers and joins the team through an invitation; returns that user's request headers. */
fun joinTeam(backend: CalsaTorBackend, teamId: Int, email: String): Map<String, String> {
    val login = NetworkManager.authenticationAPI.createUser(
        firstName = "Sam", lastName = "Player", email = email, password = "secret1",
        subscribeCalsatorNewsletter = false, subscribePartnersNewsletter = false
    ).execute().body()!!
    val headers = mapOf("Authorization" to "Bearer ${login.accessToken}")
    backend.invitations.add(CalsaTorBackend.Invitation("invite-$email", teamId, email, "role_player"))
    NetworkManager.authenticationAPI.acceptPendingInvitation(headers, "invite-$email").execute()
    return headers
}

/** Job 17: the inbox on Home, a thread created through the app, its messages, its menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForumTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    private fun openInbox(): InboxFragment {
        val home = startSignedIn() as FragmentActivity
        home.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
        return home.supportFragmentManager.findFragmentByTag("INBOX") as InboxFragment
    }

    @Test
    fun aThreadCreatedFromTheInboxTakesMessagesAndIsListed() {
        val team = signUp("coach@example.com")!!
        joinTeam(backend, team.id, "player@example.com")
        val inbox = openInbox()
        idleUntil("the empty inbox") { inbox.binding.emptyContainer.isShown }
        assertTrue(inbox.getString(R.string.no_thread) in shownTexts(inbox.binding.emptyContainer))
        // The toolbar's "archived messages" link shows its words under the toolbar.
        val home = (inbox.requireActivity() as HomeActivity).binding
        home.tvSecondaryAction.performClick()
        idleUntil("the archived messages' words") { home.containerExtraMessage.isShown && home.containerExtraMessage.alpha == 1F }
        assertEquals(inbox.getString(R.string.label_archived_messages_warning), home.tvExtraWarning.text.toString())
        printAndSave(inbox.requireActivity(), "forum-archived")

        // The empty card's button (the "+" shows with the list) opens the participant choice: a title and the player.
        inbox.binding.emptyContainer.clickText(inbox.getString(R.string.title_new_thread))
        val creation = Robolectric.buildActivity(ThreadParticipantActivity::class.java, shadowOf(inbox.requireActivity()).nextStartedActivity).setup().get()
        val list = binding<ActivityThreadParticipantBinding>(creation).recyclerView
        idleUntil("the team's members") { list.adapter!!.itemCount > 3 }
        printAndSave(creation, "thread-participants")
        creation.findViewById<EditText>(R.id.et_title).setText("Kit for Sunday")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<ItemThreadParticipantPlayerBinding>(list.getChildAt(it)) }.checkbox.performClick()
        shadowOf(creation).clickMenuItem(R.id.action_ok)
        idleUntil("the thread screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        val thread = Robolectric.buildActivity(ThreadActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val input = thread.findViewById<EditText>(R.id.et_message)
        idleUntil("the thread") { input.isShown }
        assertEquals(thread.getString(R.string.send_message_hint), input.hint.toString())
        // The send button (48dp) looks otherwise once there is a message to send.
        val send = binding<ActivityThreadBinding>(thread).btnSend
        val shade = { (send.drawable.current as GradientDrawable).color!!.defaultColor }
        val idle = shade()
        assertTrue(!send.isEnabled && send.takesAFinger(square = true))
        val messages = binding<ActivityThreadBinding>(thread).recyclerView
        for (message in listOf("Bring the blue shirts", "And white socks")) {
            input.setText(message)
            assertTrue(send.isEnabled && shade() != idle)
            send.performClick()
            // The server keeps the message (the screen shows it from the database).
            idleUntil("the posted message") { message in shownTexts(messages) }
        }
        // The last of my two messages shows my avatar whole, inside its row.
        val last = (0 until messages.childCount).map { messages.getChildAt(it) }.first { "And white socks" in shownTexts(it) }
        idleUntil("my avatar") { last.findViewById<View>(R.id.iv_avatar).isShown }
        last.findViewById<View>(R.id.iv_avatar).also { assertTrue(it.top >= 0 && it.bottom <= last.height) }
        printAndSave(thread, "forum-thread")
        // A message from someone outside the thread waits for the thread's next refresh: its details are asked for once,
        // not again and again.
        PusherManager.postNewComment(ThreadMessage(comment = "Hello", type = ThreadMessage.TYPE_COMMENT, profileId = -1, publishedAt = Date()), false)
        idleUntilCallsEnd()

        // The thread's menu renames it.
        shadowOf(thread).clickMenuItem(R.id.settings)
        val menu = openNext(thread, ThreadMenuActivity::class.java)
        idleUntil("the thread's menu") { "Kit for Sunday" in shownTexts(menu.window.decorView) }
        printAndSave(menu, "thread-menu")
        // The title row, the way to rename, takes a finger and shows its chevron.
        menu.findViewById<ImageView>(R.id.iv_chevron).also { assertTrue(it.isTappable && it.drawable != null && (it.parent as View).takesAFinger()) }
        menu.clickText("Kit for Sunday")
        val rename = openNext(menu, EditThreadTitleActivity::class.java)
        printAndSave(rename, "thread-title")
        rename.findViewById<EditText>(R.id.etTitle).setText("Kit for Saturday")
        shadowOf(rename).clickMenuItem(R.id.action_ok)
        idleUntil("the new title") { rename.isFinishing }

        // A new start lists the thread, renamed, with its last message.
        val again = openInbox()
        var tries = 0
        idleUntil("the listed thread") { shownTexts(again.requireView()).contains("Kit for Saturday").also { if (!it && ++tries % 20 == 0) again.loadFirstPage() } }
        assertTrue(shownTexts(again.requireView()).contains("And white socks") && again.binding.fab.isShown)
        printAndSave(again.requireActivity(), "forum-inbox")
    }
}
