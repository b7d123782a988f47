/*
 * Holds one tutorial card's data: kind, background image, title and article id.
 */
package com.calsator.ui.core.views.composables

data class TutorialContent(
    val isGuide: Boolean,
    val backgroundRes: Int,
    val titleRes: Int,
    val articleId: Long
)
