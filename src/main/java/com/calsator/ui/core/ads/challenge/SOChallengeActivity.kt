/*
 * Hosts the challenge screen. After the layout is inflated, it reads a challenge id from the
 * launching intent and hands it to the first child fragment of the navigation host, but only when
 * that fragment is the presentation screen. It then paints the status bar black.
 */
package com.calsator.ui.core.ads.challenge

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.calsator.R
import com.calsator.ui.core.ads.challenge.presentation.SOChallengePresentationFragment
import com.calsator.ui.core.extensions.screens.color

class SOChallengeActivity : AppCompatActivity() {
    companion object {
        private const val KEY_CHALLENGE_ID = "challenge_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge)

        // An id of 0 is the default for a missing extra, so it is treated as no challenge to open.
        intent.getIntExtra(KEY_CHALLENGE_ID, 0).takeIf {
            it != 0
        }?.let { challengeId ->
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull()
                ?.let { fragment ->
                    if (fragment is SOChallengePresentationFragment) {
                        fragment.navigateToChallengeWhenPossible(challengeId)
                    }
                }
        }

        window.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = this@SOChallengeActivity.color(android.R.color.black)
        }
    }
}
