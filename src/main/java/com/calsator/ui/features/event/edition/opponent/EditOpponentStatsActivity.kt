/*
 * Shows the opponent stats editor as Compose content and turns the view model's callbacks into
 * navigation: back presses go to the view model, which then either finishes the screen or opens
 * the opponent choice screen.
 */
package com.calsator.ui.features.event.edition.opponent

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.features.event.other.OpponentChoiceActivity

class EditOpponentStatsActivity : TeamEndActivity() {
    private lateinit var viewModel: EditOpponentStatsViewModel
    /**
     * Enabled from the start, so every back press reaches the view model instead of closing the
     * activity directly.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[EditOpponentStatsViewModel::class.java].apply {
            setOnFinish {
                // Disabled before re-dispatching; otherwise the dispatcher would call this same
                // callback again and loop back into the view model.
                onBackPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
            setOnOpenEditOpponents {
                startActivity(Intent(this@EditOpponentStatsActivity, OpponentChoiceActivity::class.java))
                // Finishing removes this screen from the back stack once opponent choice opens.
                finish()
            }
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setContent {
            LightTheme {
                EditOpponentStatsScreen(viewModel)
            }
        }
    }
}
