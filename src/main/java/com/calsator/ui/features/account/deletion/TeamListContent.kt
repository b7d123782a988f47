/*
 * Fills a lazy list with one clickable row per team from the teams state. The row whose id matches
 * the selected team is highlighted. Clicking a row writes the choice straight into the view model
 * and closes the team pop-up.
 */
package com.calsator.ui.features.account.deletion

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.calsator.data.remote.dtos.responses.DeleteAccountTeam
import com.calsator.ui.core.utils.rippleClickable

class TeamListContent(
    private val teams: State<List<DeleteAccountTeam>>,
    private val viewModel: DeleteAccountViewModel,
    private val selectedTeam: State<DeleteAccountTeam?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // teams.value is read when the list is built, so an empty list produces no rows.
        lazyListScope.itemsIndexed(teams.value) { index, team ->
            val cellModifier: Modifier = Modifier
                .fillMaxWidth()
                .rippleClickable {
                    // Besides storing the chosen team, a click enables the name-admin button and
                    // hides the pop-up.
                    viewModel.selectedTeam.value = team
                    viewModel.nameAdminButtonEnabled.value = true
                    viewModel.showTeamChoicePopUp.value = false
                }
            // A null selection matches no row. Only the row at index 0 is flagged as first.
            TeamView(
                modifier = cellModifier,
                team = team,
                isSelected = team.id == selectedTeam.value?.id,
                isFirst = index == 0
            )
        }
    }
}
