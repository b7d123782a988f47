package com.calsator.android.team.stadium.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.RegularLabel

// Icon shown by the stadium list screen
internal val moreIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.MoreVert, null)
}

// Content of the "modify" dropdown menu item
internal val modifyLabel: @Composable RowScope.() -> Unit = {
    RegularLabel(textRes = R.string.action_modify, fontWeight = FontWeight.Medium)
}

// Content of the "delete" dropdown menu item
internal val deleteLabel: @Composable RowScope.() -> Unit = {
    RegularLabel(textRes = R.string.action_delete, fontWeight = FontWeight.Medium)
}
