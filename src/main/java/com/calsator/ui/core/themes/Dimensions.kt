/*
 * Spacing, icon-size and text-field-height constants in dp, shared by layouts.
 */
package com.calsator.ui.core.themes

import androidx.compose.ui.unit.dp

// Range sapcing and size

val SpacingHuge = 64.dp

val SpacingBig = 32.dp

val SpacingLarge = 24.dp

val SpacingCommon = 16.dp

val Spacing12 = 12.dp

val SpacingMedium = 8.dp

val SpacingSmall = 4.dp

val SpacingTiny = 2.dp

val IconSmall = 24.dp

val IconTiny = 16.dp

val TextFieldHeight = 28.8.dp
