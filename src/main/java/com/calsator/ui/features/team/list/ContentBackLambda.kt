/*
 * Callback that forwards a back action to the supplied onBackPressed function.
 */
package com.calsator.ui.features.team.list

internal class ContentBackLambda(
    private val onBackPressed: () -> Unit,
) : () -> Unit {
    override fun invoke() = onBackPressed()
}
