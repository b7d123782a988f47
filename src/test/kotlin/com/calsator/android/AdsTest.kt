package com.calsator.android

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.ad.PlayersListAdsManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.databinding.ActivityPlayerInformationBinding
import com.calsator.android.player.information.PlayerInformationActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.presencePings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun homePingsThePresenceAndTheNoAdPathRunsOnEveryTab() {
        val team = signUp()!!
        // Six members joined: seven of the free plan's ten, close enough to its limit for the player list's premium card.
        repeat(6) { joinTeam(backend, team.id, "member$it@example.com") }
        val home = startSignedIn() as HomeActivity
        waitUntil { backend.presencePings.contains(UserDataManager.user!!.id to team.id) }
        // The free plan has ads, but the Ads stand-in fills none: no interstitial shows on a tab change.
        Thread.sleep(3_100) // past the interstitials' 3 s capping after start
        for (tab in 1..4) {
            home.binding.bottomNavigation.currentItem = tab
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(shadowOf(home).nextStartedActivity)

        // The player list's in-house premium card: the free plan's coach sees it until closing it.
        NavigationManager.goTo(home, Destination.PLAYER_LIST)
        val players = openNext(home, PlayerListActivity::class.java)
        val card = players.findViewById<View>(R.id.container)
        waitUntil { card.isShown }
        printAndSave(players, "player_list_premium")
        assertTrue(players.getString(R.string.ad_players_floating_card_warning, "7", "10") in shownTexts(card))
        // Its texts read on the orange card (4.5:1 at least).
        assertTrue(listOf(R.id.tv_title, R.id.tv_subtitle).all { readsOn(card.findViewById<TextView>(it).currentTextColor, (card.background as ColorDrawable).color) })
        players.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(card.isShown)
        assertNull(PlayersListAdsManager.shouldDisplayPremiumAd(players))

        // Four more join: eleven, over the limit. The next start is blocked on the premium screen, but for the team tab.
        repeat(4) { joinTeam(backend, team.id, "late$it@example.com") }
        val blocked = openNext(startSignedIn(), HomeActivity::class.java)
        waitUntil { "The free plan takes up to 10 members: remove members or go premium." in shownTexts(blocked.window.decorView) }
        printAndSave(blocked, "home_blocked")
        assertTrue(NetworkManager.isBlocked)
        // The team tab's premium block reads what it is, why, then Payment.
        val block = teamHomeItem(blocked, "the premium block") { it.itemView.findViewById<View>(R.id.btn_payment) != null }
        assertEquals(listOf(blocked.getString(R.string.premium_required), "The free plan takes up to 10 members: remove members or go premium.", "Payment"), shownTexts(block))
        // The admin removes a member from the team home's player list: back under the limit, Home opens unblocked.
        val members = teamHomeItem(blocked, "the members card") { holder -> shownTexts(holder.itemView).any { it.contains("member", true) } }
        printAndSave(blocked, "team_home_blocked")
        waitUntil { members.findViewById<View>(R.id.content).performClick(); shadowOf(blocked).peekNextStartedActivity() != null }
        val list = openNext(blocked, PlayerListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text == "Sam Player" } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title)?.text == "Sam Player" }.performClick()
        val information = openNext(list, PlayerInformationActivity::class.java)
        waitUntil { "Sam" in shownTexts(binding<ActivityPlayerInformationBinding>(information).recyclerView) }
        binding<ActivityPlayerInformationBinding>(information).ivAction.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete, 0)
        waitUntil { information.supportFragmentManager.findFragmentByTag("DeletePlayerDialog")?.view != null }
        information.supportFragmentManager.findFragmentByTag("DeletePlayerDialog")!!.requireView().findViewById<View>(R.id.btn_ok).performClick()
        val unblocked = openNext(blocked, HomeActivity::class.java)
        assertEquals(blocked.getString(R.string.label_below_max_members_again, 10), ShadowToast.getTextOfLatestToast())
        waitUntil { unblocked.findViewById<RecyclerView>(R.id.recycler_view_agenda)?.isShown == true }
        printAndSave(unblocked, "home_unblocked")
        assertFalse(NetworkManager.isBlocked)
    }
}
