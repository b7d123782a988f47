package com.calsator.android.account

import com.calsator.android.data.ws.response.DeleteAccountTeam
import g0.MaterialTheme
import j0.rememberRipple
import k0.State
import k0.remember
import v.clickable
import v0.Modifier
import x.MutableInteractionSource
import y.fillMaxWidth
import z.LazyListScope

/**
 * Builds one lazy-list row per team, reading the list once per invoke.
 */
internal class TeamChoiceListScopeContent (
    private val teams: State<List<DeleteAccountTeam>>,
    private val viewModel: DeleteAccountViewModel,
    private val selectedTeam: State<DeleteAccountTeam?>,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        val teamList = teams.value
        list.items(
            count = teamList.size,
            itemContent = { index ->
                val team = teamList[index]
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                TeamView(
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberRipple(color = MaterialTheme.colors.l()),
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
