/*
 * Sets up the event creation and editing form once its view exists: with an event type it shows
 * the fields and, when editing, clicks the matching type button and refills the form; without one
 * it clicks the game button. Invitation parameters are filled last on both paths.
 */
package com.calsator.ui.features.event.creation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.domain.models.Event
import com.calsator.domain.models.EventAPIObject
import com.calsator.ui.core.views.widgets.EventTypeButton

class CreateEventInfoFragment : Fragment() {

    enum class TimePickerChoice { StartAt, EndAt, MeetingAt, StartTime, EndTime }

    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    companion object {
        /**
         * Being lateinit, reading this before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var DEFAULT_INVITATION_DELAY: Pair<Int, Int>
            private set
    }

    lateinit var eventDataResponse: EventDataResponse
    internal lateinit var onCreateEvent: (EventAPIObject) -> Unit
    private lateinit var createEventHelper: CreateEventHelper

    /**
     * Stays 0 unless a match is being updated, where it comes from the event's category.
     */
    private var selectedCategory: Int = 0
    private var currentCategorySlugName: String? = null
    private var updateCategorySlugName: String? = null

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton

    var requiredEventType: String? = null
    var event: Event? = null

    var eventType: EventType? = null

    var actionBar: ActionBar? = null

    //-------------------------------------------------------------------------------------------
    //region - LIFECYCLE -
    //-------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The let block runs only for a non-null eventType; the run block after the Elvis operator
        // covers null.
        eventType?.let {
            displayFields()
            if (isUpdating()) {
                when (eventType) {
                    EventType.MATCH -> {
                        // The index is set before handleSelectedCategory and the click, and the
                        // slug name is then read from that same index; event!! throws if event is
                        // null here.
                        selectedCategory = createEventHelper.getCategoryIndex(event!!.category)
                        handleSelectedCategory()
                        btnCreateGame.performClick()
                        currentCategorySlugName = createEventHelper.getCategorySlugName(selectedCategory)
                    }

                    EventType.TRAINING -> {
                        btnCreateTraining.performClick()
                    }

                    EventType.OTHER -> {
                        btnCreateOtherEvent.performClick()
                    }

                    else -> {}
                }
                // For training and other events this copies whatever currentCategorySlugName
                // already holds, null unless set earlier.
                updateCategorySlugName = currentCategorySlugName
                fillForm()
            }
        } ?: run {
            // No event type given: default to creating a game
            btnCreateGame.performClick()
        }

        // Runs after any type button click, whichever path was taken.
        fillInviteParameters()
    }
    //endregion
}
