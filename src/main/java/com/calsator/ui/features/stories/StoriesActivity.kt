/*
 * Hosts the stories screen. It reads a story flow and an onboarding flag from the launching
 * intent, sets up a StoriesViewModel with them, and sends back presses to that view model. When
 * the view model reports it is done, the activity turns off its own back handling and lets default
 * back navigation run.
 */
package com.calsator.ui.features.stories

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.themes.LightTheme

class StoriesActivity : ComponentActivity() {

    lateinit var viewModel: StoriesViewModel

    /**
     * Enabled from the start, so back presses go to the view model instead of leaving the screen.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 marks a missing "story_flow" extra.
        val flow = intent.getIntExtra("story_flow", -1)
        val isOnboarding = intent.getBooleanExtra("is_onboarding", false)
        if (flow == -1) {
            finish()
        }

        viewModel = ViewModelProvider(this).get(StoriesViewModel::class.java).also {
            it.setOnFinish {
                // Let the dispatcher perform the default back navigation once the stories are done
                onBackPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
            it.setUp(flow, isOnboarding)
        }

        // Registered only after viewModel is assigned, so the lateinit is set before any back
        // press reaches the callback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setContent {
            LightTheme {
                StoriesScreen(viewModel)
            }
        }
    }
}
