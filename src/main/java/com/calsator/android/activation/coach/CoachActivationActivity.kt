/*
 * Shows a coach's activation checklist with four steps, a progress gauge and an intro video,
 * fading its views in on entry and out on exit. Step completion comes from two database LiveData
 * streams plus a one-time profile check, and each change feeds updateProgress. Once progress
 * reaches 1, updateProgress swaps the close button for the final step container. Tapping a step
 * broadcasts a request through CoachActivationBroadcast and closes this screen, so a listener
 * registered elsewhere carries out the step. The final close records the closing, leaves the
 * screen and, a second later, broadcasts the final-close request.
 */
package com.calsator.android.activation.coach

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.R
import com.calsator.android.activity.VideoViewerActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class CoachActivationActivity : AppCompatActivity() {

    /**
     * Completion flags passed to getProgress. The profile flag is read once in observeProgress,
     * while the member and event flags follow their LiveData streams.
     */
    private var profilePictureCompleted: Boolean = false
    private var eventStepCompleted: Boolean = false
    private var membersStepCompleted: Boolean = false
    /**
     * A constant true, so the team step counts as done in every progress calculation.
     */
    private val teamStepCompleted: Boolean = true

    private lateinit var activationProgressView: CoachActivationProgressionVisualisation
    private lateinit var tvProgress: TextView
    private lateinit var videoContainer: View
    private lateinit var tvStepCreateTeam: TextView
    private lateinit var tvStepProfilePicture: TextView
    private lateinit var tvStepInviteMembers: TextView
    private lateinit var tvStepCreateEvent: TextView
    private lateinit var btnClose: View
    private lateinit var finalStepContainer: View

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                // Fades the views out while the finish runs. exitAnimation returns early if
                // onCreate stopped before binding the views.
                exitAnimation()
                supportFinishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set on the window before the content view is attached.
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_activation)

        val team = UserDataManager.team
        // When this check fails, onCreate returns before any lateinit view is assigned, leaving
        // only the inflated layout. exitAnimation guards against exactly this case.
        if (team.isNull()) return
        activationProgressView = findViewById(R.id.activation_progress)
        tvProgress = findViewById(R.id.tv_progress)
        videoContainer = findViewById(R.id.video_container)
        // Each animated view starts at alpha 0 so that enterAnimation can fade it in.
        videoContainer.alpha = 0f
        videoContainer.setOnClickListener { launchVideo() }
        tvStepCreateTeam = findViewById(R.id.tv_step_create_team)
        tvStepCreateTeam.alpha = 0f
        tvStepProfilePicture = findViewById(R.id.tv_step_profile_picture)
        tvStepProfilePicture.alpha = 0f
        // The profile step gets its check mark only here. Unlike the member and event steps, it is
        // not observed for later changes.
        if (CoachActivationManager.isProfileStepCompleted()) {
            tvStepProfilePicture.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_activation_step_validated, 0, 0, 0)
        }
        tvStepProfilePicture.setOnClickListener { profilePictureAction() }
        tvStepInviteMembers = findViewById(R.id.tv_step_invite_members)
        tvStepInviteMembers.alpha = 0f
        tvStepInviteMembers.setOnClickListener { inviteMembersAction() }
        tvStepCreateEvent = findViewById(R.id.tv_step_create_event)
        tvStepCreateEvent.alpha = 0f
        tvStepCreateEvent.setOnClickListener { createEventAction() }
        // The team is captured at creation, so the final close uses the value read here.
        findViewById<View>(R.id.btn_final_close).setOnClickListener { finalClose(team!!) }
        finalStepContainer = findViewById(R.id.final_step_container)
        finalStepContainer.alpha = 0f
        btnClose = findViewById(R.id.btn_close)
        btnClose.alpha = 0f

        // observeProgress must run after every view is bound, because its updateProgress call
        // touches activationProgressView, tvProgress, btnClose and finalStepContainer.
        observeProgress()
        enterAnimation()
        TrackingManager.trackPageView(this, Page.COACH_ACTIVATION_PROGRESS)
    }

    /**
     * Staggers the fade-ins 75 ms apart. The video starts at 0 ms, and the create-event step
     * starts at 300 ms together with the close button and the final container. With 400 ms each,
     * the last fade ends at 700 ms.
     */
    private fun enterAnimation() {
        videoContainer.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        tvStepCreateTeam.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(75).start()
        tvStepProfilePicture.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(150).start()
        tvStepInviteMembers.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(225).start()
        tvStepCreateEvent.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(300).start()
        btnClose.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(300).start()
        finalStepContainer.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(300).start()
    }

    private fun exitAnimation() {
        // btnClose is the last lateinit view assigned in onCreate, so if it is initialized, every
        // view used below is too.
        if (!::btnClose.isInitialized) return
        videoContainer.animate().alpha(0f).setDuration(ANIMATION_DURATION).start()
        // Start delays are reset to 0 because each view's animator keeps the delay set in
        // enterAnimation. Without the reset, that delay would hold the fade-out back by up to 300
        // ms.
        tvStepCreateTeam.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
        tvStepProfilePicture.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
        tvStepInviteMembers.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
        tvStepCreateEvent.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
        btnClose.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
        finalStepContainer.animate().alpha(0f).setDuration(ANIMATION_DURATION).setStartDelay(0).start()
    }

    private fun launchVideo() {
        // The video address comes from a string resource and is passed to the viewer as a Uri
        // extra under the key video_uri.
        val videoUri = Uri.parse(getString(R.string.url_coach_activation_video))
        val intent = Intent(this, VideoViewerActivity::class.java).apply {
            putExtra("video_uri", videoUri)
        }
        startActivity(intent)
        TrackingManager.trackActivationProgressEvent(Action.VIDEO_CHECKED)
    }

    private fun finalClose(team: Team) {
        // Records the close first, then onBackPressed finishes this activity with its exit fade.
        CoachActivationManager.didCloseActivation(this, team)
        onBackPressed()
        // Request the final close once this screen has been dismissed
        Handler(Looper.getMainLooper()).postDelayed({
            CoachActivationBroadcast.requestActivationFinalClose(this)
        }, 1000)
    }

    private fun observeProgress() {
        // These observers are bound to this activity's lifecycle, so they deliver only once it is
        // started. Each emission recomputes one step and then the whole progress.
        DatabaseManager.getPlayers().observe(this) {
            val completed = CoachActivationManager.isMemberStepCompleted(it)
            if (completed) tvStepInviteMembers.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_activation_step_validated, 0, 0, 0)
            membersStepCompleted = completed
            updateProgress()
        }
        DatabaseManager.getAgenda().observe(this) {
            val completed = CoachActivationManager.isEventStepCompleted(it)
            if (completed) tvStepCreateEvent.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_activation_step_validated, 0, 0, 0)
            eventStepCompleted = completed
            updateProgress()
        }
        // This runs before either observer delivers, so the first updateProgress shows the profile
        // result with members and events still counted as incomplete.
        profilePictureCompleted = CoachActivationManager.isProfileStepCompleted()
        updateProgress()
    }

    private fun updateProgress() {
        val progress = CoachActivationManager.getProgress(teamStepCompleted, membersStepCompleted, eventStepCompleted, profilePictureCompleted)
        // invalidate makes the custom view redraw with the new value.
        activationProgressView.progress = progress
        activationProgressView.invalidate()
        tvProgress.text = CoachActivationManager.getProgressString(progress)
        // At full progress the final step replaces the close button; a view that was hidden has
        // its alpha set to 0 when it appears and is then faded in.
        if (progress >= 1f) {
            if (finalStepContainer.visibility != View.VISIBLE) finalStepContainer.alpha = 0f
            finalStepContainer.setVisible()
            finalStepContainer.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
            btnClose.setGone()
        } else {
            if (btnClose.visibility != View.VISIBLE) btnClose.alpha = 0f
            btnClose.setVisible()
            btnClose.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
            // A button that is already shown keeps its alpha, so later calls leave it visible.
            btnClose.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Each step action broadcasts first and then closes this screen, so whichever listener
     * receives the request starts the step's flow while this activity finishes.
     */
    private fun inviteMembersAction() {
        CoachActivationBroadcast.requestLaunchMembersInvitation(this)
        onBackPressed()
        TrackingManager.trackActivationProgressEvent(Action.STEP_TAPPED, Label.STEP_MEMBERS)
    }

    private fun profilePictureAction() {
        CoachActivationBroadcast.requestLaunchProfilePictureChoice(this)
        onBackPressed()
        TrackingManager.trackActivationProgressEvent(Action.STEP_TAPPED, Label.STEP_PROFILE_PICTURE)
    }

    private fun createEventAction() {
        CoachActivationBroadcast.requestLaunchEventCreation(this)
        onBackPressed()
        TrackingManager.trackActivationProgressEvent(Action.STEP_TAPPED, Label.STEP_EVENT)
    }

    companion object {
        /**
         * Fade length in milliseconds for every enter, exit and progress animation.
         */
        private const val ANIMATION_DURATION = 400L
    }

}
