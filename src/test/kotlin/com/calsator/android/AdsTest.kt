package com.calsator.android

import android.os.Looper
import android.view.View
import com.calsator.android.ad.PlayersListAdsManager
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.presencePings
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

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
        players.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(card.isShown)
        assertNull(PlayersListAdsManager.shouldDisplayPremiumAd(players))
    }
}
