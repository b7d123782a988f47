package com.calsator.android.team.opponents.list

import com.calsator.android.R
import com.calsator.android.ui.common.widgets.LabelKt
import g0.p0_2
import h0.a_2
import k0.i_2
import r0.c_2
import y.l0_2
import y1.l_2

// Shared composable lambdas used by the opponents screen (icon and dropdown menu labels).
object `ComposableSingletons$OpponentsScreenKt` {
    /**
     * Cached once so recompositions reuse the same lambda instance; the key must stay unique
     * within this file.
     */
    internal val lambda_3 = c_2.c(
        -985539766,
        false
    ) { scope: l0_2, composer: i_2, changed: Int ->
        if (((changed and 0x51) xor 0x10) != 0 || !composer.q()) {
            // Label text is the delete action string; the other arguments keep their defaults.
            LabelKt.RegularLabel_uiiPCGo(
                null,
                null,
                R.string.action_delete,
                0L,
                0,
                l_2.p.d(),
                composer,
                0x30000,
                27
            )
        } else {
            // Skips the label when no input changed and the composer allows skipping.
            composer.y()
        }
    } as (l0_2, i_2, Int) -> Unit

    internal val lambda_1 = c_2.c(
        -985532301,
        false
    ) { composer: i_2, changed: Int ->
        if (((changed and 0xb) xor 2) != 0 || !composer.q()) {
            // Draws the icon with no content description.
            p0_2.b(
                i0.a_2.a(a_2.a),
                null,
                null,
                0L,
                composer,
                0x30,
                12
            )
        } else {
            composer.y()
        }
    } as (i_2, Int) -> Unit

    internal val lambda_2 = c_2.c(
        -985540117,
        false
    ) { scope: l0_2, composer: i_2, changed: Int ->
        if (((changed and 0x51) xor 0x10) != 0 || !composer.q()) {
            // Same layout as the delete label, showing the modify action string.
            LabelKt.RegularLabel_uiiPCGo(
                null,
                null,
                R.string.action_modify,
                0L,
                0,
                l_2.p.d(),
                composer,
                0x30000,
                27
            )
        } else {
            composer.y()
        }
    } as (l0_2, i_2, Int) -> Unit
}
