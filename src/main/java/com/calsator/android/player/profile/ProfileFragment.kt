/*
 * Shows the signed-in player's profile: a header, several stat cards, a deals carousel tied to an
 * optional challenge, and an avatar upload. In onCreate the fragment builds a ProfileViewModel,
 * registers two local broadcast receivers, and starts the profile and challenge flows, whose
 * database LiveData feed the ViewModel. In onCreateView each setUp method binds one card's views
 * to the ViewModel's LiveData, so every card reacts to what the ViewModel publishes. The avatar
 * path runs showPictureUpdateChoices, then updatePicture, then startRefreshingProfile, which polls
 * the team until the avatar URL changes. refreshCount, oldAvatarUrl and currentAnimator are shared
 * across these callbacks.
 */
package com.calsator.android.player.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.ad.specialOps.challenge.SOChallengeConfirmationDialog
import com.calsator.android.ad.specialOps.challenge.SOConfirmationTypeEnd
import com.calsator.android.ad.specialOps.challenge.SOConfirmationTypeStart
import com.calsator.android.broadcast.DealsBroadcast
import com.calsator.android.broadcast.DealsCallback
import com.calsator.android.broadcast.SOChallengeBroadcast
import com.calsator.android.broadcast.SOChallengeCallback
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.ProfileResponse
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.profile.view.ProfileDealsCarouselView
import com.calsator.android.player.profile.view.ProfileGradeView
import com.calsator.android.player.profile.view.ProfileLastGamesView
import com.calsator.android.player.profile.view.ProfileMVPView
import com.calsator.android.player.profile.view.ProfileResultsView
import com.calsator.android.player.profile.view.ProfileStatsView
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.notifier.Logger
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.widget.GameResultsDrawable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Observers added in onCreate use the fragment itself as lifecycle owner, because no view exists
 * yet, so they live until onDestroy. Observers added from onCreateView use viewLifecycleOwner, so
 * they are dropped with the view and added again on the next onCreateView.
 */
class ProfileFragment : Fragment() {

    companion object {
        private const val MAX_REFRESH_TRIES = 4
    }

    /**
     * Assigned only in setUpChallenge, and only when the team has a profileChallenge. The deals
     * broadcast and the deals card click read its current value.
     */
    lateinit var currentChallenge: LiveData<SOChallengeParticipantResponse>
    /**
     * Created first in onCreate. Every setUp method and network callback reads it, so none of them
     * may run before onCreate.
     */
    lateinit var viewModel: ProfileViewModel

    /**
     * URL captured before each poll in startRefreshingProfile. A polled avatar URL that differs
     * from it counts as the uploaded picture being ready, and the new URL then replaces it.
     */
    var oldAvatarUrl: String? = null
    /**
     * Non-null while a fade of the action bar name is running. Both scroll branches start a fade
     * only when it is null, so fades never overlap. onAnimationEnd clears it.
     */
    var currentAnimator: ViewPropertyAnimator? = null
    /**
     * One-shot request: the challenge observer shows the end dialog for a finished challenge only
     * while this is true, and sets it back to false before showing.
     */
    var displayChallengeEndIfPossible = false
    /**
     * Optional action bar title view. When it is null, name updates and scroll fades skip it,
     * while the header name still updates.
     */
    var tvActionBarPlayerName: TextView? = null

    private lateinit var scrollView: NestedScrollView
    private lateinit var tvHeaderPlayerName: TextView
    private lateinit var cardHeader: View
    private lateinit var profilePictureLoader: View

    /**
     * Reset to 0 by updatePicture at each upload start and pre-incremented on every
     * startRefreshingProfile call.
     */
    private var refreshCount = 0

    /**
     * Lazy, so the instance created when onCreate registers it is the same one onDestroy
     * unregisters.
     */
    private val soChallengeListener by lazy {
        SOChallengeBroadcast(object : SOChallengeCallback {
            override fun didChooseChallenge(challenge: SOChallenge, response: SOChallengeResponse) {
                handleSOChallengeChoice(challenge, response)
            }
        })
    }

