/*
 * Turns a lazy-list index into an item key by applying key to the team at that index.
 */
package com.calsator.ui.features.team.list

import com.calsator.domain.models.Team

class TeamListItemKey(private val key: (Team) -> Any, private val items: List<Team>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this.key(this.items[index])
    }
}
