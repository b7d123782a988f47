/*
 * Shows a player's profile screen: a header with avatar and player details, then cards for
 * challenges, deals, results, stats, MVP, grades and recent games, each view driven by LiveData on
 * ProfileViewModel. onCreate gets the view model, registers two local broadcast receivers, starts
 * challenge downloads and fills the header from the team's own player or, failing that, the
 * signed-in user; onCreateView inflates the layout and attaches the card observers. A new avatar
 * goes from the activity's picker through a multipart upload, then timed profile polls up to a
 * fixed limit, and handleProfile spots the changed avatar URL that ends the loading state.
 * Scrolling fades an action bar name in and out, and onDestroy cancels any pending poll and
 * unregisters both receivers.
 */
package com.calsator.ui.features.player.profile

import android.animation.Animator
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calsator.R
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.ProfileResponse
import com.calsator.data.remote.dtos.responses.SOChallenge
import com.calsator.data.remote.dtos.responses.SOChallengeParticipantResponse
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.DealsBroadcast
import com.calsator.ui.core.broadcasts.SOChallengeBroadcast
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.features.player.profile.view.ProfileChallengesView
import com.calsator.ui.features.player.profile.view.ProfileDealsCarouselView
import com.calsator.ui.features.player.profile.view.ProfileGradeView
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView
import com.calsator.ui.features.player.profile.view.ProfileMVPView
import com.calsator.ui.features.player.profile.view.ProfileResultsView
import com.calsator.ui.features.player.profile.view.ProfileStatsView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.ext.android.inject
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Observers added from onCreate use the fragment itself as lifecycle owner, while those added by
 * the setUp methods in onCreateView use viewLifecycleOwner, so the latter are tied to the current
 * view and are added again whenever a new view is inflated.
 */
class ProfileFragment : Fragment() {

    //region [Properties]
    private lateinit var viewModel: ProfileViewModel

    /**
     * Public flag read by the challenge observer in setUpChallenge: when true, the first
     * participant carrying finishedData opens the end dialog and the flag goes back to false, so
     * one setting gives at most one end dialog.
     */
    var displayChallengeEndIfPossible = false

    private lateinit var scrollView: NestedScrollView
    private lateinit var tvHeaderPlayerName: TextView
    private lateinit var cardHeader: View
    /**
     * Avatar URL taken at the start of each refresh try; handleProfile compares a newly fetched
     * URL against it to tell that the uploaded picture has taken effect.
     */
    private var oldAvatarUrl: String? = null
    /**
     * Refresh tries since the last upload; reset to 0 before uploading and when handleProfile sees
     * a new avatar, and checked against MAX_REFRESH_TRIES after each increment.
     */
    private var refreshCount = 0
    /**
     * Latest polling timer, kept so onDestroy can cancel a poll that has not fired yet.
     */
    private var refreshTimer: Timer? = null

    /**
     * Assigned from outside this class and may stay null; then the name is only written to the
     * header and the scroll fade skips its work.
     */
    var tvActionBarPlayerName: TextView? = null
    /**
     * Non-null while a fade runs; the scroll listener starts no new fade until the animator
     * listener clears it on end or cancel.
     */
    private var currentAnimator: ViewPropertyAnimator? = null
    /**
     * Overlay shown during upload and polling; bound in setUpHeader, so it is only usable after
     * onCreateView.
     */
    private lateinit var profilePictureLoader: View

    private val eventRepository: EventRepository by inject()

    /**
     * Lazy so the very same receiver instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val soChallengeListener: SOChallengeBroadcast by lazy {
        SOChallengeBroadcast { challenge, response -> handleSOChallengeChoice(challenge, response) }
    }

    /**
     * Lazy for the same reason as soChallengeListener: registration and unregistration must use
     * one instance.
     */
    private val dealsListener: DealsBroadcast by lazy {
        DealsBroadcast(DealsListenerCallback(this))
    }
    //endregion

    //region [Public methods]
    fun onActivityResume() = viewModel.onActivityResumed()
    //endregion

    //region [Android Life Cycle]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to this fragment returns the same ProfileViewModel for as long
        // as the fragment's view model store lives, including across configuration changes.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // With no context yet, no receivers are registered; onDestroy likewise only unregisters
        // when a context is present.
        context?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(it)

