/*
 * Models an action that arrives as JSON: a slug, display texts, a URL and a map of nested actions
 * keyed by label. Gson fills the fields through the SerializedName keys, even though the setters
 * are private. The companion object holds the slug constants and two dispatchers. perform maps a
 * rating, MVP or stats slug to an activity or dialog. performSkipAction opens the skip dialog only
 * for the event-rating and MVP-vote slugs.
 */
package com.calsator.domain.models

import android.content.Intent
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.views.dialogs.RateGameDialog
import com.calsator.ui.core.views.dialogs.RichActionViewSkipDialog
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsActivity
import com.calsator.ui.features.event.edition.stats.categories.PlayerStatCategoriesActivity
import com.calsator.ui.features.event.past.RatePlayerActivity
import com.calsator.ui.features.event.past.VoteMvpActivity

class Action {
    /**
     * Slug of the action
     */
    @SerializedName("name")
    var slug: String? = null
        /**
         * The setter is private, so outside this class the slug is only read; Gson still writes it
         * from the JSON key "name".
         */
        private set

    /**
     * Title of the action
     */
    var title: String? = null
        private set

    /**
     * Description of the action
     */
    var description: String? = null
        private set

    /**
     * Subtitle of the action
     */
    var subtitle: String? = null
        private set

    /**
     * Label of the action
     */
    @SerializedName("action_label")
    var label: String? = null
        private set

    /**
     * URL to contact to perform the action.
     */
    var url: String? = null
        /**
         * Unlike the other properties, the setter is internal, so code in the same module may
         * assign the URL after parsing.
         */
        internal set

    /**
     * Holds the nested actions from the JSON "_links" object, keyed by label; it stays null when
     * that object is absent.
     */
    @SerializedName("_links")
    private val actions: Map<String, Action>? = null

    /**
     * Returns false both when there is no map and when the label is not a key. For example, a map
     * holding only "edit" gives true for "edit" and false for "delete".
     */
    fun hasSubAction(label: String): Boolean {
        return actions != null && actions.containsKey(label)
    }

    companion object {

        /**
         * Used as the logger tag when perform meets a slug it does not handle.
         */
        private val TAG: String = Action::class.java.simpleName

        /**
         * These are the slug values compared against slug. In this class, perform reacts only to
         * the rating, MVP and stats slugs, and performSkipAction only to the event-rating and
         * MVP-vote slugs.
         */
        const val DELETE_OPPONENT: String = "delete_opponent"
        const val DELETE_TEAM_MEMBER: String = "delete_team_member"
        const val DELETE_PARENT: String = "delete_team_member_parent"

        const val CREATE_INSTRUCTION_MESSAGE: String = "create_instruction_message"
        const val SEND_REMINDER: String = "send_reminder"
        const val UPLOAD_AVATAR: String = "upload_avatar"

        const val UPDATE_PROFILE: String = "update_profile"
        const val UPDATE_TEAM: String = "update_team"
        const val UPDATE_CLUB: String = "update_club"
        const val UPDATE_EVENT: String = "update_event"
        const val UPDATE_EVENT_OPPONENT: String = "update_event_opponent"
        const val UPDATE_EVENT_STATS_PLAYERS: String = "update_event_stats_players"
        const val UPDATE_EVENT_STATS_OPPONENTS: String = "update_event_stats_opponents"
        const val UPDATE_PARENT: String = "update_team_member_parent"
        const val UPDATE_ATTENDANCE_GROUP: String = "update_attendance_group"
        const val UPDATE_ATTENDANCE_STATUS: String = "update_attendance_status"
        const val UPDATE_PRESENCE: String = "update_presence"
        const val UPDATE_PROFILE_RATING: String = "update_profile_rating"
        const val UPDATE_EVENT_RATING: String = "update_event_rating"
        const val UPDATE_SUBSCRIPTION_PLAN: String = "update_subscription_plan"
        const val UPDATE_VOTE_FOR_MVP: String = "update_vote_for_mvp"
        const val UPDATE_EVENT_LINEUPS: String = "update_event_lineups"

        const val PROFILE_INVITE: String = "profile_invite"

        const val SHOW_EVENT_STATS_PLAYERS_RANKING: String = "show_event_stats_players_ranking"

        const val SEND_SMS_REMINDER: String = "send_sms_reminder"
        const val READ_UNAVAILABILITY: String = "list_unavailabilities"
        const val CREATE_UNAVAILABILITY: String = "create_unavailability"
        const val UPDATE_UNAVAILABILITY: String = "update_unavailability"
        const val DELETE_UNAVAILABILITY: String = "delete_unavailability"

        const val READ_LIVE_STATS_TIMELINE: String = "read_live_stats"
        const val EDIT_LIVE_STATS_TIMELINE: String = "update_live_stats"

        const val READ_CURRENT_SUBSCRIPTION: String = "read_current_subscription"
        const val LIST_EVENT_LINEUPS: String = "list_event_lineups"

        const val DELETE_TEAM: String = "delete_team"

        const val ASSIGN_CHORE: String = "assign_chore"

        /**
         * Returns true only when a branch launched a screen. A null action or an empty slug
         * returns false without logging. An unhandled slug is logged as an error and also returns
         * false.
         */
        fun perform(activity: AppCompatActivity, action: Action?): Boolean {
            if (action == null || TextUtils.isEmpty(action.slug)) return false

            when (action.slug) {
                UPDATE_PROFILE_RATING -> {
                    // Each launching branch returns true immediately, so only the else branch
                    // reaches the final return.
                    val ratePlayerActivity = Intent(activity, RatePlayerActivity::class.java)
                    activity.startActivity(ratePlayerActivity)
                    return true
                }
                UPDATE_EVENT_RATING -> {
                    val rateGameDialog = RateGameDialog()
                    rateGameDialog.setStyle(1, 0)
                    // The dialog is shown under the fragment tag "RateGameDialog".
                    rateGameDialog.show(activity.getSupportFragmentManager(), "RateGameDialog")
                    return true
                }
                UPDATE_VOTE_FOR_MVP -> {
                    val voteMvpActivity = Intent(activity, VoteMvpActivity::class.java)
                    activity.startActivity(voteMvpActivity)
                    return true
                }
                UPDATE_EVENT_STATS_PLAYERS -> {
                    val lineupsIntent = Intent(activity, PlayerStatCategoriesActivity::class.java)
                    activity.startActivity(lineupsIntent)
                    return true
                }
                UPDATE_EVENT_STATS_OPPONENTS -> {
                    val opponentStatsIntent = Intent(activity, EditOpponentStatsActivity::class.java)
                    activity.startActivity(opponentStatsIntent)
                    return true
                }
                else -> Logger.error(TAG, "Unhandled action " + action.slug)
            }


            // This line is reached only after the else branch has logged an unhandled slug.
            return false
        }

        /**
         * Unlike perform, this takes a non-null action and returns nothing. Slugs other than event
         * rating and MVP vote are ignored without logging.
         */
        fun performSkipAction(activity: FragmentActivity, action: Action) {
            if (TextUtils.isEmpty(action.slug)) return

            if (action.slug == UPDATE_EVENT_RATING || action.slug == UPDATE_VOTE_FOR_MVP) {
                val rateGameDialog = RichActionViewSkipDialog()
                // The action is handed to the dialog before show is called.
                rateGameDialog.setAction(action)
                rateGameDialog.setStyle(1, 0)
                // The dialog's simple class name serves as its fragment tag.
                rateGameDialog.show(activity.getSupportFragmentManager(), RichActionViewSkipDialog::class.java.getSimpleName())
            }
        }
    }
}
