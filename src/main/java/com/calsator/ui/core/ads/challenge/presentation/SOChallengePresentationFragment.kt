/*
 * Hosts the challenge presentation Compose screen in a fragment and logs a page view on attach.
 * The screen gets a stored challenge id plus callbacks to finish the activity or navigate.
 */
package com.calsator.ui.core.ads.challenge.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager

class SOChallengePresentationFragment : Fragment() {
    /**
     * Stays 0 unless navigateToChallengeWhenPossible is called.
     */
    private var challengeId: Int = 0

    /**
     * This is not Compose state: a later change triggers no recomposition, so call this before
     * onCreateView.
     */
    fun navigateToChallengeWhenPossible(challengeId: Int) {
        this.challengeId = challengeId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TrackingManager.trackPageView(Page.CHALLENGE_HOME)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is tied to the fragment view's lifecycle rather than to the window
            // detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChallengePresentationScreen(
                    navigateToChallengeId = challengeId,
                    closeActivity = { activity?.finish() },
                    navigateTo = { findNavController().navigate(it) },
                )
            }
        }
}
