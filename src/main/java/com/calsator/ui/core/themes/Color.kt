/*
 * Shared color constants and one gradient brush for the theme and UI code. Each color is an ARGB
 * long whose first byte is alpha. Several values are aliases of others, so changing a base color
 * also changes every alias built on it.
 */
package com.calsator.ui.core.themes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val BlueDark = Color(0xFF030E2F)

val GreenFern = Color(0xFF63C37B)

val GreenFernDisabled = Color(0xFF336855)

val GreenMint = Color(0xFF94E3A8)

val PurpleClub = Color(0xFF9271CA)

val GoldPremium = Color(0xFFFFA01A)

val PremiumOrange = Color(0xFFF67C1D)

val PremiumOrangeDisabled = Color(0x50F9843E)

val Corail = Color(0xFFFF714B)

val Red = Color(0xFFFE3824)

/**
 * Same RGB as Red but with alpha 0x50, so it blends with whatever is drawn behind it.
 */
val RedDisabled = Color(0x50FE3824)

val Blue = Color(0xFF2EB0FF)

val Green = Color(0xFF4BCB1F)

val Success = Color(0xFF4BCC1F)

val Orange = Color(0xFFF9843E)

val DarkGrey = Color(0xFF393939)

val MediumDarkGrey = Color(0xFF545454)

val MediumGrey = Color(0xFF8C929A)

val MediumLightGrey = Color(0xFF979DA4)

val LightGrey = Color(0xFFC4C9D0)

val VeryLightGrey = Color(0xFFDADFE6)

val AlmostGrey = Color(0xFFEDF0F3)

val VeryAlmostGrey = Color(0xFFF7F7F7)

/**
 * PresencePresent points to this alias, so changing Green recolors both success notifications and
 * the present status.
 */
val NotificationSuccess = Green

val NotificationError = Red

val NotificationWarning = Orange

val NotificationInformation = Blue

val StadiumGreen = Color(0xFF3E8669)

val UnreadNotificationBackground = Color(0xFFECF7FE)

val DarkBackgroundContentColor = Color(0xFF1E2642)

val HiddenAttendeesYellowBackground = Color(0x19F9843E)

val PresencePresent = NotificationSuccess

val PresenceAbsent = NotificationError

val PresenceExcused = NotificationWarning

val PresenceLate = Color(0xFFFFD21E)

val PresenceInjured = Color(0xFFB8BDC5)

/**
 * Runs from left to right, from a deeper orange to GoldPremium, across the drawn width.
 */
val OrangePremiumBrush = Brush.horizontalGradient(
    colors = listOf(
        Color(0xFFF0641E),
        GoldPremium,
    )
)

/**
 * The first argument of copy is alpha, so these are black or white at 10 to 70 percent opacity.
 */
val Black10 = Color.Black.copy(.1f)

val Black60 = Color.Black.copy(.6f)

val White10 = Color.White.copy(.1f)

val White20 = Color.White.copy(.2f)

val White30 = Color.White.copy(.3f)

val White50 = Color.White.copy(.5f)

val White70 = Color.White.copy(.7f)
