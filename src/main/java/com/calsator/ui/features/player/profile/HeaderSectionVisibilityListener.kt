package com.calsator.ui.features.player.profile

import android.view.View
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.views.navigation.NavigationManager

/**
 * Return a function that is used as a listener for profile header.
 * @param root The header root view.
 * @return A listener that will update the visibility of the arrow opening the player details.
 */
fun headerSectionVisibilityListener(root: View): (Boolean) -> Unit = { show ->
    val ivArrow = root.findViewById<View>(R.id.iv_arrow)
    if (show) {
        // The click listener is set again on every true value, replacing the previous one, and
        // reads the current profile id only when tapped.
        ivArrow.setVisible()
        ivArrow.setOnClickListener {
            NavigationManager.startPlayerDetails(UserDataManager.currentProfileId)
        }
    } else {
        // The old click listener stays attached while the arrow is gone and becomes active again
        // when it is shown.
        ivArrow.setGone()
    }
}
