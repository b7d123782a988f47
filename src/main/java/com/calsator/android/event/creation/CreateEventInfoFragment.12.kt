package com.calsator.android.event.creation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.widget.EventTypeButton

class CreateEventInfoFragment : Fragment() {
    var event: FlatEvent? = null
    lateinit var eventDataResponse: EventDataResponse
    var eventType: EventType? =
        null // if null then CreateMatch is default

    private var selectedCategory = 0

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton
    var requiredEventType: String? = null

    var actionBar: ActionBar? = null
    private var currentCategorySlugName: String? = null
    private var updateCategorySlugName: String? = null
    lateinit var createEventHelper: CreateEventHelper
    internal lateinit var onCreateEvent: (eventAPIObject: EventAPIObject) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (eventType != null) {
            displayFields()

            if (isUpdating) {
                when (eventType) {
                    EventType.MATCH -> {
                        // The non-null assertion assumes that an event is always set when updating
                        // a match, so a missing event throws here.
                        selectedCategory = createEventHelper.getCategoryIndex(event!!.category)
                        handleSelectedCategory()
                        // Setting selectedCategory and handling it before the click means the
                        // match form opens with the event's existing category rather than the
                        // default one.
                        btnCreateGame.performClick()
                        currentCategorySlugName =
                            createEventHelper.getCategorySlugName(selectedCategory)
                    }
                    EventType.TRAINING -> {
                        btnCreateTraining.performClick()
                    }
                    EventType.OTHER -> {
                        btnCreateOtherEvent.performClick()
                    }
                    else -> {}
                }

                // When updating a training or other event, currentCategorySlugName is not set in
                // this method, so the update slug is whatever it already held, null by default.
                updateCategorySlugName = currentCategorySlugName

                // The form is filled only after the type button has been clicked, so the fields
                // that are shown match the chosen event type.
                fillForm()
            }
        } else {
            // With no eventType, a match is created by default.
            btnCreateGame.performClick()
        }

        // Invite parameters are filled on every path, whether creating or updating.
        fillInviteParameters()
    }

    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    internal enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }

    companion object {
        /**
         * The first value is 2 and the second is 0.
         */
        val DEFAULT_INVITATION_DELAY: Pair<Int, Int> = Pair(2, 0)
    }
}
