/*
 * Shows the voting-settings screen as a RecyclerView list whose rows are container objects. Each
 * populate overload clears the list and adds a category header first. It then adds rating,
 * invitation or text rows as needed, and calls notifyDataSetChanged. getItemViewType returns each
 * container's own itemType. onCreateViewHolder turns that type into a holder for the matching
 * layout, and onBindViewHolder casts the container at the same position to its matching type.
 */
package com.calsator.android.event.voting

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.EventVotingParameters
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.inflate

class EventVotingSettingsAdapter : RecyclerView.Adapter<EventVotingSettingsViewHolder>() {

    /**
     * Row view types, each set by one container's init. TYPE_HEADER has no branch of its own in
     * onCreateViewHolder and reaches the header layout through else.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_ERROR = 3
        const val TYPE_RATING = 4
        const val TYPE_INVITE = 5
    }

    /**
     * Row order equals adapter position. Each populate call replaces the whole list.
     */
    private val containers = mutableListOf<EventVotingSettingsContainer>()

    override fun getItemCount() = containers.size

    /**
     * A container that never set itemType reports -1, and it also gets a header holder.
     */
    override fun getItemViewType(position: Int) = containers[position].itemType

    /**
     * Text-only mode: with showText false, the list is just the header row.
     */
    fun populate(category: SeasonCategory, showText: Boolean) {
        containers.clear()
        containers.add(EventVotingSettingsHeaderContainer(category))
        if (showText) {
            containers.add(EventVotingSettingsTextContainer(true))
        }

        notifyDataSetChanged()
    }

    /**
     * Rating mode always yields five rows: the header, player grade, MVP and event grade, then a
     * text row.
     */
    fun populate(context: Context, category: SeasonCategory, parameters: EventVotingParameters) {
        containers.clear()
        containers.add(EventVotingSettingsHeaderContainer(category))

        val playerTitle = if (UserDataManager.currentTeamIsFemaleTeam()) {
            R.string.label_player_grade_f
        } else {
            R.string.label_player_grade
        }
        containers.add(EventVotingSettingsRatingContainer(context.getString(playerTitle), parameters.playerGrade))

        // Female teams get the _f title. Otherwise coed teams get _b and all other teams the plain
        // one. The player-grade title above has no coed variant.
        val mvpTitle = if (UserDataManager.currentTeamIsFemaleTeam()) {
            R.string.label_profile_mvp_title_f
        } else {
            if (UserDataManager.currentTeamIsCoedTeam()) {
                R.string.label_profile_mvp_title_b
            } else {
                R.string.label_profile_mvp_title
            }
        }
        containers.add(EventVotingSettingsRatingContainer(context.getString(mvpTitle), parameters.manOfEvent))

        containers.add(EventVotingSettingsRatingContainer(context.getString(R.string.label_event_grade), parameters.eventGrade))

        containers.add(EventVotingSettingsTextContainer(false))

        notifyDataSetChanged()
    }

    /**
     * Invitation mode has three rows: the header, the invitation row and a text row.
     */
    fun populate(category: SeasonCategory, parameters: RegistrationParameter) {
        containers.clear()
        containers.add(EventVotingSettingsHeaderContainer(category))
        containers.add(EventVotingSettingsInvitationContainer(parameters))
        containers.add(EventVotingSettingsTextContainer(false))

        notifyDataSetChanged()
    }

    /**
     * Text holders need no data and fall into the empty else. The casts hold because each holder
     * was made from the itemType of the container now at that position.
     */
    override fun onBindViewHolder(holder: EventVotingSettingsViewHolder, position: Int) = when (holder) {
        is EventVotingSettingsHeaderViewHolder -> holder.bind((containers[position] as EventVotingSettingsHeaderContainer).category)
        is EventVotingSettingsRatingViewHolder -> holder.bind(containers[position] as EventVotingSettingsRatingContainer)
        is EventVotingSettingsInvitationViewHolder -> holder.bind(containers[position] as EventVotingSettingsInvitationContainer)
        else -> {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventVotingSettingsViewHolder {
        return when (viewType) {
            TYPE_FOOTER -> EventVotingSettingsTextViewHolder(parent.inflate(R.layout.item_voting_settings_footer))
            TYPE_ERROR -> EventVotingSettingsTextViewHolder(parent.inflate(R.layout.item_voting_settings_error))
            TYPE_RATING -> EventVotingSettingsRatingViewHolder(parent.inflate(R.layout.item_voting_settings_rating))
            TYPE_INVITE -> EventVotingSettingsInvitationViewHolder(parent.inflate(R.layout.item_voting_settings_invitation))
            else -> EventVotingSettingsHeaderViewHolder(parent.inflate(R.layout.item_voting_settings_header))
        }
    }
}
