/*
 * Payload for one leave or delete row: label, icon, which action, and border flags.
 */
package com.calsator.android.forum.menu

import androidx.annotation.DrawableRes

class ThreadMenuDestructiveActionContainer(
    val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val isDelete: Boolean,
    val shortTopBorder: Boolean,
    val showBottomBorder: Boolean
)
