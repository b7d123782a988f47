/*
 * Shows one event's lineup on a drawn pitch. Loading starts from display(): it observes the
 * locally stored lineup for the event and redraws on each non-null value. Until the first network
 * fetch succeeds, it also asks the network for the lineup; a response that differs from the
 * current one is written back to the database, and that write reaches the screen through the same
 * observer. Challenge lineups get a two-sided picker whose jersey-coloured pill slides between the
 * opponents. Other lineups get a name label that opens a choice dialog. A native ad, requested on
 * the first non-empty display, can restyle the header and the pitch and has its impression
 * recorded only once.
 */
package com.calsator.ui.features.event.tab.lineup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.R
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.EventLineupResponse
import com.calsator.data.remote.dtos.responses.LineupOpponent
import com.calsator.data.remote.dtos.responses.getDefaultOpponent
import com.calsator.data.remote.dtos.responses.getField
import com.calsator.data.remote.dtos.responses.getNormalLineupChoices
import com.calsator.data.remote.dtos.responses.isChallengeLineup
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.ads.AdDisplayState
import com.calsator.ui.core.ads.AdLocation
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.ads.NativeAdListener
import com.calsator.ui.core.ads.SENativeAd
import com.calsator.ui.core.ads.container.LineupAdDFP
import com.calsator.ui.core.ads.recordAllImpressions
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.isVisible
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.setBackgroundColorRes
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setText
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.doOnMainLooper
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.activities.RequestLifecycle
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.widgets.animations.WidthAndXPosAnimation
import com.calsator.ui.features.event.lineup.EditLineupObject
import com.calsator.ui.features.event.lineup.LineupView
import com.calsator.ui.features.event.lineup.ShareLineupActivity

import org.koin.android.ext.android.inject

class EventTabLineupFragment : Fragment(), RequestLifecycle {

    /**
     * Set after the first successful network fetch. The database observer checks it so that later
     * emissions, including the one caused by saving the fetched response, do not start another
     * request.
     */
    var requestDone = false

    companion object {
        /**
         * Duration in milliseconds shared by the jersey colour transition, the pill slide and the
         * label colour fades.
         */
        private const val animationDuration = 250
    }

    private lateinit var llTactic: View
    private lateinit var tvTactic: TextView
    private lateinit var tvWarningLineupVisibility: TextView
    private lateinit var rlLineupActions: View
    private lateinit var tvWarningNumberPlayers: TextView
    private lateinit var ivAdMainImage: ImageView
    private lateinit var ivAdLineupBackground: ImageView
    private lateinit var ivAdLineupForeground: ImageView
    private lateinit var emptyContainer: View
    private lateinit var btnCreateLineup: View
    private lateinit var scrollView: NestedScrollView
    private lateinit var ivShare: ImageView
    private lateinit var ivEdit: ImageView
    private val eventRepository: EventRepository by inject()
    /**
     * displayLineup runs on every database emission. This flag limits the switch between the
     * choice label and the challenge picker, and the picker setup, to the first run.
     */
    private var viewIsSetUp = false
    /**
     * Makes loadAd request an ad at most once per fragment instance, however many times the lineup
     * is redisplayed.
     */
    private var adIsLoaded = false
    private lateinit var tvLineupChoice: TextView
    private lateinit var llChallengePicker: View
    private lateinit var challengeTransitionView: View
    private lateinit var tvLineupLeft: TextView
    private lateinit var tvLineupRight: TextView
    private lateinit var loader: View
    private lateinit var ivBackground: ImageView
    /**
     * Latest lineup from the database or the network. It is null until the first emission, and
     * most methods return early or skip work while it is.
     */
    private var lineupResponse: EventLineupResponse? = null
    private lateinit var lineup: LineupView
    /**
     * Starts from the repository's current event when the fragment is constructed. bindEvent can
     * replace it.
     */
    private var event: Event? = eventRepository.currentEvent.value
    /**
     * Makes display() a one-shot entry point.
     */
    private var hasBeenDisplayed = false
    /**
     * Keeps the loaded ad so display() can record its impression if the ad arrived before the tab
     * was shown. removeAd clears it.
     */
    private var lineupAd: SENativeAd? = null
    /**
     * Two layers, left and right jersey colours: startTransition fades to the right colour and
     * reverseTransition fades back to the left.
     */
    private var challengeTransitionDrawable: TransitionDrawable? = null

