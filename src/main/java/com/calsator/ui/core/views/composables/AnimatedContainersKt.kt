/*
 * Wraps Compose's animated-content and lazy-list primitives so screens get scroll-edge gradients
 * and stacked animated content without repeating the boilerplate. The scrollable containers layer
 * a list and up to two gradient strips in a Box; each strip fades in or out as the list's scroll
 * state reports room to scroll in that direction. The AnimatedContent extensions place each
 * animated state inside a Column or Row aligned to the top-start.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.veryAlmostGrey

/**
 * Animates between targetState values and lays each state out as a top-start Column. A null label
 * falls back to "AnimatedContent", but the default empty string is passed through unchanged.
 */
@Composable
fun <T> ColumnScope.AnimatedContent(
    targetState: T,
    modifier: Modifier = Modifier,
    label: String? = "",
    content: @Composable ColumnScope.(T?) -> Unit
) {
    // The fully qualified name makes this call name the library function and not this same-named
    // extension.
    androidx.compose.animation.AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        label = label ?: "AnimatedContent"
    ) { target ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The target is handed over as it is; the nullable parameter type lets callers with a
            // non-null T write the same lambda.
            content(this, target)
        }
    }
}

/**
 * Lazy vertical list with fading top and bottom edge hints. The content lambda is the
 * LazyListScope builder, not a composable, so items are declared with item/items calls.
 */
@Composable
fun LazyScrollableColumn(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    showIndicators: Boolean = true,
    indicatorColor: Color = veryAlmostGrey,
    listState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {
    Box {
        // The caller's modifier goes on the list, not the outer Box, and it is placed first so the
        // indicators added after it draw on top of the items.
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = padding,
            content = content
        )
        if (showIndicators) {
            // The top strip shows only while the list can scroll back. Its gradient runs from
            // indicatorColor down to transparent, so it reads as content hidden above.
            AnimatedVisibility(
                visible = listState.canScrollBackward,
                modifier = Modifier.align(Alignment.TopStart),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .height(spacingBig)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(indicatorColor, Color.Transparent)))
                )
            }
            // The mirror of the top strip: it shows while the list can scroll forward and fades
            // from transparent to indicatorColor toward the bottom edge.
            AnimatedVisibility(
                visible = listState.canScrollForward,
                modifier = Modifier.align(Alignment.BottomStart),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .height(spacingBig)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, indicatorColor)))
                )
            }
        }
    }
}

/**
 * Uses a plain Column with verticalScroll, which composes every child at once instead of lazily;
 * the edge logic reads the raw scroll offset instead of canScroll flags.
 */
@Deprecated("Too bad for performance")
@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    showIndicators: Boolean = true,
    indicatorColor: Color = veryAlmostGrey,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit
) {
    Box {
        Column(
            modifier = modifier.verticalScroll(scrollState),
            content = content
        )
        if (showIndicators) {
            // Offset 0 means the view is at the top, so any other value means content is hidden
            // above.
            AnimatedVisibility(
                visible = scrollState.value != 0,
                modifier = Modifier.align(Alignment.TopStart),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .height(spacingBig)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(indicatorColor, Color.Transparent)))
                )
            }
            // When content fits the viewport, maxValue is 0, and so is value, so neither strip
            // shows.
            AnimatedVisibility(
                visible = scrollState.value != scrollState.maxValue,
                modifier = Modifier.align(Alignment.BottomStart),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .height(spacingBig)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, indicatorColor)))
                )
            }
        }
    }
}

/**
 * Horizontal lazy row over a list, with left and right fade strips. Because the strips must match
 * the row's height, that height is measured after layout and kept in state.
 */
@Composable
fun <T> ScrollableRow(
    padding: PaddingValues = PaddingValues(),
    showIndicators: Boolean = true,
    indicatorColor: Color = veryAlmostGrey,
    listState: LazyListState = rememberLazyListState(),
    items: List<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    Box {
        val density = LocalDensity.current
        // Measured height of the row, used to size the side indicators
        var rowHeight by remember { mutableStateOf(0.dp) }

        // Items are centred when they are narrower than the full width.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    rowHeight = density.run { coordinates.size.height.toDp() }
                },
            state = listState,
            contentPadding = padding,
            horizontalArrangement = Arrangement.Center
        ) {
            // No keys are given, so items are identified by their position in the list.
            itemsIndexed(items) { index, item ->
                itemContent(index, item)
            }
        }
        if (showIndicators) {
            AnimatedVisibility(
                visible = listState.canScrollBackward,
                modifier = Modifier.align(Alignment.CenterStart),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Before the first layout rowHeight is still 0.dp, so this strip has no height
                // until the measurement arrives.
                Box(
                    modifier = Modifier
                        .width(spacingBig)
                        .height(rowHeight)
                        .background(Brush.horizontalGradient(listOf(indicatorColor, Color.Transparent)))
                )
            }
            AnimatedVisibility(
                visible = listState.canScrollForward,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .width(spacingBig)
                        .height(rowHeight)
                        .background(Brush.horizontalGradient(listOf(Color.Transparent, indicatorColor)))
                )
            }
        }
    }
}

/**
 * Row counterpart of the Column version above. Each state is laid out start-aligned and
 * top-aligned, and a null label falls back to "AnimatedContent" the same way.
 */
@Composable
fun <T> RowScope.AnimatedContent(
    targetState: T,
    modifier: Modifier = Modifier,
    label: String? = "",
    content: @Composable RowScope.(T?) -> Unit
) {
    androidx.compose.animation.AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        label = label ?: "AnimatedContent"
    ) { target ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content(this, target)
        }
    }
}
