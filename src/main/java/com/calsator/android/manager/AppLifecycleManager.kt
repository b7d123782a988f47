package com.calsator.android.manager

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.calsator.android.CalsaTorApp

/**
 * Marks the app as gone to the background once its UI is hidden, so the next screen resumed can
 * refresh (see displayAdIfNeeded).
 */
class AppLifecycleManager : ComponentCallbacks2 {

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            CalsaTorApp.wasInBackground = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