    /**
     * Runs two colour animators in parallel, one fading a label from the text colour to white and
     * the other from white back to the text colour. With isLeftToRight true the right label turns
     * white and the left label returns to the text colour; false does the opposite. Does nothing
     * while the fragment has no context.
     */
    private fun animateTextViewColor(isLeftToRight: Boolean) {
        this.context?.let {
            val textColor = color(it, R.color.text)
            val activeTextColor = color(it, R.color.white)
            val textLeftAnimation =
                ValueAnimator.ofObject(ArgbEvaluator(), textColor, activeTextColor).apply {
                    duration = animationDuration.toLong()
                }

            val textRightAnimation =
                ValueAnimator.ofObject(ArgbEvaluator(), activeTextColor, textColor).apply {
                    duration = animationDuration.toLong()
                }

            textLeftAnimation.addUpdateListener {
                (if (isLeftToRight) tvLineupRight else tvLineupLeft).setTextColor(it.animatedValue as Int)
            }

            textRightAnimation.addUpdateListener {
                (if (isLeftToRight) tvLineupLeft else tvLineupRight).setTextColor(it.animatedValue as Int)
            }

            textLeftAnimation.start()
            textRightAnimation.start()
        }
    }

    /**
     * Stores the ad before the type check, so removeAd can clear it when the ad is not a
     * LineupAdDFP. If getAd() gives null, the reference stays set but no view changes.
     */
    private fun didLoadAd(ad: SENativeAd) {

        lineupAd = ad

        if (ad !is LineupAdDFP) {
            return removeAd()
        }

        val lineupAd = ad.getAd()
        lineupAd ?: return

        // The ad's two header colours become a top-to-bottom gradient behind the action bar.
        val gradientColors = intArrayOf(
            Color.parseColor(lineupAd.headerGradientStart),
            Color.parseColor(lineupAd.headerGradientEnd)
        )
        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
        rlLineupActions.background = gradientDrawable

        ivAdMainImage.setVisible()
        ivAdMainImage.setImageDrawable(lineupAd.mainImage)

        ivAdMainImage.setOnClickListener {
            ad.nativeAd?.performClick("urlhdef")
        }

        ivAdLineupBackground.setVisible()
        ivAdLineupBackground.setImageDrawable(lineupAd.lineupBackgroundImage)

        // The foreground image is optional, so its view is shown only when the ad supplies one.
        lineupAd.lineupForegroundImage?.let {
            ivAdLineupForeground.setVisible()
            ivAdLineupForeground.setImageDrawable(it)
        }

        // Counts the impression here only if the lineup is already on screen and this ad has never
        // been presented. Marking it PRESENTED_ON_SCREEN stops both this path and display() from
        // counting it again.
        if (scrollView.isVisible() && ad.getDisplayState() == AdDisplayState.NEVER_PRESENTED) {
            ad.nativeAd.recordAllImpressions()
            ad.setDisplayState(AdDisplayState.PRESENTED_ON_SCREEN)
            TrackingManager.trackAdImpression("lineup")
        }
    }

    /**
     * Called for every non-null lineup emitted by the database. It stops the background loading
     * broadcast, then shows either the empty state or the pitch with its background, tactic,
     * lineup drawing, picker or choice name, and bottom labels.
     */
    private fun displayLineup() {
        if (context != null) {
            UpdateEventBroadcast.stopLoading()
        }

        if (context == null) {
            return
        }

        // Returns quietly while no response exists yet.
        val response = lineupResponse ?: return

        if (response.lineups.isEmpty()) {
            return onEmptyLineup()
        }

        loadAd()

        emptyContainer.setGone()
        ivShare.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        // getDefaultOpponent picks the side whose tactic name is shown first.
        val lineup = getDefaultOpponent(response)

        val field = getField(response, resources)
        val imageLoader = ivBackground.context.imageLoader
        val request = ImageRequest.Builder(ivBackground.context)
            .data(field)
            .target(ivBackground)
            .build()
        imageLoader.enqueue(request)

        // The same EditLineupObject goes to the lineup view and to the challenge picker. Switching
        // sides therefore changes the currentLineup the view draws and that shareLineup sends.
        val leftLineupObject = EditLineupObject(response, event)

        tvTactic.text = lineup?.tactic?.name

        lineupResponse?.let {
            this.lineup.editLineupObject = leftLineupObject
            this.lineup.teamId = UserDataManager.currentTeamId
            this.lineup.visibility = View.VISIBLE
            this.lineup.parentWidth = scrollView.width
            this.lineup.drawView()
        }

        // Opponent names are refreshed on every emission, but the picker is wired only once.
        if (isChallengeLineup(response).isTrue()) {
            this.tvLineupLeft.text = leftLineupObject.leftLineup?.opponent?.displayName
            this.tvLineupRight.text = leftLineupObject.rightLineup?.opponent?.displayName
            if (!viewIsSetUp) {
                viewIsSetUp = true
                this.tvLineupChoice.setGone()
                this.llChallengePicker.setVisible()
                // setUpChallengeAnimationView reads the labels' sizes and positions, so it is
                // deferred through doOnMainLooper rather than run inline.
                doOnMainLooper { setUpChallengeAnimationView(leftLineupObject) }
            }
        } else {
            if (!viewIsSetUp) {
                viewIsSetUp = true
                tvLineupChoice.setVisible()
                llChallengePicker.setGone()
            }
            // Falls back to the default name string formatted with 1 when the lineup name is null
            // or empty.
            this.tvLineupChoice.text =
                lineup?.name.takeUnless { it.isNullOrEmpty() } ?: context?.getString(
                    R.string.lineup_choice_name_default,
                    1
                ).orEmpty()
        }

        // Positioning depends on the starters height of the just-drawn lineup view, so it runs 100
        // ms later.
        doDelayed(100) {
            setUpBottomLabelsPosition()
        }
    }

