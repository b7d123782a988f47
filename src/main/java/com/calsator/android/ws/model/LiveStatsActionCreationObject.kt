/*
 * Pairs an action definition with its payload, which by default starts from the action's slug.
 */
package com.calsator.android.ws.model

data class LiveStatsActionCreationObject(
    var action: LiveStatsAction,
    var apiObject: LiveStatsAPIObject = LiveStatsAPIObject(action.slugName)
)
