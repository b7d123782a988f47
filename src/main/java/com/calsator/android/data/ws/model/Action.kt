/*
 * Describes a server-sent action that Gson deserializes with its slug, label, texts and nested
 * sub-actions, and routes known slugs to screens. The companion holds the slug constants that the
 * JSON name is matched against. perform opens a dialog or activity for five past-event slugs and
 * reports whether it did. performSkipAction shows a skip dialog carrying the action, but only for
 * the rating and MVP vote slugs. Every setter except url is private, and url's is internal, so
 * code outside this module sees these fields only as deserialization filled them.
 */
package com.calsator.android.data.ws.model

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.calsator.android.dialog.RateGameDialog
import com.calsator.android.dialog.RichActionViewSkipDialog
import com.calsator.android.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.event.edition.player.PlayerStatCategoriesActivity
import com.calsator.android.event.past.RatePlayerActivity
import com.calsator.android.event.past.VoteMvpActivity
import com.calsator.android.utils.notifier.Logger

class Action {

    /**
     * The JSON key "name" supplies the slug that perform, performSkipAction and the extension
     * helpers compare with the constants below.
     */
    @SerializedName("name")
    var slug: String? = null
        private set

    @SerializedName("action_label")
    var label: String? = null
        private set

    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var description: String? = null
        private set
    var url: String? = null
        internal set

    /**
     * Nested actions read from the "_links" object and keyed by string; the field stays null when
     * the payload has no such object.
     */
    @SerializedName("_links")
    private var actions: Map<String, Action>? = null

    /**
     * Returns false when no sub-action map was deserialized, so a missing "_links" object reads as
     * no sub-action instead of throwing.
     */
    fun hasSubAction(label: String): Boolean {
        return actions != null && actions!!.containsKey(label)
    }

    companion object {

        const val UPDATE_ATTENDANCE_STATUS = "update_attendance_status"
        const val UPDATE_ATTENDANCE_GROUP = "update_attendance_group"
        const val CREATE_UNAVAILABILITY = "create_unavailability"
        const val UPDATE_UNAVAILABILITY = "update_unavailability"
        const val READ_UNAVAILABILITY = "list_unavailabilities"
        const val SEND_REMINDER = "send_reminder"
        const val SEND_SMS_REMINDER = "send_sms_reminder"
        const val DELETE_PARENT = "delete_team_member_parent"
        const val UPDATE_PARENT = "update_team_member_parent"
        const val DELETE_OPPONENT = "delete_opponent"
        const val DELETE_TEAM_MEMBER = "delete_team_member"
        const val UPDATE_SUBSCRIPTION_PLAN = "update_subscription_plan"
        const val READ_CURRENT_SUBSCRIPTION = "read_current_subscription"
        const val UPDATE_TEAM = "update_team"
        const val DELETE_TEAM = "delete_team"
        const val PROFILE_INVITE = "profile_invite"
        const val UPDATE_PROFILE = "update_profile"
        const val UPDATE_EVENT = "update_event"
        const val UPDATE_EVENT_LINEUPS = "update_event_lineups"
        const val LIST_EVENT_LINEUPS = "list_event_lineups"
        const val UPLOAD_AVATAR = "upload_avatar"

        //Past event
        const val UPDATE_EVENT_RATING = "update_event_rating"
        const val UPDATE_PROFILE_RATING = "update_profile_rating"
        const val UPDATE_EVENT_OPPONENT = "update_event_opponent"
        const val UPDATE_EVENT_STATS_OPPONENTS = "update_event_stats_opponents"
        const val UPDATE_EVENT_STATS_PLAYERS = "update_event_stats_players"
        const val READ_LIVE_STATS_TIMELINE = "read_live_stats"
        const val EDIT_LIVE_STATS_TIMELINE = "update_live_stats"
        const val SHOW_EVENT_STATS_PLAYERS_RANKING = "show_event_stats_players_ranking"
        const val UPDATE_VOTE_FOR_MVP = "update_vote_for_mvp"

        // Presence
        const val UPDATE_PRESENCE = "update_presence"
        const val ASSIGN_CHORE = "assign_chore"
        const val CREATE_INSTRUCTION_MESSAGE = "create_instruction_message"

        /**
         * Log tag built from the class's simple name.
         */
        private val TAG = Action::class.java.simpleName

        /**
         * Returns true only when the slug matches one of the five handled cases and the matching
         * screen has been started. A null action or an empty slug returns false without logging
         * anything.
         */
        fun perform(activity: AppCompatActivity, action: Action?): Boolean {
            if (action != null && !TextUtils.isEmpty(action.slug)) {
                // Each handled branch returns early, so reaching the code after this when means
                // the slug is unknown. For example, SEND_REMINDER is logged as unhandled and
                // perform returns false.
                when (action.slug) {
                    UPDATE_EVENT_RATING -> {
                        val newFragment: DialogFragment = RateGameDialog()
                        // Theme 0 leaves the dialog on its default theme, and the style removes
                        // the title.
                        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                        newFragment.show(activity.supportFragmentManager, "RateGameDialog")
                        return true
                    }
                    UPDATE_PROFILE_RATING -> {
                        activity.startActivity(Intent(activity, RatePlayerActivity::class.java))
                        return true
                    }
                    UPDATE_EVENT_STATS_OPPONENTS -> {
                        activity.startActivity(Intent(activity, OpponentStatsActivity::class.java))
                        return true
                    }
                    UPDATE_EVENT_STATS_PLAYERS -> {
                        activity.startActivity(Intent(activity, PlayerStatCategoriesActivity::class.java))
                        return true
                    }
                    UPDATE_VOTE_FOR_MVP -> {
                        activity.startActivity(Intent(activity, VoteMvpActivity::class.java))
                        return true
                    }
                }
                // This line is reached only for a non-empty slug that no branch handled.
                Logger.error(TAG, "Unhandled action " + action.slug!!)
            }
            return false
        }

        /**
         * Nothing happens for an empty slug or for any slug other than the two listed, and callers
         * get no result back to tell whether a dialog appeared.
         */
        fun performSkipAction(activity: FragmentActivity, action: Action) {
            if (TextUtils.isEmpty(action.slug)) return

            when (action.slug) {
                UPDATE_EVENT_RATING, UPDATE_VOTE_FOR_MVP -> {
                    val skipDialog = RichActionViewSkipDialog()
                    // The action is handed to the dialog before the dialog is shown.
                    skipDialog.action = action
                    skipDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    // The dialog's simple class name serves as its fragment manager tag.
                    skipDialog.show(activity.supportFragmentManager, RichActionViewSkipDialog::class.java.simpleName)
                }
            }
        }
    }
}
