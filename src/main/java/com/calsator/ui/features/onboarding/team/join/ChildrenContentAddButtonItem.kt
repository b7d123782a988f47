/*
 * Renders the button that adds children in a lazy list item; a click reaches the view model's
 * createNewChildren through ChildrenContentCreateAction.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ChildrenContentAddButtonItem(
    private val viewModel: JoinTeamViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        AddChildrenButton(onClick = ChildrenContentCreateAction(viewModel))
    }

}
