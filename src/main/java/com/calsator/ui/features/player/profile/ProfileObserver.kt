package com.calsator.ui.features.player.profile

import androidx.lifecycle.Observer

/**
 * Observer for ProfileFragment ViewModel data that forwards changes to a function.
 * @param function Method executed onChanged event.
 */
class ProfileObserver(private val function: (T: Any?) -> Unit) : Observer<Any?> {
    /**
     * Passes the changed value to [function].
     */
    override fun onChanged(t: Any?) {
        // Values arrive untyped, so the forwarded function must cast or check whatever it
        // receives.
        function(t)
    }
}
