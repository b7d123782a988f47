/*
 * Lists the screens and slots where the app can request an ad.
 */
package com.calsator.android.ad

enum class AdLocation {
	CALENDAR,
	THREAD_LIST,
	PLAYER_LIST,
	EVENT_SHEET,
	LINEUP,
	EVENT_MVP,
	INTERSTITIAL
}
