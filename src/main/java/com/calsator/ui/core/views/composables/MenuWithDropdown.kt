/*
 * Draws a tinted icon, clipped to a circle, that opens a dropdown of the given entries when
 * tapped. The two overloads differ only in where the icon comes from: a drawable resource id, or
 * an ImageVector that defaults to the vertical three-dot icon in white. Each keeps a remembered
 * expanded flag: tapping the icon sets it true, and the menu's dismiss callback sets it false.
 */
package com.calsator.ui.core.views.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

@Composable
fun MenuWithDropdown(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    drawableColor: Color,
    entries: List<DropdownEntry>,
) {
    // remember keeps the flag across recompositions; without it, each recomposition would reset it
    // to false and close an open menu.
    var expandMenu by remember { mutableStateOf(false) }
    // wrapContentSize keeps the Box no larger than its content, aligned to the top-start corner of
    // the space it is given.
    Box(modifier = modifier.wrapContentSize(Alignment.TopStart), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = "",
            modifier = Modifier.clip(CircleShape).clickable { expandMenu = true },
            colorFilter = ColorFilter.tint(drawableColor),
        )
        DropdownMenu(
            entries = entries,
            expanded = expandMenu,
            onDismissRequest = { expandMenu = false },
        )
    }
}

/**
 * With both defaults, a caller only needs to pass entries.
 */
@Composable
fun MenuWithDropdown(
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.Default.MoreVert,
    drawableColor: Color = Color.White,
    entries: List<DropdownEntry>,
) {
    // Each call site gets its own flag, so one menu's taps never open another.
    var expandMenu by remember { mutableStateOf(false) }
    Box(modifier = modifier.wrapContentSize(Alignment.TopStart), contentAlignment = Alignment.TopStart) {
        Image(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier.clip(CircleShape).clickable { expandMenu = true },
            colorFilter = ColorFilter.tint(drawableColor),
        )
        DropdownMenu(
            entries = entries,
            expanded = expandMenu,
            onDismissRequest = { expandMenu = false },
        )
    }
}
