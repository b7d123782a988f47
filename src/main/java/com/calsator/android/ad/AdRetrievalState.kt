/*
 * Tracks the progress of an ad request, from not started to loaded or failed.
 */
package com.calsator.android.ad

enum class AdRetrievalState {
	NOT_STARTED,
	REQUESTING,
	READY_TO_DISPLAY,
	FAILED_TO_LOAD
}
