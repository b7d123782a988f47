/*
 * Click callback that reports the selection of one team to the view model, passing the context and
 * true as the third argument.
 */
package com.calsator.ui.features.team.list

import android.content.Context
import com.calsator.domain.models.Team

internal class TeamSelectAction(
    private val viewModel: TeamListViewModel,
    private val context: Context,
    private val team: Team
) : () -> Unit {
    override fun invoke() {
        this.viewModel.didSelectTeam(context,team,true)
    }
}
