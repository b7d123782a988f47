package com.calsator.android.team.opponents.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.calsator.android.R
import com.calsator.android.ui.common.widgets.RegularLabel

// Shared composable lambdas used by the opponents screen (icon and dropdown menu labels).
object ComposableSingletonsOpponentsScreenKt {
    /**
     * Cached once so recompositions reuse the same lambda instance.
     */
    internal val deleteLabel: @Composable RowScope.() -> Unit = {
        // Label text is the delete action string; the other arguments keep their defaults.
        RegularLabel(textRes = R.string.action_delete, fontWeight = FontWeight.Medium)
    }

    internal val moreIcon: @Composable () -> Unit = {
        // Draws the icon with no content description.
        Icon(Icons.Filled.MoreVert, null)
    }

    internal val modifyLabel: @Composable RowScope.() -> Unit = {
        // Same layout as the delete label, showing the modify action string.
        RegularLabel(textRes = R.string.action_modify, fontWeight = FontWeight.Medium)
    }
}
