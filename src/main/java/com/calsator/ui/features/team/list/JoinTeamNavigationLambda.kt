/*
 * Callback that asks NavigationManager to navigate to the JOIN_TEAM destination.
 */
package com.calsator.ui.features.team.list

import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

internal object JoinTeamNavigationLambda : () -> Unit {
    override fun invoke() = NavigationManager.goTo(destination = Destination.JOIN_TEAM)
}
