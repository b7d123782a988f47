/*
 * Shows one player's profile screen and lets it be edited, with the avatar, name, role and
 * availability bound from a Player and the field list rendered by PlayerInformationController
 * through the recycler view. onCreate takes the player and headers from intent extras or from the
 * current team's own member. When both are known it shows them at once, then always fetches the
 * extended player from the network; a local broadcast can trigger the same fetch again. Edition
 * starts through the controller callback and swaps the back and action icons for cancel and save;
 * save sends the controller's field list and is only active once the controller reports the form
 * complete. Avatar uploads poll the profile on a timer until the avatar URL changes.
 */
package com.calsator.ui.features.player.information

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewPropertyAnimator
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.calsator.android.R
import com.calsator.android.databinding.ActivityPlayerInformationBinding
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.attribute.BackAttributeDefinition
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.broadcasts.RefreshPlayerDetailBroadcast
import com.calsator.ui.core.extensions.color
import com.calsator.ui.core.extensions.hideSoftKeyboard
import com.calsator.ui.core.extensions.setTextColorRes
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.utils.get
import com.calsator.ui.core.utils.putExtraObj
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.player.displayDeletePlayerDialog
import com.calsator.ui.features.player.displayEditPlayerDialog
import com.calsator.ui.features.player.displayUnspamPlayerDialog
import com.calsator.ui.features.player.parent.CreateParentActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask
import retrofit2.HttpException

/**
 * Extends TeamEndPickerActivity, whose startImagePicking supplies the picked file that is uploaded
 * as the avatar.
 */
class PlayerInformationActivity : TeamEndPickerActivity() {

    private lateinit var binding : ActivityPlayerInformationBinding

