/*
 * Holds a composable lambda that draws a selection marker whose outline colour switches between
 * greenFern and veryLightGrey with the selected flag; callers invoke it with a Boolean inside
 * their own composable content.
 */
package com.calsator.ui.features.event.lineup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.veryLightGrey

// Radio-style indicator: circular outline, with a filled dot in the centre when selected.
private val radioIndicator = @Composable { selected: Boolean ->
        Box(
            modifier = Modifier
                .size(spacingLarge)
                .border(
                    1.dp,
                    if (selected) greenFern else veryLightGrey,
                    CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // When unselected, nothing is drawn inside, leaving only the grey ring.
            if (selected) {
                // The outer box aligns content to TopStart, so this dot needs its own
                // align(Alignment.Center) to sit in the middle of the spacingLarge ring at
                // spacing12 size.
                Box(
                    modifier = Modifier
                        .size(spacing12)
                        .align(Alignment.Center)
                        .background(greenFern, CircleShape)
                )
            }
        }
}
