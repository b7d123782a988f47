/*
 * Cross-fades animated content: the incoming content fades in while the outgoing content fades out
 * at the same time, using default fade specs.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object CodeContentTransition : (AnimatedContentTransitionScope<Any>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }
}
