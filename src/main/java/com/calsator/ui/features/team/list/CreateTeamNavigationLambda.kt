/*
 * Callback that asks NavigationManager to navigate to the CREATE_TEAM destination.
 */
package com.calsator.ui.features.team.list

import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

internal object CreateTeamNavigationLambda : () -> Unit {
    override fun invoke() = NavigationManager.goTo(destination = Destination.CREATE_TEAM)
}
