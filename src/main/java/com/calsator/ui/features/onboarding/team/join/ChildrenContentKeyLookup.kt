/*
 * Gives the lazy list a key for an index by applying the key function to that index's container.
 */
package com.calsator.ui.features.onboarding.team.join

class ChildrenContentKeyLookup(
    private val key: (JoinTeamViewModel.ChildrenContainer) -> String,
    private val items: List<JoinTeamViewModel.ChildrenContainer>
): (Int) -> String {
    override fun invoke(index: Int) = key(items[index])
}