    /**
     * Lazy, so resources are read on first use in selectLeft or selectRight, after the activity
     * has a context, not while it is being constructed; the corner radius is half of spacing_big,
     * so a control of that height gets fully rounded ends.
     */
    private val selectedDrawable : GradientDrawable by lazy {
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.spacing_big) / 2
        drawable.setColor(color(R.color.primary_buttons))
        drawable
    }

    /**
     * Same shape as selectedDrawable with the unselected colour; the two are swapped between the
     * segmented halves.
     */
    private val notSelectedDrawable : GradientDrawable by lazy {
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.spacing_big) / 2
        drawable.setColor(color(R.color.invitation_background))
        drawable
    }

    /**
     * The player on screen. Each successful fetch, save or avatar poll replaces it; when neither
     * the intent nor the current team provides one it stays null and launchInformationRequest
     * makes no request.
     */
    internal var player : Player? = null
    /**
     * True for the current user's own profile; then a save also replaces the stored team's me, and
     * a changed avatar triggers updateCurrentTeamMe.
     */
    internal var isMe = false
    /**
     * Tracks the highlighted segment; the click handlers only act when the tapped half is not
     * already selected.
     */
    private var isLeftSelected = false
    /**
     * Attribute definitions known at start; together with player they let the list show before the
     * network reply.
     */
    private var headers : List<BackAttributeDefinition>? = null
    /**
     * Avatar URL seen before a poll; polling goes on while the fetched URL equals it.
     */
    private var oldAvatarUrl : String? = null

    /**
     * Seeded from the intent flags, then narrowed in bindPlayer by the player's permissions;
     * bindPlayer only ANDs them, so once false they stay false.
     */
    private var canEdit = false
    private var canDelete = false

    private var refreshCount = 0

    /**
     * Routes actions from list rows built by the controller back to activity methods; it is handed
     * to the controller at construction.
     */
    private val callback = object : PlayerInformationCallback {
        override fun didClickOnEmailAction(player: Player?) {
            handlePlayerAction(player)
        }

        override fun openParentEdition(player: Player?) {
            openParentDetails(player)
        }

        override fun openParentHelp() {
            ZendeskManager.showArticle(this@PlayerInformationActivity, ZendeskManager.Article.PLAYER_PARENTS)
        }

        override fun showChoicesForHeader(header: BackAttributeDefinition) {
            controller.showChoicesForHeader(header)
        }

        override fun startPlayerEdition() {
            startEdition()
        }
    }

    /**
     * Non-null while a title fade runs; the offset listener starts a fade only when this is null,
     * so rapid scroll events cannot stack animations.
     */
    internal var toolbarTitleAnimator : ViewPropertyAnimator? = null

    /**
     * Created in a field initializer, before onCreate; it receives this::didUpdateField, which
     * turns the save button on or off by the completeness flag passed to it.
     */
    internal val controller: PlayerInformationController = PlayerInformationController(this, callback, this::didUpdateField)

    /**
     * Copies the current player into the header views and recomputes which actions show; it does
     * nothing when player is null. It runs again after every refresh, so listeners are reset each
     * time, and avatar taps are cleared when upload is not allowed.
     */
    internal fun bindPlayer() {
        player?.let { aPlayer ->
            binding.ivAvatar.displayAvatarImage(aPlayer.profile, convertDPtoPx(100f, resources.displayMetrics))
            if(aPlayer.canUploadAvatar()) {
                binding.ivChangeAvatar.setVisible()
                binding.ivChangeAvatar.setOnClickListener {
                    showAvatarUpdateChoice()
                }
                binding.ivAvatar.setOnClickListener {
                    showAvatarUpdateChoice()
                }
            } else {
                binding.ivChangeAvatar.setGone()
                binding.ivAvatar.setOnClickListener(null)
            }
            binding.tvName.text = aPlayer.profile.fullName
            binding.tvToolbarTitle.text = aPlayer.profile.fullName
            binding.tvRole.text = aPlayer.role
            if(aPlayer.canListUnavailabilities()) {
                binding.tvAvailability.setVisible()
                val isAvailable = aPlayer.isAvailable()
                val textId = if(isAvailable) R.string.label_available else R.string.label_unavailable
                val colorId = if(isAvailable) R.color.stats_green else R.color.se_red
                // A new pill drawable on each bind, green when available and red otherwise; the
                // radius is half of 24dp, so a 24dp-tall badge gets round ends.
                val drawable = GradientDrawable().apply {
                    setColor(binding.tvAvailability.context.color(colorId))
                    cornerRadius = convertDPtoPx(24, resources.displayMetrics) / 2f
                }
                binding.tvAvailability.background = drawable
                binding.tvAvailability.setText(textId)
                // This local isMe comes from comparing profile ids, apart from the isMe field, and
                // decides what the unavailabilities screen receives.
                val isMe = aPlayer.profileId == UserDataManager.getCurrentProfileId()
                binding.tvAvailability.setOnClickListener {
                    NavigationManager.startUnavailabilitiesActivity(this, aPlayer.profileId, isMe)
                }
            } else {
                binding.tvAvailability.setGone()
            }
            // ANDed with the current permission, so a refreshed player can revoke a flag the
            // intent granted but never grant it again. For example, edit=true with
            // canUpdateProfile false gives false for the rest of the activity.
            canEdit = canEdit && player?.canUpdateProfile() == true
            canDelete = canDelete && player?.canDeletePlayer() == true
            // The action icon shows if any menu entry could exist; showMenu adds the picture,
            // add-parent and delete items by these same tests.
            if(canEdit || canDelete || aPlayer.canUploadAvatar()) {
                binding.ivAction.setVisible()
            } else {
                binding.ivAction.setGone()
            }
        }
    }

    /**
     * Leaves edition through the controller and restores the toolbar; it also runs after a
     * successful save. The action icon is only shown again here, never hidden, because
     * startEdition hid it.
     */
    internal fun cancelEdition() {
        controller.endEdition()
        binding.ivBack.setVisible()
        if(canDelete || canEdit || player?.canUploadAvatar() == true) {
            binding.ivAction.setVisible()
        }
        binding.tvCancel.setGone()
        binding.tvSave.setGone()
    }

    /**
     * Save is live only when complete: white text with a listener, otherwise grey with the
     * listener removed so taps do nothing.
     */
    internal fun didUpdateField(complete: Boolean) {
        val saveTextColor = if(complete) R.color.white else R.color.medium_grey
        binding.tvSave.setTextColorRes(saveTextColor)
        if(complete) {
            binding.tvSave.setOnClickListener {
                updatePlayer()
            }
        } else {
            binding.tvSave.setOnClickListener(null)
        }
    }

    /**
     * parent is the player a row refers to, null for the main player. A spam status offers the
     * unspam dialog. Any other status opens the edit dialog for the main player with parent, and
     * when it completes the screen and the team player list are reloaded. Nothing happens when the
     * selected player has no status.
     */
    private fun handlePlayerAction(parent: Player?) {
        val selectedPlayer = parent ?: player
        selectedPlayer?.status?.let {
            if(it.slug == "spam") {
                displayUnspamPlayerDialog(selectedPlayer, this) {
                    unSpamPlayer(parent)
                }
            } else {
                player?.let {
                    displayEditPlayerDialog(it, parent, supportFragmentManager, true) {
                        launchInformationRequest()
                        BackgroundDownloader.downloadPlayerList()
                    }
                }
            }
        }
    }

    /**
     * Fetches the extended player and rebinds everything on success, where the loader is hidden.
     * It runs from onCreate, the refresh broadcast, a successful unspam and completion of the edit
     * dialog.
     */
    internal fun launchInformationRequest() {
        player?.let {
            val call = NetworkManager.playerAPI.getPlayerExtended(profileId = it.profileId)
            // Captured before the call: errors are always reported. When a player and headers were
            // not already known at launch, the loader is also hidden on failure.
            val handleError = player != null && headers != null
            // Read from the request before enqueueing so both error handlers can name the
            // endpoint.
            val url = call.request().url.toString()
            call.enqueue(object : Callback<Player> {
                override fun onResponse(call: Call<Player>, response: Response<Player>) {
                    if(response.isSuccessful && response.body() != null) {
                        player = response.body()
                        bindPlayer()
                        binding.loader.setGone()
                        binding.recyclerView.setVisible()
                        // Having parents forces the segmented control visible and reserves
                        // spacing_huge in the collapsed app bar, even for non-youth teams where
                        // onCreate hid the control.
                        if(player!!.profile.parents?.isNotEmpty() == true) {
                            binding.segmentedControl.setVisible()
                            binding.appBarContainer.minimumHeight = resources.getDimension(R.dimen.spacing_huge).toInt()
                        }
                        // Headers now come from the fetched player, replacing any passed in the
                        // intent.
                        controller.setPlayer(player!!, player!!.headers.toList())
                    } else {
                        WsErrorHandler.handleError(url, response, context = this@PlayerInformationActivity)
                        if(!handleError) binding.loader.setGone()
                        response.code()
                    }
                }

                override fun onFailure(call: Call<Player>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t)
                    if(!handleError) binding.loader.setGone()
                    if(t is HttpException) {
                        t.code()
                    }
                }
            })
        }
    }

    /**
     * Opens the parent screen for the main player. From the Add parent menu item parent is null
     * and no lineupPlayer is sent; from a row the parent is passed as lineupPlayer. The delete
     * extra follows canUpdateProfile.
     */
    private fun openParentDetails(parent: Player?) {
        val intent = Intent(this, CreateParentActivity::class.java)
        intent.putExtra("profile_id", player?.profileId)
        intent.putExtra("first_name", player?.profile?.firstName)
        intent.putExtra("delete", player?.canUpdateProfile() == true)
        if(parent != null) {
            intent.putExtraObj("lineupPlayer", parent)
        }
        startActivity(intent)
    }

    /**
     * Ignored during edition, so the segment cannot switch away from fields being edited;
     * otherwise it highlights the left half and asks the controller for the information section.
     */
    private fun selectLeft() {
        if(controller.isEdition()) {
            return
        }
        binding.segmentedLeft.background = selectedDrawable
        binding.segmentedRight.background = notSelectedDrawable
        isLeftSelected = true
        controller.selectInformation()
    }

    private fun selectRight() {
        if(controller.isEdition()) {
            return
        }
        binding.segmentedLeft.background = notSelectedDrawable
        binding.segmentedRight.background = selectedDrawable
        isLeftSelected = false
        controller.selectParents()
    }

    /**
     * Clicks only act on the unselected half. The final selectLeft call makes information the
     * starting segment, before any edition can begin.
     */
    private fun setUpSegmentedControl() {
        binding.segmentedLeft.setOnClickListener {
            if(!isLeftSelected) {
                selectLeft()
            }
        }
        binding.segmentedRight.setOnClickListener {
            if(isLeftSelected) {
                selectRight()
            }
        }
        selectLeft()
    }

    /**
     * Picks an image through the inherited picker and uploads the result.
     */
    private fun showAvatarUpdateChoice() {
        startImagePicking {
            updatePicture(it)
        }
    }

    /**
     * Builds the menu anew on each tap from current permissions. Delete needs both canDelete and
     * canDeletePlayer, and add parent needs canEdit. Every click returns true as handled, whatever
     * the item.
     */
    private fun showMenu() {
        val popupMenu = PopupMenu(this, binding.ivAction).apply {
            if(player?.canUploadAvatar() == true) {
                menu.add(0, ACTION_EDIT_PICTURE, 0, R.string.action_edit_picture)
            }
            if(canEdit) {
                menu.add(0, ACTION_ADD_PARENT, 0, R.string.action_add_parent)
            }
            if(canDelete) {
                if(player?.canDeletePlayer() == true) {
                    menu.add(0, R.id.action_delete, 0, R.string.action_delete_player)
                }
            }
            setOnMenuItemClickListener {
                when(it.itemId) {
                    ACTION_EDIT_PICTURE -> {
                        showAvatarUpdateChoice()
                    }
                    ACTION_ADD_PARENT -> {
                        openParentDetails(null)
                    }
                    R.id.action_delete -> {
                        player?.let { player ->
                            displayDeletePlayerDialog(player, supportFragmentManager)
                        }
                    }
                }
                return@setOnMenuItemClickListener true
            }
        }
        popupMenu.show()
    }

    /**
     * Puts the controller in edit mode and rebuilds its models, then swaps back and action for
     * cancel and save. Save starts grey and inert until didUpdateField reports complete.
     */
    private fun startEdition() {
        controller.setEdition(true)
        controller.requestModelBuild()
        binding.ivAction.setGone()
        binding.ivBack.setGone()
        binding.tvCancel.setVisible()
        binding.tvCancel.setOnClickListener {
            cancelEdition()
        }
        binding.tvSave.setVisible()
        binding.tvSave.setTextColorRes(R.color.medium_grey)
        binding.tvSave.setOnClickListener(null)
    }

    // Polls the profile until the avatar URL changes, giving up after MAX_REFRESH_TRIES attempts
    internal fun startRefreshingProfile() {
        // Does nothing when player or its profile is null. oldAvatarUrl is re-read from the
        // current player on each call, which after a poll is the freshly fetched copy.
        player?.profile?.let { profile ->
            oldAvatarUrl  = profile.avatarUrl

            // refreshCount is reset for each upload, so it caps the polls for one upload. With
            // MAX_REFRESH_TRIES = 4 only three delayed requests are scheduled; the fourth call
            // shows the generic error toast instead of polling.
            refreshCount += 1
            if(refreshCount < MAX_REFRESH_TRIES) {
                // A new Timer for each attempt, cancelled from inside its own task, so its thread
                // ends after the single 3000 ms delay.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        // Enqueued from the timer thread; Retrofit on Android delivers the
                        // callback on the main thread, where the views are touched.
                        NetworkManager.playerAPI.getPlayerExtended(profileId = profile.id).enqueue(object : Callback<Player> {
                            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                                if(response.isSuccessful && response.body() != null) {
                                    player = response.body()
                                    val avatarUrl = player?.profile?.avatarUrl
                                    // An unchanged URL means the new avatar is not served yet, so
                                    // another attempt is scheduled; any change counts as done.
                                    if(avatarUrl == oldAvatarUrl) {
                                        startRefreshingProfile()
                                    } else {
                                        bindPlayer()
                                        if(isMe) {
                                            UserDataManager.updateCurrentTeamMe()
                                        }
                                        binding.loaderAvatar.setGone()
                                    }
                                } else {
                                    binding.loaderAvatar.setGone()
                                    WsErrorHandler.handleError("getPlayerExtended()", response, context = this@PlayerInformationActivity)
                                }
                            }

                            override fun onFailure(call: Call<Player>, t: Throwable) {
                                WsErrorHandler.handleRequestFailure("getPlayerExtended()", t)
                                binding.loaderAvatar.setGone()
                            }
                        })
                    }
                }, 3000L)
            } else {
                binding.loaderAvatar.setGone()
                Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Unspams the main player when parent is null, otherwise that parent of the main player;
     * player must be non-null. On success the loader is left for launchInformationRequest to hide.
     */
    private fun unSpamPlayer(parent: Player?) {
        binding.loader.setVisible()
        val call =
            if(parent == null) {
                NetworkManager.playerAPI.unSpamPlayer(profileId = this.player!!.profileId)
            } else {
                NetworkManager.playerAPI.unspamParent(profileId = this.player!!.profileId, parentId = parent.profileId)
            }

        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if(response.isSuccessful) {
                    launchInformationRequest()
                    BackgroundDownloader.downloadPlayerList()
                } else {
                    WsErrorHandler.handleError(url, response, context = this@PlayerInformationActivity)
                    response.code()
                    binding.loader.setGone()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t)
                if(t is HttpException) {
                    t.code()
                }
                binding.loader.setGone()
            }
        })
    }

    /**
     * Uploads the picked file as the avatar part and resets refreshCount before polling can start.
     * The temporary file is deleted only after a successful response.
     */
    private fun updatePicture(file: PickedFile) {
        binding.loaderAvatar.setVisible()
        refreshCount = 0
        val filePart = NetworkManager.getImagePart(file.file, "avatar")
        NetworkManager.playerAPI.updateProfilePicture(profileId = player!!.profileId, avatar = filePart).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if(response.isSuccessful) {
                    startRefreshingProfile()
                    file.deleteFileIfPossible()
                } else {
                    binding.loaderAvatar.setGone()
                    WsErrorHandler.handleError("updateProfilePicture()", response, context = this@PlayerInformationActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A failure whose message is "timeout" is handled like a possible upload, and
                // polling starts; any other failure hides the loader and goes to the error
                // handler.
                if(t.message == "timeout") {
                    startRefreshingProfile()
                } else {
                    binding.loaderAvatar.setGone()
                    WsErrorHandler.handleRequestFailure("updateProfilePicture()", t)
                }
            }
        })
    }

    /**
     * Sends the controller's field list for the current team. Cancel and save are detached while
     * the request runs so neither can fire twice, and any error reattaches both so the user can
     * retry or leave edition.
     */
    internal fun updatePlayer() {
        hideSoftKeyboard()
        binding.loader.setVisible()
        binding.tvCancel.setOnClickListener(null)
        binding.tvSave.setOnClickListener(null)
        val call = NetworkManager.javaAPI.updatePlayerExtended(
            NetworkManager.getRequestHeaders(true, true),
            UserDataManager.getCurrentTeamId(),
            player!!.profileId,
            controller.dataContainer.fieldList
        )
        val url = call.request().url.toString()

        call.enqueue(object : Callback<Player> {
            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                if(response.isSuccessful && response.body() != null) {
                    val updatedPlayer = response.body()!!
                    // On success the controller, the player field and the header views all take
                    // the server's copy, then edition ends and the team player list reloads in the
                    // background.
                    controller.setPlayer(updatedPlayer, updatedPlayer.headers.toList())
                    player = updatedPlayer
                    bindPlayer()
                    cancelEdition()
                    binding.loader.setGone()
                    BackgroundDownloader.downloadPlayerList()
                    // For the own profile the stored team's me is replaced through copy, so the
                    // cached team matches the saved fields.
                    if(isMe) {
                        UserDataManager.getTeam()?.let {
                            val updatedTeam = it.copy(me = updatedPlayer)
                            UserDataManager.updateTeamProfile(updatedTeam)
                        }
                    }
                } else {
                    WsErrorHandler.handleError(url, response, context = this@PlayerInformationActivity)
                    response.code()
                    binding.tvCancel.setOnClickListener {
                        cancelEdition()
                    }
                    binding.tvSave.setOnClickListener {
                        updatePlayer()
                    }
                    binding.loader.setGone()
                }
            }

            override fun onFailure(call: Call<Player>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t)
                if(t is HttpException) {
                    t.code()
                }
                binding.tvCancel.setOnClickListener {
                    cancelEdition()
                }
                binding.tvSave.setOnClickListener {
                    updatePlayer()
                }
                binding.loader.setGone()
            }
        })
    }

    /**
     * The edit and delete extras seed the permissions. A lineupPlayer extra shows that player,
     * with delete off when it is the current user. Without it the current team's own member and
     * its headers are used, and a headers extra overrides either.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_information)
        canEdit = intent.getBooleanExtra("edit", false)
        canDelete = intent.getBooleanExtra("delete", false)
        if(intent.hasExtra("lineupPlayer")) {
            player = intent.get("lineupPlayer", Player::class.java)
            if(player?.profileId == UserDataManager.getCurrentProfileId()) {
                canDelete = false
                isMe = true
            }
        } else {
            isMe = true
            player = UserDataManager.getTeam()?.me
            headers = player?.headers?.toList()
        }

        if(intent.hasExtra("headers")) {
            headers = intent.get("headers", Array<BackAttributeDefinition>::class.java).toList()
        }

        binding.recyclerView.setController(controller)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Fades the small toolbar title in once scrolling passes the bottom of the large name. For
        // example, with tvName at y 200 and height 40 it switches once verticalOffset goes below
        // -240. The alpha checks compare exactly with 0 and 1, the values the end listeners set.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val toolbarHeight = binding.tvName.y + (binding.tvName.height)
            if((-verticalOffset) > toolbarHeight) {
                if (binding.tvToolbarTitle.alpha == 0f && toolbarTitleAnimator == null) {
                    toolbarTitleAnimator = binding.tvToolbarTitle.animate().alpha(1f).setDuration(150).apply {
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.tvToolbarTitle.alpha = 1f
                                toolbarTitleAnimator = null
                            }
                        })
                    }
                    toolbarTitleAnimator?.start()
                }
            } else {
                if (binding.tvToolbarTitle.alpha == 1f && toolbarTitleAnimator == null) {
                    toolbarTitleAnimator = binding.tvToolbarTitle.animate().alpha(0f).setDuration(150).apply {
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.tvToolbarTitle.alpha = 0f
                                toolbarTitleAnimator = null
                            }
                        })
                    }
                    toolbarTitleAnimator?.start()
                }
            }
        })
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.ivAction.setOnClickListener {
            showMenu()
        }
        setUpSegmentedControl()
        bindPlayer()
        // Youth teams always show the segmented control. Others hide it and drop the reserved app
        // bar height, though a fetched player with parents shows it again.
        if(UserDataManager.currentTeamIsYouthTeam()) {
            binding.segmentedControl.setVisible()
        } else {
            binding.segmentedControl.setGone()
            binding.appBarContainer.minimumHeight = 0
        }
        // When both player and headers are known the list shows without waiting; the fetch below
        // still runs and replaces them.
        player?.let {
            headers?.let { headers ->
                binding.loader.setGone()
                controller.setPlayer(it, headers)
            }
        }
        launchInformationRequest()
        // Registered after the first request; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            refreshListener,
            IntentFilter("refresh_player_detail")
        )
        TrackingManager.trackPageView(Page.PLAYER_INFORMATION)
    }

    /**
     * Declared after onCreate but initialized when the instance is constructed, so it already
     * exists when onCreate registers it.
     */
    private val refreshListener = RefreshPlayerDetailBroadcast {
        launchInformationRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshListener)
    }
    /**
     * 10 and 11 are menu item ids used beside R.id.action_delete; MAX_REFRESH_TRIES bounds the
     * avatar polling.
     */
    companion object {
        private const val ACTION_EDIT_PICTURE = 10
        private const val ACTION_ADD_PARENT = 11
        private const val MAX_REFRESH_TRIES = 4
    }
}
