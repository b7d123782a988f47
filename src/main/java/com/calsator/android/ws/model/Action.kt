/*
 * Models an action the server can offer on an event and opens the screen that carries it out.
 * Fields are filled by Gson from JSON, and keys differ from field names wherever SerializedName is
 * set. perform matches the slug and either starts an activity for result or shows a rating dialog.
 * Both get the team id and the event serialized to a JSON string. performSkipAction instead shows
 * a skip-confirmation dialog for two slugs.
 */
package com.calsator.android.ws.model

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

import com.cyrillrx.logger.Logger
import com.cyrillrx.serialization.Serializer as JsonUtils
import com.google.gson.annotations.SerializedName
import com.calsator.android.core.dialog.RateGameDialog
import com.calsator.android.core.dialog.RichActionViewSkipDialog
import com.calsator.android.core.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.core.event.edition.player.PlayerStatCategoriesActivity
import com.calsator.android.core.event.past.RatePlayerActivity
import com.calsator.android.core.event.past.VoteMvpActivity
import com.calsator.android.model.FlatEvent

class Action {

    /**
     * Read from the JSON key "name"; both dispatch methods choose their branch from this value
     * alone.
     */
    @SerializedName("name") private var slug: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var description: String? = null
    @SerializedName("action_label") private var label: String? = null
    /**
     * Boxed, so it stays null when the key is absent from the JSON; the private setter leaves it
     * to Gson's reflective field writes.
     */
    @SerializedName("is_premium_required") var isPremiumRequired: Boolean? = null
        private set

    /**
     * Nested actions keyed by link name under "_links"; this class only checks whether a key is
     * present.
     */
    @SerializedName("_links") private var actions: Map<String, Action>? = null
    var url: String? = null
        internal set

    fun getSlug() = slug
    fun getTitle() = title
    fun getSubtitle() = subtitle
    fun getDescription() = description
    fun getLabel() = label

    /**
     * The `== true` turns the nullable result into false both when the map is null and when the
     * key is missing.
     */
    fun hasSubAction(label: String): Boolean = actions?.containsKey(label) == true

    companion object {
        private const val TAG = "Action"

        const val LIST_EVENT_LINEUPS = "list_event_lineups"

        const val CREATE_INSTRUCTION_MESSAGE = "create_instruction_message"
        const val UPDATE_PROFILE = "update_profile"
        const val PROFILE_INVITE = "profile_invite"
        const val UPDATE_PRESENCE = "update_presence"
        const val SEND_REMINDER = "send_reminder"
        const val SEND_SMS_REMINDER = "send_sms_reminder"
        const val UPDATE_EVENT = "update_event"
        const val UPDATE_ATTENDANCE_STATUS = "update_attendance_status"
        const val UPDATE_ATTENDANCE_GROUP = "update_attendance_group"
        const val UPDATE_VOTE_FOR_MVP = "update_vote_for_mvp"
        const val UPDATE_PROFILE_RATING = "update_profile_rating"
        const val UPDATE_EVENT_RATING = "update_event_rating"
        const val UPDATE_EVENT_OPPONENT = "update_event_opponent"
        const val UPDATE_EVENT_STATS_PLAYERS = "update_event_stats_players"
        const val UPDATE_EVENT_STATS_OPPONENTS = "update_event_stats_opponents"
        const val SHOW_EVENT_STATS_PLAYERS_RANKING = "show_event_stats_players_ranking"

        const val EDIT_LIVE_STATS_TIMELINE = "update_live_stats"
        const val READ_LIVE_STATS_TIMELINE = "read_live_stats"

        const val UPLOAD_AVATAR = "upload_avatar"

        const val UPDATE_PARENT = "update_team_member_parent"
        const val DELETE_PARENT = "delete_team_member_parent"
        const val DELETE_TEAM_MEMBER = "delete_team_member"

        /**
         * Returns true only when a screen or dialog was opened; a null action, an empty slug or an
         * unhandled slug gives false. Example: a slug of "update_event" matches none of the
         * branches, so it is logged and false is returned.
         */
        fun perform(activity: FragmentActivity, action: Action?, teamId: Int, event: FlatEvent): Boolean {

            // TextUtils.isEmpty treats both null and "" as empty, so the when below never sees a
            // missing slug.
            if (action == null || TextUtils.isEmpty(action.slug)) return false

            when (action.slug) {

                UPDATE_VOTE_FOR_MVP -> {
                    val intent = Intent(activity, VoteMvpActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    // The event travels as a JSON string because an intent extra cannot hold the
                    // object directly; the receiving screen must deserialize it.
                    intent.putExtra("event", JsonUtils.serialize(event))
                    // Request code 1 comes back to this activity's onActivityResult; the two stats
                    // screens below share code 3, so their results cannot be told apart by code
                    // alone.
                    activity.startActivityForResult(intent, 1)
                    return true
                }

                UPDATE_PROFILE_RATING -> {
                    val intent = Intent(activity, RatePlayerActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    intent.putExtra("event", JsonUtils.serialize(event))
                    activity.startActivityForResult(intent, 4)
                    return true
                }

                // A dialog returns no activity result, so the same "team_id" and "event" keys go
                // into its arguments bundle instead.
                UPDATE_EVENT_RATING -> {
                    val bundle = Bundle()
                    bundle.putInt("team_id", teamId)
                    bundle.putString("event", JsonUtils.serialize(event))

                    val dialog = RateGameDialog()
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, RateGameDialog::class.java.simpleName)

                    return true
                }

                UPDATE_EVENT_STATS_PLAYERS -> {
                    val intent = Intent(activity, PlayerStatCategoriesActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    intent.putExtra("event", JsonUtils.serialize(event))
                    activity.startActivityForResult(intent, 3)
                    return true
                }

                UPDATE_EVENT_STATS_OPPONENTS -> {
                    val intent = Intent(activity, OpponentStatsActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    intent.putExtra("event", JsonUtils.serialize(event))
                    activity.startActivityForResult(intent, 3)
                    return true
                }

                else -> {
                    Logger.error(TAG, "Unhandled action " + action.slug)
                    return false
                }
            }
        }

        /**
         * Unlike perform, the action must be non-null and nothing is returned; slugs other than
         * the two listed are silently ignored.
         */
        fun performSkipAction(activity: FragmentActivity, action: Action, teamId: Int, event: FlatEvent) {
            if (TextUtils.isEmpty(action.slug)) return

            when (action.slug) {

                UPDATE_VOTE_FOR_MVP, UPDATE_EVENT_RATING -> {
                    // The dialog receives the action, team and event through its own properties
                    // rather than an arguments bundle.
                    val dialog = RichActionViewSkipDialog()
                    dialog.action = action
                    dialog.teamId = teamId
                    dialog.event = event
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    dialog.show(activity.fragmentManager, RichActionViewSkipDialog::class.java.simpleName)
                }

                else -> { /* Do nothing */
                }
            }
        }
    }
}
