/*
 * Ranks ad services, as used when AdManager creates its in-app services.
 */
package com.calsator.android.ad

enum class AdDisplayPriority {
	HIGH,
	LOW
}
