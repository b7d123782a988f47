/*
 * Runs a step-by-step wizard for recording a live-stats action: pick the action, then the team,
 * then one or two players or miss choices, and finally hand the assembled object to the activity's
 * postAction. Each step is a fragment created once, kept in its own field and reused. Each time a
 * step is shown its callback and inputs are reassigned, it replaces the contents of
 * fragment_container, and it is appended to fragmentsList, which serves as the manager's own back
 * stack. setUp must run before start or any other call, because every shared field it fills is
 * lateinit.
 */
package com.calsator.android.event.livestats

import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.LiveStatsAPIObject
import com.calsator.android.data.ws.model.LiveStatsAction
import com.calsator.android.data.ws.model.LiveStatsActionCreationObject
import com.calsator.android.data.ws.model.LiveStatsActionResponse
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.fragments.LiveStatsChooseActionCallback
import com.calsator.android.event.livestats.fragments.LiveStatsChooseActionFragment
import com.calsator.android.event.livestats.fragments.LiveStatsChoosePlayerCallback
import com.calsator.android.event.livestats.fragments.LiveStatsChoosePlayerFragment
import com.calsator.android.event.livestats.fragments.LiveStatsChooseTeamCallback
import com.calsator.android.event.livestats.fragments.LiveStatsChooseTeamFragment
import com.calsator.android.event.livestats.fragments.LiveStatsMissChoiceCallback
import com.calsator.android.event.livestats.fragments.LiveStatsMissChoiceFragment
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isTrue

/**
 * Holds the wizard's state for one activity, with one reusable fragment per step and an ordered
 * list of the steps currently open.
 */
class LiveStatsCreationManager {

    /**
     * Like the other lateinit fields, reading this before setUp throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: LiveStatsCreationActivity
    private lateinit var event: FlatEvent
    private lateinit var response: LiveStatsActionResponse
    private lateinit var timeLine: LiveStatsTimeLineResponse

    private var chooseActionFragment: LiveStatsChooseActionFragment? = null
    private var chooseTeamFragment: LiveStatsChooseTeamFragment? = null
    private var firstChoosePlayerFragment: LiveStatsChoosePlayerFragment? = null
    private var secondChoosePlayerFragment: LiveStatsChoosePlayerFragment? = null
    private var firstMissChoiceFragment: LiveStatsMissChoiceFragment? = null
    private var secondMissChoiceFragment: LiveStatsMissChoiceFragment? = null

    /**
     * Each step is added when shown and removed when the user goes back. The last entry is what
     * fragment_container shows, and the entry before it is where removeLastFragment returns to.
     */
    private val fragmentsList = mutableListOf<Fragment>()

    fun setUp(activity: LiveStatsCreationActivity, event: FlatEvent, response: LiveStatsActionResponse, timelineResponse: LiveStatsTimeLineResponse) {
        this.activity = activity
        this.event = event
        this.response = response
        this.timeLine = timelineResponse
    }

    fun start() {
        addChooseActionFragment(response.results)
    }

    /**
     * Drops the whole wizard at once. Only the visible last fragment is taken out of the
     * container, and then the list is emptied. The list must not be empty here, because last()
     * throws NoSuchElementException on an empty list.
     */
    fun cancelCreation() {
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .remove(fragmentsList.last()).commit()

        fragmentsList.clear()

        activity.displayFabIfNeeded()
    }

    fun fragmentsListSize(): Int {
        return fragmentsList.size
    }

    /**
     * Works through the choose-action fragment's own activity. If that fragment is no longer
     * attached, the transaction is skipped but the fragment is still taken off the list.
     */
    fun removeChooseActionFragment() {
        chooseActionFragment?.let {
            it.activity?.supportFragmentManager?.beginTransaction()?.apply {
                setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .remove(it).commit()
            }
            fragmentsList.remove(it)
        }

        activity.displayFabIfNeeded()
    }

