/*
 * Delegates refreshing the current team to the user data manager.
 */
package com.calsator.ui.features.team.information

import com.calsator.data.repositories.managers.UserDataManager

private suspend fun updateCurrentTeam() {
    UserDataManager.updateCurrentTeam()
}
