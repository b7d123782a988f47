/*
 * Shows a finished event's date, score and both opponents above an optional picture, and shares
 * that composed view together with a text that depends on the user's result. After the first
 * global layout pass, a grid of preset images is built and the image matching the user's victory,
 * defeat or tie is applied by default. The grid's button offers a choice between gallery and
 * camera. Each path first requests any missing permissions, then starts an activity whose result
 * is loaded into the image view. The flags didSelectPicture and didTakePicture and the field
 * imageSelected record where the current picture came from, and trackShare reads them. The camera
 * file path is kept across recreation through the saved instance state.
 */
package com.calsator.android.core.event

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.FloatingActionButton
import android.support.media.ExifInterface
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cyrillrx.toolbox.FileUtils
import com.cyrillrx.toolbox.PermissionUtils
import com.cyrillrx.serialization.Serializer
import com.calsator.android.GlideApp
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.core.TeamEndActivity
import com.calsator.android.model.ContentHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.onboarding.tracking.GlobalTrackingHelper
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.ImageUtils
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.NamedDrawable
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.convertPxToDP
import com.calsator.android.utils.displayOpponentV2
import com.calsator.android.utils.isNull
import com.calsator.android.utils.shareWithText
import com.calsator.android.widget.OnImageClickListener
import com.calsator.android.widget.ShareScoreImagesGridView
import com.calsator.android.ws.model.Opponent

import java.io.File

class ShareScoreActivity : TeamEndActivity() {

    /**
     * Request codes for the permission prompts. onRequestPermissionsResult routes on them, so the
     * two must differ.
     */
    private val RC_PERMISSION_TAKE_PICTURE = 1
    private var RC_PERMISSION_SELECT_PICTURE = 0

    /**
     * Request codes for startActivityForResult. onActivityResult ignores any other code once the
     * result is OK.
     */
    private val RC_SELECT_PICTURE = 10
    private val RC_TAKE_PICTURE = 11

    /**
     * Deserialized from the "event" extra in onCreate before setUp reads it. As a lateinit, any
     * read before that throws.
     */
    private lateinit var event: FlatEvent

    /**
     * Guards createGrid, which runs on every global layout pass. It is set to true and never
     * reset, so the grid and the default picture are applied once.
     */
    private var gridCreated = false

    /**
     * Camera output file, set by takePicture and read by setImageFromUri when no uri is given. It
     * is saved as "temp_file" so it outlives an activity recreation while the camera app is in
     * front.
     */
    private var tempFile: File? = null
    /**
     * Picture-source flags for trackShare. At most one is true: each result path sets one and
     * clears the other, and a grid tap or removal clears both.
     */
    private var didSelectPicture = false
    private var didTakePicture = false

    private val tvDate by lazy { findViewById<TextView>(R.id.tv_date) }

    private val tvFirstScore by lazy { findViewById<TextView>(R.id.tv_first_score) }
    private val tvSecondScore by lazy { findViewById<TextView>(R.id.tv_second_score) }
    private val scoreContainer by lazy { findViewById<View>(R.id.score_container) }
    private val viewContainer by lazy { findViewById<View>(R.id.view_container) }

    private val ivOpponentLeft by lazy { findViewById<ImageView>(R.id.iv_opponent_left) }
    private val ivOpponentRight by lazy { findViewById<ImageView>(R.id.iv_opponent_right) }
    private val tvOpponentLeft by lazy { findViewById<TextView>(R.id.tv_opponent_left) }
    private val tvOpponentRight by lazy { findViewById<TextView>(R.id.tv_opponent_right) }

    private val ivImage by lazy { findViewById<ImageView>(R.id.iv_image) }

    private val fabValidate by lazy { findViewById<FloatingActionButton>(R.id.fab_validate) }
    private val fabDelete by lazy { findViewById<FloatingActionButton>(R.id.fab_delete) }