    /**
     * Goes back one step by putting the previous fragment back into the container, using reversed
     * slide animations. This needs at least two entries. With a list of [action, team], index 0 is
     * shown and team is dropped.
     */
    fun removeLastFragment() {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.fragment_container, fragmentsList[fragmentsList.size - 2]).commit()
        fragmentsList.remove(fragmentsList.last())
    }

    /**
     * This is the first step, so it slides in from the bottom instead of from the right.
     */
    private fun addChooseActionFragment(actions: Array<LiveStatsAction>) {
        // The fragment is created only on the first call. Later runs reuse the same instance and
        // only reset its callback and actions.
        if (chooseActionFragment == null) {
            chooseActionFragment = LiveStatsChooseActionFragment()
        }

        chooseActionFragment?.let { fragment ->

            fragment.callback = object : LiveStatsChooseActionCallback {
                override fun didSelectAction(action: LiveStatsAction) {
                    // A new creation object is built for each selected action. Later steps fill in
                    // that same object rather than copying it.
                    val actionObject = LiveStatsActionCreationObject(action)
                    addChooseTeamFragment(actionObject)
                }

                override fun onDismiss() {
                    removeChooseActionFragment()
                }
            }

            fragment.actions = actions

            fragmentsList.add(fragment)

            activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .replace(R.id.fragment_container, fragment).commit()
            TrackingManager.trackPageView(activity, Page.LIVE_STATS_NEW_ACTION_ACTION_CHOICE)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_ADD_EVENT)

        }
    }

    /**
     * After the team is chosen, this decides which step comes next based on the match type, which
     * side was chosen and whether the action can be missed.
     */
    private fun addChooseTeamFragment(actionObject: LiveStatsActionCreationObject) {
        if (chooseTeamFragment == null) {
            chooseTeamFragment = LiveStatsChooseTeamFragment()
        }

        chooseTeamFragment?.apply {

            callback = object : LiveStatsChooseTeamCallback {
                override fun didSelectTeam(opponent: Opponent) {

                    val action = this@apply.action
                    // The chosen opponent is compared by equality with the timeline's left
                    // opponent. A match gives "opponent_left". Any other opponent, including one
                    // that matches neither side, gives "opponent_right".
                    val opponentSide = when (opponent) {
                        this@LiveStatsCreationManager.timeLine.opponentLeft -> "opponent_left"
                        else -> "opponent_right"
                    }

                    // In challenge matches, both sides go to player choice, and the side string is
                    // passed on so the player list can be filtered. In other matches, the side is
                    // not used.
                    if (event.category?.isChallengeMatch.isTrue()) {
                        addFirstChoosePlayerFragment(action = action, opponentSide = opponentSide)
                    } else {

                        // If current team, next the player choice
                        // else, next the miss choice
                        if (opponent.isCurrentTeam) {
                            // The current team's own players are listed, so an empty side string
                            // is passed.
                            addFirstChoosePlayerFragment(action = action, opponentSide = "")
                        } else {

                            // Should place the miss choice
                            if (action.action.isMissable.isTrue()) {
                                // A miss choice is asked about the main action itself.
                                // isConnectedAction set to false lets a second miss choice follow
                                // for the connected action.
                                addFirstMissChoiceFragment(actionObject = actionObject, isConnectedAction = false)
                            } else {

                                // Should check connected event
                                if (action.action.connectedAction?.isMissable.isTrue()) {
                                    // Only the connected action can be missed, so this single miss
                                    // choice is marked as connected, and its validation posts the
                                    // action right away.
                                    addFirstMissChoiceFragment(actionObject = actionObject, isConnectedAction = true)
                                } else {
                                    // Nothing is left to ask, so the action is posted with only
                                    // the action and team filled in.
                                    this@LiveStatsCreationManager.activity.postAction(this@apply.action)
                                }
                            }
                        }
                    }
                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }

            // The choose-team fragment reads timeLine to show both opponents, and this callback
            // matches the selection against the same timeline.
            timeLine = this@LiveStatsCreationManager.timeLine

            this.action = actionObject

            fragmentsList.add(this)

            this@LiveStatsCreationManager.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, this).commit()
            TrackingManager.trackPageView(this@LiveStatsCreationManager.activity, Page.LIVE_STATS_NEW_ACTION_TEAM_CHOICE)

        }
    }

    /**
     * Writes the first player into the shared creation object. It then either moves on to a second
     * player for the connected action or posts.
     */
    private fun addFirstChoosePlayerFragment(action: LiveStatsActionCreationObject, opponentSide: String) {
        if (firstChoosePlayerFragment == null) {
            firstChoosePlayerFragment = LiveStatsChoosePlayerFragment()
        }

        firstChoosePlayerFragment?.apply {
            callback = object : LiveStatsChoosePlayerCallback {
                override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {
                    // profileId and isMissed are written into the shared apiObject before the
                    // branch below reads isMissed back.
                    this@apply.action.apiObject.profileId = playerId
                    this@apply.action.apiObject.isMissed = isMissed

                    // If connected event should add second player choice
                    // else, post the event
                    this@apply.action.let { fragment ->
                        if (fragment.action.connectedAction != null && !fragment.apiObject.isMissed.isTrue()) {
                            addSecondChoosePlayerFragment(this@apply.action, opponentSide)
                        } else {
                            this@LiveStatsCreationManager.activity.postAction(fragment)
                        }
                    }
                }

                override fun didSkipPlayerChoice() {
                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }

            this.action = action
            event = this@LiveStatsCreationManager.event
            // This fragment instance always serves the main action and never the connected one,
            // which has its own fragment field.
            isConnectedAction = false
            opponent = opponentSide

            fragmentsList.add(this)

            this@LiveStatsCreationManager.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, this).commit()
            TrackingManager.trackPageView(this@LiveStatsCreationManager.activity, Page.LIVE_STATS_NEW_ACTION_PLAYER_CHOICE)


        }

    }

    /**
     * isConnectedAction comes from the team-choice branch and decides whether validating ends the
     * flow or may lead to a second miss choice.
     */
    private fun addFirstMissChoiceFragment(actionObject: LiveStatsActionCreationObject, isConnectedAction: Boolean) {
        if (firstMissChoiceFragment == null) {
            firstMissChoiceFragment = LiveStatsMissChoiceFragment()
        }

        firstMissChoiceFragment?.apply {
            callback = object : LiveStatsMissChoiceCallback {
                override fun didValidateChoice() {
                    // If connected action is true,
                    // just post the event
                    // else, check for other miss callback
                    if (isConnectedAction) {
                        this@LiveStatsCreationManager.activity.postAction(this@apply.action)
                    } else {

                        val action = actionObject
                        // The follow-up miss choice is shown only when the connected action can be
                        // missed and the main one was not marked as missed.
                        if (action.action.connectedAction?.isMissable.isTrue() && !action.apiObject.isMissed.isTrue()) {
                            addSecondMissChoiceFragment(actionObject = actionObject)
                        } else {
                            this@LiveStatsCreationManager.activity.postAction(this@apply.action)
                        }
                    }

                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }

            this.action = actionObject
            this.isConnectedAction = isConnectedAction

            fragmentsList.add(this)

            this@LiveStatsCreationManager.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, this).commit()
            TrackingManager.trackPageView(this@LiveStatsCreationManager.activity, Page.LIVE_STATS_NEW_ACTION_MISSABLE_CHOICE)

        }
    }

    /**
     * This step is only reached from the first player step after it has checked that
     * connectedAction is not null, which the !! below depends on.
     */
    private fun addSecondChoosePlayerFragment(action: LiveStatsActionCreationObject, opponentSide: String){
        if (secondChoosePlayerFragment == null) {
            secondChoosePlayerFragment = LiveStatsChoosePlayerFragment()
        }

        secondChoosePlayerFragment?.apply {
            callback = object : LiveStatsChoosePlayerCallback {
                override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {
                    // A separate API object named by the connected action's slug carries the
                    // second player and miss flag. It is nested under the main apiObject as
                    // connectedEvent before posting.
                    this@apply.action.action.connectedAction!!.let {
                        val connectedEvent = LiveStatsAPIObject(it.slugName)
                        connectedEvent.profileId = playerId
                        connectedEvent.isMissed = isMissed
                        this@apply.action.apiObject.connectedEvent = connectedEvent
                        this@LiveStatsCreationManager.activity.postAction(actionObject = this@apply.action)
                    }

                }

                // Skipping posts the main action alone, with no connected event attached.
                override fun didSkipPlayerChoice() {
                    this@LiveStatsCreationManager.activity.postAction(actionObject = this@apply.action)
                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }

            this.action = action
            event = this@LiveStatsCreationManager.event
            // This flag tells the reused player fragment that it is choosing for the connected
            // action. The first player fragment sets it to false.
            isConnectedAction = true
            opponent = opponentSide

            fragmentsList.add(this)

            this@LiveStatsCreationManager.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, this).commit()
            TrackingManager.trackPageView(this@LiveStatsCreationManager.activity, Page.LIVE_STATS_NEW_ACTION_PLAYER_CHOICE)
        }

    }

    /**
     * This is always the last step of the miss branch. Validating it posts the action with
     * whatever the miss fragments wrote into it.
     */
    private fun addSecondMissChoiceFragment(actionObject: LiveStatsActionCreationObject){
        if (secondMissChoiceFragment == null) {
            secondMissChoiceFragment = LiveStatsMissChoiceFragment()
        }

        secondMissChoiceFragment?.apply {
            callback = object : LiveStatsMissChoiceCallback {
                override fun didValidateChoice() {
                    this@LiveStatsCreationManager.activity.postAction(this@apply.action)
                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }

            this.action = actionObject
            // This is always true here because the step is only reached for the connected action.
            this.isConnectedAction = true

            fragmentsList.add(this)

            this@LiveStatsCreationManager.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, this).commit()

            TrackingManager.trackPageView(this@LiveStatsCreationManager.activity, Page.LIVE_STATS_NEW_ACTION_MISSABLE_CHOICE)
        }

    }

}
