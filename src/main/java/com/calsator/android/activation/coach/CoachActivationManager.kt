/*
 * Stores a per-team, per-profile flag that says whether the coach activation checklist is shown,
 * scores four checklist steps, and shows a snackbar that leads back to the checklist.
 * didCreateTeam writes the flag as true, shouldDisplayActivation reads it, and didCloseActivation
 * removes it, so the checklist is active from team creation until it is closed. The step checks
 * feed getProgress, which adds a quarter per step, and getProgressString formats that as a
 * percentage. displayEventSnackBarIfNeeded runs only while the flag is set and blocks on a local
 * agenda read before deciding to show the snackbar.
 */
package com.calsator.android.activation.coach

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setBackgroundColor
import com.calsator.android.utils.setTextColorRes
import com.calsator.android.utils.extensions.color
import kotlinx.coroutines.runBlocking

object CoachActivationManager {

    private const val ACTIVATION_KEY = "coach_activation_key"

    /**
     * For example, team id 42 with profile 7 gives "coach_activation_key_42_7"; when team.me is
     * null the profile part is 0, so another profile on the same team keeps its own flag.
     */
    private fun activationKey(team: Team): String = ACTIVATION_KEY + "_" + team.id + "_" + (team.me?.profileId ?: 0)

    fun shouldDisplayActivation(context: Context, team: Team) : Boolean {
        // A key that was never written, or was removed, reads as false.
        return PrefUtils.getSafeBoolean(context, activationKey(team), false).isTrue()
    }

    fun didCloseActivation(context: Context, team: Team) {
        // Removing the key works like writing false, because the read above defaults to false.
        PrefUtils.edit(context).remove(activationKey(team)).apply()
        TrackingManager.trackActivationProgressEvent(Action.COMPLETED_AND_CLOSED)
    }

    fun didCreateTeam(context: Context, team: Team) {
        PrefUtils.edit(context).putBoolean(activationKey(team), true).apply()
        TrackingManager.trackActivationProgressEvent(Action.ENABLED)
    }

    /**
     * Each completed step adds 0.25, so two done steps give 0.5 and all four give 1.0.
     */
    fun getProgress(teamStepCompleted: Boolean, membersStepCompleted: Boolean, eventStepCompleted: Boolean, profilePictureStepCompleted: Boolean) : Float {
        var progress = 0f

        if (teamStepCompleted) {
            progress += .25f
        }
        if (membersStepCompleted) {
            progress += .25f
        }
        if (eventStepCompleted) {
            progress += .25f
        }
        if (profilePictureStepCompleted) {
            progress += .25f
        }

        return progress
    }

    fun getProgressString(progress : Float) : String {
        // Truncates to a whole number, so 0.75 becomes "75%".
        return (progress * 100).toInt().toString() + "%"
    }

    fun isMemberStepCompleted(playersSortedResponse: PlayersSortedResponse?) : Boolean {
        return if (playersSortedResponse == null) {
            false
        } else {
            // Counts are summed across all items, and the step needs a total above 1, so a single
            // member or an empty list leaves it incomplete.
            playersSortedResponse.items.sumOf { it.count } > 1
        }
    }

    fun isEventStepCompleted(eventsResponse: EventsResponse?) : Boolean {
        return if (eventsResponse == null) {
            false
        } else {
            // Any event at all completes the step, but an empty list does not.
            eventsResponse.items.size != 0
        }
    }

    fun isProfileStepCompleted() : Boolean {
        // A null team, me, profile or avatarUrl counts as not completed.
        val profilePictureUrl = UserDataManager.team?.me?.profile?.avatarUrl ?: return false
        // A URL containing "default" is treated as no chosen picture.
        return !profilePictureUrl.contains("default")
    }

    fun displayEventSnackBarIfNeeded(activity: TeamEndActivity, team: Team, view: View, onClickListener: View.OnClickListener) {
        if (shouldDisplayActivation(activity, team)) {
            // runBlocking holds the calling thread until the agenda read returns.
            runBlocking {
                val eventResponse = DatabaseManager.getAgendaSync()
                // The snackbar shows when there is no stored agenda or it holds zero or one
                // events.
                if (eventResponse == null || eventResponse.items.size == 0 || eventResponse.items.size == 1) {
                    showStepSnackBar(view, onClickListener)
                }
            }
        }
    }

    fun showStepSnackBar(parentView: View, listener: View.OnClickListener?) {
        val snackBar = Snackbar.make(
            parentView,
            R.string.label_activation_another_step_completed,
            Snackbar.LENGTH_LONG
        )
        snackBar.setBackgroundColor(R.color.primary)
        snackBar.setTextColorRes(android.R.color.white)
        // This 10000 ms duration replaces the LENGTH_LONG passed to make.
        snackBar.duration = 10000
        snackBar.setActionTextColor(snackBar.view.context.color(R.color.white))
        // The optional caller listener runs first with the snackbar view, then a broadcast asks
        // for the coach activation screen.
        snackBar.setAction(R.string.action_see) {
            listener?.onClick(snackBar.view)
            CoachActivationBroadcast.requestLaunchCoachActivation(parentView.context)
        }
        snackBar.show()
    }
}
