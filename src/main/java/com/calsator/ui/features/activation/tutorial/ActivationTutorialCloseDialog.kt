/*
 * Asks the user to confirm leaving the tutorial, using a DialogFragment that hosts Compose
 * content. The confirm button runs the caller-supplied onConfirm callback and then closes the
 * dialog, while the cancel label only closes it. The caller must assign onConfirm before the user
 * can tap confirm.
 */
package com.calsator.ui.features.activation.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel

class ActivationTutorialCloseDialog : DialogFragment() {
    private fun onCancel() {
        // Dismisses without throwing even if the fragment's state has already been saved, so the
        // dismissal may not be recorded in that saved state.
        dismissAllowingStateLoss()
    }

    private fun onValidate() {
        // The callback runs before the dismissal, while the fragment is still attached.
        this.onConfirm()
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int = R.style.AppCompatDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LightTheme {
                    MainContent(onValidate = { onValidate() }, onCancel = { onCancel() })
                }
            }
        }
    }

    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException,
     * which here happens when confirm is tapped.
     */
    lateinit var onConfirm: () -> Unit

    companion object {
        /**
         * Holds no fragment state and only forwards taps to the two callbacks it receives.
         */
        @Composable
        fun MainContent(onValidate: () -> Unit, onCancel: () -> Unit) {
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .background(Color.White, MaterialTheme.shapes.medium)
                    .padding(horizontal = 24.dp, vertical = 32.dp)
            ) {
                SmallTitleLabel(
                    modifier = Modifier.fillMaxWidth(),
                    textID = R.string.exit_tutorial_title,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                RegularLabel(textID = R.string.exit_tutorial_content)
                PrimaryMediumButton(textID = R.string.exit_tutorial_validate) {
                    onValidate()
                }
                // Cancel is drawn as a primary-coloured label rather than a button, and tapping it
                // shows no ripple.
                RegularLabel(
                    textID = android.R.string.cancel,
                    textColor = MaterialTheme.colors.primary,
                    modifier = Modifier.noRippleClickable {
                        onCancel()
                    }
                )
            }
        }
    }
}
