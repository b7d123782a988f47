package com.calsator.android.account

import e1.ImageVector
import g0.Icon
import k0.Composer

internal class TrailingIconContent (
    private val trailingIcon: ImageVector
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Passes an empty content description, so accessibility services get no label for the
        // icon.
        Icon(trailingIcon, "")
    }

}
