/*
 * Starts the create-or-join team activity from the stored context, with the boolean extra has_back
 * set to true so the receiving activity can read it.
 */
package com.calsator.ui.features.team.list

import android.content.Context
import android.content.Intent
import com.calsator.ui.features.onboarding.team.createorjoin.CreateOrJoinTeamActivity

internal class CreateTeamClickLambda(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            context,
            CreateOrJoinTeamActivity::class.java,
        )
        intent.putExtra(
            "has_back",
            true,
        )
        context.startActivity(intent)
    }
}
