/*
 * Callback contract: performAction receives any value that implements the empty SettingsAction
 * marker interface.
 */
package com.calsator.android.common.epoxymodels

interface SettingsActionListener {
    interface SettingsAction

    fun performAction(action: SettingsAction)
}