    /**
     * The tapped index is used both to pick the label text from choicesList and, in
     * handleLineupChoice, as an index into lineupResponse.lineups. The two lists must therefore
     * stay in the same order.
     */
    private fun displayLineupChoice() {

        val activity = activity ?: return

        val choicesList: List<String> = getNormalLineupChoices(lineupResponse, activity)

        val listener = DialogInterface.OnClickListener { dialog, which ->
            tvLineupChoice.text = choicesList[which]
            handleLineupChoice(which)
            dialog.dismiss()
        }

        MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
            .setItems(choicesList.toTypedArray(), listener)
            .create()
            .show()
    }

    /**
     * Sets currentLineup and the tactic text at once, then fades the lineup out over 125 ms,
     * redraws it and fades it back in over 125 ms. A null opponent leaves everything unchanged.
     */
    private fun displayOpponent(opponent: LineupOpponent?) {

        if (opponent == null) return

        this.lineup.editLineupObject.currentLineup = opponent

        tvTactic.text = opponent.tactic.name

        this.lineup.animate().alpha(0f).setDuration(125).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@EventTabLineupFragment.lineup.requestLayout()
                    this@EventTabLineupFragment.lineup.drawView()
                    // The listener is cleared on the fade-in because a ViewPropertyAnimator keeps
                    // its listener. Otherwise the fade-in's end would redraw and fade again.
                    this@EventTabLineupFragment.lineup.animate().alpha(1f).setDuration(125)
                        .setListener(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
        )
    }

    /**
     * Inset between the sliding pill and its label. At density 2.0 this is 8 px, so a 200 px wide
     * label gets a 184 px pill.
     */
    private fun getAnimationMargin(): Int {
        return 4.convertDPtoPx(resources.displayMetrics)
    }

    /**
     * Observes the stored lineup with the fragment as lifecycle owner. Before the first successful
     * fetch, an empty cache triggers a foreground request with the loader shown; a cached lineup
     * triggers a background request announced by broadcast.
     */
    private fun getLineupFromDB() {
        val event = event ?: return
        DatabaseManager.getEventLineup(event.eventId).observe(this) {
            lineupResponse = it
            if (lineupResponse != null) {
                displayLineup()
            }
            if (!requestDone) {
                if (lineupResponse.isNull()) {
                    launchRequest(false)
                } else {
                    launchRequest(true)
                }
            }
        }
    }

    /**
     * Shows the left opponent of the chosen lineup, or the right one when the left is null.
     */
    private fun handleLineupChoice(which: Int) {
        val lineup = this.lineupResponse!!.lineups[which]
        displayOpponent(lineup.opponentLeft ?: lineup.opponentRight)
    }

    /**
     * On success it hides the loader and marks requestDone. It saves the response only when it
     * differs from the current one by equality, so an unchanged lineup causes no database write
     * and no redraw. Any exception shows the empty container through onRequestFailure.
     */
    private fun launchRequest(inBackground: Boolean) {
        if (!inBackground) {
            onStartLoading()
        } else if (context != null) {
            UpdateEventBroadcast.startLoading()
        }
        fetchData(
            requestFun = { NetworkManager.eventAPI.getEventLineup() },
            action = { request ->
                if (request.isSuccess) {
                    val response = request.getOrNull()

                    onStopLoading()

                    requestDone = true
                    if (response != lineupResponse) {
                        lineupResponse = response
                        saveResponseToDB(response)
                    }
                }
                if (request.exceptionOrNull() != null) {
                    onRequestFailure()
                }
            })
    }