    private val dealsListener by lazy {
        DealsBroadcast(object : DealsCallback {
            override fun didUpdateDealsVisibility() {
                // A challenge is handed to setUpDeals only while the current-challenge or
                // start-challenge card is shown. Otherwise the deals are rebuilt with null.
                val isChallengeActive = viewModel.challengeCurrentCardVisibility.value.isTrue() || viewModel.challengeStartCardVisibility.value.isTrue()
                val challenge = if (isChallengeActive) currentChallenge.value else null
                viewModel.setUpDeals(challenge)

                // The carousel is re-measured after the deals change. When the fragment has no
                // view, the safe call skips it.
                view?.findViewById<ProfileDealsCarouselView>(R.id.card_deals)?.setUpViewSizes()
            }
        })
    }

    /**
     * Asks BackgroundDownloader for the team's profile challenge again, then queues the start
     * dialog. Both use the team's challenge from UserDataManager, not the one passed in.
     */
    internal fun handleSOChallengeChoice(challenge: SOChallenge, info: SOChallengeResponse) {
        updateCurrentChallenge()
        showSOChallengeStartDialog(challenge, info)
    }

    /**
     * Wraps the file as an image/jpeg body under the form field "avatar", keeping the file's own
     * name. A null or missing file logs an error and returns null, which makes updatePicture
     * return silently with no toast and no loader.
     */
    private fun getImagePart(file: File?): MultipartBody.Part? {
        if (file?.exists() == true) {
            val requestFile = RequestBody.create("image/jpeg".toMediaType(), file)
            return MultipartBody.Part.createFormData("avatar", file.name, requestFile)
        }

        Logger.error("ProfileFragment", "getImagePart() - File does not exist")
        return null
    }

