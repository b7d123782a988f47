/*
 * Request body that sets one stat for many players, keyed by profile id.
 */
package com.calsator.ui.features.event.edition.stats.edition

import java.util.HashMap

class EventPlayerStatRequest(
    containers: List<EventPlayerStatViewModel.Container>,
    statSlugName: String
) : HashMap<String, Map<String, String>>() {

    init {
        // For example, profileId 7 with value 3 gives "7" mapped to slug and "3"; a repeated id
        // keeps the last value.
        containers.forEach { container ->
            put(container.player.profileId.toString(),
                mapOf(Pair(statSlugName, container.value.toString()))
            )
        }
    }
}
