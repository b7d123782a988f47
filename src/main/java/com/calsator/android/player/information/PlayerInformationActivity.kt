/*
 * Shows one team player's profile: a header with avatar, name, role and availability badge, a list
 * built by PlayerInformationController, and a popup menu of player actions. onCreate first shows
 * whatever player and headers it already has, from the extras or the current user's team entry. It
 * then replaces them with the getPlayerExtended response, which each success pushes through
 * bindPlayer and controller.setPlayer. Editing runs in order: startEdition sets the controller
 * flag and swaps the toolbar buttons, updatePlayer sends the controller's field list, and
 * cancelEdition restores the toolbar. An avatar upload is followed by timed polling until the
 * profile reports a new avatar URL, and a local broadcast forces a reload.
 */
package com.calsator.android.player.information

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.ViewPropertyAnimator
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.calsator.android.R
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.broadcast.RefreshPlayerDetailBroadcast
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.databinding.ActivityPlayerInformationBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.manager.ZendeskManager
import com.calsator.android.player.displayDeletePlayerDialog
import com.calsator.android.player.displayEditPlayerDialog
import com.calsator.android.player.displayUnspamPlayerDialog
import com.calsator.android.player.parent.CreateParentActivity
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.get
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * Extends TeamEndPickerActivity, whose startImagePicking supplies the picked file used for avatar
 * uploads.
 */
class PlayerInformationActivity : TeamEndPickerActivity() {

    /**
     * Set in onCreate; every method below touches views through it, so none of them may run before
     * onCreate.
     */
    lateinit var binding: ActivityPlayerInformationBinding

    /**
     * Replaced as a whole by every successful response. It stays null only if there is no
     * lineupPlayer extra and the team has no me entry, and then bindPlayer and
     * launchInformationRequest return early.
     */
    var player: Player? = null
    /**
     * True when the shown player is the current user; after a new avatar is detected it triggers
     * UserDataManager.updateCurrentTeamMe.
     */
    var isMe = false

    /**
     * Set on every polling call to the avatar URL before the poll and compared with the URL in the
     * poll's response.
     */
    var oldAvatarUrl: String? = null

    /**
     * Only read in onCreate, to decide whether the list can be shown at once, and in
     * launchInformationRequest's loadData check; responses feed their own headers straight to the
     * controller.
     */
    private var headers: List<BackAttributeDefinition>? = null

    /**
     * Number of startRefreshingProfile calls since the last upload, compared with
     * MAX_REFRESH_TRIES.
     */
    private var refreshCount = 0

    /**
     * Tracks which segment is highlighted so a tap on the already selected segment does nothing.
     */
    private var isLeftSelected: Boolean = false

    /**
     * Non-null while a toolbar title fade runs, so scroll callbacks do not start a second fade on
     * top of it.
     */
    var toolbarTitleAnimator: ViewPropertyAnimator? = null

    /**
     * canDelete and canEdit start from the intent extras and bindPlayer ANDs them with the
     * player's own rights. Once either turns false it stays false for the life of the activity.
     */
    private var canDelete = false
    private var canEdit = false

    /**
     * Routes actions from list items built by the controller back to activity methods. It is
     * declared before controller because Kotlin initialises properties in declaration order, so it
     * is non-null when the controller is constructed.
     */
    private val callback = object : PlayerInformationCallback {
        override fun didClickOnEmailAction(player: Player?) {
            handlePlayerAction(player)
        }

        override fun openParentHelp() {
            ZendeskManager.showArticle(this@PlayerInformationActivity, ZendeskManager.Article.PLAYER_PARENTS)
        }

        override fun openParentEdition(player: Player?) {
            openParentDetails(player)
        }

        override fun startPlayerEdition() {
            startEdition()
        }

        override fun showChoicesForHeader(header: BackAttributeDefinition) {
            // Header choice selection is handed straight back to the controller.
            controller.showChoicesForHeader(header)
        }
    }

