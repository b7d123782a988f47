package com.calsator.android.team.stadium.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.RegularLabel

// Icon shown by the stadium list screen
internal val lambda1: @Composable () -> Unit = {
    Icon(i0.a_2.a(h0.a_2.a), null)
}

// Content of the "modify" dropdown menu item
internal val lambda2: @Composable RowScope.() -> Unit = {
    RegularLabel(textRes = R.string.action_modify, fontWeight = y1.l_2.p.d())
}

// Content of the "delete" dropdown menu item
internal val lambda3: @Composable RowScope.() -> Unit = {
    RegularLabel(textRes = R.string.action_delete, fontWeight = y1.l_2.p.d())
}
