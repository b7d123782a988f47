/*
 * Compose helpers for the UI layer: modifiers that clear focus on tap, draw a dashed rounded
 * border, add a modifier only when a condition holds, handle clicks with or without a ripple, fire
 * a ripple on their own, and zoom, pan and rotate content, plus a scroll state that reports
 * position, direction and edges and checks on screen size. Most modifiers use composed so that
 * remembered state, such as interaction sources and transform values, belongs to each element that
 * uses them. The Boolean overload of noRippleClickable wraps its arguments in ClickGestures and
 * passes them to the other overload.
 */
package com.calsator.ui.core.utils

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.views.composables.fields.ClickGestures
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.closeKeyboardOnTap(): Modifier = composed {
	// The focus manager is read when the element is composed, so each tap clears focus in the
	// window that hosts this element.
	val focusManager = LocalFocusManager.current
	pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
}

fun Modifier.dashedBorder(
	color: Color,
	strokeWidth: Dp,
	radius: Dp,
): Modifier = this.drawBehind {
	// The dash intervals are in pixels, 5 on and 5 off, so dashes look shorter on denser screens
	// while the stroke width scales with density.
	val stroke = Stroke(
		width = strokeWidth.toPx(),
		pathEffect = PathEffect.dashPathEffect(floatArrayOf(5F, 5F), 0f)
	)
	// The offset is half the stroke so the stroke, centred on the path, stays inside the bounds;
	// the size subtracts the stroke width converted to pixels, so the inset is the same on every
	// density.
	val strokeOffset = strokeWidth / 2
	val rectSize = Size(
		size.width - strokeWidth.toPx() * 2,
		size.height - strokeWidth.toPx() * 2
	)

	drawIntoCanvas {
		drawRoundRect(
			color = color,
			topLeft = Offset(strokeOffset.toPx(), strokeOffset.toPx()),
			cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
			style = stroke,
			size = rectSize
		)
	}
}

