/*
 * Runs a step-by-step flow for recording one live-stats action: pick an action, then a team, then
 * one or two players or miss choices, and finally hand the built LiveStatsActionCreationObject to
 * the activity's postAction. Each step is a fragment swapped into R.id.fragment_container, and its
 * callback picks the next step from the chosen action, the event's category and the chosen
 * opponent. fragmentsList records the steps in the order they were shown, so removeLastFragment
 * can step back and cancelCreation can close the flow. setUp must run before start or any other
 * method, because every step reads the lateinit fields.
 */
package com.calsator.android.core.event.livestats

import android.support.v4.app.Fragment

import com.calsator.android.R
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseActionCallback
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseActionFragment
import com.calsator.android.core.event.livestats.fragments.LiveStatsChoosePlayerCallback
import com.calsator.android.core.event.livestats.fragments.LiveStatsChoosePlayerFragment
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseTeamCallback
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseTeamFragment
import com.calsator.android.core.event.livestats.fragments.LiveStatsMissChoiceCallback
import com.calsator.android.core.event.livestats.fragments.LiveStatsMissChoiceFragment
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.isTrue
import com.calsator.android.ws.model.LiveStatsAPIObject
import com.calsator.android.ws.model.LiveStatsAction
import com.calsator.android.ws.model.LiveStatsActionCreationObject
import com.calsator.android.ws.model.LiveStatsActionResponse
import com.calsator.android.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.ws.model.Opponent

class LiveStatsCreationManager {
    private lateinit var activity: LiveStatsCreationActivity
    private lateinit var event: FlatEvent
    private lateinit var timeLine: LiveStatsTimeLineResponse

    private lateinit var response: LiveStatsActionResponse
    /**
     * Each step keeps one fragment instance, created on first use and reused later, so running the
     * flow again rebinds a new callback and new data onto the same object.
     */
    private var chooseActionFragment: LiveStatsChooseActionFragment? = null
    private var chooseTeamFragment: LiveStatsChooseTeamFragment? = null
    private var firstChoosePlayerFragment: LiveStatsChoosePlayerFragment? = null
    private var secondChoosePlayerFragment: LiveStatsChoosePlayerFragment? = null
    private var firstMissChoiceFragment: LiveStatsMissChoiceFragment? = null
    private var secondMissChoiceFragment: LiveStatsMissChoiceFragment? = null

    /**
     * Steps in display order; the last element is the fragment currently in the container. Each
     * add call appends, even if that fragment object is already listed.
     */
    private val fragmentsList = mutableListOf<Fragment>()

    /**
     * removeLastFragment needs at least two entries here, so this size shows whether stepping back
     * is possible.
     */
    fun fragmentsListSize(): Int {
        return this.fragmentsList.size
    }

    /**
     * response.results supplies the selectable actions, and timelineResponse supplies the left and
     * right opponents used to label the team choice.
     */
    fun setUp(activity: LiveStatsCreationActivity, event: FlatEvent, response: LiveStatsActionResponse, timelineResponse: LiveStatsTimeLineResponse) {
        this.activity = activity
        this.event = event
        this.response = response
        this.timeLine = timelineResponse
    }

    fun start() {
        this.addChooseActionFragment(this.response.results)
    }

