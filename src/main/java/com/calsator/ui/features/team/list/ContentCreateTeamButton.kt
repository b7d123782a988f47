/*
 * Content for an animated-visibility block. It shows a floating action button with the add icon,
 * and a click on the button runs CreateTeamClickLambda with the stored context, which opens the
 * create-or-join team screen.
 */
package com.calsator.ui.features.team.list

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class ContentCreateTeamButton(
    private val context: Context,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The start and end trace events are emitted only while a trace is in progress. The same
        // check guards both, so the two events stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -1425595726,
                changed,
                -1,
                "com.calsator.ui.features.team.list.Content.<anonymous>.<anonymous> (TeamListScreen.kt:125)"
            )
        }
        FloatingActionButton(
            onClick = CreateTeamClickLambda(context = context),
            modifier = Modifier.testTag("Create Team"),
            content = ComposableSingletonsTeamListScreenKt.addIcon
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
