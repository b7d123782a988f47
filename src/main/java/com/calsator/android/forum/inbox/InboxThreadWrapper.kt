/*
 * Wraps a ThreadDetails as an inbox row typed TYPE_EVENT for event threads and TYPE_GENERIC
 * otherwise; the Int constructor builds a row from a view type alone.
 */
package com.calsator.android.forum.inbox

import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.ThreadDetails

class InboxThreadWrapper : ItemWrapper<ThreadDetails> {

    constructor(thread: ThreadDetails) : super(if (thread.isEventThread()) TYPE_EVENT else TYPE_GENERIC, thread, null)

    constructor(viewType: Int) : super(viewType)

    companion object {
        const val TYPE_EVENT = 1
        const val TYPE_AD = 2
        private const val TYPE_GENERIC = 0
    }
}
