package com.calsator.android

import android.os.Looper
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.presencePings
import org.junit.AfterClass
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
    }
}