    /**
     * Builds a new drawable on every call, so each game badge gets its own instance and colour.
     * The corner radius is the whole profile_last_game_size dimension.
     */
    private fun getLastGameDrawable(context: Context, @ColorRes colorRes: Int): Drawable {
        return GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.profile_last_game_size)
            setColor(context.color(colorRes))
        }
    }

    @Suppress("NestedBlockDepth", "ReturnCount")
    private fun launchProfileRequest() {
        // While the network is blocked, no request is sent and the loader state is left unchanged.
        if (NetworkManager.isBlocked) return

        // Without a team or its own player there is no profileId to request, so nothing is sent.
        val me = UserDataManager.team?.me ?: return

        with(NetworkManager) {
            playerAPI.getProfileStats(profileId = me.profileId).enqueue(object : Callback<ProfileResponse> {
                override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                    val result = response.body()
                    // A successful body is only stored. It reaches the ViewModel through the
                    // database observer in setUpProfile, which is why the loader is not hidden
                    // here.
                    if (response.isSuccessful && result != null) {
                        DatabaseManager.insertProfile(result)
                    } else {
                        // Error responses and transport failures hide the loader before handing
                        // off to WsErrorHandler. context may be null if the fragment has detached
                        // by then.
                        viewModel.hideLoader()
                        WsErrorHandler.handleError("getProfileStats()", response, context)
                    }
                }

                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    viewModel.hideLoader()
                    WsErrorHandler.handleRequestFailure("getProfileStats()", t)
                }
            })
        }
    }

    /**
     * Deals are first set up with no challenge, so the carousel has a state even when the team has
     * no challenge or the download has not landed yet.
     */
    private fun setUpChallenge() {
        val hasChallenge = UserDataManager.team?.profileChallenge.isNotNull()

        viewModel.setUpDeals(null)

        if (hasChallenge) {
            UserDataManager.team?.profileChallenge?.let {
                BackgroundDownloader.downloadCurrentChallenge(it.id)

                currentChallenge = DatabaseManager.getChallenge(it.id)
                // Each database emission rebuilds the deals with the latest challenge, which may
                // be null while the row is absent.
                currentChallenge.observe(this) { challenge ->
                    viewModel.setUpDeals(challenge)

                    // The flag is cleared before the dialog is shown, so later emissions of the
                    // same finished challenge do not show the end dialog again.
                    if (challenge != null && displayChallengeEndIfPossible && challenge.finishedData.isNotNull()) {
                        displayChallengeEndIfPossible = false
                        showSOChallengeEndDialog(challenge)
                    }
                }
            }
        }
    }

    private fun setUpDealsCard(view: View) {
        val viewDeals = view.findViewById<ProfileDealsCarouselView>(R.id.card_deals)
        viewDeals.setUp(this, viewModel, object : OnDataClickListener<Any?> {
            override fun onDataClick(data: Any?) {
                // Taps do nothing until the challenge row has loaded. The tracking event is sent
                // only for a finished challenge, and showSOChallengeEndDialog also ignores
                // challenges without finishedData, so tapping an unfinished challenge has no
                // visible effect.
                currentChallenge.value?.let {
                    if (it.finishedData.isNotNull()) {
                        TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_SHOW_END_POP_UP)
                    }

                    showSOChallengeEndDialog(it)
                }
            }
        })
        // false hides the carousel as GONE, so it takes no space in the scroll content.
        viewModel.dealsCarouselCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewDeals.setVisible()
            } else {
                viewDeals.setGone()
            }
        }
    }

    private fun setUpGradesCard(view: View) {
        // Each grade LiveData writes one text view. The card is GONE while hidden.
        val viewGrades = view.findViewById<ProfileGradeView>(R.id.card_grade)
        viewModel.gradeCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGrades.setVisible()
            } else {
                viewGrades.setGone()
            }
        }
        viewModel.gradeCardTitle.observe(viewLifecycleOwner) {
            viewGrades.tvCardTitle.text = it
        }
        viewModel.gradeCardMaxGrade.observe(viewLifecycleOwner) {
            viewGrades.tvMaxGrade.text = it
        }
        viewModel.gradeCardAverageGrade.observe(viewLifecycleOwner) {
            viewGrades.tvAverageGrade.text = it
        }
        viewModel.gradeCardMinGrade.observe(viewLifecycleOwner) {
            viewGrades.tvMinGrade.text = it
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpHeader(view: View) {
        tvHeaderPlayerName = view.findViewById(R.id.tv_header_player_name)
        cardHeader = view.findViewById(R.id.card_header)
        profilePictureLoader = view.findViewById(R.id.profile_picture_loader)
        // The MVP card is looked up here too because the player observer below also draws the
        // avatar inside it.
        val viewMVPCard = view.findViewById<ProfileMVPView>(R.id.card_mvp)

        val loader = view.findViewById<View>(R.id.loader)
        val ivProfile = view.findViewById<ImageView>(R.id.iv_profile)
        viewModel.loaderVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                loader.setVisible()
            } else {
                loader.setGone()
            }
        }
        // The click listener is replaced on every player emission, so a tap checks canUploadAvatar
        // on the latest player. A refused tap shows a long toast instead of the picker.
        viewModel.currentPlayer.observe(viewLifecycleOwner) { player ->
            ivProfile.displayCircleImageFromPlayer(player)
            ivProfile.setOnClickListener {
                if (player.canUploadAvatar()) {
                    showPictureUpdateChoices()
                } else {
                    Toaster.toast(R.string.error_no_permission_upload_avatar, Toast.LENGTH_LONG)
                }
            }

            viewMVPCard.ivAvatar.displayCircleImageFromPlayer(player)
        }
        viewModel.headerPlayerName.observe(viewLifecycleOwner) {
            // The same name goes to the optional action bar title and to the header, so the two
            // stay in sync.
            tvActionBarPlayerName?.text = it
            tvHeaderPlayerName.text = it
        }
        viewModel.headerPlayerRole.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_header_player_role).text = it
        }
        viewModel.headerPlayerSeason.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_header_player_season).text = it
        }
        viewModel.headerPlayerHeight.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_header_player_height).text = it
        }
        viewModel.headerPlayerJerseyNumber.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_header_player_jersey_number).text = it
        }
        viewModel.headerPlayerLicenceNumber.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_header_player_licence_number).text = it
        }
        viewModel.headerPlayerAvailability.observe(viewLifecycleOwner) { isAvailable ->
            val tvAvailability = view.findViewById<TextView>(R.id.tv_player_availability)

            val availabilityText: Int
            val availabilityColor: Int
            // true shows the available label in stats_green, and false shows the unavailable label
            // in se_red.
            if (isAvailable) {
                availabilityText = R.string.label_available
                availabilityColor = R.color.stats_green
            } else {
                availabilityText = R.string.label_unavailable
                availabilityColor = R.color.se_red
            }

            val drawable = GradientDrawable()
            drawable.setColor(tvAvailability.context.color(availabilityColor))
            // The radius is half of what convertDPtoPx returns for 21. For example, if that is 42
            // px, the corners get 21 px.
            drawable.cornerRadius = convertDPtoPx(21, tvAvailability.context.resources.displayMetrics) / 2F

            tvAvailability.background = drawable
            tvAvailability.setText(availabilityText)
            tvAvailability.setOnClickListener {
                // The profile id is read from UserDataManager at tap time, not from the observed
                // value, and nothing opens when the team or its own player is absent.
                UserDataManager.team?.me?.let { player ->
                    NavigationManager.startUnavailabilitiesActivity(tvAvailability.context, player.profileId, true)
                }
            }
        }
    }

    private fun setUpLastGamesCard(view: View) {
        // Binds five fixed game badges, each driven by four LiveData values: visibility, text,
        // colour resource and event id.
        val viewGames = view.findViewById<ProfileLastGamesView>(R.id.card_last_games)
        viewModel.lastGamesCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.setVisible()
            } else {
                viewGames.setGone()
            }
        }
        viewModel.lastGamesCardTitle.observe(viewLifecycleOwner) {
            viewGames.tvCardTitle.text = it
        }

        // Hidden badges become INVISIBLE, not GONE, so the remaining badges keep their slots in
        // the row.
        viewModel.lastGamesGame1Visibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.tvGame1.setVisible()
            } else {
                viewGames.tvGame1.setInvisible()
            }
        }
        viewModel.lastGamesGame1Text.observe(viewLifecycleOwner) {
            viewGames.tvGame1.text = it
        }
        viewModel.lastGamesGame1Color.observe(viewLifecycleOwner) {
            viewGames.tvGame1.background = getLastGameDrawable(viewGames.context, it)
        }
        // EventManager.eventId is set before the event activity starts, and the listener is
        // replaced per emission so it carries the latest id. Nothing opens while the fragment has
        // no activity.
        viewModel.lastGamesGame1EventId.observe(viewLifecycleOwner) { eventId ->
            viewGames.tvGame1.setOnClickListener {
                EventManager.eventId = eventId
                activity?.let { activity -> NavigationManager.startEventActivity(activity) }
            }
        }

        viewModel.lastGamesGame2Visibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.tvGame2.setVisible()
            } else {
                viewGames.tvGame2.setInvisible()
            }
        }
        viewModel.lastGamesGame2Text.observe(viewLifecycleOwner) {
            viewGames.tvGame2.text = it
        }
        viewModel.lastGamesGame2Color.observe(viewLifecycleOwner) {
            viewGames.tvGame2.background = getLastGameDrawable(viewGames.context, it)
        }
        viewModel.lastGamesGame2EventId.observe(viewLifecycleOwner) { eventId ->
            viewGames.tvGame2.setOnClickListener {
                EventManager.eventId = eventId
                activity?.let { activity -> NavigationManager.startEventActivity(activity) }
            }
        }

        viewModel.lastGamesGame3Visibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.tvGame3.setVisible()
            } else {
                viewGames.tvGame3.setInvisible()
            }
        }
        viewModel.lastGamesGame3Text.observe(viewLifecycleOwner) {
            viewGames.tvGame3.text = it
        }
        viewModel.lastGamesGame3Color.observe(viewLifecycleOwner) {
            viewGames.tvGame3.background = getLastGameDrawable(viewGames.context, it)
        }
        viewModel.lastGamesGame3EventId.observe(viewLifecycleOwner) { eventId ->
            viewGames.tvGame3.setOnClickListener {
                EventManager.eventId = eventId
                activity?.let { activity -> NavigationManager.startEventActivity(activity) }
            }
        }

        viewModel.lastGamesGame4Visibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.tvGame4.setVisible()
            } else {
                viewGames.tvGame4.setInvisible()
            }
        }
        viewModel.lastGamesGame4Text.observe(viewLifecycleOwner) {
            viewGames.tvGame4.text = it
        }
        viewModel.lastGamesGame4Color.observe(viewLifecycleOwner) {
            viewGames.tvGame4.background = getLastGameDrawable(viewGames.context, it)
        }
        viewModel.lastGamesGame4EventId.observe(viewLifecycleOwner) { eventId ->
            viewGames.tvGame4.setOnClickListener {
                EventManager.eventId = eventId
                activity?.let { activity -> NavigationManager.startEventActivity(activity) }
            }
        }

        viewModel.lastGamesGame5Visibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewGames.tvGame5.setVisible()
            } else {
                viewGames.tvGame5.setInvisible()
            }
        }
        viewModel.lastGamesGame5Text.observe(viewLifecycleOwner) {
            viewGames.tvGame5.text = it
        }
        viewModel.lastGamesGame5Color.observe(viewLifecycleOwner) {
            viewGames.tvGame5.background = getLastGameDrawable(viewGames.context, it)
        }
        viewModel.lastGamesGame5EventId.observe(viewLifecycleOwner) { eventId ->
            viewGames.tvGame5.setOnClickListener {
                EventManager.eventId = eventId
                activity?.let { activity -> NavigationManager.startEventActivity(activity) }
            }
        }
    }

    private fun setUpMVPCard(view: View) {
        // Binds the MVP card's visibility, icon, title, count and count colour. The card's avatar
        // is drawn by the header's player observer.
        val viewMVPCard = view.findViewById<ProfileMVPView>(R.id.card_mvp)
        viewModel.mvpCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewMVPCard.setVisible()
            } else {
                viewMVPCard.setGone()
            }
        }
        viewModel.mvpCardAvatarIcon.observe(viewLifecycleOwner) {
            viewMVPCard.ivAvatarIcon.setImageResource(it)
        }
        viewModel.mvpCardTitle.observe(viewLifecycleOwner) {
            viewMVPCard.tvCardTitle.text = it
        }
        viewModel.mvpCardMvpNumber.observe(viewLifecycleOwner) {
            viewMVPCard.tvMvpNumber.text = it
        }
        viewModel.mvpCardMvpNumberTextColor.observe(viewLifecycleOwner) {
            viewMVPCard.tvMvpNumber.setTextColorRes(it)
        }
    }

    /**
     * The request is fired before observing, so any stored profile shows right away and is
     * replaced when the insert lands. An empty table (none stored yet, or the team refresh's drop
     * after a new subscription wiped the profile just stored) downloads it again.
     */
    private fun setUpProfile() {
        launchProfileRequest()
        DatabaseManager.getProfile().observe(this) {
            it?.let { response ->
                viewModel.setUpProfile(response)
            } ?: launchProfileRequest()
        }
    }

    private fun setUpResultsCard(view: View) {
        // Each ratio emission builds a new GameResultsDrawable from that ratio and the card's
        // colour for win, draw or defeat. The other values only set texts.
        val viewResults = view.findViewById<ProfileResultsView>(R.id.card_results)
        viewModel.resultsCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewResults.setVisible()
            } else {
                viewResults.setGone()
            }
        }
        viewModel.resultsCardTitle.observe(viewLifecycleOwner) {
            viewResults.tvCardTitle.text = it
        }
        viewModel.resultsCardNumberOfGames.observe(viewLifecycleOwner) {
            viewResults.tvGameNumber.text = it
        }
        viewModel.resultsCardGamePlayed.observe(viewLifecycleOwner) {
            viewResults.tvGamePlayed.text = it
        }
        viewModel.resultsCardWinRatio.observe(viewLifecycleOwner) {
            viewResults.containerWin.background = GameResultsDrawable(viewResults.context, it, R.color.game_results_stats_win)
        }
        viewModel.resultsCardWinNumber.observe(viewLifecycleOwner) {
            viewResults.tvWinNumber.text = it
        }
        viewModel.resultsCardWinText.observe(viewLifecycleOwner) {
            viewResults.tvWinText.text = it
        }
        viewModel.resultsCardDrawRatio.observe(viewLifecycleOwner) {
            viewResults.containerDraw.background = GameResultsDrawable(viewResults.context, it, R.color.game_results_stats_draw)
        }
        viewModel.resultsCardDrawNumber.observe(viewLifecycleOwner) {
            viewResults.tvDrawNumber.text = it
        }
        viewModel.resultsCardDrawText.observe(viewLifecycleOwner) {
            viewResults.tvDrawText.text = it
        }
        viewModel.resultsCardDefeatRatio.observe(viewLifecycleOwner) {
            viewResults.containerDefeat.background = GameResultsDrawable(viewResults.context, it, R.color.game_results_stats_defeat)
        }
        viewModel.resultsCardDefeatNumber.observe(viewLifecycleOwner) {
            viewResults.tvDefeatNumber.text = it
        }
        viewModel.resultsCardDefeatText.observe(viewLifecycleOwner) {
            viewResults.tvDefeatText.text = it
        }
    }

    private fun setUpScrollView(view: View) {
        scrollView = view.findViewById(R.id.scrollView)
        // Locals capture the views once, so the scroll listener reads them without going through
        // the lateinit fields.
        val nvs = scrollView
        val tv = tvHeaderPlayerName

        // Blocking descendant focus keeps a child from taking focus, which would otherwise make
        // the NestedScrollView jump to that child.
        nvs.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        nvs.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY: Int, _, _ ->
            val headerNameBottom = tv.y + tv.height
            val topMargin = (cardHeader.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            if (scrollY > headerNameBottom + topMargin) {
                tvActionBarPlayerName?.let {
                    // A fade starts only from exactly 0 alpha with no fade in progress, so
                    // repeated scroll events during the 150 ms fade are ignored.
                    if (it.alpha == 0F && currentAnimator.isNull()) {
                        currentAnimator =
                            it.animate().alpha(1F).setDuration(150L).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animator: Animator) {}
                                override fun onAnimationEnd(animator: Animator) {
                                    // Alpha is forced to the exact target so the equality check in
                                    // the opposite branch matches on the next scroll.
                                    it.alpha = 1F
                                    currentAnimator = null
                                }

                                override fun onAnimationCancel(animator: Animator) {}
                                override fun onAnimationRepeat(animator: Animator) {}
                            })
                        currentAnimator?.start()
                    }
                }
            } else {
                tvActionBarPlayerName?.let {
                    // Mirror of the branch above: it fades out from exactly 1 alpha when the
                    // scroll returns above the threshold.
                    if (it.alpha == 1F && currentAnimator.isNull()) {
                        currentAnimator =
                            it.animate().alpha(0F).setDuration(150L).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animator: Animator) {}
                                override fun onAnimationEnd(animator: Animator) {
                                    it.alpha = 0F
                                    currentAnimator = null
                                }

                                override fun onAnimationCancel(animator: Animator) {}
                                override fun onAnimationRepeat(animator: Animator) {}
                            })
                        currentAnimator?.start()
                    }
                }
            }
        })
    }

    private fun setUpStatsCard(view: View) {
        // Stats rows go to the view's adapter through setUp on every emission. Title and
        // visibility are bound separately.
        val viewStats = view.findViewById<ProfileStatsView>(R.id.card_stats)
        viewModel.statsCardVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                viewStats.setVisible()
            } else {
                viewStats.setGone()
            }
        }
        viewModel.statsCardTitle.observe(viewLifecycleOwner) {
            viewStats.tvCardTitle.text = it
        }
        viewModel.statsCardStats.observe(viewLifecycleOwner) {
            viewStats.adapter.setUp(it)
        }
    }

    private fun showSOChallengeEndDialog(challenge: SOChallengeParticipantResponse) {
        val finishedChallenge = challenge.finishedData

        // Without finishedData, nothing is posted at all.
        if (finishedChallenge != null) {
            // The dialog shows 500 ms later on the main looper. An IllegalStateException from
            // show, as thrown when the fragment manager has already saved its state, drops the
            // dialog silently.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    SOChallengeConfirmationDialog().apply {
                        type = SOConfirmationTypeEnd(finishedChallenge.alertImageUrl, challenge.userHasSucceeded(), finishedChallenge)
                        show(this@ProfileFragment.parentFragmentManager, SOChallengeConfirmationDialog::class.java.simpleName)
                    }
                } catch (ex: IllegalStateException) {
                    // we do nothing
                }
            }, 500)
        }
    }

    private fun showSOChallengeStartDialog(challenge: SOChallenge, info: SOChallengeResponse) {
        // Same delayed, exception-swallowing pattern as the end dialog. The start type takes the
        // challenge's main alert image and the response's endAt.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                SOChallengeConfirmationDialog().apply {
                    type = SOConfirmationTypeStart(challenge.alertMainImageUrl, info.endAt)
                    show(this@ProfileFragment.parentFragmentManager, SOChallengeConfirmationDialog::class.java.simpleName)
                }
            } catch (ex: IllegalStateException) {
                // we do nothing
            }
        }, 500)
    }

    /**
     * Polls the team until the avatar URL differs from the one seen before the upload, to detect
     * that the new picture has been processed. Each call waits 3000 ms before asking, and the
     * refreshCount increment happens before the check: with MAX_REFRESH_TRIES = 4 the third
     * recursive call hits the limit, so at most three getTeam requests are sent (about 9 seconds)
     * before a generic error toast. refreshCount is reset when an upload starts, so each upload
     * gets the full budget.
     */
    internal fun startRefreshingProfile() {
        if (NetworkManager.isBlocked) return

        // The snapshot is taken on every call. A recursive call happens only when the polled URL
        // matched, so the snapshot stays the pre-upload URL.
        oldAvatarUrl = viewModel.currentPlayer.value?.profile?.avatarUrl
        if (++refreshCount >= MAX_REFRESH_TRIES) {
            profilePictureLoader.setGone()
            Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
            return
        }

        // One-shot timer: cancelling inside run ends the timer after its single task.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                with(NetworkManager) {
                    teamAPI.getTeam().enqueue(object : Callback<Team> {
                        override fun onResponse(call: Call<Team>, response: Response<Team>) {
                            val newTeam = response.body()
                            if (response.isSuccessful && newTeam != null) {
                                // The polled player replaces currentPlayer, so the header observer
                                // receives it before the URL comparison.
                                viewModel.currentPlayer.value = newTeam.me
                                val newPlayer = viewModel.currentPlayer.value!!

                                if (newPlayer.profile.avatarUrl == oldAvatarUrl) {
                                    startRefreshingProfile()
                                } else {
                                    profilePictureLoader.setGone()
                                    // The team profile in UserDataManager is updated only once the
                                    // new avatar URL is seen, not on unchanged polls.
                                    response.body()?.let { UserDataManager.updateTeamProfile(it) }

                                    // The coach activation snackbar is considered only when the
                                    // previous URL contained "default", and it needs a context, a
                                    // team and an attached view.
                                    if (oldAvatarUrl?.contains("default").isTrue()) {
                                        context?.let { context ->
                                            UserDataManager.team?.let { team ->
                                                if (CoachActivationManager.shouldDisplayActivation(context, team)) {
                                                    view?.let { view ->
                                                        CoachActivationManager.showStepSnackBar(view, null)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    oldAvatarUrl = newPlayer.profile.avatarUrl
                                }
                            } else {
                                // An error response or failure hides the loader and stops polling,
                                // without using the remaining budget.
                                profilePictureLoader.setGone()
                                WsErrorHandler.handleError("getTeam()", response, activity)
                            }
                        }

                        override fun onFailure(call: Call<Team>, t: Throwable) {
                            profilePictureLoader.setGone()
                            WsErrorHandler.handleRequestFailure("getTeam()", t)
                        }
                    })
                }
            }
        }, 3000)
    }

    /**
     * Requests the team's profile challenge again. Nothing happens when the team has no
     * profileChallenge.
     */
    private fun updateCurrentChallenge() {
        UserDataManager.team?.profileChallenge?.let {
            BackgroundDownloader.downloadCurrentChallenge(it.id)
        }
    }

    /**
     * Updates the user picture with the given file.
     *
     * @param resource The picked image file to upload
     */
    @Suppress("SwallowedException", "ReturnCount")
    private fun updatePicture(resource: PickedFile?) {
        if (NetworkManager.isBlocked) return

        // A team id of -1, or no picked resource, ends with a generic toast before any request.
        val currentTeamId = UserDataManager.currentTeamId

        if (resource == null || currentTeamId == -1) {
            Toaster.toast(R.string.error_generic)
            return
        }

        // Without a current player or a usable image part, the method returns without a toast and
        // the loader stays hidden.
        val player = viewModel.currentPlayer.value ?: return
        val imagePart = getImagePart(resource.file) ?: return
        with(NetworkManager) {
            // The polling budget resets before the loader appears, so each upload gets every try.
            refreshCount = 0
            profilePictureLoader.setVisible()
            playerAPI.updateProfilePicture(profileId = player.profileId, avatar = imagePart).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // Polling starts before the picked file is deleted. The file is deleted
                        // only on a successful response and kept on error or failure.
                        startRefreshingProfile()
                        resource.deleteFileIfPossible()
                    } else {
                        profilePictureLoader.setGone()
                        WsErrorHandler.handleError("updateProfilePicture()", response, activity)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A failure whose message is exactly "timeout" is handled like success:
                    // polling starts and the loader stays visible. Other failures hide the loader
                    // and report the error.
                    if (t.message == "timeout") {
                        startRefreshingProfile()
                    } else {
                        profilePictureLoader.setGone()
                        WsErrorHandler.handleRequestFailure("updateProfilePicture()", t)
                    }
                }
            })
        }
    }

    fun onActivityResume() {
        // Re-applies the header from UserDataManager's current player. Nothing happens when there
        // is no team or player.
        UserDataManager.team?.me?.let { viewModel.setUpHeader(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, and given the current player's header right away so its
        // LiveData hold values before the view binds.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        UserDataManager.team?.me?.let { viewModel.setUpHeader(it) }

        // The action strings must match those used by the senders. Registration here pairs with
        // unregistration in onDestroy.
        context?.let {
            with(LocalBroadcastManager.getInstance(it)) {
                registerReceiver(soChallengeListener, IntentFilter("challenge_choice"))
                registerReceiver(dealsListener, IntentFilter("did_update_deals_visibility"))
            }
        }

        // The profile request and the challenge observer start once per fragment instance, not
        // once per view.
        setUpProfile()
        setUpChallenge()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        // The header must be set up before the scroll view, whose listener reads
        // tvHeaderPlayerName and cardHeader. The remaining cards only observe the ViewModel, so
        // their order does not matter.
        setUpHeader(view)
        setUpScrollView(view)
        setUpDealsCard(view)
        setUpResultsCard(view)
        setUpStatsCard(view)
        setUpMVPCard(view)
        setUpGradesCard(view)
        setUpLastGamesCard(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the same lazy instances registered in onCreate, ending broadcast callbacks
        // for this fragment.
        context?.let {
            with(LocalBroadcastManager.getInstance(it)) {
                unregisterReceiver(soChallengeListener)
                unregisterReceiver(dealsListener)
            }
        }
    }

    fun showPictureUpdateChoices() {
        // Picking works only when the host is a TeamEndPickerActivity. Under any other host the
        // tap does nothing. The picked file, possibly null, goes to updatePicture.
        if (activity is TeamEndPickerActivity) {
            (activity as TeamEndPickerActivity?)?.startImagePicking { resource -> updatePicture(resource) }
        }
    }
}
