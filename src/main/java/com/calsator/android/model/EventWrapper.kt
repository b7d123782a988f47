package com.calsator.android.model

import com.cyrillrx.a.b.a_2

/**
 * Only forwards each constructor to the a_2 base with FlatEvent as its item type.
 */
class EventWrapper : a_2<FlatEvent> {

    constructor(type: Int, header: String, event: FlatEvent, position: Int) : super(type, header, event, position)

    constructor(header: String, flatEvent: FlatEvent) : super(header, flatEvent)

    constructor(type: Int) : super(type)

    constructor(flatEvent: FlatEvent) : super(flatEvent)

    constructor(header: String) : super(header)
}
