/*
 * Item-content lambda for a lazy list. It fetches the children container at the given index and
 * renders it as a ChildrenView whose click selects that container in the view model.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ChildrenContentItemContent(
    private val items: List<JoinTeamViewModel.ChildrenContainer>,
    private val viewModel: JoinTeamViewModel
): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val children = items[index]
        ChildrenView(
            childrenContainer = children,
            onClick = ChildrenContentColumnChildAction(viewModel, children)
        )
    }

}
