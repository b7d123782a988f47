package com.calsator.android.model

import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.calsator.android.event.FlatEvent

/**
 * Only forwards each constructor to the ItemWrapper base with FlatEvent as its item type.
 */
class EventWrapper : ItemWrapper<FlatEvent> {

    constructor(type: Int, header: String, event: FlatEvent, position: Int) : super(type, header, event, position)

    constructor(header: String, flatEvent: FlatEvent) : super(header, flatEvent)

    constructor(type: Int) : super(type)

    constructor(flatEvent: FlatEvent) : super(flatEvent)

    constructor(header: String) : super(header)
}
