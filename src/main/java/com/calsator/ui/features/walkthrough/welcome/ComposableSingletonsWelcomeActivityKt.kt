package com.calsator.ui.features.walkthrough.welcome

import androidx.compose.runtime.Composable
import com.calsator.ui.core.themes.DarkTheme

object ComposableSingletonsWelcomeActivityKt {

    /**
     * Held in a singleton so the same lambda instance is reused on every composition instead of
     * being recreated.
     */
    internal val welcomeScreenContent: @Composable () -> Unit = {
        WelcomeScreen()
    }

    // Welcome screen wrapped in the dark theme, used as the activity content
    internal val themedContent: @Composable () -> Unit = {
        DarkTheme(welcomeScreenContent)
    }

}
