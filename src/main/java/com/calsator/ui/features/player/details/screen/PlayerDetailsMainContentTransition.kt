/*
 * Picks the slide direction for a tab change by comparing the old and new tab index.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/**
 * Going from tab 0 to tab 2, the new content enters from its negative width and the old content
 * exits at its positive width; clip = false leaves the content unclipped while the size animates.
 */
@Suppress("PropertyName")
internal val PlayerDetailsMainContentTransition: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
  if (initialState < targetState) {
    // Content moves to the right
    (slideInHorizontally { -it } togetherWith slideOutHorizontally { it })
      .using(SizeTransform(clip = false))
  } else {
    // Content moves to the left
    (slideInHorizontally { it } togetherWith slideOutHorizontally { -it })
      .using(SizeTransform(clip = false))
  }
}
