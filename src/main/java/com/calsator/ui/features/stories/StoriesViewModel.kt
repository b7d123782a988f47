/*
 * Drives a paged story screen: setUp fills a step list for one of three flows, then handleAction
 * moves a single current step forward or back through it and, on the last step's button, leaves
 * the story. The UI reads currentStep, stepperState and changeStatusBarColor as state flows, and
 * must assign onFinish before a flow can complete. Each Step's order doubles as its index into the
 * list, and the 1-based stepperState.currentStep moves in lockstep with it. When the story is
 * opened from onboarding, each step shown is also reported as a page view.
 */
package com.calsator.ui.features.stories

import android.app.Application
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.R
import com.calsator.ui.core.extensions.screens.startActivity
import com.calsator.ui.core.extensions.types.addAll
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.features.activation.coach.CoachActivationBroadcast
import com.calsator.ui.features.activation.coach.CoachActivationManager
import com.calsator.ui.features.event.creation.CreateEventActivity
import com.calsator.ui.features.home.HomeActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoriesViewModel(application: Application): AndroidViewModel(application) {
    companion object {
        const val FLOW_CREATE_EVENT = 0
        const val FLOW_INVITE_MEMBERS = 1
        const val FLOW_BACK_TO_SCHOOL = 2

        /**
         * Maps a slug to a flow id. Only one slug is recognised; every other slug yields -1, which
         * matches none of the setUp branches and so adds no steps.
         */
        fun getFlowFromSlug(slugName: String): Int = when (slugName) {
            "back_to_school_2023" -> FLOW_BACK_TO_SCHOOL
            else -> -1
        }
    }

    /**
     * Static content of one story page. order must equal the step's position in steps, because
     * navigation indexes the list with order plus or minus one. The defaults (order -1,
     * drawableRes and buttonTitleRes 0) are what currentStep holds before setUp runs.
     */
    data class Step(
        val order: Int = -1,
        @DrawableRes val backgroundRes: Int = R.drawable.background_story,
        val cropBackground: Boolean = false,
        @StringRes val titleRes: Int? = null,
        val titleColor: Color = darkGrey,
        @DrawableRes val drawableRes: Int = 0,
        @StringRes val textRes: Int? = null,
        @StringRes val extraMessageRes: Int? = null,
        @StringRes val buttonTitleRes: Int = 0,
        val hasCloseButton: Boolean = false
    )

    /**
     * Progress indicator state. currentStep is 1-based while Step.order is 0-based, so at order 2
     * the stepper shows 3 of totalSteps.
     */
    data class StepperState(
        val currentStep: Int = 1,
        val totalSteps: Int = 1,
        val isDarkStepper: Boolean = false
    )

    /**
     * Inputs from the story UI, dispatched by handleAction.
     */
    sealed class UIAction {
        data object ButtonClick: UIAction()
        data object NextStep: UIAction()
        data object PreviousStep: UIAction()
    }

    /**
     * Only appended to, never cleared, so the order-equals-index rule holds only after a single
     * setUp call.
     */
    private val steps = mutableListOf<Step>()
    /**
     * Holds a default Step until setUp replaces it with the first step of the flow.
     */
    val currentStep: MutableStateFlow<Step> = MutableStateFlow(Step())
    val stepperState: MutableStateFlow<StepperState> = MutableStateFlow(StepperState())
    /**
     * Set by setUp; it selects the exit action in handleButtonClick and the page names in
     * trackSteps.
     */
    private var currentFlow: Int = -1
    /**
     * Turns true once a create-event or invite-members flow is set up; the back-to-school flow
     * leaves it false.
     */
    val changeStatusBarColor =  MutableStateFlow(false)
    /**
     * Must be assigned before the last step's button is pressed in any of the three flows, or
     * invoking it throws UninitializedPropertyAccessException.
     */
    lateinit var onFinish: () -> Unit

    fun handleAction(action: UIAction) {
        when (action) {
            UIAction.ButtonClick -> handleButtonClick()
            UIAction.NextStep -> handleNextStep()
            UIAction.PreviousStep -> handlePreviousStep()
        }
    }

    /**
     * The button both advances and finishes. Before the last index it moves one step forward like
     * handleNextStep, but is tracked as a button click. On the last index it runs the flow's exit.
     * For example, in the three-step create-event flow, clicks at orders 0 and 1 advance, and the
     * click at order 2 opens event creation.
     */
    private fun handleButtonClick() {
        TrackingManager.trackTeamTapEvent(Action.STORY_CLICK_BUTTON)

        if (currentStep.value.order == steps.lastIndex) {
            // A currentFlow that matches none of the branches does nothing here, leaving the story
            // open on its last step.
            when (currentFlow) {
                FLOW_CREATE_EVENT -> {
                    // Builds a back stack of HomeActivity with CreateEventActivity on top, so
                    // leaving event creation returns to home rather than to the story.
                    TaskStackBuilder.create(getApplication<Application>())
                        .apply {
                            addNextIntent(Intent(getApplication<Application>(), HomeActivity::class.java))
                            addNextIntent(Intent(getApplication<Application>(), CreateEventActivity::class.java).apply {
                                putExtra("is_from_story", true)
                            })
                        }
                        .startActivities()

                    onFinish.invoke()
                }
                FLOW_INVITE_MEMBERS -> {
                    // Clearing the task makes a fresh HomeActivity the task root; the
                    // selected_item extra carries R.id.members.
                    Intent(getApplication<Application>(), HomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("selected_item", R.id.members)
                    }
                        .also { startActivity(it) }

                    // The member-invitation request is sent only after the doDelayed wait of 300,
                    // after HomeActivity has already been started.
                    doDelayed(300L) {
                        CoachActivationBroadcast.requestLaunchMembersInvitation(getApplication<Application>(), true)
                    }

                    onFinish.invoke()
                }
                // This flow only closes the story, without navigating anywhere.
                FLOW_BACK_TO_SCHOOL -> {
                    onFinish.invoke()
                }
            }
        } else {
            // The next step is looked up at index order + 1, relying on order matching list
            // position; the stepper counter moves up with it.
            currentStep.value = steps[currentStep.value.order + 1]
            stepperState.update { it.copy(currentStep = it.currentStep + 1) }
        }
    }

    private fun handleNextStep() {
        // A forward tap on the last step is ignored and sends no tracking event; only the button
        // can finish a flow.
        if (currentStep.value.order < steps.lastIndex) {
            TrackingManager.trackTeamTapEvent(Action.STORY_CLICK_RIGHT)
            currentStep.value = steps[currentStep.value.order + 1]
            stepperState.update { it.copy(currentStep = it.currentStep + 1) }
        }
    }

    private fun handlePreviousStep() {
        // At order 0 nothing happens, so a previous tap on the first step neither moves nor
        // tracks.
        if (currentStep.value.order > 0) {
            TrackingManager.trackTeamTapEvent(Action.STORY_CLICK_LEFT)
            currentStep.value = steps[currentStep.value.order - 1]
            stepperState.update { it.copy(currentStep = it.currentStep - 1) }
        }
    }

    /**
     * Routes system back to the same previous-step logic. The caller gets no signal whether a step
     * was actually left, so a back press on the first step is simply absorbed.
     */
    fun onBackPressed() {
        handlePreviousStep()
    }

    /**
     * Must run before any action. It records the flow and builds its steps. It marks the story as
     * shown with CoachActivationManager, for the create-event and invite-members flows only. It
     * then sets the stepper's total and uses a dark stepper only for back to school.
     */
    fun setUp(flow: Int, isFromOnboarding: Boolean) {
        currentFlow = flow
        val isDarkStepper = when (flow) {
            FLOW_CREATE_EVENT -> {
                setUpCreateEventFlow()
                CoachActivationManager.didShowCreateEventStory()
                false
            }
            FLOW_INVITE_MEMBERS -> {
                setUpInviteMembersFlow()
                CoachActivationManager.didShowInviteMembersStory()
                false
            }
            FLOW_BACK_TO_SCHOOL -> {
                setUpBackToSchoolFlow()
                true
            }
            else -> false
        }

        // steps must be non-empty here; for an unknown flow nothing was added, and first() throws
        // NoSuchElementException.
        currentStep.value = steps.first()

        // The stepper's currentStep keeps its default 1, which matches order 0.
        stepperState.update {
            it.copy(
                totalSteps = steps.size,
                isDarkStepper = isDarkStepper
            )
        }

        // Tracking starts after the first step is set, so the collector's first value is already
        // order 0.
        if (isFromOnboarding) {
            trackSteps()
        }
    }

    /**
     * Three steps with orders 0 to 2; only the last one carries an extra message and the finish
     * button title.
     */
    private fun setUpCreateEventFlow() {
        steps.addAll(
            Step(
                order = 0,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_create_event_first_title,
                drawableRes = R.drawable.ic_story_welcome,
                buttonTitleRes = R.string.story_continue_button_title
            ),
            Step(
                order = 1,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_create_event_second_title,
                drawableRes = R.drawable.ic_story_sessions,
                buttonTitleRes = R.string.story_continue_button_title
            ),
            Step(
                order = 2,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_create_event_third_title,
                drawableRes = R.drawable.ic_story_sessions_added,
                extraMessageRes = R.string.story_create_event_third_extra_text,
                buttonTitleRes = R.string.story_finish_button_title
            )
        )

        changeStatusBarColor.update { true }
    }

    /**
     * Four steps with orders 0 to 3, ending with the got_it button.
     */
    private fun setUpInviteMembersFlow() {
        steps.addAll(
            Step(
                order = 0,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_invite_members_first_title,
                drawableRes = R.drawable.ic_story_members,
                buttonTitleRes = R.string.story_continue_button_title
            ),
            Step(
                order = 1,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_invite_members_second_title,
                drawableRes = R.drawable.ic_story_members_template,
                buttonTitleRes = R.string.story_continue_button_title
            ),
            Step(
                order = 2,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_invite_members_third_title,
                drawableRes = R.drawable.ic_story_members_qr_code,
                buttonTitleRes = R.string.story_continue_button_title
            ),
            Step(
                order = 3,
                backgroundRes = R.drawable.background_story,
                titleRes = R.string.story_invite_members_fourth_title,
                drawableRes = R.drawable.ic_story_members_structured,
                buttonTitleRes = R.string.got_it
            )
        )

        changeStatusBarColor.update { true }
    }

    /**
     * Five steps with orders 0 to 4, each with a cropped background and a close button. The first
     * step has no title or text, and the rest take their title color from Color.h().
     */
    private fun setUpBackToSchoolFlow() {
        steps.addAll(
            Step(
                order = 0,
                backgroundRes = R.drawable.ic_background_002_illustration,
                cropBackground = true,
                titleRes = null,
                titleColor = darkGrey,
                drawableRes = R.drawable.ic_002_1_presentation,
                textRes = null,
                buttonTitleRes = R.string.story_continue_button_title,
                hasCloseButton = true
            ),
            Step(
                order = 1,
                backgroundRes = R.drawable.ic_background_002,
                cropBackground = true,
                titleRes = R.string.story_back_to_school_2_title,
                titleColor = Color.h(),
                drawableRes = R.drawable.ic_002_02_invitation,
                textRes = R.string.story_back_to_school_2_text,
                buttonTitleRes = R.string.story_continue_button_title,
                hasCloseButton = true
            ),
            Step(
                order = 2,
                backgroundRes = R.drawable.ic_background_002,
                cropBackground = true,
                titleRes = R.string.story_back_to_school_3_title,
                titleColor = Color.h(),
                drawableRes = R.drawable.ic_002_03_member_profile,
                textRes = R.string.story_back_to_school_3_text,
                buttonTitleRes = R.string.story_continue_button_title,
                hasCloseButton = true
            ),
            Step(
                order = 3,
                backgroundRes = R.drawable.ic_background_002,
                cropBackground = true,
                titleRes = R.string.story_back_to_school_4_title,
                titleColor = Color.h(),
                drawableRes = R.drawable.ic_002_04_clock,
                textRes = R.string.story_back_to_school_4_text,
                buttonTitleRes = R.string.story_continue_button_title,
                hasCloseButton = true
            ),
            Step(
                order = 4,
                backgroundRes = R.drawable.ic_background_002,
                cropBackground = true,
                titleRes = R.string.story_back_to_school_5_title,
                titleColor = Color.h(),
                drawableRes = R.drawable.ic_002_05_confirmation,
                textRes = R.string.story_back_to_school_5_text,
                buttonTitleRes = R.string.done,
                hasCloseButton = true
            )
        )
    }

    // Every flow other than create event is tracked with the invite members pages
    private fun trackSteps() {
        // Collects for the lifetime of viewModelScope. The StateFlow delivers the current step at
        // once and then each change, skipping a value equal to the previous one. For example,
        // back-to-school orders 3 and 4 both fall to STORY_INVITE_MEMBERS_4.
        viewModelScope.launch {
            currentStep.collect {
                val page = when (currentFlow) {
                    // Create-event orders 2 and above all map to page 3.
                    FLOW_CREATE_EVENT -> when (it.order) {
                        0 -> Page.STORY_CREATE_EVENT_1
                        1 -> Page.STORY_CREATE_EVENT_2
                        else -> Page.STORY_CREATE_EVENT_3
                    }
                    else -> when (it.order) {
                        0 -> Page.STORY_INVITE_MEMBERS_1
                        1 -> Page.STORY_INVITE_MEMBERS_2
                        2 -> Page.STORY_INVITE_MEMBERS_3
                        else -> Page.STORY_INVITE_MEMBERS_4
                    }
                }

                TrackingManager.trackAmplitudePageView(page)
            }
        }
    }
}
