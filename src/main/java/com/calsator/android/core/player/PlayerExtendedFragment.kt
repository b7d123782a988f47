/*
 * Shows one player's detailed profile in a recycler list and lets the user change the avatar, edit
 * the player, delete the player and manage the player's parents. The player comes either from the
 * "lineupPlayer" argument or from UserCache as the current user. sendRequest loads the full player
 * and then chains sendParentRequest, whose answer may reveal the add-parent menu item. Avatar
 * changes go through a choice dialog, a runtime permission check, then a gallery or camera
 * activity whose result is shrunk, uploaded and polled by startRefreshingProfile until the avatar
 * URL changes. Child screens report back through onActivityResult, which reloads parents or the
 * whole profile.
 */
package com.calsator.android.core.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.core.dialog.DialogManager
import com.calsator.android.data.UserCache
import com.calsator.android.utils.ImageUtils
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.extensions.decodeBitmap
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.putExtra
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.BackendAttribute.BackAttributeDefinition
import com.calsator.android.ws.model.Player
import com.calsator.android.ws.model.Profile
import com.calsator.android.ws.response.PlayersResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * PlayerExtendedFragment displays the player's information.
 * The player is either passed as argument or is the current user.
 */
class PlayerExtendedFragment : RecyclerFragment<PlayerExtendedAdapter>(), DataClickListener<Player> {

    /**
     * Read from the "team_id" argument and used for the delete dialog and the extras of child
     * screens, while API calls take the team id from UserCache instead.
     */
    var teamId: Int = 0
    var player: Player? = null
    /**
     * True only when no "lineupPlayer" argument was given; then every loaded player is also saved
     * back to UserCache.
     */
    private var isMe: Boolean = false
    /**
     * Attribute definitions given to adapter.populate; a non-null "headers" argument replaces the
     * cached player's headers.
     */
    private var headers: Array<BackAttributeDefinition>? = null

    /**
     * Both flags come from the launching arguments and are combined with the player's own
     * permissions in onPrepareOptionsMenu.
     */
    private var canDelete = false
    private var canEdit = false
    /**
     * Set to true once a parent response carries pager.createParent and not set back to false by
     * any code here.
     */
    private var canAddParent = false

    /**
     * Avatar URL that startRefreshingProfile compares each polled player against to detect that
     * the upload took effect.
     */
    private var oldAvatarUrl: String? = null

    /**
     * The camera app writes into this file through EXTRA_OUTPUT, so it must outlive the round trip
     * to onActivityResult.
     */
    private var tempFile: File? = null
    /**
     * Gallery result URI, turned into a File by prepareFile.
     */
    private var tempFileUri: Uri? = null

    /**
     * Number of startRefreshingProfile calls since the last upload, checked against
     * MAX_REFRESH_TRIES.
     */
    private var refreshCount: Int = 0

