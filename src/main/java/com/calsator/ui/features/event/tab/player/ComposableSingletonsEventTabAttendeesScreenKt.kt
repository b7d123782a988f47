/*
 * Holds four ready-made item contents for the attendees list. Two call AttendeesHiddenItem and
 * EditMultipleAttendanceItem, and two draw a full-width white gap of spacingMedium height. Each is
 * built once as a property of this object by composableLambdaInstance under its own fixed integer
 * key, so the same instance is reused on every composition. When called with the item scope, the
 * composer and a changed-flags int, each either skips to the end of its group or draws its content
 * between a trace start and a trace end.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import com.calsator.ui.core.themes.spacingMedium
import androidx.compose.ui.graphics.Color

// Item contents of the attendees list; each one skips when its inputs are unchanged and the composer allows it.
internal object ComposableSingletonsEventTabAttendeesScreenKt {
    /**
     * The LazyItemScope argument is ignored, so the content is the same wherever the list places
     * this item.
     */
    val attendeesHiddenItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-540660657, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping keeps the content already emitted for this group instead of running
            // AttendeesHiddenItem again.
            composer.skipToGroupEnd()
        } else {
            // The trace call runs only while a trace is being recorded, and the end call below
            // uses the same check, so each start gets its end.
            if (isTraceInProgress()) {
                traceEventStart(-540660657, changed, -1, "com.calsator.ui.features.event.tab.player.ComposableSingletons\$EventTabAttendeesScreenKt.lambda-1.<anonymous> (EventTabAttendeesScreen.kt:131)")
            }
            // It passes 0 as the changed flags, so AttendeesHiddenItem gets no stability hints
            // from this caller.
            AttendeesHiddenItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    val editMultipleAttendanceItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-890109960, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-890109960, changed, -1, "com.calsator.ui.features.event.tab.player.ComposableSingletons\$EventTabAttendeesScreenKt.lambda-2.<anonymous> (EventTabAttendeesScreen.kt:137)")
            }
            // This has the same skip-and-trace shape as attendeesHiddenItem, but it draws the
            // control for editing several attendances.
            EditMultipleAttendanceItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    val firstSeparatorItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1225133037, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1225133037, changed, -1, "com.calsator.ui.features.event.tab.player.ComposableSingletons\$EventTabAttendeesScreenKt.lambda-3.<anonymous> (EventTabAttendeesScreen.kt:162)")
            }
            // Modifier order matters here: the width and height are set first, so the white
            // background fills exactly the spacingMedium-tall full-width strip.
            Box(Modifier.fillMaxWidth().height(spacingMedium).background(Color.White), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    val secondSeparatorItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-452091086, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Its trace label points to a different source position than firstSeparatorItem's,
                // which tells the two separators apart in a trace.
                traceEventStart(-452091086, changed, -1, "com.calsator.ui.features.event.tab.player.ComposableSingletons\$EventTabAttendeesScreenKt.lambda-4.<anonymous> (EventTabAttendeesScreen.kt:196)")
            }
            // This repeats the separator in firstSeparatorItem under its own key, so each list
            // position keeps its own group.
            Box(Modifier.fillMaxWidth().height(spacingMedium).background(Color.White), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
