/*
 * Click action that runs the supplied saveChanges callback each time it is invoked.
 */
package com.calsator.ui.features.player.details.screen

internal class MenuActionsSaveAction(
    private val saveChanges: () -> Unit,
) : () -> Unit {
    override fun invoke() = saveChanges()
}
