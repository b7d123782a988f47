/*
 * Names the icon styling choices available to ads.
 */
package com.calsator.android.ad

enum class AdIconEffect {
    None, ROUND, RADIUS_4
}
