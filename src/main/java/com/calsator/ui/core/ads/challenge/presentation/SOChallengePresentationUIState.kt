/*
 * Holds an immutable snapshot of the challenge presentation screen, including an optional pending
 * navigation action.
 */
package com.calsator.ui.core.ads.challenge.presentation

import androidx.navigation.NavDirections

/**
 * The defaults start in a loading state with empty text, one challenge and no navigation.
 */
data class SOChallengePresentationUIState(
    val isLoading: Boolean = true,
    val showError: Boolean = false,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val challengesCount: Int = 1,
    val navigation: NavDirections? = null,
    val backgroundColorString: String = "",
    val foregroundColorString: String = ""
)