            // Broadcasts with the "challenge_choice" action are routed to handleSOChallengeChoice;
            // the deals receiver listens for "did_update_deals_visibility".
            localBroadcastManager.registerReceiver(soChallengeListener, IntentFilter("challenge_choice"))
            localBroadcastManager.registerReceiver(dealsListener, IntentFilter("did_update_deals_visibility"))
        }

        // Uses only team data, so the challenge downloads and database observer start whichever
        // header branch follows.
        setUpChallenge()

        // Setup view model data
        UserDataManager.team?.me?.let {
            // If player is the connected user
            viewModel.setUpHeader(it)
            // Only a user found as a team member gets the profile request and the database profile
            // observer; the plain user branch sets up the header alone.
            setUpProfile()
        } ?: run {
            // If user is only connected
            UserDataManager.user?.let {
                viewModel.setUpHeader(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each setUp method looks up its card in the inflated layout and observes the view model;
        // setUpHeader binds the lateinit header views that the scroll listener and the upload code
        // read later.
        return inflater.inflate(R.layout.fragment_profile_player_layout, container, false)?.apply {
            setUpHeader(this)
            setUpScrollView(this)
            setUpChallengesCard(this)
            setUpDealsCard(this)
            setUpResultsCard(this)
            setUpStatsCard(this)
            setUpMVPCard(this)
            setUpGradesCard(this)
            setUpLastGamesCard(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops a poll that is still waiting, so no profile fetch is scheduled after
        // the fragment is destroyed.
        refreshTimer?.cancel()

        context?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(it)
            localBroadcastManager.unregisterReceiver(soChallengeListener)
            localBroadcastManager.unregisterReceiver(dealsListener)
        }
    }
    //endregion

    //region [Profile choices]
    private fun getImagePart(file: File?): MultipartBody.Part? {
        // A null or absent file gives null, and updatePicture then stops before showing the
        // loader.
        if (file == null || !file.exists()) {
            Logger.error("ProfileFragment", "getImagePart() - File does not exist")
            return null
        }

        // Sent as a form field named "avatar" with the file's own name and a JPEG media type,
        // whatever format the picked file has.
        return MultipartBody.Part.createFormData(
            name = "avatar",
            filename = file.name,
            body = file.asRequestBody("image/jpeg".toMediaType())
        )
    }

    /**
     * Does nothing unless the host activity is a TeamEndPickerActivity; the picked file is handed
     * to updatePicture.
     */
    fun showPictureUpdateChoices() {
        val activity = activity

        if (activity is TeamEndPickerActivity) {
            activity.startImagePicking {
                updatePicture(it)
            }
        }
    }

    private fun updatePicture(file: PickedFile?) {
        // A blocked network ends the call silently, with no message to the user.
        if (NetworkManager.isBlocked()) {
            return
        }

        val teamId = UserDataManager.currentTeamId

        // A teamId of -1 is treated like a missing file and reported with the unknown error toast.
        if (file == null || teamId == -1) {
            toastOnUIThread(R.string.unknown_error)
            return
        }

        // Without a current player nothing is uploaded and no message is shown.
        val player = viewModel.currentPlayer.value ?: return

        val part = getImagePart(file.file) ?: return
        // Resetting here gives every upload a fresh run of polls; the loader stays visible until
        // handleProfile, a failure or the final try hides it.
        refreshCount = 0
        profilePictureLoader.setVisible()

        fetchData(
            reference = this,
            request = { uploadPicture(player, part) },
            handler = { result ->
                result.onSuccess { startRefreshingProfile(); file.deleteFileIfPossible() }
                result.onFailure {
                    // A timeout still starts polling, just as success does, while any other
                    // failure only hides the loader; the picked file is deleted only on success.
                    when (it) {
                        is BusinessException.Timeout -> startRefreshingProfile()
                        else -> profilePictureLoader.setGone()
                    }
                }
            }
        )
    }

    private fun startRefreshingProfile() {
        if (NetworkManager.isBlocked()) {
            return
        }

        // Taken on every try, before the count check, so the comparison in handleProfile always
        // uses the URL seen most recently.
        oldAvatarUrl = viewModel.currentPlayer.value?.profile?.avatarUrl
        refreshCount += 1

        // The count is checked after incrementing: starting from 0, calls one to three schedule a
        // poll and the fourth call gives up, so with MAX_REFRESH_TRIES at 4 at most three polls
        // follow one upload.
        if (refreshCount < MAX_REFRESH_TRIES) {
            // Each poll waits 3000 ms to give the server time to process the upload. A new Timer
            // thread is made per try and cancelled once it fires, and fetchData runs from that
            // thread.
            val timer = Timer()
            refreshTimer = timer
            timer.schedule(object: TimerTask() {
                override fun run() {
                    // Each try builds its own Timer, so cancelling it inside its single task ends
                    // that timer's thread once the poll is launched.
                    timer.cancel()
                    // The refreshed profile result is handled by refreshProfileHandler, which
                    // receives this fragment.
                    fetchData(
                        reference = this@ProfileFragment,
                        request = { requestRefreshedProfile() },
                        handler = refreshProfileHandler(this@ProfileFragment)
                    )
                }
            }, 3000)
        } else {
            // Retries are used up. The loader is hidden here.
            activity?.runOnUiThread { profilePictureLoader.setGone() }
            // Shown with the long duration after the loader is hidden on the UI thread.
            toastOnUIThread(R.string.unknown_error, Toast.LENGTH_LONG)
        }
    }
    //endregion

    //region [SO challenge management]
    private fun showSOChallengeStartDialog(challenge: SOChallenge, response: SOChallengeResponse) {
        // Waits 500 ms before running the start action; the end dialog uses the same delay.
        doDelayed(500, challengeStartAction(challenge, response, this))
    }

    private fun showSOChallengeEndDialog(response: SOChallengeParticipantResponse) {
        // No dialog when the participant has no finishedData; inside apply this refers to that
        // data, so the fragment is passed explicitly.
        response.finishedData?.apply {
            doDelayed(500, challengeEndAction(this, response, this@ProfileFragment))
        }
    }

    private fun handleSOChallengeChoice(challenge: SOChallenge, response: SOChallengeResponse) {
        // The challenge download is requested first, then the start dialog is scheduled; both use
        // the data from the same broadcast.
        updateCurrentChallenge(response.id)
        showSOChallengeStartDialog(challenge, response)
    }

    private fun updateCurrentChallenge(challengeId : Int) {
        BackgroundDownloader.downloadCurrentChallenge(challengeId)
    }
    //endregion

    //region [Setup views]
    private fun setUpHeader(view: View) {
        // These three fields are lateinit and read later by the scroll listener, handleProfile and
        // the upload path, so this binding must happen before any of those run.
        tvHeaderPlayerName = view.findViewById(R.id.tvHeaderPlayerName)
        cardHeader = view.findViewById(R.id.cardHeader)
        profilePictureLoader = view.findViewById(R.id.frameHeaderLoader)

        // Looked up here as well so the avatar's profile callback can pass it to handleProfile,
        // which refreshes its resources.
        val mvpCard = view.findViewById<ProfileMVPView>(R.id.mvpCard)
        val loaderView = view.findViewById<View>(R.id.headerLoader)
        val imgvAvatar = view.findViewById<ImageView>(R.id.imgHeaderPlayerAvatar)
        val tvHeaderPlayerPosition = view.findViewById<TextView>(R.id.tvHeaderPlayerPosition)
        val tvHeaderPlayerCondition = view.findViewById<TextView>(R.id.tvHeaderPlayerTeamName)
        val tvHeaderPlayerAvailability = view.findViewById<TextView>(R.id.tvHeaderPlayerAvailability)

        viewModel.loaderVisibility.observe(viewLifecycleOwner, Observer {
            loaderView.setVisibility(it)
        })

        // Each player update reloads the avatar and passes a callback that hands the fetched
        // profile to handleProfile together with the MVP card.
        viewModel.currentPlayer.observe(viewLifecycleOwner, Observer {
            imgvAvatar.loadPlayer(
                player = it,
                ratioWidth = 1.64f,
                onProfileFetch = { handleProfile(mvpCard, it) }
            )
        })

        // handleProfile writes currentProfile, so this observer runs after each profile fetch and
        // reloads the avatar from that profile.
        viewModel.currentProfile.observe(viewLifecycleOwner, Observer {
            imgvAvatar.loadPlayer(
                profile = it,
                ratioWidth = 1.64f
            )
        })

        viewModel.headerInformationVisibility.observe(viewLifecycleOwner, Observer {
            view.findViewById<View>(R.id.separatorPlayerDetails).setVisibility(it)
            tvHeaderPlayerPosition.setVisibility(it)
            tvHeaderPlayerCondition.setVisibility(it)
            tvHeaderPlayerAvailability.setVisibility(it)
        })

        // The same name goes to the header and, when it is set, to the action bar title that fades
        // in on scroll.
        viewModel.headerPlayerName.observe(viewLifecycleOwner, Observer {
            tvActionBarPlayerName?.text = it
            tvHeaderPlayerName.text = it
        })

        viewModel.headerPlayerRole.observe(viewLifecycleOwner, Observer {
            tvHeaderPlayerPosition.setTextOrHide(it)
        })

        viewModel.headerPlayerSeason.observe(viewLifecycleOwner, Observer {
            tvHeaderPlayerCondition.update(it)
        })

        viewModel.headerPlayerHeight.observe(viewLifecycleOwner, Observer {
            view.findViewById<TextView>(R.id.tvHeaderPlayerHeight).update(it)
        })

        viewModel.headerPlayerJerseyNumber.observe(viewLifecycleOwner, Observer {
            view.findViewById<TextView>(R.id.tvHeaderPlayerJerseyNumber).update(it)
        })

        viewModel.headerPlayerLicenceNumber.observe(viewLifecycleOwner, Observer {
            view.findViewById<TextView>(R.id.tvHeaderPlayerLicenceNumber).update(it)
        })

        viewModel.headerPlayerAvailability.observe(viewLifecycleOwner, Observer {
            // A null availability hides the label; otherwise its text, text colour and background
            // all come from the status object.
            tvHeaderPlayerAvailability.setVisibility(it != null)

            it?.let {
                tvHeaderPlayerAvailability.text = it.getTranslatedStatus(view.context)
                tvHeaderPlayerAvailability.setTextColor(it.statusTextColor)
                tvHeaderPlayerAvailability.background = it.statusBackground
            }
        })

        viewModel.headerEditButtonVisibility.observe(viewLifecycleOwner, Observer {
            view.findViewById<ImageView?>(R.id.imgvEditProfile).setVisibility(it)
        })
    }

    private fun setUpChallenge() {
        // A null team, a null list or an empty list skips the whole setup, so no download starts
        // and no observer is added.
        UserDataManager.team?.profileChallenges?.isNotEmpty()?.let {
            if (it) {
                UserDataManager.team?.profileChallenges?.let {
                    it.forEach {
                        // Each challenge is downloaded in the background by id before the database
                        // is observed for those same ids.
                        BackgroundDownloader.downloadCurrentChallenge(it.id)
                    }
                    val challengesIds = it.map { it.id }
                    // Observed with the fragment as owner, because this runs from onCreate when no
                    // view lifecycle exists yet.
                    val liveChallengesData = DatabaseManager.getChallenges(challengesIds)
                    liveChallengesData.observe(this, Observer { participants ->
                        viewModel.challengesList.value = participants
                        // Each emission first replaces challengesList; then the first participant
                        // with finished data opens the end dialog, and return@Observer skips the
                        // rest of the list.
                        participants?.forEach { participant ->
                            if (displayChallengeEndIfPossible && participant.finishedData != null){
                                displayChallengeEndIfPossible = false
                                showSOChallengeEndDialog(participant)
                                return@Observer
                            }
                        }
                    })
                }
            }
        }
    }

    private fun setUpLastGamesCard(view: View) {
        // Five game slots are wired the same way, each slot's visibility, text, colour and click
        // coming from its own LiveData.
        val lastGamesCard = view.findViewById<ProfileLastGamesView>(R.id.lastGamesCard)

        viewModel.lastGamesCardVisibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setVisibility(it)
        })
        viewModel.lastGamesCardTitle.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setTitle(it)
        })
        viewModel.lastGamesGame1Visibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame1Visibility(it)
        })
        viewModel.lastGamesGame1Text.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame1Text(it)
        })
        viewModel.lastGamesGame1Color.observe(viewLifecycleOwner, Observer {
            // A null colour resource clears the slot's colour; otherwise a rounded drawable is
            // built for that colour.
            it?.let {
                lastGamesCard.setGame1Color(getLastGameDrawable(requireContext(), it))
            } ?: run {
                lastGamesCard.setGame1Color(null)
            }
        })
        viewModel.lastGamesGame1EventId.observe(viewLifecycleOwner, Observer {
            // requireActivity is called when the click happens, so it throws if the fragment is
            // detached by then.
            lastGamesCard.setGame1Click(it) {
                eventRepository.goToDetail(requireActivity(), it, true)
            }
        })
        viewModel.lastGamesGame2Visibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame2Visibility(it)
        })
        viewModel.lastGamesGame2Text.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame2Text(it)
        })
        viewModel.lastGamesGame2Color.observe(viewLifecycleOwner, Observer {
            it?.let {
                lastGamesCard.setGame2Color(getLastGameDrawable(requireContext(), it))
            } ?: run {
                lastGamesCard.setGame2Color(null)
            }
        })
        viewModel.lastGamesGame2EventId.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame2Click(it) {
                eventRepository.goToDetail(requireActivity(), it, true)
            }
        })
        viewModel.lastGamesGame3Visibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame3Visibility(it)
        })
        viewModel.lastGamesGame3Text.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame3Text(it)
        })
        viewModel.lastGamesGame3Color.observe(viewLifecycleOwner, Observer {
            it?.let {
                lastGamesCard.setGame3Color(getLastGameDrawable(requireContext(), it))
            } ?: run {
                lastGamesCard.setGame3Color(null)
            }
        })
        viewModel.lastGamesGame3EventId.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame3Click(it) {
                eventRepository.goToDetail(requireActivity(), it, true)
            }
        })
        viewModel.lastGamesGame4Visibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame4Visibility(it)
        })
        viewModel.lastGamesGame4Text.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame4Text(it)
        })
        viewModel.lastGamesGame4Color.observe(viewLifecycleOwner, Observer {
            it?.let {
                lastGamesCard.setGame4Color(getLastGameDrawable(requireContext(), it))
            } ?: run {
                lastGamesCard.setGame4Color(null)
            }
        })
        viewModel.lastGamesGame4EventId.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame4Click(it) {
                eventRepository.goToDetail(requireActivity(), it, true)
            }
        })
        viewModel.lastGamesGame5Visibility.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame5Visibility(it)
        })
        viewModel.lastGamesGame5Text.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame5Text(it)
        })
        viewModel.lastGamesGame5Color.observe(viewLifecycleOwner, Observer {
            it?.let {
                lastGamesCard.setGame5Color(getLastGameDrawable(requireContext(), it))
            } ?: run {
                lastGamesCard.setGame5Color(null)
            }
        })
        viewModel.lastGamesGame5EventId.observe(viewLifecycleOwner, Observer {
            lastGamesCard.setGame5Click(it) {
                eventRepository.goToDetail(requireActivity(), it, true)
            }
        })
    }

    /**
     * Builds a new GradientDrawable on every call, so no two slots share one drawable; the corner
     * radius comes from the short radius dimension and the colour is resolved through the given
     * context.
     */
    private fun getLastGameDrawable(context: Context, colorRes: Int): Drawable {
        return GradientDrawable().apply {
            cornerRadius = context.getResources().getDimension(R.dimen.radius_short)
            setColor(context.color(colorRes))
        }
    }

    private fun setUpChallengesCard(view: View) {
        val profileChallengesView = view.findViewById<ProfileChallengesView>(R.id.challengesCardView)

        // The list is filled by the database observer in setUpChallenge, so this card stays as it
        // is until challenge data arrives.
        viewModel.challengesList.observe(viewLifecycleOwner, {
            profileChallengesView.setUp(list = it)
        })
    }

    private fun setUpDealsCard(view: View) {
        val dealsCardView = view.findViewById<ProfileDealsCarouselView>(R.id.dealsCarouselCardView)
        // The carousel gets the fragment and view model directly, while its visibility is driven
        // separately by dealsCarouselCardVisibility.
        dealsCardView.setUp(this, viewModel)

        viewModel.dealsCarouselCardVisibility.observe(viewLifecycleOwner, Observer {
            dealsCardView.setVisibility(it)
        })
    }

    private fun setUpResultsCard(view: View) {
        val resultsCard = view.findViewById<ProfileResultsView>(R.id.resultsCard)

        // Win, draw and defeat each have their own ratio, number and text LiveData, bound one by
        // one below.
        viewModel.resultsCardVisibility.observe(viewLifecycleOwner, Observer {
            resultsCard.setVisibility(it)
        })
        viewModel.resultsCardTitle.observe(viewLifecycleOwner, Observer {
            resultsCard.setTitle(it)
        })
        viewModel.resultsCardNumberOfGames.observe(viewLifecycleOwner, Observer {
            resultsCard.setGamesNumber(it)
        })
        viewModel.resultsCardGamePlayed.observe(viewLifecycleOwner, Observer {
            resultsCard.setGamesPlayed(it)
        })
        viewModel.resultsCardWinRatio.observe(viewLifecycleOwner, Observer {
            resultsCard.setWinRatio(it)
        })
        viewModel.resultsCardWinNumber.observe(viewLifecycleOwner, Observer {
            resultsCard.setWinNumber(it)
        })
        viewModel.resultsCardWinText.observe(viewLifecycleOwner, Observer {
            resultsCard.setWinText(it)
        })
        viewModel.resultsCardDrawRatio.observe(viewLifecycleOwner, Observer {
            resultsCard.setDrawRatio(it)
        })
        viewModel.resultsCardDrawNumber.observe(viewLifecycleOwner, Observer {
            resultsCard.setDrawNumber(it)
        })
        viewModel.resultsCardDrawText.observe(viewLifecycleOwner, Observer {
            resultsCard.setDrawText(it)
        })
        viewModel.resultsCardDefeatRatio.observe(viewLifecycleOwner, Observer {
            resultsCard.setDefeatRatio(it)
        })
        viewModel.resultsCardDefeatNumber.observe(viewLifecycleOwner, Observer {
            resultsCard.setDefeatNumber(it)
        })
        viewModel.resultsCardDefeatText.observe(viewLifecycleOwner, Observer {
            resultsCard.setDefeatText(it)
        })
    }

    private fun setUpMVPCard(view: View) {
        val mvpCard = view.findViewById<ProfileMVPView>(R.id.mvpCard)

        // The MVP card is the same view that handleProfile updates after an avatar change.
        viewModel.mvpCardVisibility.observe(viewLifecycleOwner, Observer {
            mvpCard.setVisibility(it)
        })
        viewModel.mvpCardAvatarIcon.observe(viewLifecycleOwner, Observer {
            mvpCard.setAvatarIcon(it)
        })
        viewModel.mvpCardTitle.observe(viewLifecycleOwner, Observer {
            mvpCard.setTitle(it)
        })
        viewModel.mvpCardMvpNumber.observe(viewLifecycleOwner, Observer {
            mvpCard.setMvpNumber(it)
        })
        viewModel.mvpCardMvpNumberTextColor.observe(viewLifecycleOwner, Observer {
            mvpCard.setMvpNumberTextColor(it)
        })
    }

    private fun setUpGradesCard(view: View) {
        val gradesCard = view.findViewById<ProfileGradeView>(R.id.gradesCard)

        // Maximum, average and minimum grades are bound separately, each from its own LiveData.
        viewModel.gradeCardVisibility.observe(viewLifecycleOwner, Observer {
            gradesCard.setVisibility(it)
        })
        viewModel.gradeCardTitle.observe(viewLifecycleOwner, Observer {
            gradesCard.setTitle(it)
        })
        viewModel.gradeCardMaxGrade.observe(viewLifecycleOwner, Observer {
            gradesCard.setMaxGrade(it)
        })
        viewModel.gradeCardAverageGrade.observe(viewLifecycleOwner, Observer {
            gradesCard.setAverageGrade(it)
        })
        viewModel.gradeCardMinGrade.observe(viewLifecycleOwner, Observer {
            gradesCard.setMinGrade(it)
        })
    }

    private fun setUpStatsCard(view: View) {
        val statsCard = view.findViewById<ProfileStatsView>(R.id.statsCard)

        // The stats list is handed to the card whole, as the view model provides it.
        viewModel.statsCardVisibility.observe(viewLifecycleOwner, Observer {
            statsCard.setVisibility(it)
        })
        viewModel.statsCardTitle.observe(viewLifecycleOwner, Observer {
            statsCard.setTitle(it)
        })
        viewModel.statsCardStats.observe(viewLifecycleOwner, Observer {
            statsCard.setStats(it)
        })
    }

    private fun setUpScrollView(view: View) {
        scrollView = view.findViewById(R.id.scrollCardsProfile)
        // Blocking descendant focus stops child cards from taking focus, which would otherwise
        // make the scroll view scroll to them.
        scrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val tVHeaderCenter = tvHeaderPlayerName.y + tvHeaderPlayerName.height
            var targetAlpha = 0
            // Read once before branching, so a fade already running blocks any new fade during
            // this scroll event.
            val hasAnimation = currentAnimator != null
            // The threshold is the bottom of the header name, y plus height, plus the header
            // card's top margin, or 0 without margin params. Example: y 200, height 60 and margin
            // 16 give 276, so scrollY 277 shows the title and 276 hides it.
            targetAlpha = if (scrollY > tVHeaderCenter + ((cardHeader.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) {
                1
            } else {
                0
            }

            tvActionBarPlayerName?.let {
                if (targetAlpha == 1) {
                    // A fade only starts from a fully hidden title, so repeated scroll events past
                    // the threshold start no further animations.
                    if (it.alpha == 0f && !hasAnimation) {
                        currentAnimator = it
                            .animate()
                            .alpha(1f)
                            .setDuration(150)

                        // Clearing currentAnimator on end or cancel is what lets the next fade
                        // start.
                        currentAnimator?.setListener(object: Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                currentAnimator = null
                            }
                            override fun onAnimationCancel(animation: Animator) {
                                currentAnimator = null
                            }
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })

                        currentAnimator?.start()
                    }
                } else {
                    // Mirror of the fade-in: it starts only from a fully shown title with no
                    // animation running.
                    if (it.alpha == 1f && !hasAnimation) {
                        currentAnimator = it
                            .animate()
                            .alpha(0f)
                            .setDuration(150)

                        currentAnimator?.setListener(object: Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                currentAnimator = null
                            }
                            override fun onAnimationCancel(animation: Animator) {
                                currentAnimator = null
                            }
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })

                        currentAnimator?.start()
                    }
                }
            }
        })
    }
    //endregion

    //region [Profile data]
    private fun handleProfile(mvpCard: ProfileMVPView, response: ProfileResponse) {
        // Stored before the comparison, so the check below reads the URL just fetched.
        viewModel.currentProfile.value = response.profile

        // The player is only posted again when the new URL differs from oldAvatarUrl and is
        // non-empty; a null, empty or unchanged URL leaves the loader and the refresh count
        // untouched.
        if (viewModel.currentProfile.value?.avatarUrl != oldAvatarUrl && response.profile?.avatarUrl?.isNotEmpty() == true) {
            viewModel.currentPlayer.value?.apply {
                mvpCard.updateResources(this)
                profilePictureLoader.setGone()
                refreshCount = 0
                oldAvatarUrl = response.profile?.avatarUrl
                // Posting the same player again fires the currentPlayer observer, which reloads
                // the avatar; if that load reports the profile once more, its URL now equals
                // oldAvatarUrl, so this block does not repeat.
                viewModel.currentPlayer.value = this
            }
        }
    }

    private fun setUpProfile() {
        launchProfileRequest()

        // Observed with the fragment as owner, since setUpProfile runs from onCreate; null
        // emissions are skipped.
        DatabaseManager.profile.observe(this, Observer {
            it?.let {
                viewModel.setUpProfile(it)
            }
        })
    }

    private fun launchProfileRequest() {
        if (NetworkManager.isBlocked()) {
            return
        }

        // A successful result is saved to the database rather than handed to the view model, and
        // the DatabaseManager.profile observer in setUpProfile passes it on; the loader is hidden
        // on success and failure alike.
        fetchData(
            reference = this,
            request = { requestProfile() },
            handler = {
                if (it.isSuccess) {
                    it.getOrNull()?.let {
                        DatabaseManager.insertProfile(it)
                    }
                }

                viewModel.hideLoader()
            }
        )
    }
    //endregion

    companion object {
        /**
         * Compared after the increment in startRefreshingProfile, so this value allows three polls
         * per upload.
         */
        private const val MAX_REFRESH_TRIES = 4
    }
}