    /**
     * Assigned in initView, which onCreateView calls before the lifecycle reaches onViewCreated,
     * where the title is first set.
     */
    lateinit var actionBar: ActionBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.recycler_view_new, container, false)

        initView(view)
        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give team id 0.
        teamId = arguments?.getInt("team_id", 0) ?: 0

        // A serialized player argument means another player's profile; without it the fragment
        // shows the current user from the cache.
        if (arguments != null && arguments!!.containsKey("lineupPlayer")) {
            val json = arguments!!.getString("lineupPlayer") as String
            player = com.cyrillrx.serialization.Serializer.deserialize(json, Player::class.java)
        } else {
            isMe = true
            player = UserCache.getTeamPlayer()
            headers = player?.headers
        }
        actionBar.title = player?.profile?.fullName

        // Checked after the branch above, so given headers win over the cached player's headers.
        if (arguments != null && arguments!!.containsKey("headers")) {
            val json = arguments!!.getString("headers") as String
            headers = com.cyrillrx.serialization.Serializer.deserialize(json, Array<BackAttributeDefinition>::class.java)
        }

        // Absent flags default to false, hiding the edit and delete items.
        canEdit = arguments?.getBoolean("edit", false) ?: false
        canDelete= arguments?.getBoolean("delete", false) ?: false

        // The adapter is only touched after this call.
        super.onViewCreated(view, savedInstanceState)

        // If data is retrieved from the arguments display it.
        headers?.let { headers ->
            player?.let { player ->
                adapter.populate(headers, player)
                onStopLoading()
            }
        }
    }

    override fun getLayoutRes() = R.layout.recycler_view_new

    /**
     * Sets up the toolbar with the optional "home_as_up" argument and keeps the returned ActionBar
     * for later title updates.
     */
    override fun initView(root: View) {
        val appCompatActivity = activity as AppCompatActivity
        val toolbar = root.findViewById(R.id.toolbar) as Toolbar
        actionBar = NavigationUtils.setupToolbar(appCompatActivity, toolbar, arguments?.getBoolean("home_as_up", false) ?: false)

        retryLayout = root.findViewById(R.id.retry)

        super.initView(root)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.player, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs again after each invalidateOptionsMenu call, so the item visibility follows the latest
     * flags and player.
     */
    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)

        // Without a player, delete and edit keep their default visibility; with one, each needs
        // both the launch flag and the player's permission.
        player?.let { player ->
            menu?.findItem(R.id.action_delete)?.isVisible = canDelete && player.canDeletePlayer()
            // Edit also needs the player's headers, which the edit screen works from.
            menu?.findItem(R.id.action_edit)?.isVisible = canEdit && player.canUpdateProfile() && isNotNull(player.headers)
        }

        menu?.findItem(R.id.action_add_parent)?.isVisible = canAddParent
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        return when (item?.itemId) {
            R.id.action_delete -> {
                showDeleteDialog()
                true
            }
            R.id.action_add_parent -> {
                createParent(null)
                true
            }
            R.id.action_edit -> {
                editPlayer()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Creates the adapter and registers this fragment as its click listener, so avatar clicks
     * reach onDataClick.
     */
    override fun setupRecycler() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.itemAnimator = null

        adapter = PlayerExtendedAdapter(resources)
        adapter.setDataClickListener(this)
        recyclerView.adapter = adapter

    }

    /**
     * Picks the profile to load: the known player's profile, else for the current user the cached
     * team's own profile, else nothing and no request is made.
     */
    override fun sendRequest() {
        val myProfile: Profile?

        if (null != player) {
            myProfile = player!!.profile
        } else if (isMe) {
            val team = UserCache.getTeam()

            myProfile = if (team != null) {
                team.me?.profile
            } else {
                null
            }
        } else {
            myProfile = null
        }

        // The loader and the error messages are only shown when the list is empty, so a reload of
        // displayed data fails silently.
        myProfile?.let { profile ->

            if (adapter.itemCount == 0) {
                onStartLoading()
            }

            // The extended player is fetched with the cached team id and the profile id.
            CalsaTorApp.getApi().getPlayerExtended(UserCache.getTeamId(), profile.id).enqueue(object : Callback<Player> {

                override fun onResponse(call: Call<Player>?, response: Response<Player>?) {
                    response?.let {
                        if (it.isSuccessful) {
                            bindData(it.body())

                            // Parents are cleared before being requested again so a reload does
                            // not list them twice.
                            adapter.clearParents()
                            sendParentRequest(profile)
                        } else {
                            if (adapter.itemCount == 0) {
                                WsErrorHandler.handleError(TAG, response, activity)
                            }
                        }
                    }

                    // Reached for both successful and error responses; transport failures go
                    // through onRequestFailure instead.
                    onStopLoading()
                }

                override fun onFailure(call: Call<Player>?, e: Throwable?) {
                    onRequestFailure()

                    if (adapter.itemCount == 0) {
                        WsErrorHandler.handleRequestFailure(TAG, e)
                    }
                }
            })
        }
    }

    /**
     * Loads the player's parents and appends one row per parent, each with its own click listener
     * that opens createParent for that parent.
     */
    private fun sendParentRequest(profile: Profile) {

        CalsaTorApp.getApi().getPlayerParents(UserCache.getTeamId(), profile.id).enqueue(object : Callback<PlayersResponse> {

            override fun onResponse(call: Call<PlayersResponse>?, response: Response<PlayersResponse>?) {

                response?.let {
                    // Hidden for any response, even an error, and also on failure.
                    loader.visibility = View.GONE

                    if (it.isSuccessful) {
                        // A non-null createParent in the pager enables the add-parent item;
                        // invalidateOptionsMenu makes Android call onPrepareOptionsMenu again.
                        if (it.body().pager.createParent != null) {
                            canAddParent = true
                            activity?.invalidateOptionsMenu()
                        }

                        val results = it.body().items

                        for (i in results.indices) {
                            val currentPlayer = results[i]
                            adapter.addParent(currentPlayer, object : DataClickListener<Player> {
                                override fun onDataClick(player: Player?) {
                                    createParent(player)
                                }
                            })
                        }
                    }
                }
            }

            override fun onFailure(call: Call<PlayersResponse>?, t: Throwable?) {
                loader.visibility = View.GONE
                WsErrorHandler.handleRequestFailure(TAG, t)
            }
        })
    }

    /**
     * Stores the player, updates the title and list, and for the current user also refreshes the
     * cache so other screens see the new data.
     */
    fun bindData(player: Player) {
        this.player = player
        actionBar.title = player.profile?.fullName
        if (isMe) {
            UserCache.saveTeamPlayer(activity, player)
        }
        adapter.populate(player)
    }

    /**
     * Implements [DataClickListener] as receiver for [PlayerExtendedAdapter] clicks to
     * process click on the avatar
     *
     * @param data The clicked player
     */
    override fun onDataClick(data: Player?) {

        // The upload right is checked on the fragment's own player, not on the clicked data.
        if (player == null || !player!!.canUploadAvatar()) {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_no_permission_upload_avatar, Toast.LENGTH_LONG)
            return
        }

        showPictureUpdateChoices()
    }

    /**
     * Creates a dialog for user to choose between pick a picture from gallery/storage or using camera
     */
    private fun showPictureUpdateChoices() {

        // Both dialog rows map by position: row 0 picks a photo and row 1 takes one, matched
        // against the permission request codes 0 and 1.
        val activity = activity ?: return

        val choices = arrayOf(getString(R.string.action_pick_photo), getString(R.string.action_take_photo))
        val arrayAdapter = ArrayAdapter(this.activity, android.R.layout.simple_spinner_dropdown_item, choices)

        AlertDialog.Builder(activity)
                .setAdapter(arrayAdapter) { dialog, which ->

                    if (which == RC_PERMISSION_SELECT_PICTURE) {
                        selectPictureIfGranted()
                    } else if (which == RC_PERMISSION_TAKE_PICTURE) {
                        takePictureIfGranted()
                    }
                }
                .create().show()
    }

    /**
     * Called by Android with the result of a permission request.
     *
     * @param requestCode  The request code passed to [requestPermissions]
     * @param permissions  The permissions which were requested
     * @param grantResults The results of permission grants
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {

        // An empty result array, which can happen when the request is interrupted, starts nothing.
        if (grantResults.isEmpty()) {
            return
        }

        // All permissions must be granted
        var allGranted = 1
        // Bitwise AND of 1 for each granted entry; for granted then denied the value goes 1, then
        // 1 and 0 gives 0, so a single denial stops the action.
        for (result in grantResults) {
            allGranted = allGranted and if (result == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        if (allGranted == 1) {

            if (requestCode == RC_PERMISSION_SELECT_PICTURE) {

                selectPicture()

            } else if (requestCode == RC_PERMISSION_TAKE_PICTURE) {

                takePicture()
            }
        }
    }

    /**
     * Camera, gallery, parent and edit screens all return here and are told apart by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CalsaTorApp.wasInBackground = false

        // A cancelled picker, camera or child screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == RC_SELECT_PICTURE) {
            tempFileUri = data?.data
            prepareFile()
        } else if (requestCode == RC_TAKE_PICTURE) {
            // The camera result carries no file, so the file prepared in takePicture is uploaded.
            updatePicture(tempFile)
        } else if (requestCode == RC_CREATE_PARENT) {
            // After the parent screen closes, only the parents list is reloaded, with the loader
            // shown meanwhile.
            player?.let {
                loader.visibility = View.VISIBLE
                adapter.clearParents()
                sendParentRequest(it.profile)
            }

        } else if (requestCode == RC_EDIT_PROFILE) {
            // After editing, the whole profile is fetched again.
            sendRequest()
        }
    }

    /**
     * Opens the gallery at once when nothing is missing, otherwise asks for the missing
     * permissions and resumes in onRequestPermissionsResult.
     */
    private fun selectPictureIfGranted() {

        val missingPermissionSet = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForGallery(activity)

        if (missingPermissionSet.isEmpty()) {
            selectPicture()
        } else {
            requestPermissions(missingPermissionSet, RC_PERMISSION_SELECT_PICTURE)
        }
    }

    /**
     * Same flow as selectPictureIfGranted with the camera permission set and the take-picture
     * request code.
     */
    private fun takePictureIfGranted() {

        val missingPermissionSet = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForCamera(activity)

        if (missingPermissionSet.isEmpty()) {
            takePicture()
        } else {
            requestPermissions(missingPermissionSet, RC_PERMISSION_TAKE_PICTURE)
        }
    }

    /**
     * Opens a picker to select an image; the result is handled in [onActivityResult]
     */
    private fun selectPicture() {

        // Any image type can be picked; it is converted to JPEG later by shrinkFile.
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        startActivityForResult(galleryIntent, RC_SELECT_PICTURE)
    }

    /**
     * Takes a picture with camera and send the captured [File] to
     * [.updatePicture]
     */
    private fun takePicture() {
        val activity = activity ?: return

        // No intent is sent when the file cannot be created.
        tempFile = ImageUtils.createCameraFile(".jpg")
        tempFile?.let {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera app gets a content URI from FileProvider, whose authority string must
            // match the provider declared for the app.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.calsator.android.provider", it))
            startActivityForResult(takePictureIntent, RC_TAKE_PICTURE)
        }
    }

    /**
     * Resolves the gallery URI to a File and uploads it; a null result ends in the generic error
     * toast of updatePicture.
     */
    private fun prepareFile() {
        updatePicture(com.cyrillrx.toolbox.FileUtils.getFile(activity, tempFileUri))
    }

    /**
     * Calls the ws to update the player's profile picture
     *
     * @param fileLogo Optional picture
     */
    private fun updatePicture(fileLogo: File?) {
        // Stops with a generic toast when there is no file or when the cached team id is -1.
        var file = fileLogo
        val teamId = UserCache.getTeamId()

        if (file == null || teamId == -1) {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_generic)
            return
        }

        // The upload always uses the re-encoded JPEG copy; it is missing when saveBitmap deleted
        // it after a failure.
        file = shrinkFile(file)
        if (!file.exists()) {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_generic)
            return
        }

        val player = this.player

        // Without a player nothing is sent and no loader is shown.
        if (player != null) {
            adapter.showHeaderLoader()
            // Reset so each upload gets the full number of polling attempts.
            refreshCount = 0

            CalsaTorApp.getApi().updateProfilePicture(teamId, player.profileId, getImagePart(file)).enqueue(object : Callback<Void> {

                // The server may not expose the new avatar at once, so success starts polling
                // instead of binding data directly.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {

                    if (response.isSuccessful) {
                        startRefreshingProfile()
                    } else {
                        adapter.hideHeaderLoader()
                        WsErrorHandler.handleError(TAG, response, activity)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Handle Socket timeout when uploading the picture
                    if (t.message == "timeout") {
                        startRefreshingProfile()
                    } else {
                        adapter.hideHeaderLoader()
                        WsErrorHandler.handleRequestFailure(TAG, t)
                    }
                }
            })
        }
    }

    /**
     * Creates a [MultipartBody.Part] to join it to the request as multipart
     *
     * @param imgFile The file retrieved by [.selectPicture] or
     * [.takePicture]
     * @return The created part or `null` if the file does not exist
     */
    private fun getImagePart(imgFile: File?): MultipartBody.Part? {

        // Packs an existing file as the "avatar" form field with the image/jpeg type.
        if (imgFile != null && imgFile.exists()) {

            val requestBody = imgFile.asRequestBody("image/jpeg".toMediaType())
            return MultipartBody.Part.createFormData("avatar", imgFile.name, requestBody)
        }

        com.cyrillrx.logger.Logger.error(TAG, "getImagePart() - File does not exist")
        return null
    }

    /**
     * Decodes the image through decodeBitmap with 800 as its second argument and writes it to a
     * new camera file, leaving the source file as it was.
     */
    private fun shrinkFile(imgFile: File): File {

        val bitmap = decodeBitmap(imgFile.absolutePath, 800)
        val mediaFile = ImageUtils.createCameraFile(".jpg")

        saveBitmap(mediaFile, bitmap)

        return mediaFile
    }

    /**
     * Errors are logged and the file is deleted, so the caller does not upload an empty or partial file.
     */
    private fun saveBitmap(file: File?, bitmap: Bitmap) {

        // The stream is closed in finally whatever happened, and a failed close also deletes the
        // file.
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file!!)
            // Quality 80 on the 0 to 100 scale of Bitmap.compress; a false result deletes the
            // partly written file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                file.delete()
            }

        } catch (e: Exception) {
            // A null file lands here through the NullPointerException of file!!, and delete is
            // then skipped.
            com.cyrillrx.logger.Logger.info(TAG, "Error while saving the bitmap", e)
            file?.delete()

        } finally {

            try {
                out?.close()

            } catch (e: IOException) {
                com.cyrillrx.logger.Logger.info(TAG, "Error while closing the stream", e)
                file?.delete()
            }
        }
    }

    /**
     * Polls the player every 3000 ms until its avatar URL differs from the one seen before, then
     * binds it and hides the header loader.
     */
    fun startRefreshingProfile() {
        // Taken again on each call, so after a fetch with an unchanged URL the comparison is
        // against that fetched URL.
        oldAvatarUrl = player?.profile?.avatarUrl
        // With MAX_REFRESH_TRIES of 4, calls 1 to 3 schedule a fetch and call 4 shows an error, so
        // at most three fetches follow an upload.
        refreshCount++

        player?.profile?.let { profile ->
            if (refreshCount < MAX_REFRESH_TRIES) {
                // A new one-shot Timer per attempt runs the request after the delay.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Cancelling inside the task ends this Timer's thread once the single run
                        // finishes.
                        timer.cancel()
                        CalsaTorApp.getApi().getPlayerExtended(UserCache.getTeamId(), profile.id).enqueue(object : Callback<Player> {
                            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                                if (response.isSuccessful && response.body() != null) {

                                    player = response.body()
                                    player?.let {
                                        // An unchanged URL means the new avatar is not visible
                                        // yet, so another attempt is scheduled.
                                        if (it.profile.avatarUrl == oldAvatarUrl) {
                                            startRefreshingProfile()
                                        } else {
                                            bindData(it)
                                            if (isMe) {
                                                UserCache.saveTeamPlayer(activity, it)
                                            }
                                            adapter.hideHeaderLoader()
                                        }
                                    }
                                } else {
                                    adapter.hideHeaderLoader()
                                    WsErrorHandler.handleError("getPlayerExtended()", response, activity)
                                }
                            }

                            // Any failure ends polling and hides the loader without a retry.
                            override fun onFailure(call: Call<Player>, t: Throwable) {
                                WsErrorHandler.handleRequestFailure("getPlayerExtended()", t)
                                adapter.hideHeaderLoader()
                            }
                        })
                    }
                }, 3000)
            } else {
                // Reached when the tries are used up while the URL never changed.
                com.cyrillrx.notifier.Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                adapter.hideHeaderLoader()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // other actions
    ///////////////////////////////////////////////////////////////////////////

    private fun showDeleteDialog() {

        // player!! relies on the delete item being visible only when a player is set.
        fragmentManager?.let { fm ->
            DialogManager.displayDeletePlayerDialog(player!!, teamId, fm)
        }
    }

    /**
     * A null parent opens the screen to add a parent; a given parent is sent serialized with its
     * delete permission.
     */
    fun createParent(parent: Player?) {

        val intent = Intent(context, CreateParentActivity::class.java)
        intent.putExtra("team_id", teamId)
        intent.putExtra("profile_id", player?.profileId)
        intent.putExtra("first_name", player?.profile?.firstName)
        // Null when adding a new parent.
        intent.putExtra("delete", parent?.canDeleteParent())
        parent?.let {
            intent.putExtra("lineupPlayer", com.cyrillrx.serialization.Serializer.serialize(it))
        }
        startActivityForResult(intent, RC_CREATE_PARENT)
    }

    /**
     * Nothing happens without a player; the result comes back as RC_EDIT_PROFILE and triggers a
     * full reload.
     */
    private fun editPlayer() {
        player?.let {
            val intent = Intent(context, EditPlayerActivity::class.java)
            intent.putExtra("team_id", teamId)
            intent.putExtra("lineupPlayer", it)

            startActivityForResult(intent, RC_EDIT_PROFILE)
        }
    }

    /**
     * Permission and activity request codes share values 0 and 1 but arrive through different
     * callbacks, so they do not collide.
     */
    companion object {

        private val TAG = "PlayerExtendedActivity"

        private var RC_PERMISSION_SELECT_PICTURE = 0
        private val RC_PERMISSION_TAKE_PICTURE = 1

        private var RC_SELECT_PICTURE = 0
        private val RC_TAKE_PICTURE = 1

        private val RC_CREATE_PARENT = 2
        private val RC_EDIT_PROFILE = 4

        /**
         * Bound on startRefreshingProfile calls per upload, including the final call that gives
         * up.
         */
        private val MAX_REFRESH_TRIES = 4
    }
}
