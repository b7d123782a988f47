/*
 * Shared color constants for the Compose UI, each built from a packed ARGB long; several feed the
 * Material palettes in ThemeKt and the green ripple configuration.
 */
package com.calsator.android.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * The leading FF byte in every value here is the alpha channel, so all these colors are fully
 * opaque.
 */
val BlueDark = Color(color = 0xFF030E2F)
val GreenFern = Color(color = 0xFF63C37B)
val GreenMint = Color(color = 0xFF94E3A8)
val PurpleClub = Color(color = 0xFF9271CA)
val GoldPremium = Color(color = 0xFFFFA01A)
val Corail = Color(color = 0xFFFF714B)
val Red = Color(color = 0xFFFE3824)
val Blue = Color(color = 0xFF2EB0FF)
val Green = Color(color = 0xFF4BCB1F)
val Orange = Color(color = 0xFFF9843E)
val DarkGrey = Color(color = 0xFF393939)
val MediumGrey = Color(color = 0xFF8C929A)
val MediumLightGrey = Color(color = 0xFF979DA4)
val LightGrey = Color(color = 0xFFC4C9D0)
val VeryLightGrey = Color(color = 0xFFDADFE6)
val AlmostGrey = Color(color = 0xFFEDF0F3)
val VeryAlmostGrey = Color(color = 0xFFF7F7F7)
val StadiumGreen = Color(color = 0xFF3E8669)
val UnreadNotificationBackground = Color(color = 0xFFECF7FE)