    val controller: PlayerInformationController = PlayerInformationController(this, callback)

    /**
     * Lazy, so resources and colors are read on first use, after the activity has a context. Both
     * pill drawables use a corner radius of half of spacing_big.
     */
    private val selectedDrawable: GradientDrawable by lazy {
        val selectedDrawable = GradientDrawable()
        selectedDrawable.cornerRadius = this.resources.getDimension(R.dimen.spacing_big) / 2
        selectedDrawable.setColor(color(R.color.primary_buttons))
        selectedDrawable
    }

    private val notSelectedDrawable: GradientDrawable by lazy {
        val unselectedDrawable = GradientDrawable()
        unselectedDrawable.cornerRadius = this.resources.getDimension(R.dimen.spacing_big) / 2
        unselectedDrawable.setColor(color(R.color.invitation_background))
        unselectedDrawable
    }

    /**
     * Any "refresh_player_detail" local broadcast re-fetches the player while the receiver is
     * registered, between onCreate and onDestroy.
     */
    private val refreshListener = RefreshPlayerDetailBroadcast { launchInformationRequest() }

    /**
     * Refreshes the header from this.player and narrows the edit and delete rights. Runs once in
     * onCreate with the preliminary player and again after every successful fetch, poll or update.
     */
    internal fun bindPlayer() {
        val player = this.player ?: return

        // Requests the avatar at 100dp converted to pixels for the current density.
        binding.ivAvatar.displayAvatarImage(player.profile, convertDPtoPx(100f, resources.displayMetrics))

        // Both the small change icon and the avatar itself open the picker; without the right, the
        // avatar's click listener is removed so an earlier bind cannot leave it active.
        if (player.canUploadAvatar()) {
            binding.ivChangeAvatar.setVisible()
            binding.ivChangeAvatar.setOnClickListener { showAvatarUpdateChoice() }
            binding.ivAvatar.setOnClickListener { showAvatarUpdateChoice() }
        } else {
            binding.ivChangeAvatar.setGone()
            binding.ivAvatar.setOnClickListener(null)
        }

        binding.tvName.text = player.profile.fullName
        binding.tvToolbarTitle.text = player.profile.fullName
        binding.tvRole.text = player.role

        if (player.canListUnavailabilities()) {
            binding.tvAvailability.setVisible()
            val isAvailable = player.isAvailable()
            val labelRes = if (isAvailable) R.string.label_available else R.string.label_unavailable
            val colorId = if (isAvailable) R.color.stats_green else R.color.se_red

            val drawable = GradientDrawable()
            drawable.setColor(binding.tvAvailability.context.color(colorId))
            // Radius is half of 24dp in pixels; at density 2 that is 48px / 2 = 24px.
            drawable.cornerRadius = convertDPtoPx(24, resources.displayMetrics) / 2f

            binding.tvAvailability.background = drawable
            binding.tvAvailability.setText(labelRes)
            // Local value computed from the profile id, separate from the isMe field.
            val isMe = player.profileId == UserDataManager.currentProfileId

            // Passes the profile id and whether it is the current user to the unavailabilities
            // screen.
            binding.tvAvailability.setOnClickListener {
                NavigationManager.startUnavailabilitiesActivity(this, player.profileId, isMe)
            }
        } else {
            binding.tvAvailability.setGone()
        }

        // Rights only shrink here: an extra of true combined with a player that lacks the right
        // gives false, and later binds cannot turn it back on.
        canEdit = canEdit && player?.canUpdateProfile().isTrue()
        canDelete = canDelete && player?.canDeletePlayer().isTrue()

        // The menu button is shown when at least one of the three menu entries that showMenu can
        // add is possible.
        val displayMenu = canDelete || canEdit || player.canUploadAvatar().isTrue()
        if (displayMenu) binding.ivAction.setVisible() else binding.ivAction.setGone()
    }