    /**
     * The first step slides in from the bottom, while later steps slide horizontally. Dismissing
     * it removes only this fragment, whereas dismissing any later step cancels the whole creation.
     */
    private fun addChooseActionFragment(actions: Array<LiveStatsAction>) {
        if (this.chooseActionFragment == null) {
            this.chooseActionFragment = LiveStatsChooseActionFragment()
        }
        this.chooseActionFragment?.let {
            it.callback = object: LiveStatsChooseActionCallback {
                override fun onDismiss() {
                    removeChooseActionFragment()
                }

                override fun didSelectAction(action: LiveStatsAction) {
                    // Each selected action starts a fresh creation object, which later steps
                    // mutate in place before it is posted.
                    val actionObject = LiveStatsActionCreationObject(action)
                    addChooseTeamFragment(actionObject)
                }
            }
            it.actions = actions
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom).replace(R.id.fragment_container, it) }
            TrackingHelper.trackPageView(this.activity, Page.LIVE_STATS_NEW_EVENT)
            LiveStatsTrackingHelper.trackLiveStatsTeamTap("add_live_stats_event")
        }
    }

    private fun addChooseTeamFragment(actionObject: LiveStatsActionCreationObject) {
        if (this.chooseTeamFragment == null) {
            this.chooseTeamFragment = LiveStatsChooseTeamFragment()
        }
        this.chooseTeamFragment?.let {
            it.callback = object: LiveStatsChooseTeamCallback {
                override fun onDismiss() {
                    cancelCreation()
                }

                override fun didSelectTeam(opponent: Opponent) {
                    // it.action is the same object as actionObject, assigned just below before the
                    // fragment is shown.
                    val action = it.action
                    // Equality with opponentLeft gives "opponent_left"; any other opponent maps to
                    // "opponent_right".
                    val opp = when (opponent) {
                        timeLine.opponentLeft -> "opponent_left"
                        else -> "opponent_right"
                    }
                    // For a challenge match, player choice always follows, with the side label.
                    // Otherwise the current team leads to player choice with an empty label, and
                    // the other team leads to a miss choice or a direct post. Example: other team
                    // chosen, action not missable, connected action missable, so the miss step
                    // opens with isConnectedAction true.
                    if (event.category?.isChallengeMatch == true) {
                        addFirstChoosePlayerFragment(action, opp)
                    } else {
                        if (opponent.isCurrentTeam) {
                            addFirstChoosePlayerFragment(action, "")
                        } else {
                            if (action.action.isMissable.isTrue()) {
                                addFirstMissChoiceFragment(actionObject, false)
                            } else {
                                if (action.action.connectedAction?.isMissable.isTrue()) {
                                    addFirstMissChoiceFragment(actionObject, true)
                                } else {
                                    activity.postAction(it.action)
                                }
                            }
                        }
                    }
                }
            }
            it.timeLine = this.timeLine
            it.action = actionObject
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.fragment_container, it) }
        }
    }

    internal fun addFirstChoosePlayerFragment(actionObject: LiveStatsActionCreationObject, opponent: String) {
        if (this.firstChoosePlayerFragment == null) {
            this.firstChoosePlayerFragment = LiveStatsChoosePlayerFragment()
        }
        this.firstChoosePlayerFragment?.let {
            it.callback = object: LiveStatsChoosePlayerCallback {
                override fun onDismiss() {
                    cancelCreation()
                }

                override fun didSkipPlayerChoice() {

                }

                override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {
                    // The choice is written into the shared apiObject, so a second player step and
                    // postAction both see it.
                    it.action.apiObject.profileId = playerId
                    it.action.apiObject.isMissed = isMissed
                    val act = it.action
                    // A second player step opens only when a connected action exists and the first
                    // attempt was not marked missed. For a missed shot with a connected action,
                    // the action is posted at once without a connected event.
                    if (act.action.connectedAction != null && !act.apiObject.isMissed.isTrue()) {
                        addSecondChoosePlayerFragment(it.action, opponent)
                    } else {
                        activity.postAction(act)
                    }
                }
            }
            it.action = actionObject
            it.event = this.event
            // false marks this as the primary player step; the second player step sets true for
            // the connected action.
            it.isConnectedAction = false
            it.opponent = opponent
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.fragment_container, it) }
        }
    }

    internal fun addSecondChoosePlayerFragment(actionObject: LiveStatsActionCreationObject, opponent: String) {
        if (this.secondChoosePlayerFragment == null) {
            this.secondChoosePlayerFragment = LiveStatsChoosePlayerFragment()
        }
        this.secondChoosePlayerFragment?.let {
            it.callback = object: LiveStatsChoosePlayerCallback {
                override fun onDismiss() {
                    cancelCreation()
                }

                override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {
                    // The first player step checks that connectedAction is non-null before opening
                    // this step; any other caller must ensure the same, or this throws.
                    val slug = it.action.action.connectedAction!!.slugName
                    val obj = LiveStatsAPIObject(slug)
                    obj.profileId = playerId
                    obj.isMissed = isMissed
                    // The connected action is recorded as its own API object, carrying the
                    // connected action's slug, and nested inside the primary one.
                    it.action.apiObject.connectedEvent = obj
                    activity.postAction(it.action)
                }

                // Skipping posts the action with no connected event attached.
                override fun didSkipPlayerChoice() {
                    activity.postAction(it.action)
                }
            }
            it.action = actionObject
            it.event = this.event
            it.isConnectedAction = true
            it.opponent = opponent
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.fragment_container, it) }
        }
    }

    internal fun addFirstMissChoiceFragment(actionObject: LiveStatsActionCreationObject, isConnectedAction: Boolean) {
        if (this.firstMissChoiceFragment == null) {
            this.firstMissChoiceFragment = LiveStatsMissChoiceFragment()
        }
        this.firstMissChoiceFragment?.let {
            it.callback = object: LiveStatsMissChoiceCallback {
                override fun didValidateChoice() {
                    // When true, this miss choice was about the connected action, so nothing
                    // remains to ask.
                    if (isConnectedAction) {
                        activity.postAction(it.action)
                    } else {
                        // The parameter and it.action refer to the same object, so the miss value
                        // just chosen is read here. A second miss choice appears only if the
                        // connected action is missable and the primary was not missed.
                        if (actionObject.action.connectedAction?.isMissable.isTrue() && !actionObject.apiObject.isMissed.isTrue()) {
                            addSecondMissChoiceFragment(actionObject)
                        } else {
                            activity.postAction(it.action)
                        }
                    }
                }

                override fun onDismiss() {
                    cancelCreation()
                }

            }
            it.action = actionObject
            it.isConnectedAction = isConnectedAction
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.fragment_container, it) }
        }
    }

    internal fun addSecondMissChoiceFragment(actionObject: LiveStatsActionCreationObject) {
        if (this.secondMissChoiceFragment == null) {
            this.secondMissChoiceFragment = LiveStatsMissChoiceFragment()
        }
        this.secondMissChoiceFragment?.let {
            it.callback = object: LiveStatsMissChoiceCallback {
                override fun didValidateChoice() {
                    activity.postAction(it.action)
                }

                override fun onDismiss() {
                    cancelCreation()
                }
            }
            it.action = actionObject
            // The second miss step always concerns the connected action.
            it.isConnectedAction = true
            this.fragmentsList.add(it)
            this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).replace(R.id.fragment_container, it) }
        }
    }

    /**
     * Removes only the choose-action fragment and takes it off the list. The !! throws if start
     * never created that fragment.
     */
    fun removeChooseActionFragment() {
        val currentFragment: Fragment? = this.chooseActionFragment
        this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom).remove(currentFragment) }
        this.fragmentsList.remove(this.chooseActionFragment!!)
        activity.displayFabIfNeeded()
    }

    fun removeLastFragment() {
        val manager = this.activity.supportFragmentManager
        // Show the previous fragment in place of the last one
        val currentFragment = fragmentsList[this.fragmentsList.size - 2]
        manager.transaction {
            // The left-to-right slide mirrors the forward steps' direction.
            setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, currentFragment)
        }
        this.fragmentsList.remove(this.fragmentsList.last())
    }

    fun cancelCreation() {
        // Only the current fragment is removed from the container, since earlier steps were
        // replaced rather than stacked. The list is then cleared so the next start begins empty,
        // while the cached fragment objects remain for reuse.
        this.activity.supportFragmentManager.transaction { setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom).remove(this@LiveStatsCreationManager.fragmentsList.last()) }
        this.fragmentsList.clear()
        this.activity.displayFabIfNeeded()
    }
}