    /**
     * Both failure and a null ad restore the default header and hide the ad images.
     */
    private fun loadAd() {
        if (!adIsLoaded) {
            this.adIsLoaded = true
            AdManager.requestAdForLocation(
                AdLocation.LINEUP,
                object : NativeAdListener {
                    // Called when the ad request was unsuccessful
                    override fun didFailToLoadAd() {
                        removeAd()
                    }

                    override fun didLoadNativeAd(ad: SENativeAd?) {
                        if (ad != null) {
                            didLoadAd(ad)
                        } else {
                            removeAd()
                        }
                    }
                }
            )
        }
    }

    /**
     * INVISIBLE keeps the scroll view's space in the layout while the empty container is shown.
     */
    private fun onEmptyLineup() {
        this.scrollView.visibility = View.INVISIBLE
        emptyContainer.setVisible()
    }

    /**
     * Undoes everything didLoadAd applies: white header and hidden main, background and foreground
     * ad images.
     */
    private fun removeAd() {
        lineupAd = null

        rlLineupActions.setBackgroundColorRes(R.color.white)
        ivAdMainImage.setGone()
        ivAdLineupBackground.setGone()
        ivAdLineupForeground.setGone()
    }

    /**
     * Stamps the event id before inserting so the per-event query in getLineupFromDB returns the
     * row, which then emits to its observer.
     */
    private fun saveResponseToDB(response: EventLineupResponse?) {
        val event = event ?: return
        if (response != null) {
            response.eventId = event.eventId
            DatabaseManager.insertLineup(response)
        }
    }

    /**
     * Places the visibility warning 32 dp and the tactic row 48 dp above the bottom of the
     * starters area. For example, a starters height of 900 px at density 3 puts the warning at y
     * 804 and the tactic at y 756.
     */
    private fun setUpBottomLabelsPosition() {
        tvWarningLineupVisibility.y = lineup.startersHeight().toFloat() -
            32.convertDPtoPx(tvWarningLineupVisibility.context.resources.displayMetrics)
        llTactic.y = lineup.startersHeight().toFloat() -
            48.convertDPtoPx(tvWarningLineupVisibility.context.resources.displayMetrics)
    }

    /**
     * Builds pill-shaped jersey-colour drawables, with a corner radius of half the label height,
     * and lays the pill over the left label inset by the margin. For example, a 300×120 px label
     * with a 12 px margin gets a 276×96 px pill offset 12 px. The first tap on the picker slides
     * to the right side, and the picker itself gets a white rounded fill with a 3 px text-colour
     * stroke.
     */
    private fun setUpChallengeAnimationView(lineups: EditLineupObject) {
        val colorDraw = Color.parseColor("#${lineups.leftLineup?.opponent?.jerseyColor ?: ""}")
        val leftDraw = GradientDrawable()
        leftDraw.setColor(colorDraw)
        leftDraw.cornerRadius = (tvLineupLeft.height / 2.toFloat())
        val colorDrawRight =
            Color.parseColor("#${lineups.rightLineup?.opponent?.jerseyColor ?: ""}")
        val rightDraw = GradientDrawable()
        rightDraw.setColor(colorDrawRight)
        rightDraw.cornerRadius = (tvLineupRight.height / 2.toFloat())

        challengeTransitionDrawable = TransitionDrawable(arrayOf(leftDraw, rightDraw))
        challengeTransitionDrawable?.let { challengeTransitionView.background = it }

        this.challengeTransitionView.x = tvLineupLeft.x + getAnimationMargin()
        this.challengeTransitionView.y = tvLineupLeft.y + getAnimationMargin()

        challengeTransitionView.layoutParams.width =
            tvLineupLeft.width - (2 * getAnimationMargin())
        challengeTransitionView.layoutParams.height =
            tvLineupLeft.height - (2 * getAnimationMargin())

        llChallengePicker.setOnClickListener {
            showRightLineup(lineups)
        }

        this.context?.let {
            val drawable = GradientDrawable()
            drawable.setStroke(3, color(it, R.color.text))
            drawable.setColor(color(it, R.color.white))
            drawable.cornerRadius = this.llChallengePicker.height.div(2f)
            llChallengePicker.background = drawable
        }
    }

