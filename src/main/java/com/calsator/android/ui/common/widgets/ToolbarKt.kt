/*
 * Draws a single-line top app bar with a title and a back arrow on a BlueDark background. Tapping
 * the arrow calls the caller's onBack.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.calsator.android.ui.compose.BlueDark

/**
 * Titles longer than one line are cut off with a trailing ellipsis rather than wrapping, so the
 * bar keeps a fixed height.
 */
@Composable
fun Toolbar(title: String, onBack: () -> Unit) {
    // The white title and arrow rely on the BlueDark background for contrast. Change these colors
    // together.
    TopAppBar(
        title = {
            Text(
                maxLines = 1,
                color = Color.White,
                fontSize = 19.sp,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.SemiBold,
                text = title
            )
        },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                // No tint is given, so the arrow takes the TopAppBar's content color, not the
                // White set on the title.
                Icon(
                    Icons.Filled.ArrowBack,
                    contentDescription = ""
                )
            }
        },
        backgroundColor = BlueDark
    )
}
