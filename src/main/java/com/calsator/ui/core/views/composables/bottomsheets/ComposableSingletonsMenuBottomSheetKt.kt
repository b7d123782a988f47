package com.calsator.ui.core.views.composables.bottomsheets

import androidx.compose.runtime.Composable
import com.calsator.ui.core.extensions.types.add
import com.calsator.ui.core.themes.red
import androidx.compose.foundation.layout.BoxScope

/**
 * Shared singleton lambdas for the menu bottom sheet preview.
 */
internal object `ComposableSingletons$MenuBottomSheetKt` {
    // Preview content: a menu bottom sheet with five actions, the last one in red
    internal val menuBottomSheetPreviewContent: @Composable BoxScope.() -> Unit = {
        val actions: List<MenuBottomSheetAction> = ArrayList()
        actions.add(MenuBottomSheetAction(2132017292) {})
        actions.add(MenuBottomSheetAction(2132017293) {})
        actions.add(MenuBottomSheetAction(2132017245) {})
        actions.add(MenuBottomSheetAction(2132017186) {})
        actions.add(MenuBottomSheetAction(2132017211, red) {})
        MenuBottomSheet(actions = actions, bottomSheetManager = rememberBottomSheetManager())
    }
}
