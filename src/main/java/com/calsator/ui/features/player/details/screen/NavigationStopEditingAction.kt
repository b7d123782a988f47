/*
 * Click action that forwards to requestStopEditing each time it is invoked.
 */
package com.calsator.ui.features.player.details.screen

internal class NavigationStopEditingAction(
    private val requestStopEditing: () -> Unit,
) : () -> Unit {
    override fun invoke() = requestStopEditing()
}
