/*
 * Tracks whether an ad was shown, failed to show, or was removed.
 */
package com.calsator.android.ad

enum class AdDisplayState {
	NEVER_PRESENTED,
	PRESENTED_ON_SCREEN,
	FAILED_TO_PRESENT_ON_SCREEN,
	REMOVED_FROM_SCREEN
}