    private val gridImages by lazy { findViewById<ShareScoreImagesGridView>(R.id.grid_images) }

    /**
     * Name of the chosen grid image. It is empty when the picture came from the gallery or camera,
     * was removed, or the grid image has no name.
     */
    private var imageSelected: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so a camera result delivered after recreation can still
        // find its file.
        tempFile = savedInstanceState?.getString("temp_file")?.let { File(it) }
        setContentView(R.layout.activity_share_score)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        NavigationUtils.setupToolbar(this, toolbar, false)

        // Requires the "event" extra to hold a serialized FlatEvent, because setUp dereferences
        // its score, dates and opponents.
        event = Serializer.deserialize(intent.getStringExtra("event"), FlatEvent::class.java)

        setUp()

        TrackingHelper.trackPageView(this, Page.SCORE_SHARING)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tempFile?.let { outState.putString("temp_file", it.absolutePath) }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setUp() {

        val date = LocaleUtils.formatDate(event.dateStartAt)
        tvDate.text = date.capitalizeFirstLetter()

        val firstScore = event.score.leftValue
        val secondScore = event.score.rightValue

        tvFirstScore.text = firstScore
        tvSecondScore.text = secondScore

        // Container width is picked from the longest score text. For example, "7" and "12" give
        // 80, "105" gives 110, and two single digits give 50.
        val scoreWidth: Int = when {
            firstScore.length > 2 || secondScore.length > 2 -> 110
            firstScore.length > 1 || secondScore.length > 1 -> 80
            else -> 50
        }
        val layoutParams = scoreContainer.layoutParams
        // Converted with the screen's display metrics before being written into the container's
        // layout params.
        layoutParams.width = scoreWidth.convertPxToDP(resources.displayMetrics)

        tvOpponentLeft.text = event.opponentLeft.displayName
        tvOpponentRight.text = event.opponentRight.displayName
        ivOpponentLeft.displayOpponentV2(event.opponentLeft)
        ivOpponentRight.displayOpponentV2(event.opponentRight)

        fabValidate.setOnClickListener { launchShare() }
        fabDelete.setOnClickListener { removePicture() }

        // The grid needs the final window width, so it is built once the layout is done
        val viewTreeObserver = window.decorView.viewTreeObserver
        // The listener stays registered, so createGrid is called on every later layout pass too
        // and relies on gridCreated to return early.
        viewTreeObserver.addOnGlobalLayoutListener { createGrid() }
    }

    // region Share logic

    private fun launchShare() {
        // The delete button is hidden during shareWithText so it does not appear in the shared
        // content of viewContainer. It is shown again only if it was visible before.
        val visible = fabDelete.visibility == View.VISIBLE
        fabDelete.visibility = View.GONE
        viewContainer.shareWithText(shareText, android.R.color.transparent)
        if (visible) fabDelete.visibility = View.VISIBLE

        trackShare()
    }