    /**
     * The expected count is the format's player count, doubled for a challenge lineup. The present
     * count is the size of the first attendee group marked "present". For example, 7 players
     * doubled to 14 with 10 present shows 4 missing out of 14. The warning is hidden when the
     * expected count is zero or enough players are present.
     */
    private fun setUpEmptyWarning() {

        val event = event ?: return

        val nbLineupExpected = (event.format?.nbPlayers ?: 0).let {
            if (lineupResponse?.let { response -> isChallengeLineup(response) }.isTrue()) (it * 2) else it
        }
        val presenceLineup = event.attendees?.firstOrNull {
            it.groupAttendanceStatus == "present"
        }?.let {
            it.players
        }
        val presenceCount = presenceLineup?.size ?: 0

        if (nbLineupExpected == 0 || presenceCount >= nbLineupExpected) {
            tvWarningNumberPlayers.setGone()
            return
        }

        tvWarningNumberPlayers.setVisible()
        // Only the string resource differs between the two branches; both receive the missing
        // count and then the expected count.
        if (UserDataManager.currentTeamIsFemaleTeam()) {
            tvWarningNumberPlayers.setText(
                R.string.lineup_attendance_counter_female,
                (nbLineupExpected - presenceCount).toString(),
                nbLineupExpected.toString()
            )
        } else {
            tvWarningNumberPlayers.setText(
                R.string.lineup_attendance_counter_male,
                (nbLineupExpected - presenceCount).toString(),
                nbLineupExpected.toString()
            )
        }
    }

    /**
     * Events that are not tournaments must have both opponents set. Otherwise a dialog offers to
     * go to opponent selection instead of sharing. The shared lineup is the currently displayed
     * side.
     */
    private fun shareLineup() {

        val context = context ?: return

        val event = event ?: return

        val isTournament = event.category?.isTournament().isTrue()

        if (!isTournament && !(event.opponentLeft != null && event.opponentRight != null)) {
            MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle)
                .setMessage(R.string.lineup_share_no_opponent_message)
                .setPositiveButton(R.string.lineup_share_no_opponent_choose) { _, _ ->
                    NavigationManager.goTo(Destination.CHOOSE_OPPONENT)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            return
        }

        Intent(context, ShareLineupActivity::class.java).apply {
            putExtraObj("lineup_opponent", this@EventTabLineupFragment.lineup.editLineupObject.currentLineup)
            putExtra("event_name", event.name)
            putExtra("is_tournament", isTournament)
            putExtra("team_name", UserDataManager.team?.name)
        }.also {
            startActivity(it)
        }
    }

