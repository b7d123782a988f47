/*
 * Builds a horizontal slide: new content slides in from one full width to the right while old
 * content slides out one full width to the left, and SizeTransform(clip = false) lets content draw
 * beyond the animating bounds while the size changes.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

internal object ContentTransition : (AnimatedContentTransitionScope<Any>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any>): ContentTransform {
        return with(scope) {
            slideInHorizontally(
                initialOffsetX = ContentAnimatedEnterOffset
            ) togetherWith slideOutHorizontally(
                targetOffsetX = ContentAnimatedExitOffset
            ) using SizeTransform(clip = false)
        }
    }
}
