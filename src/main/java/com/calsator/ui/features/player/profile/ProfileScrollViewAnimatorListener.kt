/*
 * When an animation ends, this sets the action-bar name back to full opacity and clears the
 * fragment's current animator. Android calls end after cancel too, so a cancelled animation is
 * cleaned up the same way.
 */
package com.calsator.ui.features.player.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

class ProfileScrollViewAnimatorListener(private val actionBarName: TextView, private val fragment: ProfileFragment) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        actionBarName.alpha = 1f
        fragment.currentAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {}
}
