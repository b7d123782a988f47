/*
 * Shows an event's lineup tab: it reads the stored lineup for the bound event from the database,
 * draws it in a LineupView, then asks the network for a fresh copy and writes a changed response
 * back to the database, whose observer redraws the screen. Views are bound in onCreateView and
 * click handlers and warnings are wired in onViewCreated, while loading begins only on the first
 * call to display(). Challenge lineups get a two-sided picker whose coloured pill slides between
 * the left and right opponent names and swaps the drawn side. Normal lineups get a dialog to pick
 * among several lineups. A native ad for the lineup location is requested at most once and, when
 * it is a LineupAdDFP, restyles the header and lineup images and has its impression recorded once.
 */
package com.calsator.android.event.tab.lineup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.ad.AdDisplayState
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.LineupAdDFP
import com.calsator.android.ad.recordAllImpressions
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.animation.WidthAndXPosAnimation
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.LineupOpponent
import com.calsator.android.data.ws.response.getDefaultOpponent
import com.calsator.android.data.ws.response.getField
import com.calsator.android.data.ws.response.getNormalLineupChoices
import com.calsator.android.data.ws.response.isChallengeLineup
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.lineup.EditLineupObject
import com.calsator.android.event.lineup.LineupView
import com.calsator.android.event.lineup.ShareLineupActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.isVisible
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements RequestLifecycle through onStartLoading, onStopLoading and onRequestFailure, which
 * toggle the loader and the empty container.
 */
class EventTabLineupFragment : Fragment(), RequestLifecycle{

    companion object {
        /**
         * Duration in milliseconds shared by the text colour fades, the pill's TransitionDrawable
         * and its slide animation, so all three finish together.
         */
        private const val animationDuration = 250
    }

    // Logic
    private var flatEvent: FlatEvent? = EventManager.event


    /**
     * Guards display() so that database observation and the impression check run only on its first
     * call.
     */
    private var hasBeenDisplayed: Boolean = false
    /**
     * Set to true only after a successful network response; while it is false, every database
     * emission launches another request.
     */
    var requestDone: Boolean = false
    /**
     * Each database emission calls displayLineup again, so this flag keeps the picker/label
     * visibility switch and the challenge pill setup to the first emission only.
     */
    private var viewIsSetUp: Boolean = false
    /**
     * Set before the ad request is made, so a failed or empty ad is not requested again.
     */
    private var adIsLoaded: Boolean = false
    /**
     * Most recently loaded ad; removeAd clears it, and display() reads it to record a pending
     * impression.
     */
    private var lineupAd: SENativeAd? = null

    private lateinit var tvTactic: TextView
    private lateinit var tvLineupLeft: TextView
    private lateinit var tvLineupRight: TextView
    private lateinit var tvLineupChoice: TextView
    private lateinit var lineup: LineupView
    private lateinit var loader: View
    private lateinit var scrollView: NestedScrollView
    private lateinit var emptyContainer: View
    private lateinit var tvWarningNumberPlayers: TextView
    private lateinit var btnCreateLineup: View

    /**
     * Two-layer drawable holding the left colour, then the right colour; it stays null until
     * setUpChallengeAnimationView runs, and the show methods then skip the colour transition.
     */
    private var challengeTransitionDrawable: TransitionDrawable? = null
    /**
     * Pill drawn behind the selected opponent name; its x position and width are animated between
     * the two labels.
     */
    private lateinit var challengeTransitionView: View

    private lateinit var llTactic: View
    private lateinit var rlLineupActions: View
    private lateinit var llChallengePicker: View

    private lateinit var tvWarningLineupVisibility: TextView

    private lateinit var ivEdit: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var ivBackground: ImageView
    private lateinit var ivAdMainImage: ImageView
    private lateinit var ivAdLineupBackground: ImageView
    private lateinit var ivAdLineupForeground: ImageView

    // Data
    private var lineupResponse: EventLineupResponse? = null


    /**
     * Runs two ArgbEvaluator animators at once: the newly selected name fades from primary_buttons
     * to white and the other fades from white to primary_buttons, so the selected text stays
     * readable on the coloured pill. It does nothing when the fragment has no context.
     */
    private fun animateTextViewColor(toRight: Boolean) {
        context?.let {
            val to = it.color(R.color.primary_buttons)
            val from = it.color(R.color.white)

            val animator: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), to, from)
            animator.duration = animationDuration.toLong()

