/*
 * Fills a lazy list with one TeamView per team, and each row is clickable with a surface-colored
 * ripple. A click stores that team as the view model's selectedTeam, sets nameAdminButtonEnabled
 * to true and then hides the team-choice pop-up. A row is drawn as selected when its id equals the
 * id of the current selectedTeam state.
 */
package com.calsator.android.account

import com.calsator.android.data.ws.response.DeleteAccountTeam
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope

internal class TeamChoiceListScopeContent (
    private val teams: State<List<DeleteAccountTeam>>,
    private val viewModel: DeleteAccountViewModel,
    private val selectedTeam: State<DeleteAccountTeam?>,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // The list is read once per invoke, so the item count and every row's lookup use the same
        // snapshot. A later change to teams shows up only on the next invoke.
        val teamList = teams.value
        // When selectedTeam is null, no row is marked selected. The last TeamView argument is true
        // only for the row at index 0.
        list.items(
            count = teamList.size,
            itemContent = { index ->
                val team = teamList[index]
                val interactionSource = remember {
                    // Remembered per item, so the row keeps the same interaction source across
                    // recompositions.
                    MutableInteractionSource()
                }
                TeamView(
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = MaterialTheme.colors.surface),
                            onClick = {
                                viewModel.selectedTeam.value = team
                                viewModel.nameAdminButtonEnabled.value = true
                                viewModel.showTeamChoicePopUp.value = false
                            }
                        ),
                    team,
                    selectedTeam.value?.let { team.id == it.id } ?: false,
                    index == 0
                )
            }
        )
    }
}