    /**
     * Returns to read mode. The action button is only shown again when a menu entry is possible;
     * startEdition already hid it.
     */
    internal fun cancelEdition() {
        controller.endEdition()

        binding.ivBack.setVisible()
        val displayMenu = canDelete || canEdit || player?.canUploadAvatar().isTrue()
        if (displayMenu) binding.ivAction.setVisible()
        binding.tvCancel.setGone()
        binding.tvSave.setGone()
    }

    /**
     * A given player (a parent row) is handled in place of the shown player. Spam status leads to
     * the unspam dialog, anything else to the edit dialog. With no status, nothing happens.
     */
    private fun handlePlayerAction(player: Player?) {
        (player ?: this.player)?.let { playerToEdit ->
            playerToEdit.status?.let { status ->
                if (status.slug == Player.Status.STATUS_SPAM) {
                    // unSpamPlayer receives the original argument, so null unspams the shown
                    // player and a non-null value unspams that parent.
                    playerToEdit.displayUnspamPlayerDialog(this) {
                        unSpamPlayer(player)
                    }
                } else {
                    this.player?.let {
                        // The edit dialog is opened on the shown player, with the clicked player
                        // as argument; on completion the detail and the team's player list are
                        // both reloaded.
                        it.displayEditPlayerDialog(player, supportFragmentManager, true) {
                            launchInformationRequest()
                            BackgroundDownloader.downloadPlayerList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the full player and rebinds everything on success. Nothing is sent when no player id
     * is known.
     */
    internal fun launchInformationRequest() {
        val playerId = this.player?.profileId ?: return
        // Captured before the request is sent. Errors are always reported. When a player and
        // headers were not already present, the loader is also hidden on failure.
        val loadData = this.player != null && headers != null

        val call = NetworkManager.playerAPI.getPlayerExtended(playerId = playerId)
        // The request URL is read before sending so both callbacks can pass it to the error
        // handler.
        val url = call.request().url.toString()

        call.enqueue(object : Callback<Player> {
            override fun onFailure(call: Call<Player>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                if (!loadData) binding.loader.setGone()
            }

            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                val responsePlayer = response.body()
                if (response.isSuccessful && responsePlayer != null) {
                    player = responsePlayer
                    bindPlayer()
                    binding.loader.setGone()
                    // The list is shown only once real data has arrived.
                    binding.recyclerView.setVisible()

                    // Parents on the profile force the segmented control visible even when
                    // onCreate hid it for a non-youth team, and give the app bar a minimum height
                    // of spacing_huge.
                    if (responsePlayer.profile.parents?.isNotEmpty().isTrue()) {
                        binding.segmentedControl.setVisible()
                        binding.appBarContainer.minimumHeight = resources.getDimension(R.dimen.spacing_huge).toInt()
                    }

                    // The controller is given the response's own headers, not the ones held in the
                    // headers field.
                    controller.setPlayer(responsePlayer, responsePlayer.headers.toList())
                } else {
                    WsErrorHandler.handleError(url, response, null, this@PlayerInformationActivity)
                    if (!loadData) binding.loader.setGone()
                }
            }
        })
    }

    /**
     * The extras always describe the shown player. lineupPlayer is added only for an existing
     * parent, while the menu's add-parent entry passes null.
     */
    private fun openParentDetails(lineupPlayer: Player?) {
        val intent = Intent(this@PlayerInformationActivity, CreateParentActivity::class.java)
        intent.putExtra("profile_id", player?.profileId)
        intent.putExtra("first_name", player?.profile?.firstName)
        // The "delete" extra is taken from the player's update right, not from canDelete.
        intent.putExtra("delete", player?.canUpdateProfile().isTrue())
        lineupPlayer?.let { intent.putExtraObj("lineupPlayer", it) }
        startActivity(intent)
    }

    /**
     * Ignored during edition so the visible tab cannot change while fields are being edited; the
     * controller then rebuilds for the information tab.
     */
    private fun selectLeft() {
        if (controller.isEdition) return
        binding.segmentedLeft.background = selectedDrawable
        binding.segmentedRight.background = notSelectedDrawable
        isLeftSelected = true
        controller.selectInformation()
    }

    private fun selectRight() {
        if (controller.isEdition) return
        binding.segmentedLeft.background = notSelectedDrawable
        binding.segmentedRight.background = selectedDrawable
        isLeftSelected = false
        controller.selectParents()
    }

    /**
     * Each segment only reacts when it is not already selected. The final call makes information
     * the starting tab.
     */
    private fun setUpSegmentedControl() {
        binding.segmentedLeft.setOnClickListener { if (!isLeftSelected) selectLeft() }
        binding.segmentedRight.setOnClickListener { if (isLeftSelected) selectRight() }
        selectLeft()
    }

    /**
     * The picked file goes to updatePicture, which uploads it and starts polling.
     */
    private fun showAvatarUpdateChoice() {
        startImagePicking { updatePicture(it) }
    }

    /**
     * Builds the menu at tap time from the current rights, so it matches what bindPlayer last
     * computed.
     */
    private fun showMenu() {
        val popupMenu = PopupMenu(this, binding.ivAction)
        val menu = popupMenu.menu

        if (player?.canUploadAvatar().isTrue()) menu.add(Menu.NONE, R.id.action_edit_picture, Menu.NONE, R.string.action_edit_picture)
        if (canEdit) menu.add(Menu.NONE, R.id.action_add_parent, Menu.NONE, R.string.action_add_parent)
        // Delete needs both the activity permission and the player's own right.
        if (canDelete) if (player?.canDeletePlayer().isTrue()) menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.action_delete_player)

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete -> player?.let { it.displayDeletePlayerDialog(fragmentManager = supportFragmentManager) }
                R.id.action_add_parent -> openParentDetails(null)
                R.id.action_edit_picture -> showAvatarUpdateChoice()
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }

        popupMenu.show()
    }

    /**
     * Setting the controller flag before requestModelBuild lets the rebuilt list show editable
     * fields; back and action buttons are replaced by cancel and save.
     */
    private fun startEdition() {
        controller.isEdition = true
        controller.requestModelBuild()
        binding.ivAction.setGone()
        binding.ivBack.setGone()
        binding.tvCancel.setVisible()
        binding.tvCancel.setOnClickListener { cancelEdition() }
        binding.tvSave.setVisible()
        binding.tvSave.setOnClickListener { updatePlayer() }
    }

    // Polls the profile until its avatar URL differs from the previous one
    internal fun startRefreshingProfile() {
        // refreshCount is reset for each upload, so the limit counts every call for one upload.
        // With MAX_REFRESH_TRIES at 4, calls 1 to 3 each schedule a poll 3 seconds later and the
        // fourth shows the generic error. That is about 9 seconds of polling at most.
        val profile = player?.profile ?: return
        // Each call re-reads the current player's URL, so after a poll that found no change the
        // comparison uses the freshly received value.
        oldAvatarUrl = profile.avatarUrl
        refreshCount += 1

        if (refreshCount < MAX_REFRESH_TRIES) {
            // A new Timer, and so a new background thread, is created for every poll.
            val timer = Timer()
            val timerTask = object : TimerTask() {
                override fun run() {
                    // Cancelling inside the task lets the single-use timer thread finish once this
                    // run is done.
                    timer.cancel()
                    NetworkManager.playerAPI.getPlayerExtended(playerId = profile.id)
                        .enqueue(object : Callback<Player> {
                            override fun onFailure(call: Call<Player>, t: Throwable) {
                                WsErrorHandler.handleRequestFailure("getPlayerExtended()", t)
                                binding.loaderAvatar.setGone()
                            }

                            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                                if (response.isSuccessful && response.body() != null) {
                                    player = response.body()
                                    val newAvatarUrl = player?.profile?.avatarUrl
                                    // An unchanged URL triggers another call, which increments
                                    // refreshCount and either schedules the next poll or gives up.
                                    if (newAvatarUrl == oldAvatarUrl) {
                                        startRefreshingProfile()
                                    } else {
                                        bindPlayer()
                                        // Only for the current user, the stored team member data
                                        // is refreshed so the new avatar appears elsewhere too.
                                        if (isMe) UserDataManager.updateCurrentTeamMe()
                                        binding.loaderAvatar.setGone()
                                    }
                                } else {
                                    binding.loaderAvatar.setGone()
                                    WsErrorHandler.handleError("getPlayerExtended()", response, this@PlayerInformationActivity)
                                }
                            }
                        })
                }
            }

            // Each poll waits 3000 ms before the request is sent.
            timer.schedule(timerTask, 3000L)
        } else {
            binding.loaderAvatar.setGone()
            Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
        }
    }

    /**
     * parent null unspams the shown player; otherwise it unspams that parent of the shown player.
     * On success the loader stays up until the reload's success path hides it.
     */
    private fun unSpamPlayer(parent: Player?) {
        binding.loader.setVisible()
        val call = if (parent == null) {
            NetworkManager.playerAPI.unSpamPlayer(playerId = player!!.profileId)
        } else {
            NetworkManager.playerAPI.unspamParent(playerId = player!!.profileId, parentId = parent.profileId)
        }
        val url = call.request().url.toString()

        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                binding.loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    launchInformationRequest()
                    // The team player list is re-downloaded too, so other screens see the changed
                    // status.
                    BackgroundDownloader.downloadPlayerList()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@PlayerInformationActivity)
                    binding.loader.setGone()
                }
            }
        })
    }

    /**
     * Uploads the picked image and hands off to polling, since the new avatar URL is not known
     * from this call.
     */
    private fun updatePicture(pickedFile: PickedFile) {
        binding.loaderAvatar.setVisible()
        // Resetting here gives each upload its own polling budget.
        refreshCount = 0

        // The file is sent as a multipart part named "avatar".
        val imagePart = NetworkManager.getImagePart(pickedFile.file, "avatar")

        NetworkManager.playerAPI.updateProfilePicture(profileId = player!!.profileId, avatar = imagePart)
            .enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A failure whose message is "timeout" still starts polling, as the upload may
                    // have reached the server; any other failure hides the avatar loader and
                    // reports the error.
                    if (t.message == "timeout") startRefreshingProfile()
                    else {
                        binding.loaderAvatar.setGone()
                        WsErrorHandler.handleRequestFailure("updateProfilePicture()", t)
                    }
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        startRefreshingProfile()
                        // The local copy is deleted only after the server accepted it, so a failed
                        // upload keeps the file.
                        pickedFile.deleteFileIfPossible()
                    } else {
                        binding.loaderAvatar.setGone()
                        WsErrorHandler.handleError("updateProfilePicture()", response, this@PlayerInformationActivity)
                    }
                }
            })
    }

    /**
     * Sends the fields edited in the controller for the shown player in the current team.
     */
    internal fun updatePlayer() {
        hideSoftKeyboard()
        binding.loader.setVisible()
        // Clearing the cancel and save listeners blocks a second submit while the request runs;
        // both failure paths put them back.
        binding.tvCancel.setOnClickListener(null)
        binding.tvSave.setOnClickListener(null)

        val call = NetworkManager.javaAPI.updatePlayerExtended(
            NetworkManager.getRequestHeaders(true, true),
            UserDataManager.currentTeamId,
            player!!.profileId,
            controller.dataContainer.fieldList
        )
        val url = call.request().url.toString()

        call.enqueue(object : Callback<Player> {
            override fun onFailure(call: Call<Player>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                binding.tvCancel.setOnClickListener { cancelEdition() }
                binding.tvSave.setOnClickListener { updatePlayer() }
                binding.loader.setGone()
            }

            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                val responsePlayer = response.body()
                if (response.isSuccessful && responsePlayer != null) {
                    // The controller gets the new data before cancelEdition ends edition, so the
                    // rebuilt list shows the saved values in read mode.
                    controller.setPlayer(responsePlayer, responsePlayer.headers.toList())
                    player = responsePlayer
                    bindPlayer()
                    cancelEdition()
                    binding.loader.setGone()
                    BackgroundDownloader.downloadPlayerList()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@PlayerInformationActivity)
                    binding.tvCancel.setOnClickListener { cancelEdition() }
                    binding.tvSave.setOnClickListener { updatePlayer() }
                    binding.loader.setGone()
                }
            }
        })
    }

    /**
     * Setup order matters: bindPlayer and the controller get whatever data is already at hand
     * before the network request replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_information)

        // Permissions may change depending where this activity is opened from
        canEdit = intent.getBooleanExtra("edit", false)
        canDelete = intent.getBooleanExtra("delete", false)

        // Get player used to display avatar, name, role while we wait for other data
        if (intent.hasExtra("lineupPlayer")) {
            // A lineup player only fills the header until the extended fetch returns.
            player = intent.get("lineupPlayer", Player::class.java)
            if (player?.profileId == UserDataManager.currentProfileId) {
                // Never delete current user
                canDelete = false
                isMe = true
            }
        } else {
            // With no lineup player the screen shows the current user's own entry and its cached
            // headers.
            isMe = true
            player = UserDataManager.team?.me
            headers = player?.headers?.toList()
        }

        // Headers from the extras take precedence over the cached ones.
        if (intent.hasExtra("headers")) {
            // Get headers
            headers = intent.get("headers", Array<BackAttributeDefinition>::class.java).toList()
        }

        binding.recyclerView.setController(controller)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            val isClosed = -verticalOffset > (binding.tvName.y + binding.tvName.height)

            if (isClosed) {
                // Checking for an exact alpha and no running animator starts at most one fade per
                // direction, however often the offset callback fires.
                if (binding.tvToolbarTitle.alpha == 0f && toolbarTitleAnimator == null) {
                    val animate = binding.tvToolbarTitle.animate().alpha(1f).setDuration(150L)
                    animate.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // The final alpha is forced and the animator cleared so the next
                            // direction change can start its own fade.
                            binding.tvToolbarTitle.alpha = 1f
                            toolbarTitleAnimator = null
                        }
                    })
                    toolbarTitleAnimator = animate
                    animate.start()
                }
            } else {
                if (binding.tvToolbarTitle.alpha == 1f && toolbarTitleAnimator == null) {
                    val animate = binding.tvToolbarTitle.animate().alpha(0f).setDuration(150L)
                    animate.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvToolbarTitle.alpha = 0f
                            toolbarTitleAnimator = null
                        }
                    })
                    toolbarTitleAnimator = animate
                    animate.start()
                }
            }
        })

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivAction.setOnClickListener { showMenu() }

        setUpSegmentedControl()

        bindPlayer()

        // The segmented control starts visible for youth teams only; launchInformationRequest can
        // still show it when the player has parents.
        if (UserDataManager.currentTeamIsYouthTeam()) {
            binding.segmentedControl.setVisible()
        } else {
            binding.segmentedControl.setGone()
            binding.appBarContainer.minimumHeight = 0
        }

        // With both a player and headers already known, the list is filled at once and the loader
        // hidden; otherwise the loader waits for the request.
        player?.let { player ->
            headers?.let { headers ->
                binding.loader.setGone()
                controller.setPlayer(player, headers)
            }
        }
        // Always fetched, even when cached data is displayed, so the screen ends up with the
        // server's current state.
        launchInformationRequest()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            refreshListener, IntentFilter("refresh_player_detail")
        )
        TrackingManager.trackPageView(this, Page.PLAYER_INFORMATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here to match the registration in onCreate, so no reload runs after the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshListener)
    }

    companion object {
        /**
         * With the value 4, each upload allows at most three scheduled polls.
         */
        private const val MAX_REFRESH_TRIES = 4
    }
}