            val animator2: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
            animator2.duration = animationDuration.toLong()

            // Changed selected tv text color
            animator.addUpdateListener { animator ->
                val selectedTv = if (toRight) tvLineupRight else tvLineupLeft
                selectedTv.setTextColor(animator.animatedValue as Int)
            }

            animator2.addUpdateListener { animator ->
                val unselectedTv = if (toRight) tvLineupLeft else tvLineupRight
                unselectedTv.setTextColor(animator.animatedValue as Int)
            }

            // Launching the animation
            animator.start()
            // Both animators start in the same frame with the same duration, so the two colours
            // cross over in step.
            animator2.start()
        }


    }

    /**
     * Keeps the ad, then, for a LineupAdDFP with content, replaces the header background with a
     * top-to-bottom gradient and shows the main, lineup background and optional foreground images.
     * Any other ad type removes the ad. A LineupAdDFP with null content is stored and leaves the
     * views unchanged.
     */
    private fun didLoadAd(ad: SENativeAd) {
        lineupAd = ad
        if (ad is LineupAdDFP) {
            // This local value shadows the lineupAd field; it refers to the ad's content, not to
            // the SENativeAd itself.
            val lineupAd = ad.ad
            if (lineupAd != null) {
                val colors = intArrayOf(
                    Color.parseColor(lineupAd.headerGradientStart),
                    Color.parseColor(lineupAd.headerGradientEnd)
                )
                rlLineupActions.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    colors
                )
                ivAdMainImage.setVisible()
                ivAdMainImage.setImageDrawable(lineupAd.mainImage)
                ivAdMainImage.setOnClickListener {
                    // Clicks on the main image are forwarded to the underlying native ad through
                    // performClick with the given asset key.
                    ad.nativeAd?.performClick("urlhdef")
                }
                ivAdLineupBackground.setVisible()
                ivAdLineupBackground.setImageDrawable(lineupAd.lineupBackgroundImage)
                val lineupForegroundImage: Drawable? = lineupAd.lineupForegroundImage
                // The foreground image is optional; when it is null, the view keeps whatever
                // visibility it already had.
                if (lineupForegroundImage != null) {
                    ivAdLineupForeground.setVisible()
                    ivAdLineupForeground.setImageDrawable(lineupForegroundImage)
                }
                // The impression is recorded here only when the lineup content is already on
                // screen and the ad has never been presented; otherwise display() records it.
                // Marking the state PRESENTED_ON_SCREEN stops either path from counting it twice.
                if (scrollView.isVisible() && ad.displayState == AdDisplayState.NEVER_PRESENTED) {
                    recordAllImpressions(ad.nativeAd)
                    ad.displayState = AdDisplayState.PRESENTED_ON_SCREEN
                    TrackingManager.trackAdImpression("lineup")
                }
            }
        }
        else {
            removeAd()
        }
    }


    /**
     * Redraws the whole tab from lineupResponse and runs on each database emission. It stops the
     * broadcast loading state, shows the empty state when there are no lineups, and otherwise
     * starts the ad request, loads the field image with Glide, builds an EditLineupObject and
     * draws the lineup at the scroll view's width. It then sets up either the challenge picker or
     * the single lineup label.
     */
    private fun displayLineup(){
        context?.let { context ->
            UpdateEventBroadcast.stopLoading(context)


            if (lineupResponse != null) {
                lineupResponse?.let { lineupResponse ->
                    if (lineupResponse.lineups.isEmpty()) {
                        onEmptyLineup()
                    } else {

                        // loadAd is safe to reach on every emission because adIsLoaded limits it
                        // to one request.
                        loadAd()

                        // display lineup elements
                        emptyContainer.setGone()
                        ivShare.visibility = View.VISIBLE
                        scrollView.visibility = View.VISIBLE

                        // The default opponent supplies the tactic and the name shown before the
                        // user picks anything.
                        val defaultLineup = lineupResponse.getDefaultOpponent()

                        Glide.with(requireContext()).load(lineupResponse.getField(resources))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBackground)

                        val editLineupObject = EditLineupObject(lineupResponse)
                        val tactic = defaultLineup?.tactic

                        tvTactic.text = tactic?.name

                        // Setting up lineup view
                        if (this.lineupResponse != null) {

                            lineup.editLineupObject = editLineupObject
                            lineup.teamId = UserDataManager.currentTeamId
                            lineup.visibility = View.VISIBLE
                            lineup.parentWidth = scrollView.width
                            lineup.drawView()
                        }

                        // Setting up additional views related to challenge
                        if (lineupResponse.isChallengeLineup()) {
                            val leftLineup = editLineupObject.leftLineup
                            tvLineupLeft.text = leftLineup?.opponent?.displayName
                            val rightLineup = editLineupObject.rightLineup
                            tvLineupRight.text = rightLineup?.opponent?.displayName

                            if (!viewIsSetUp) {
                                viewIsSetUp = true
                                tvLineupChoice.setGone()
                                llChallengePicker.setVisible()

                                // Deferred to a later main-loop turn so the picker, just made
                                // visible, can be laid out before the pill copies the label's x,
                                // y, width and height.
                                Handler(Looper.getMainLooper()).post {
                                    setUpChallengeAnimationView(editLineupObject)
                                }

                            }
                        } else {
                            if (!viewIsSetUp) {
                                viewIsSetUp = true
                                tvLineupChoice.setVisible()
                                llChallengePicker.setGone()
                            }
                            // An empty or null lineup name falls back to label_lineup_number
                            // formatted with 1.
                            val name = if (!defaultLineup?.name.isNullOrEmpty())
                                defaultLineup?.name
                            else
                                context.getString(R.string.label_lineup_number, 1)

                            tvLineupChoice.text = name
                        }
                        // Waits 100 ms so that the labels are placed after drawView, because their
                        // position depends on startersHeight().
                        Handler(Looper.getMainLooper()).postDelayed({ setUpBottomLabelsPosition() }, 100)
                    }

                }
            }
        }
    }

    /**
     * Lists the names from getNormalLineupChoices in a dialog. The chosen index sets the label and
     * is passed straight to handleLineupChoice, so the list must follow the order of
     * lineupResponse.lineups.
     */
    private fun displayLineupChoice() {
        activity?.let {activity ->
            val ids: List<String> = lineupResponse.getNormalLineupChoices(requireContext())

            val listener = DialogInterface.OnClickListener { dialog, which ->
                tvLineupChoice.text = ids[which]
                handleLineupChoice(which)
                dialog.dismiss()
            }
            val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme_Material)
            builder.setItems(ids.toTypedArray(), listener).create().show()
        }
    }

    /**
     * A null opponent is ignored. Otherwise the current lineup and tactic text change at once, the
     * view fades out over 125 ms, is redrawn at the end of the fade, and fades back in over 125
     * ms, 250 ms in all.
     */
    private fun displayOpponent(lineupOpponent: LineupOpponent?) {
        lineupOpponent?.let {
            lineup.editLineupObject.currentLineup = it
            tvTactic.text = it.tactic.name
            lineup.animate().alpha(0f).setDuration(125).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    //no op
                }

                override fun onAnimationEnd(animator: Animator) {
                    lineup.requestLayout()
                    lineup.drawView()
                    // Clearing the listener matters because a ViewPropertyAnimator keeps its
                    // listener, and the fade-in's end would otherwise redraw and start another
                    // fade.
                    lineup.animate().alpha(1f).setDuration(125).setListener(null)
                }

                override fun onAnimationCancel(animator: Animator) {
                    //no op
                }

                override fun onAnimationRepeat(animator: Animator) {
                    //no op
                }
            })

        }
    }


    /**
     * Recomputed on each read as the pixel value convertDPtoPx gives for 4 dp. It insets the pill
     * on every side: if it is 8 px, a 200 px wide label gets a 184 px wide pill starting 8 px in.
     */
    private val animationMargin: Int
        get() {
            val metrics: DisplayMetrics = resources.displayMetrics
            return convertDPtoPx(4, metrics)
        }


    /**
     * Observes the event's stored lineup with the fragment as lifecycle owner. Each emission
     * replaces lineupResponse and redraws when it is non-null. Until a request succeeds, each
     * emission also launches one: with the full loader when nothing is stored, and only as a
     * background update otherwise. A saved network response comes back through this observer.
     */
    private fun getLineupFromDB() {
        flatEvent?.let { flatEvent ->

            DatabaseManager.getEventLineup(flatEvent.id).observe(this) { localLineup ->
                lineupResponse = localLineup

                // If local lineup has content, display it
                if (localLineup != null) displayLineup()

                // Launch request only once
                if (!requestDone) {
                    if (lineupResponse.isNull()) launchRequest(false)
                    else launchRequest(true)
                }
            }
        }
    }

    /**
     * Requires a non-null lineupResponse (the !! throws otherwise) and a valid index. It shows the
     * left opponent when present, else the right, and when neither is present the call to
     * displayOpponent does nothing.
     */
    private fun handleLineupChoice(id: Int) {
        val lineup = lineupResponse!!.lineups[id]
        val lineupOpponent: LineupOpponent? = when {
            lineup.opponentLeft != null -> {
                lineup.opponentLeft
            }
            lineup.opponentRight != null -> {
                lineup.opponentRight
            }
            else -> {
                null
            }
        }
        displayOpponent(lineupOpponent)
    }


    /**
     * isUpdate false shows the loader and hides the empty container; true only broadcasts a
     * loading start. A successful response is not drawn here: when its body differs from the
     * current data it is stored and saved, and the database observer redraws. A failed or
     * unsuccessful call shows the empty container and leaves requestDone false, so the next
     * emission retries. A null response changes nothing.
     */
    private fun launchRequest(isUpdate: Boolean) {

        if (!isUpdate) onStartLoading()
        else context?.let { UpdateEventBroadcast.startLoading(it) }

        val call = NetworkManager.eventAPI.getEventLineup()
        call.enqueue(object : Callback<EventLineupResponse> {
            override fun onResponse(call: Call<EventLineupResponse>, response: Response<EventLineupResponse>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        onStopLoading()
                        requestDone = true

                        // Save response
                        if (response.body() != lineupResponse) {
                            lineupResponse = response.body()
                            saveResponseToDB(response.body())
                        }
                    } else {
                        onRequestFailure()
                        WsErrorHandler.handleError("getEventLineup()", response, activity)
                    }
                }
            }

            override fun onFailure(call: Call<EventLineupResponse>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getEventLineup()", t)
            }
        })
    }

    /**
     * adIsLoaded is set before the request, so a failed load also counts as the single attempt.
     */
    private fun loadAd() {
        if (!adIsLoaded) {
            adIsLoaded = true
            AdManager.requestAdForLocation(
                AdLocation.LINEUP,
                object : NativeAdListener{
                    override fun didLoadNativeAd(nativeAd: SENativeAd) {
                        if (nativeAd == null) {
                            removeAd()
                        }
                        else {
                            didLoadAd(nativeAd)
                        }
                    }

                    override fun didFailToLoadAd() {
                        removeAd()
                    }
                }
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the scroll view's space in the layout while the empty
     * container is shown.
     */
    private fun onEmptyLineup(){
        // no lineup at all
        scrollView.visibility = View.INVISIBLE
        emptyContainer.setVisible()
    }


    /**
     * Shared by both the unsuccessful-response and the transport-failure paths of launchRequest.
     */
    override fun onRequestFailure(){
        onStopLoading()
        emptyContainer.setVisible()
    }

    /**
     * Restores the plain white header and hides all three ad images; clearing lineupAd stops
     * display() from recording an impression.
     */
    private fun removeAd(){
        lineupAd = null
        rlLineupActions.setBackgroundColorRes(R.color.white)
        ivAdMainImage.setGone()
        ivAdLineupForeground.setGone()
        ivAdLineupBackground.setGone()
    }



    /**
     * Stamps the response with the event id before inserting it, so the
     * getEventLineup(flatEvent.id) query in getLineupFromDB finds it. Nothing is saved when there
     * is no event or no response.
     */
    private fun saveResponseToDB(lineupResponse: EventLineupResponse?){
        flatEvent?.let { flatEvent ->

            if (lineupResponse != null) {
                lineupResponse.eventId = flatEvent.id
                DatabaseManager.insertLineup(lineupResponse)
            }
        }
    }

    /**
     * Hides the empty container so it does not show beneath the loader when a request follows a
     * failure.
     */
    override fun onStartLoading(){
        loader.visibility = View.VISIBLE
        emptyContainer.setGone()
    }


    override fun onStopLoading() {
        loader.visibility = View.GONE
    }

    /**
     * Places both labels just above the starters area: if startersHeight() is 900 and 32 dp and 48
     * dp convert to 64 px and 96 px, the visibility warning lands at y 836 and the tactic row at y
     * 804.
     */
    private fun setUpBottomLabelsPosition() {
        val absoluteTop = lineup.startersHeight().toFloat()
        tvWarningLineupVisibility.y = absoluteTop - convertDPtoPx(32, tvWarningLineupVisibility.context.resources.displayMetrics)
        llTactic.y = absoluteTop - convertDPtoPx(48, tvWarningLineupVisibility.context.resources.displayMetrics)

    }

    /**
     * Builds one rounded drawable per side from the opponent's jerseyColor with a "#" in front,
     * using half the label height as the corner radius for fully round ends. The
     * TransitionDrawable first shows the left colour, and the pill is placed over the left label
     * inset by animationMargin.
     */
    private fun setUpChallengeAnimationView(lineupObject: EditLineupObject) {
        // left picker color
        val playerLineupLeft = lineupObject.leftLineup
        val leftColor: Int = Color.parseColor(
            "#" + (playerLineupLeft?.opponent?.jerseyColor ?: "")
        )
        val drawableToLeft = GradientDrawable()
        drawableToLeft.setColor(leftColor)
        drawableToLeft.cornerRadius = tvLineupLeft.height / 2.0f

        // right picker color
        val playerLineupRight = lineupObject.rightLineup
        val rightColor: Int = Color.parseColor(
            "#" + (playerLineupRight?.opponent?.jerseyColor ?: "")
        )
        val drawableToright = GradientDrawable()
        drawableToright.setColor(rightColor)
        drawableToright.cornerRadius = tvLineupRight.height / 2.0f

        // Animation view
        challengeTransitionDrawable = TransitionDrawable(arrayOf(drawableToLeft, drawableToright))
        challengeTransitionView.background = challengeTransitionDrawable
        // With a left label at x 20, y 10, 200 by 60 px and an 8 px margin, the pill sits at x 28,
        // y 18 and measures 184 by 44 px.
        challengeTransitionView.x = tvLineupLeft.x + animationMargin
        challengeTransitionView.y = tvLineupLeft.y + animationMargin
        challengeTransitionView.layoutParams.width = tvLineupLeft.width - 2 * animationMargin
        challengeTransitionView.layoutParams.height = tvLineupLeft.height - 2 * animationMargin
        // The first tap always moves to the right side, because the pill starts on the left.
        llChallengePicker.setOnClickListener {
            showRightLineup(lineupObject)
        }
        // The picker itself gets a white fill with a 3 px primary_buttons outline, rounded to half
        // its own height.
        context?.let {context ->
            val drawable = GradientDrawable()
            drawable.setStroke(3, context.color(R.color.primary_buttons))
            drawable.setColor(context.color(R.color.white))
            drawable.cornerRadius = llChallengePicker.height / 2.0f
            llChallengePicker.background = drawable
        }
    }

    /**
     * Needs the event format's nbPlayers starters, or twice that for a challenge lineup, and
     * counts the players in the first attendee group whose status is "present". For example, 5
     * starters in a challenge need 10, so 7 present shows 3 missing out of 10. The warning is
     * hidden when no format is set or there are enough players. It reads lineupResponse as it
     * stands when called, and it is called only from onViewCreated.
     */
    private fun setUpEmptyWarning(){
        // Notice about empty lineup

        flatEvent?.let { flatEvent ->
            var minAttendees = 0
            if (flatEvent.format != null) minAttendees = flatEvent.format!!.nbPlayers

            // Multiply by 2 number of starters needed
            if ((lineupResponse?.isChallengeLineup()).isTrue()) minAttendees *= 2
            val attendees = flatEvent.attendees
            val presentAttendees = attendees?.firstOrNull { it.groupAttendanceStatus == "present" }

            val nbPresent = presentAttendees?.players?.count() ?: 0
            if (minAttendees == 0 || nbPresent >= minAttendees) tvWarningNumberPlayers.setGone()
            else {
                tvWarningNumberPlayers.setVisible()
                // Female teams get their own wording of the same message with the same two
                // numbers.
                if (UserDataManager.currentTeamIsFemaleTeam()) {
                    tvWarningNumberPlayers.setText(R.string.label_warning_insufficient_players_lineup_f, (minAttendees - nbPresent).toString(), minAttendees.toString())
                } else {
                    tvWarningNumberPlayers.setText(R.string.label_warning_insufficient_players_lineup, (minAttendees - nbPresent).toString(), minAttendees.toString())
                }

            }
        }

    }

    /**
     * Except for tournaments, sharing needs both opponents of the event. If either is missing, a
     * dialog offers to go to CHOOSE_OPPONENT and nothing is shared. A null category counts as not
     * a tournament. Otherwise ShareLineupActivity gets the opponent lineup currently drawn, the
     * event name, the tournament flag and the team name.
     */
    private fun shareLineup() {
        context?.let { context ->

            if (flatEvent != null) {
                val isTournament =
                    if (flatEvent?.category != null) flatEvent?.category?.isTournament ?: false else false
                if (!isTournament && (flatEvent?.opponentLeft == null || flatEvent?.opponentRight == null)) {
                    MaterialAlertDialogBuilder(
                        context,
                        R.style.AlertDialogTheme_Material
                    )
                        .setMessage(R.string.label_error_must_define_opponent)
                        .setPositiveButton(R.string.label_pick_opponent
                        ) { _, _ -> NavigationManager.goTo(context, Destination.CHOOSE_OPPONENT) }
                        .setNegativeButton(android.R.string.cancel, null).show()
                    return
                }
                val intent = Intent(context, ShareLineupActivity::class.java)
                intent.putExtraObj(
                    "lineup_opponent",
                    lineup.editLineupObject.currentLineup
                )
                intent.putExtra("event_name", flatEvent?.name)
                intent.putExtra("is_tournament", isTournament)
                val team = UserDataManager.team
                intent.putExtra("team_name", team?.name)
                startActivity(intent)
            }
        }
    }

    /**
     * Mirrors showRightLineup. It reverses the colour transition back to the left layer and
     * removes the picker's click listener so taps during the slide cannot start overlapping
     * animations. It animates the pill's width and x, but not y, to the left label's inset
     * geometry. When the slide ends it restores a listener that goes right, and meanwhile the name
     * colours fade and the left opponent is redrawn.
     */
    internal fun showLeftLineup(lineupAnimation: EditLineupObject) {
        challengeTransitionDrawable?.reverseTransition(animationDuration)
        llChallengePicker.setOnClickListener(null)
        val xPos: Int = (tvLineupLeft.x + animationMargin).toInt()
        val width: Int = tvLineupLeft.width - 2 * animationMargin
        val cAnim: Animation = WidthAndXPosAnimation(challengeTransitionView, width, xPos)
        cAnim.duration = animationDuration.toLong()
        cAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // no op
            }

            override fun onAnimationEnd(animation: Animation) {
                llChallengePicker.setOnClickListener {
                    showRightLineup(lineupAnimation)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
                //no op
            }
        })
        challengeTransitionView.startAnimation(cAnim)
        animateTextViewColor(false)
        displayOpponent(lineupAnimation.leftLineup)
    }
    /**
     * Starts the colour transition towards the right layer and slides the pill over the right
     * label; only at the end of the slide does a tap become able to return to the left.
     */
    internal fun showRightLineup(lineupAnimation: EditLineupObject) {
        challengeTransitionDrawable?.startTransition(animationDuration)
        llChallengePicker.setOnClickListener(null)
        val xPos: Int = (tvLineupRight.x + animationMargin).toInt()
        val width: Int = tvLineupRight.width - 2 * animationMargin
        val cAnim: Animation = WidthAndXPosAnimation(challengeTransitionView, width, xPos)
        cAnim.duration = animationDuration.toLong()
        cAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                //no op
            }

            override fun onAnimationEnd(animation: Animation) {
                llChallengePicker.setOnClickListener {
                    showLeftLineup(lineupAnimation)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
                //no op
            }
        })

        challengeTransitionView.startAnimation(cAnim)
        animateTextViewColor(true)
        displayOpponent(lineupAnimation.rightLineup)
    }

    /**
     * Replaces the event first taken from EventManager.event. It must be called before display()
     * for the database query to use the new event id.
     */
    fun bindEvent(flatEvent: FlatEvent) {
        this.flatEvent = flatEvent
    }

    /**
     * Starts database observation on the first call only. If an ad arrived before that call and
     * was never presented, its impression is handled here: only a LineupAdDFP records and tracks
     * it, but any ad type is marked PRESENTED_ON_SCREEN.
     */
    fun display() {
        if (!hasBeenDisplayed) {
            hasBeenDisplayed = true
            getLineupFromDB()
            if (lineupAd != null && (lineupAd as SENativeAd).displayState == AdDisplayState.NEVER_PRESENTED) {
                if (lineupAd is LineupAdDFP) {
                    val dfpAd = ((lineupAd as LineupAdDFP).nativeAd)
                    recordAllImpressions(dfpAd)
                    TrackingManager.trackAdImpression("lineup")
                }

                (lineupAd as SENativeAd).displayState = AdDisplayState.PRESENTED_ON_SCREEN
            }
        }
    }

    // OVERRIDEN METHODS
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a lineup that is shown is redrawn, at the new screen width converted from dp: 411
        // dp at a density of 2.625 gives 1078.875, which truncates to 1078 px.
        if (lineup.visibility == View.VISIBLE) {
            val width: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newConfig.screenWidthDp.toFloat(),
                this.resources.displayMetrics
            ).toInt()
            lineup.parentWidth = width
            lineup.layout(0, 0, 0, 0)
            lineup.drawView()
        }
    }

    /**
     * Binds every lateinit view used by the other methods, so none of them may run before this
     * returns. The edit icon opens EDIT_LINEUP.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_tab_event_lineup, container, false)
        scrollView = view.findViewById(R.id.scrollView)
        rlLineupActions = view.findViewById(R.id.rl_lineup_actions)
        llChallengePicker = view.findViewById(R.id.ll_challenge_picker)
        challengeTransitionView = view.findViewById(R.id.challenge_picker_animation)
        tvLineupLeft = view.findViewById(R.id.tv_lineup_left)
        tvLineupRight = view.findViewById(R.id.tv_lineup_right)
        tvLineupChoice = view.findViewById(R.id.tv_lineup_choice)
        ivShare = view.findViewById(R.id.iv_share)
        ivEdit = view.findViewById<ImageView>(R.id.iv_edit).apply {
            this.setOnClickListener {
                NavigationManager.goTo(this.context, Destination.EDIT_LINEUP)
            }
        }

        llTactic = view.findViewById(R.id.ll_tactic)
        tvTactic = view.findViewById(R.id.tv_tactic)
        tvWarningLineupVisibility = view.findViewById(R.id.tv_visibility_warning)

        ivAdMainImage = view.findViewById(R.id.iv_ad_main_image)
        ivAdLineupBackground = view.findViewById(R.id.iv_ad_lineup_background)
        ivAdLineupForeground = view.findViewById(R.id.iv_ad_lineup_foreground)
        ivBackground = view.findViewById(R.id.iv_background)
        lineup = view.findViewById(R.id.lineup)
        loader = view.findViewById(R.id.loader)
        emptyContainer = view.findViewById(R.id.empty_container)
        tvWarningNumberPlayers = view.findViewById(R.id.tv_warning_number_players)
        btnCreateLineup = view.findViewById(R.id.btn_create_lineup)
        return view
    }

    /**
     * When the event allows editing, the create button and edit icon are shown. Otherwise the
     * button is removed from the layout, but the icon only turns invisible and keeps its space.
     * The visibility warning follows isLineupPublic on each event update, observed for the view's
     * lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnCreateLineup.setOnClickListener {
            context?.let { NavigationManager.goTo(it, Destination.EDIT_LINEUP) }
        }
        if ((flatEvent?.canEditLineup()).isTrue()) {
            btnCreateLineup.setVisible()
            ivEdit.setVisible()
        }
        else {
            btnCreateLineup.setGone()
            ivEdit.setInvisible()
        }
        tvLineupChoice.setOnClickListener {
            displayLineupChoice()
        }
        ivShare.setOnClickListener {
            shareLineup()
        }
        setUpEmptyWarning()
        EventManager.observableEvent.observe(this.viewLifecycleOwner, androidx.lifecycle.Observer { flatEvent ->
            if ((flatEvent?.isLineupPublic).isTrue()) {
                tvWarningLineupVisibility.setGone()
            } else {
                tvWarningLineupVisibility.setVisible()
            }
        })
    }
}
