/*
 * A one-argument function object that forwards each UIAction to handleAction on the receiver, with
 * that method's name and JVM signature given to the FunctionReferenceImpl base.
 */
package com.calsator.ui.features.event.edition.opponent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContentHandleActionReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        EditOpponentStatsViewModel::class.java,
        "handleAction",
        "handleAction(Lcom/calsator/ui/features/event/edition/opponent/EditOpponentStatsViewModel\$UIAction;)V",
        0
    ), Function1<EditOpponentStatsViewModel.UIAction, Unit> {

    /**
     * The receiver is taken as Any, so a receiver of another type is only caught here, where the
     * cast throws ClassCastException.
     */
    override fun invoke(action: EditOpponentStatsViewModel.UIAction) {
        (receiver as EditOpponentStatsViewModel).handleAction(action)
    }
}
