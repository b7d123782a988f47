/*
 * Draws the primary code-submit button inside an animated visibility scope. Its enabled flag
 * follows the view model's codeButtonEnabled state flow, and a click requests team details, then
 * clears showCodeKeyboard and hides the keyboard if a controller exists.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.calsator.android.R
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import androidx.compose.animation.AnimatedVisibilityScope

internal class CodeContentButton(
    private val viewModel: JoinTeamViewModel,
    private val keyboardController: SoftwareKeyboardController?,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        PrimaryMediumButton(
            title = R.string.code_content_button,
            enabled = viewModel.codeButtonEnabled.collectAsState().isEnabled(),
            onClick = {
                viewModel.getTeamDetails()
                viewModel.showCodeKeyboard.value = false
                keyboardController?.hide()
            })
    }

    /**
     * Reads the collected State's value during composition, so the button recomposes when the flow
     * emits.
     */
    private fun State<Boolean>.isEnabled(): Boolean {
        return value
    }
}