    /**
     * Recomputes the lineup's parent width from the new screen width: 411 dp at density 2.625
     * gives about 1078 px. The view's bounds are reset before it is redrawn at that width. Nothing
     * happens while the lineup is hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (lineup.visibility == View.VISIBLE) {
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newConfig.screenWidthDp.toFloat(),
                resources.displayMetrics
            )
            lineup.parentWidth = width.toInt()
            lineup.layout(0, 0, 0, 0)
            lineup.drawView()
        }
    }

    /**
     * Binds every view reference used by the other methods. All later methods assume these
     * lateinit fields are set, so none can run before the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_tab_lineup, container, false).also {
            this.scrollView = it.findViewById(R.id.scroll_view)
            this.rlLineupActions = it.findViewById(R.id.lineup_actions_layout)
            this.llChallengePicker = it.findViewById(R.id.lineup_challenge_layout)
            this.challengeTransitionView = it.findViewById(R.id.lineup_challenge_transition_view)
            this.tvLineupLeft = it.findViewById(R.id.tv_lineup_opponent_left)
            this.tvLineupRight = it.findViewById(R.id.tv_lineup_opponent_right)
            this.tvLineupChoice = it.findViewById(R.id.tv_lineup_name)
            this.ivShare = it.findViewById(R.id.iv_share)
            this.ivEdit = it.findViewById(R.id.iv_edit)
            this.ivEdit.setOnClickListener {
                NavigationManager.goTo(Destination.EDIT_LINEUP)
            }
            this.llTactic = it.findViewById(R.id.ll_opponent_tactic)
            this.tvTactic = it.findViewById(R.id.tv_opponent_tactic)
            this.tvWarningLineupVisibility = it.findViewById(R.id.tv_lineup_warning_public)
            this.ivAdMainImage = it.findViewById(R.id.iv_main_image)
            this.ivAdLineupBackground = it.findViewById(R.id.iv_lineup_back)
            this.ivAdLineupForeground = it.findViewById(R.id.iv_lineup_front)
            this.ivBackground = it.findViewById(R.id.iv_field)
            this.lineup = it.findViewById(R.id.lineup_view)
            this.loader = it.findViewById(R.id.progress_bar)
            this.emptyContainer = it.findViewById(R.id.ll_empty)
            this.tvWarningNumberPlayers = it.findViewById(R.id.tv_lineup_warning_number)
            this.btnCreateLineup = it.findViewById(R.id.btn_create_lineup)
        }
    }

    /**
     * A failed fetch hides the loader and shows the empty container, even if a cached lineup is on
     * screen.
     */
    override fun onRequestFailure() {
        onStopLoading()
        emptyContainer.setVisible()
    }

    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
        emptyContainer.setGone()
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }

    /**
     * Editing rights decide whether the create button and edit icon are shown. The edit icon
     * becomes INVISIBLE rather than GONE, so the action bar layout keeps its slot. The
     * public-visibility warning follows the repository's current event for as long as the view
     * lives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnCreateLineup.setOnClickListener {
            context?.let {
                NavigationManager.goTo(Destination.EDIT_LINEUP)
            }
        }
        if (event?.canEditLineup().isTrue()) {
            btnCreateLineup.setVisible()
            ivEdit.setVisible()
        } else {
            btnCreateLineup.setGone()
            ivEdit.setInvisible()
        }

        tvLineupChoice.setOnClickListener { displayLineupChoice() }

        ivShare.setOnClickListener { shareLineup() }
        setUpEmptyWarning()

        eventRepository.currentEvent.observe(viewLifecycleOwner) { event ->
            if (event?.isLineupPublic().isTrue()) {
                tvWarningLineupVisibility.setGone()
            } else {
                tvWarningLineupVisibility.setVisible()
            }
        }
    }

    /**
     * Only replaces the event. Nothing reloads here, so it affects later calls such as the first
     * display().
     */
    fun bindEvent(flatEvent: Event) {
        event = flatEvent
    }

    /**
     * Only the first call starts database observation. If an ad loaded before this point and was
     * never presented, its impression is recorded here and it is marked presented.
     */
    fun display() {
        if (!hasBeenDisplayed) {
            hasBeenDisplayed = true
            getLineupFromDB()
            lineupAd?.takeIf { it.getDisplayState() == AdDisplayState.NEVER_PRESENTED }?.let {
                if (it is LineupAdDFP) {
                    it.nativeAd?.recordAllImpressions()
                    TrackingManager.trackAdImpression("lineup")
                }
                it.setDisplayState(AdDisplayState.PRESENTED_ON_SCREEN)
            }
        }
    }

    /**
     * Fades the pill back to the left jersey colour and slides it under the left label. Picker
     * taps are disabled until the slide ends, and then re-armed to switch right, so taps during
     * the animation are ignored.
     */
    internal fun showLeftLineup(lineups: EditLineupObject) {
        challengeTransitionDrawable?.reverseTransition(animationDuration)
        llChallengePicker.setOnClickListener(null)
        WidthAndXPosAnimation(
            challengeTransitionView,
            tvLineupLeft.width - (2 * getAnimationMargin()),
            (tvLineupLeft.x + getAnimationMargin()).toInt()
        ).apply {
            duration = animationDuration.toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    llChallengePicker.setOnClickListener { showRightLineup(lineups) }
                }
            })
            challengeTransitionView.startAnimation(this)
        }

        animateTextViewColor(false)
        displayOpponent(lineups.leftLineup)
    }

    /**
     * Mirror of showLeftLineup: fades to the right colour, slides under the right label, and
     * re-arms the picker to switch back left when the slide ends.
     */
    internal fun showRightLineup(lineups: EditLineupObject) {
        challengeTransitionDrawable?.startTransition(animationDuration)
        llChallengePicker.setOnClickListener(null)
        WidthAndXPosAnimation(
            challengeTransitionView,
            tvLineupRight.width - (2 * getAnimationMargin()),
            (tvLineupRight.x + getAnimationMargin()).toInt()
        ).apply {
            duration = animationDuration.toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    llChallengePicker.setOnClickListener { showLeftLineup(lineups) }
                }
            })
            challengeTransitionView.startAnimation(this)
        }

        animateTextViewColor(true)
        displayOpponent(lineups.rightLineup)
    }
}
