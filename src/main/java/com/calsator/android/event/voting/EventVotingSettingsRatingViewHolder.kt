/*
 * Binds one rating option row: a title, an activation switch that shows or hides the option's
 * parameters, and two choice rows for who may edit (participants) and who may read (visibility).
 * Permissions are stored as the slugs coach, player_coach and all, and bind maps them to labels.
 * Choices are written straight into the container's EventPermissionConfiguration. Choosing players
 * and coaches forces visibility to all, and visibility can be changed only while editing is
 * limited to coaches.
 */
package com.calsator.android.event.voting

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventVotingSettingsRatingViewHolder(itemView: View) : EventVotingSettingsViewHolder(itemView) {

    // Views
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val activationSwitch = itemView.findViewById<SwitchCompat>(R.id.activation_switch)
    private val tvParticipants = itemView.findViewById<TextView>(R.id.tv_participants)
    private val tvVisibility = itemView.findViewById<TextView>(R.id.tv_visibility)

    private val parametersContainer = itemView.findViewById<View>(R.id.parameters_container)

    private val participantsContainer = itemView.findViewById<View>(R.id.participants_container)
    private val visibilityContainer = itemView.findViewById<View>(R.id.visibility_container)

    // Properties
    private lateinit var container: EventVotingSettingsRatingContainer

    companion object {
        private const val COACH = "coach"
        private const val PLAYER_COACH = "player_coach"
        private const val ALL = "all"
    }

    /**
     * Maps a slug to its label. coach and player_coach have their own labels, the latter chosen by
     * team gender, and every other value, all included, falls back to the all label.
     */
    private fun getStringForSlug(slugName: String): Int {
        return if (slugName == COACH) {
            R.string.label_select_coaches
        } else if (slugName == PLAYER_COACH) {
            if (UserDataManager.currentTeamIsFemaleTeam()) {
                R.string.label_select_player_coaches_f
            } else {
                R.string.label_select_player_coaches
            }
        } else {
            R.string.label_select_all
        }
    }

    /**
     * The order of the list fixes what which means: index 0 stores coach and index 1 stores
     * player_coach.
     */
    private fun showParticipantsChoice() {
        val context = itemView.context
        val playerLabel = context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_select_player_coaches_f else R.string.label_select_player_coaches)
        val entries = arrayOf(context.getString(R.string.label_select_coaches), playerLabel)

        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
            .setItems(entries) { dialog, which ->
                tvParticipants.text = entries[which]
                container.parameters.editPermission = if (which == 0) COACH else PLAYER_COACH

                // When players and coaches are participants, visibility is set to all
                if (which == 1) {
                    // Choosing players and coaches forces read permission to all, which matches
                    // the rule that the visibility row in bind enforces.
                    container.parameters.readPermission = ALL
                    tvVisibility.setText(R.string.label_select_all)
                }
            }.show()
    }

    private fun showVisibilityChoice() {
        val context = itemView.context
        val entries = arrayOf(context.getString(R.string.label_select_all), context.getString(R.string.label_select_coaches))

        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
            .setItems(entries) { dialog, which ->
                tvVisibility.text = entries[which]
                // Index 0 stores all and index 1 stores coach, matching the order of entries.
                container.parameters.readPermission = if (which == 0) ALL else COACH
            }.show()
    }

    fun bind(container: EventVotingSettingsRatingContainer) {
        this.container = container
        tvTitle.text = container.title

        val parameters = container.parameters

        tvParticipants.setText(getStringForSlug(parameters.editPermission))
        tvVisibility.setText(getStringForSlug(parameters.readPermission))

        // Show or hide container for parameters
        if (!parameters.activated) {
            // This only hides the container. Showing it is left to the switch listener below,
            // which runs when setting isChecked changes the switch's state.
            parametersContainer.setGone()
        }

        activationSwitch.setOnCheckedChangeListener(null)
        // Attached before isChecked is set, so when the stored activated value differs from the
        // switch's current state, this listener runs and updates visibility.
        activationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                parametersContainer.setVisible()
            } else {
                parametersContainer.setGone()
            }

            // Writes into the same configuration object that the choice dialogs edit.
            parameters.activated = isChecked
        }

        activationSwitch.isChecked = parameters.activated

        participantsContainer.setOnClickListener { showParticipantsChoice() }
        // editPermission is read at click time, so a participants choice made after bind is taken
        // into account.
        visibilityContainer.setOnClickListener {
            // Visibility can only be chosen when participants are coaches only
            if (parameters.editPermission == COACH) showVisibilityChoice()
        }
    }
}
