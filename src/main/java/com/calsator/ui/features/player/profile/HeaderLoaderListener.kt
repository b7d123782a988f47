package com.calsator.ui.features.player.profile

import android.view.View
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible

/**
 * Return a function that is used as a listener for profile header.
 * @param loader The loader.
 * @return A listener that will show or hide the loader.
 */
fun headerLoaderListener(loader: View): (Boolean) -> Unit = { isLoading ->
    if (isLoading) loader.setVisible() else loader.setGone()
}