    /**
     * The user's side comes from event.me.opponent. If me is null or the value is neither
     * "opponent_left" nor "opponent_right", the text is empty. Otherwise the victory, defeat or
     * tie string is formatted with the event title, using the _v23 variant from API 23 on. A
     * result matching none of the three also yields an empty text.
     */
    private val shareText: String
        get() {
            var opponent: Opponent? = null
            when (event.me?.opponent ?: "") {
                "opponent_left" -> opponent = event.opponentLeft
                "opponent_right" -> opponent = event.opponentRight
            }
            if (opponent == null) return ""

            val eventTitle = ContentHelper.getEventTitle(event)
            return when {
                opponent.isVictory -> getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        R.string.label_score_share_text_win
                    else
                        R.string.label_score_share_text_win_v23,
                    eventTitle
                )
                opponent.isDefeat -> getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        R.string.label_score_share_text_defeat
                    else
                        R.string.label_score_share_text_defeat_v23,
                    eventTitle
                )
                opponent.isTie -> getString(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        R.string.label_score_share_text_tie
                    else
                        R.string.label_score_share_text_tie_v23,
                    eventTitle
                )
                else -> ""
            }
        }

    // endregion

    private fun trackShare() {
        // Order decides the label. A gallery or camera picture wins first, then "none" when no
        // grid image name is set, and otherwise the grid image name itself.
        val data = when {
            didSelectPicture -> "select_picture"
            didTakePicture -> "take_picture"
            imageSelected.isEmpty() -> "none"
            else -> imageSelected
        }
        GlobalTrackingHelper.trackScoreSharing(data)
    }

    // region Pictures logic

    private fun createGrid() {
        if (gridCreated) return

        gridCreated = true

        val listener = object : OnImageClickListener {

            // Shows a grid image with a wrap-content height and fit-center scaling. It also marks
            // the image as the current source, replacing any gallery or camera picture for
            // tracking.
            override fun onImageClick(drawable: NamedDrawable) {
                ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                GlideApp.with(this@ShareScoreActivity).load(drawable.drawable).into(ivImage)
                fabDelete.show()

                didSelectPicture = false
                didTakePicture = false
                imageSelected = drawable.name ?: ""
            }

            override fun onImageButtonClick() {
                showPictureUpdateChoices()
            }
        }

        gridImages.setCallback(listener)
        // Uses the decor view width, which is only known after layout. That is why the grid is
        // built from the layout listener rather than in setUp.
        gridImages.setParentWidth(window.decorView.width)
        gridImages.requestLayout()
        gridImages.drawView()

        // Same side lookup as shareText. Without a matching side, or with a result that is neither
        // victory, defeat nor tie, no default picture is applied.
        var opponent: Opponent? = null
        when (event.me?.opponent ?: "") {
            "opponent_left" -> opponent = event.opponentLeft
            "opponent_right" -> opponent = event.opponentRight
        }
        if (opponent == null) return

        val defaultPicture = when {
            opponent.isVictory -> gridImages.victoryDefaultImage
            opponent.isDefeat -> gridImages.defeatDefaultImage
            opponent.isTie -> gridImages.drawDefaultImage
            else -> null
        }

        // Goes through the click handler, so the default picture sets the image, the delete button
        // and imageSelected exactly as a user tap would.
        if (defaultPicture != null) listener.onImageClick(defaultPicture)
    }

    private fun showPictureUpdateChoices() {
        // The position of each option is the index checked in the click handler: 0 opens the
        // gallery and 1 the camera.
        val options = arrayOf(getString(R.string.action_pick_photo), getString(R.string.action_take_photo))

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, options)

        AlertDialog.Builder(this).setAdapter(adapter) { _, which ->
            when (which) {
                0 -> selectPictureIfGranted()
                1 -> takePictureIfGranted()
            }
        }.create().show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array means the request was interrupted, so nothing is started.
        if (grantResults.isEmpty()) return

        // Every requested permission must be granted. A single denial cancels the action.
        var permissionGranted = true
        for (grantResult in grantResults) {
            permissionGranted = permissionGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
        }
        if (!permissionGranted) return

        // Dispatches to the action that asked, matching the request code passed to
        // requestPermissions.
        when (requestCode) {
            RC_PERMISSION_SELECT_PICTURE -> selectPicture()
            RC_PERMISSION_TAKE_PICTURE -> takePicture()
        }
    }

    private fun selectPictureIfGranted() {
        // Only permissions still missing are returned. An empty array means the picker opens at
        // once.
        val neededPermissions = PermissionUtils.getNeededPermissionsForGallery(this)

        if (neededPermissions.isEmpty()) selectPicture()
        else ActivityCompat.requestPermissions(this, neededPermissions, RC_PERMISSION_SELECT_PICTURE)
    }

    private fun takePictureIfGranted() {
        val neededPermissions = PermissionUtils.getNeededPermissionsForCamera(this)

        if (neededPermissions.isEmpty()) takePicture()
        else ActivityCompat.requestPermissions(this, neededPermissions, RC_PERMISSION_TAKE_PICTURE)
    }

    private fun selectPicture() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, RC_SELECT_PICTURE)
    }

    private fun takePicture() {
        // If no file could be created, nothing is launched. Otherwise the file is handed to the
        // camera app as a content uri through the FileProvider authority, and the photo is
        // expected there on return.
        tempFile = ImageUtils.createCameraFile(".jpg")
        if (tempFile != null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                this,
                "com.calsator.android.provider",
                tempFile!!
            ))
            startActivityForResult(intent, RC_TAKE_PICTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cleared for every result, cancelled ones included, since it comes before the result
        // check.
        CalsaTorApp.wasInBackground = false
        // A cancelled pick or photo leaves the current picture and the source flags untouched.
        if (resultCode != Activity.RESULT_OK) return

        when {
            requestCode == RC_SELECT_PICTURE -> {
                // Gallery result. The picked content uri is passed on, so setImageFromUri resolves
                // it to a file for measuring.
                setImageFromUri(data?.data)
                didSelectPicture = true
                didTakePicture = false
                imageSelected = ""
            }
            requestCode == RC_TAKE_PICTURE -> {
                // No uri is passed, so setImageFromUri falls back to tempFile written by the
                // camera.
                setImageFromUri()
                didTakePicture = true
                didSelectPicture = false
                imageSelected = ""
            }
        }
    }

    /** Without an uri, the picture taken with the camera is displayed. */
    private fun setImageFromUri(uri: Uri? = null) {
        // A bounds-only decode fills outWidth and outHeight without loading pixels. Those sizes
        // set the view's height and scaling before Glide loads the real image.
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true

        // A null uri needs tempFile to be set, either by takePicture or by restoring saved state
        // in onCreate.
        val file = if (uri.isNull()) tempFile!! else FileUtils.getFile(this, uri)

        val path = file.absolutePath
        BitmapFactory.decodeFile(path, opts)
        setImageViewDimensions(path, opts)

        if (uri.isNull()) GlideApp.with(this).load(tempFile).into(ivImage)
        else GlideApp.with(this).load(uri).into(ivImage)

        fabDelete.show()
    }

    private fun setImageViewDimensions(filePath: String, opts: BitmapFactory.Options) {
        val exif = ExifInterface(filePath)

        // The default 0 is used when the tag is missing, and such an image is treated as not
        // rotated.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        // Orientations 6 and 8 are rotated by 90°, so width and height are swapped
        val imageWidth: Int
        val imageHeight: Int
        if (orientation == 6 || orientation == 8) {
            imageWidth = opts.outHeight
            imageHeight = opts.outWidth
        } else {
            imageWidth = opts.outWidth
            imageHeight = opts.outHeight
        }

        // Portrait pictures get a view as tall as its current width, with CENTER scaling.
        // Landscape or square ones wrap their height with FIT_CENTER. For example, outWidth 4000
        // and outHeight 3000 with orientation 6 become 3000 by 4000, so the square branch is
        // taken.
        if (imageHeight > imageWidth) {
            ivImage.layoutParams.height = ivImage.width
            ivImage.scaleType = ImageView.ScaleType.CENTER
        } else {
            ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun removePicture() {
        // Also restores the wrap-content height that setImageViewDimensions may have replaced with
        // the view's width.
        fabDelete.visibility = View.GONE
        ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Loading an empty model clears the image view. The tracking flags and imageSelected are
        // cleared too, so a later share reports no source.
        GlideApp.with(this).load("").into(ivImage)
        didSelectPicture = false
        didTakePicture = false
        imageSelected = ""

        // Reported separately from the share event, whose source label is now "none" unless
        // another picture is chosen.
        GlobalTrackingHelper.trackShareScoreImageDelete()
    }

    // endregion
}
