/*
 * Builds a preview of the menu bottom sheet. It fills a list of five actions, each a string
 * resource with a no-op handler, and hands the list to MenuBottomSheet with a manager from
 * rememberBottomSheetManager.
 */
package com.calsator.ui.core.views.composables.bottomsheets

import androidx.compose.runtime.Composable
import com.calsator.android.R
import com.calsator.ui.core.extensions.types.add
import com.calsator.ui.core.themes.red
import androidx.compose.foundation.layout.BoxScope

/**
 * The variable is typed as a read-only List, so each add call resolves to the imported extension,
 * not to ArrayList's own method.
 */
internal object `ComposableSingletons$MenuBottomSheetKt` {
    // Preview content: a menu bottom sheet with five actions, the last one in red
    internal val menuBottomSheetPreviewContent: @Composable BoxScope.() -> Unit = {
        val actions: List<MenuBottomSheetAction> = ArrayList()
        actions.add(MenuBottomSheetAction(R.string.menu_bottom_sheet) {})
        actions.add(MenuBottomSheetAction(R.string.menu_bottom_sheet_2) {})
        actions.add(MenuBottomSheetAction(R.string.menu_bottom_sheet_3) {})
        actions.add(MenuBottomSheetAction(R.string.menu_bottom_sheet_4) {})
        actions.add(MenuBottomSheetAction(R.string.menu_bottom_sheet_5, red) {})
        MenuBottomSheet(actions = actions, bottomSheetManager = rememberBottomSheetManager())
    }
}
