/*
 * A one-argument function object bound to a receiver that sends every UIAction it gets to that
 * receiver's handleAction method, with the target named by its JVM signature.
 */
package com.calsator.ui.features.event.edition.opponent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContentHandleActionReferenceAlt(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        EditOpponentStatsViewModel::class.java,
        "handleAction",
        "handleAction(Lcom/calsator/ui/features/event/edition/opponent/EditOpponentStatsViewModel\$UIAction;)V",
        0
    ), Function1<EditOpponentStatsViewModel.UIAction, Unit> {

    /**
     * The receiver must be an EditOpponentStatsViewModel; any other type makes this cast throw
     * ClassCastException on the first call.
     */
    override fun invoke(action: EditOpponentStatsViewModel.UIAction) {
        (receiver as EditOpponentStatsViewModel).handleAction(action)
    }
}
