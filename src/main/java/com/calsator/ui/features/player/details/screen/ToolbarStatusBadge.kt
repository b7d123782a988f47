/*
 * Draws a rounded availability badge with a label and an icon. When availability is true it uses
 * the success color and the "available" string, and otherwise red and "unavailable". Taps go to
 * onClick without a ripple and are disabled while isEditing(state) is true.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsator.ui.R
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.themes.success
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.FreeHSpacer
import com.calsator.ui.core.views.composables.Image
import com.calsator.ui.core.views.composables.fields.ClickGestures

@Composable
fun AnimatedContentScope.ToolbarStatusBadge(
	availability: Boolean,
	state: PlayerDetailsUIState,
	onClick: () -> Unit
) {
	// Modifier order matters here: the click handler and background come before the padding, so
	// the whole pill, including 8dp at the sides and 5dp top and bottom, is colored and tappable.
	Row(
		modifier = Modifier
			.noRippleClickable(
				ClickGestures(
					enabled = !isEditing(state),
					onClick = onClick
				))
			.background(
				color = if (availability) success else red,
				shape = RoundedCornerShape(12.dp)
			)
			.padding(horizontal = 8.dp, vertical = 5.dp)
	) {
		// The label comes from string resources and is upper-cased when drawn, so the stored
		// strings need not be in capitals.
		Text(
			text = stringResource(
				id = if (availability) R.string.available else R.string.unavailable,
			).uppercase(),
			color = Color.White,
			fontSize = 12.sp,
			fontWeight = FontWeight.Bold,
		)
		FreeHSpacer(10.dp)
		// The icon is centered vertically in the row and raised by spacingTiny of bottom padding.
		Image(
			modifier = Modifier
				.align(Alignment.CenterVertically)
				.padding(
					bottom = spacingTiny
				),
			resId = R.drawable.ic_player_card_unavailable
		)
	}
}
