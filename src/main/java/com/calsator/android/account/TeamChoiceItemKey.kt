/*
 * Turns an (index, team) key function into an index-only key by looking up items[index] first.
 */
package com.calsator.android.account

import com.calsator.android.data.ws.response.DeleteAccountTeam

class TeamChoiceItemKey (
    private val key: (Int, DeleteAccountTeam) -> Any,
    private val items: List<DeleteAccountTeam>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws here, so the key must only be asked for indices below
        // items.size.
        return key(index, items[index])
    }
}
