package com.calsator.android.utils

import android.content.Context
import android.support.v7.app.AlertDialog
import com.cyrillrx.logger.Logger
import com.calsator.android.R
import com.calsator.android.core.adapter.TeamArrayAdapter
import com.calsator.android.data.UserCache
import com.calsator.android.utils.extensions.isADestroyedActivity
import com.calsator.android.ws.RequestCallback

object TeamUtils {

    private val TAG = "TeamUtils"

    /**
     * Set the current team.
     * If the teams list is not up to date, it will be and then the team will be set.
     *
     * @param context            The context.
     * @param teamId             The team id.
     * @param impersonatedUserId The impersonated user id.
     */
    fun changeTeam(context: Context, teamId: Int, impersonatedUserId: Int) {
        // setCurrentTeam returns false when the team is not in the cached list, so the list is
        // refreshed and the team set again.
        if (!UserCache.setCurrentTeam(context, teamId, impersonatedUserId)) {
            refreshTeamList(context, teamId, impersonatedUserId)
        }
    }

    /**
     * Update the list of teams and set the new selected team.
     *
     * @param context            The context.
     * @param teamId             The team id of the new selected team.
     * @param impersonatedUserId The impersonated user id.
     */
    private fun refreshTeamList(context: Context, teamId: Int, impersonatedUserId: Int) {
        UserCache.updateTeams(context, object : RequestCallback {
            override fun onSuccess() {
                try {
                    // If the team is still absent after the refresh, the exception is logged and
                    // the current team stays unchanged.
                    UserCache.setCurrentTeam(context, teamId, impersonatedUserId)
                } catch (e: Exception) {
                    Logger.info(TAG, "Team not found. teamId: $teamId, impersonatedId: $impersonatedUserId", e)
                }

            }

            // A failed refresh is ignored; the current team stays as it was.
            override fun onFailure() {}
        }, false)
    }

    /**
     * Creates an Alert Dialog listing user's teams.
     *
     * @param context The context used to fetch user infos and show the dialog.
     */
    fun showTeamSwitchDialog(context: Context, callback: OnTeamChangedCallback) {
        // Building a dialog on a destroyed activity would fail, so nothing is shown.
        if (isADestroyedActivity(context)) {
            return
        }

        // The list of teams to present to the user.
        val teamArrayAdapter = TeamArrayAdapter(context)

        // Not cancelable: the user must pick a team or go to create or join one.
        AlertDialog.Builder(context)
                .setTitle(R.string.title_select_team)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_another_team) { dialog, which -> NavigationUtils.startCreateOrJoinTeamActivity(context) }
                .setAdapter(teamArrayAdapter) { dialog, which ->
                    val selectedTeam = teamArrayAdapter.getItem(which)

                    // If team is still same, do not reload.
                    if (selectedTeam != null && selectedTeam != UserCache.getTeam()) {

                        // Drop cached data and load data for the new selected team.
                        VersionManager.dropAllDatabase(context)

                        // Notify that user has select a new team
                        callback.didSelectTeam(selectedTeam)
                    }

                    // The dialog is dismissed even when the same team was picked, which leaves the
                    // cached data intact.
                    dialog.dismiss()
                }
                .create()
                .show()
    }
}
