/*
 * Lazy-list item that renders CategoryView for one CategoryModel, fixed when the item is built,
 * and forwards every UI action it raises to onAction.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class TeamHomeScreenCategoryItem(
    private val categoryModel: TeamHomeViewModel.CategoryModel,
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        CategoryView(
            categoryModel = categoryModel,
            onAction = onAction,
        )
    }
}
