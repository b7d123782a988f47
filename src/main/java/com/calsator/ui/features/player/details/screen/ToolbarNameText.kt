/*
 * Draws a name as one white line of text, with size and weight chosen by the caller.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

@Composable
fun AnimatedContentScope.ToolbarNameText(
	name: String,
	fontSize: TextUnit,
	fontWeight: FontWeight?,
) {
	// A null fontWeight leaves the weight to Text's default style.
	Text(
		text = name,
		color = Color.White,
		fontSize = fontSize,
		fontWeight = fontWeight,
		maxLines = 1,
	)
}
