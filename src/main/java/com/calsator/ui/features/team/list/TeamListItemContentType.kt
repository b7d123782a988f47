/*
 * Turns a lazy-list index into a content type by applying contentType to the team at that index.
 */
package com.calsator.ui.features.team.list

import com.calsator.domain.models.Team

class TeamListItemContentType(private val contentType: (Team) -> Any?, private val items: List<Team>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.contentType(this.items[index])
    }
}
