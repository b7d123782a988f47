/*
 * Provides three toolbar composables. The resource-id overload resolves its title string and
 * delegates to the string-title overload, which builds a Material TopAppBar with an optional back
 * button, a bold one-line title and caller-supplied actions. The third overload does not use
 * TopAppBar; it stacks caller content and two action slots in a full-width Box.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsator.ui.core.themes.BlueDark
import com.calsator.ui.core.themes.SpacingCommon

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    titleRes: Int,
    imageVector: ImageVector = Icons.Filled.ArrowBack,
    hasBack: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit,
) {
    // stringResource resolves titleRes during composition, so titleRes must be a valid string
    // resource id.
    Toolbar(
        modifier = modifier,
        title = stringResource(titleRes),
        icon = imageVector,
        hasBack = hasBack,
        actions = actions,
        onBack = onBack,
    )
}

@Preview
@Composable
private fun ToolbarPreview() {
    // Relies on the defaults, so the preview shows the back arrow and no actions.
    PreviewContent(padding = 2.dp) {
        Toolbar(title = "Toolbar", onBack = {})
    }
}

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String,
    icon: ImageVector = Icons.Filled.ArrowBack,
    hasBack: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit,
) {
    // A null navigation icon is passed when hasBack is false, so TopAppBar shows no navigation
    // icon and onBack is never called.
    val navIcon: (@Composable () -> Unit)? = if (hasBack) {
        {
            // A tap calls onBack. The icon has an empty content description.
            IconButton(onClick = { onBack() }) {
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                )
            }
        }
    } else {
        null
    }
    // The title is capped at one line of 20sp bold text.
    TopAppBar(
        title = {
            StandardLabel(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = navIcon,
        actions = actions,
        backgroundColor = BlueDark,
    )
}

// Lays the content over the full width, with navigation actions on the start side and menu actions on the end side.
@Composable
fun Toolbar(
    content: @Composable BoxScope.() -> Unit = {},
    navigationActions: @Composable (Modifier) -> Unit = {},
    menuActions: @Composable (Modifier) -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Box draws its children in call order, so both action slots are drawn over the content
        // where they overlap.
        content()
        // The slot receives the aligned, padded modifier and must apply it for that placement to
        // take effect.
        navigationActions(
            Modifier.align(Alignment.CenterStart).padding(SpacingCommon),
        )
        menuActions(
            Modifier.align(Alignment.CenterEnd).padding(SpacingCommon),
        )
    }
}
