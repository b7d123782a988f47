/*
 * Pairs an action with the event payload being built for it.
 */
package com.calsator.android.data.ws.model

/**
 * The default payload copies the action's slug once, at construction; reassigning action
 * afterwards leaves that payload's slug unchanged.
 */
data class LiveStatsActionCreationObject(
    var action: LiveStatsAction,
    var apiObject: LiveStatsAPIObject = LiveStatsAPIObject(action.slugName)
)