/**
 * The block is applied to a fresh Modifier and then chained, so it only adds to the receiver; when
 * the condition is false the receiver is returned unchanged.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.`if`(
	condition: Boolean,
	modifier: @Composable Modifier.() -> Modifier,
): Modifier = if (condition) this.then(Modifier.modifier()) else this

@Composable
fun isSmallScreen(): Boolean {
	val configuration = LocalConfiguration.current
	val screenWidth = configuration.screenWidthDp
	val screenHeight = configuration.screenHeightDp

	// This is true when width divided by height is above 0.55: a 400 by 640 dp screen gives 0.625
	// and returns true, while 411 by 891 dp gives about 0.46 and returns false.
	return screenWidth.toDouble() / screenHeight > 0.55
}

fun Modifier.noRippleClickable(
	isClickEnabled: Boolean = true,
	onClick: () -> Unit
): Modifier =
	noRippleClickable(
		gesture = ClickGestures(
			isClickEnabled = isClickEnabled, onClick = onClick
		)
	)

@Composable
fun rememberScrollState(
	onScroll: (Dp) -> Unit = {},
	onTopReached: () -> Unit = {},
	onScrollUp: () -> Unit = {},
	onScrollDown: () -> Unit = {},
	onBottomReached: () -> Unit = {},
): ScrollState {
	val density = LocalDensity.current
	// The name is qualified because this function has the same name as the foundation function it
	// calls.
	val scrollState = androidx.compose.foundation.rememberScrollState()
	var oldScrollValue by remember { mutableIntStateOf(0) }

	// The effect restarts each time the scroll position changes, and the callbacks fire in source
	// order; for example, going from 120 to 80 calls onScroll and then onScrollUp, and if the new
	// value is 0 it also calls onTopReached first.
	LaunchedEffect(key1 = scrollState.value) {
		// Skip while maxValue is 0 or Int.MAX_VALUE.
		if (scrollState.maxValue != 0 && scrollState.maxValue != Int.MAX_VALUE) {
			onScroll(with(density) { scrollState.value.toDp() })

			if (!scrollState.canScrollBackward) {
				onTopReached()
			}
			if (scrollState.value < oldScrollValue) {
				onScrollUp()
			}
			if (scrollState.value > oldScrollValue) {
				onScrollDown()
			}
			if (!scrollState.canScrollForward) {
				onBottomReached()
			}

			// The old value is only stored inside the guard, so the first counted change is
			// compared with 0.
			oldScrollValue = scrollState.value
		}
	}

	return scrollState
}

@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.rippleClickable(
	clipped: Boolean = false,
	color: Color = MaterialTheme.colors.primary,
	isClickEnabled: Boolean = true,
	onClick: () -> Unit
): Modifier = composed {
	// The clipped branch ignores isClickEnabled and color and shows no ripple; the radius uses the
	// width only, so for a 100 by 100 element a tap at (90, 90) is about 56.6 px from the centre
	// and is ignored.
	if (clipped) {
		pointerInput(Unit) {
			detectTapGestures(onTap = { offset ->
				// Only taps inside the circle inscribed in the bounds count as clicks
				val radius = size.width / 2
				if ((offset - Offset(size.width / 2f, size.height / 2f)).getDistance() <= radius) {
					onClick()
				}
			})
		}
	} else {
		if (isClickEnabled) {
			clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = rememberRipple(color = color),
				onClick = { onClick() },
			)
		} else {
			// When clicks are disabled, no click handling or ripple is added.
			this
		}
	}
}

@Composable
fun screenIsTall(): Boolean = LocalConfiguration.current.screenHeightDp > 720
@Composable
fun screenIsWide(): Boolean = LocalConfiguration.current.screenWidthDp >= 600

@Composable
fun Int.toDp(): Dp = (this / LocalDensity.current.density).dp

@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.triggerRippleAnimation(condition: Boolean, delay: Long = 100): Modifier = composed {
	// The same source feeds both the emitted press and the clickable, so the emitted press draws
	// the green ripple without a real tap.
	val interactionSource = remember { MutableInteractionSource() }
	if (condition) {
		val scope = rememberCoroutineScope()
		LaunchedEffect(Unit) {
			scope.launch {
				delay(delay)
				// The press starts at the top left corner and is held for 600 ms before it is
				// released.
				val press = PressInteraction.Press(Offset.Zero)
				interactionSource.emit(press)
				delay(600L)
				interactionSource.emit(PressInteraction.Release(press))
			}
		}
	}
	// The click does nothing, so this modifier only adds the ripple and the click semantics.
	clickable(
		interactionSource = interactionSource,
		indication = rememberRipple(color = greenFern),
		onClick = {}
	)
}

// A modifier extension function to make the composable zoomable
fun Modifier.zoomable(): Modifier {
	return composed {
		// Each transform is stored as a target and animated, so when a gesture or double tap sets
		// a value the content moves there smoothly.
		var scale by remember { mutableFloatStateOf(1f) }
		val animatedScale by animateFloatAsState(targetValue = scale, label = "animatedScale")
		var offset by remember { mutableStateOf(Offset.Zero) }
		val animatedOffset by animateOffsetAsState(targetValue = offset, label = "animatedOffset")
		var rotation by remember { mutableStateOf(0f) }
		val animatedRotation by animateFloatAsState(targetValue = rotation, label = "animatedRotation")

		var size by remember { mutableStateOf(IntSize.Zero) }
		val transformableState = rememberTransformableState { zoomChange, panChange, rotationChange ->
			// Update the scale
			scale = (scale * zoomChange).coerceIn(0.5f, 3f)
			// The pan limit is half the extra size: at scale 2 on a 400 by 300 element, the offset
			// is clamped to plus or minus 200 on x and 150 on y.
			val extraWidth = (scale - 1) * size.width
			val extraHeight = (scale - 1) * size.height
			val maxX = kotlin.math.max(0f, extraWidth / 2)
			val maxY = kotlin.math.max(0f, extraHeight / 2)

			// Update the offset
			val newOffset = offset + panChange
			val coercedOffset = Offset(
				x = newOffset.x.coerceIn(-maxX, maxX),
				y = newOffset.y.coerceIn(-maxY, maxY)
			)

			if (scale > 1f) {
				rotation = 0f
				offset = coercedOffset
			} else if (scale <= 1f) {
				// At scale 1 or below there is no clamp, the pan moves at two thirds of the finger
				// speed and rotation adds up; above scale 1, rotation is held at 0.
				val freeOffset = Offset(
					offset.x + panChange.x * 0.66f,
					offset.y + panChange.y * 0.66f
				)
				rotation += rotationChange
				offset = freeOffset
			}
		}
		// When a gesture ends, a scale of 1 or less snaps back to 1 and to the centre, and
		// rotation always resets, so only a zoom above 1 keeps its offset.
		LaunchedEffect(key1 = transformableState.isTransformInProgress) {
			if (!transformableState.isTransformInProgress) {
				if (scale <= 1f) {
					scale = 1f
					offset = Offset.Zero
				}
				rotation = 0f
			}
		}


		// The size is the laid out size before scaling, and the pan limits and the double tap
		// centre both use it.
		onGloballyPositioned { size = it.size }
			.transformable(
				state = transformableState,
			)
			.graphicsLayer(
				scaleX = animatedScale,
				scaleY = animatedScale,
				translationX = animatedOffset.x,
				translationY = animatedOffset.y,
				rotationZ = animatedRotation
			)
			.pointerInput(Unit) {
				detectTapGestures(
					onDoubleTap = {
						if (scale == 1f) {
							val zoom = 1.5f
							// Zooming to 1.5 around the centre moves a point by half its distance
							// from the centre; on a 400 by 300 element, a tap at (300, 150) is 100
							// px right of centre, so an offset of -50 keeps it under the finger.
							val centroidDistance = Offset(
								it.x - (size.width / 2f),
								it.y - (size.height / 2f)
							)
							scale = zoom
							offset = Offset(
								-centroidDistance.x * (zoom - 1),
								-centroidDistance.y * (zoom - 1)
							)
						} else {
							// Any scale other than exactly 1 is reset to 1 on a double tap.
							scale = 1f
							offset = Offset.Zero
						}
					}
				)
			}
	}
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.noRippleClickable(gesture: ClickGestures): Modifier = composed {
	// The indication is null, so no ripple is drawn; the long click handler is always set, so a
	// long press never falls through to onClick, even when long press is disabled.
	combinedClickable(
		interactionSource = remember { MutableInteractionSource() },
		indication = null,
		onLongClick = {
			if (gesture.isLongPressEnabled) {
				gesture.onLongPress.invoke()
			}
		},
	) {
		if (gesture.isClickEnabled) {
			gesture.onClick.invoke()
		}
	}
}
