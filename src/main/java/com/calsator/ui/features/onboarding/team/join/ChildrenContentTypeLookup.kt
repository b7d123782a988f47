/*
 * Gives the lazy list a content type for an index by applying the function to that index's
 * container; an index outside the list throws.
 */
package com.calsator.ui.features.onboarding.team.join

class ChildrenContentTypeLookup(
    private val contentType: (JoinTeamViewModel.ChildrenContainer) -> Any?,
    private val items: List<JoinTeamViewModel.ChildrenContainer>
): (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
