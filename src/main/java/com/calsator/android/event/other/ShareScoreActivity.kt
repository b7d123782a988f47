/*
 * Builds a shareable score card for the current event, with its date, both opponents' names and
 * logos, the score and an optional image taken from a preset grid or from a picked file. onCreate
 * calls setUp, which fills the views, wires the validate and delete buttons and registers a global
 * layout listener that builds the grid once the window has a width. Choosing a grid image or a
 * file updates ivImage together with didUsePicture and imageSelected, which trackShare later reads
 * to label the share. The last picked file is kept so it can be deleted when it is replaced or
 * when the activity is destroyed.
 */
package com.calsator.android.event.other

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.exifinterface.media.ExifInterface

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.R
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.common.ContentHelper
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.NamedDrawableReference
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.convertPxToDP
import com.calsator.android.utils.displayOpponentV2
import com.bumptech.glide.Glide
import com.calsator.android.utils.shareWithText
import com.calsator.android.widget.OnImageClickListener
import com.calsator.android.widget.ShareScoreImagesGridView

class ShareScoreActivity : TeamEndPickerActivity() {

    /**
     * Read once when the activity is constructed and may be null, so each use goes through safe
     * calls except the event!! in getShareText, which is reached only after an opponent was found.
     */
    private val event = EventManager.event
    private val tvDate: TextView by lazy { findViewById<TextView>(R.id.tv_date) }
    private val tvFirstScore: TextView by lazy { findViewById<TextView>(R.id.tv_first_score) }
    private val tvSecondScore: TextView by lazy { findViewById<TextView>(R.id.tv_second_score) }
    private val scoreContainer: View by lazy { findViewById<View>(R.id.score_container) }
    private val viewContainer: View by lazy { findViewById<View>(R.id.view_container) }
    private val ivOpponentLeft: ImageView by lazy { findViewById<ImageView>(R.id.iv_opponent_left) }
    private val ivOpponentRight: ImageView by lazy { findViewById<ImageView>(R.id.iv_opponent_right) }
    private val tvOpponentLeft: TextView by lazy { findViewById<TextView>(R.id.tv_opponent_left) }
    private val tvOpponentRight: TextView by lazy { findViewById<TextView>(R.id.tv_opponent_right) }
    private val ivImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_image) }
    private val fabValidate: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab_validate) }
    private val fabDelete: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab_delete) }
    private val gridImages: ShareScoreImagesGridView by lazy { findViewById<ShareScoreImagesGridView>(R.id.grid_images) }
    /**
     * True after a picked file is shown, false after a grid image is chosen or the picture is
     * removed; imageSelected holds the grid image name, and empty means no grid image.
     */
    private var didUsePicture = false
    private var imageSelected = ""
    /**
     * The global layout listener fires on every layout pass, so this flag makes createGrid act
     * only once.
     */
    private var gridCreated = false
    /**
     * Kept so the previous picked file can be deleted when a new one replaces it and again in
     * onDestroy.
     */
    private var lastFileUsed: PickedFile? = null

    /**
     * Deferred to the first layout because the grid is sized from the decor view width, which is
     * not known until then; after drawing, it preselects a default image that matches the user's
     * side's result.
     */
    private fun createGrid() {
        if (!gridCreated) {
            gridCreated = true
            val listener = object : OnImageClickListener {
                override fun onImageButtonClick() {
                    showPictureUpdateChoices()
                }

                override fun onImageClick(drawable: NamedDrawableReference) {
                    // Undoes the square height and CENTER scale that setImageViewDimensions may
                    // have set for a portrait file.
                    ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(this@ShareScoreActivity).load(drawable.drawableRes).into(ivImage)
                    fabDelete.alpha = 1f
                    // Clearing this makes trackShare report the grid image name instead of a
                    // picture source.
                    didUsePicture = false
                    imageSelected = drawable.name
                }
            }
            gridImages.callback = listener
            gridImages.parentWidth = window.decorView.width.toDouble()
            gridImages.requestLayout()
            gridImages.drawView()
            // Only "opponent_left" and "opponent_right" select an opponent; any other or missing
            // value leaves it null and nothing is preselected.
            val opponentSide = event?.me?.opponent ?: ""
            val opponent = when (opponentSide) {
                "opponent_left" -> event?.opponentLeft
                "opponent_right" -> event?.opponentRight
                else -> null
            }
            opponent?.run {
                val picture: NamedDrawableReference? = when {
                    isVictory -> gridImages.victoryDefaultImage
                    isDefeat -> gridImages.defeatDefaultImage
                    isTie -> gridImages.drawDefaultImage
                    else -> null
                }
                // The return leaves createGrid when no result matches; gridCreated is already
                // true, so no preselection is tried on later layouts.
                picture.let {
                    listener.onImageClick(it ?: return)
                }
            }
        }
    }

    /**
     * Returns an empty string when the side is unknown or the result is none of victory, defeat or
     * tie; from API 23 up the _v23 variants are used, and each takes the event title as its format
     * argument.
     */
    private fun getShareText(): String {
        val opponentSide = event?.me?.opponent ?: ""
        val opponent = when (opponentSide) {
            "opponent_left" -> event?.opponentLeft
            "opponent_right" -> event?.opponentRight
            else -> null
        } ?: return ""

        val eventName = ContentHelper.getEventTitle(event!!)
        return when {
            opponent.isVictory -> getString(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) R.string.label_score_share_text_win else R.string.label_score_share_text_win_v23, eventName)
            opponent.isDefeat -> getString(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) R.string.label_score_share_text_defeat else R.string.label_score_share_text_defeat_v23, eventName)
            opponent.isTie -> getString(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) R.string.label_score_share_text_tie else R.string.label_score_share_text_tie_v23, eventName)
            else -> ""
        }
    }

    private fun launchShare() {
        // The delete button is hidden through alpha while shareWithText runs on viewContainer,
        // then restored only if it was showing before.
        val fabDeleteVisible = fabDelete.alpha > 0
        fabDelete.alpha = 0f
        shareWithText(viewContainer, getShareText(), android.R.color.transparent)
        if (fabDeleteVisible) {
            fabDelete.alpha = 1f
        }
        trackShare()
    }

    private fun removePicture() {
        fabDelete.alpha = 0f
        // Deleting the picture clears didUsePicture and imageSelected, so a later share reports
        // no source.
        didUsePicture = false
        imageSelected = ""
        ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        Glide.with(this).load("").into(ivImage)
        TrackingManager.trackTeamTapEvent(Action.REMOVE_SHARE_SCORE_IMAGE)
    }

    /**
     * With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight without keeping a
     * bitmap, which is enough to size ivImage before Glide loads the file.
     */
    private fun setImageFromFile(pickedFile: PickedFile) {
        val bmOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        val absolutePath = pickedFile.file.absolutePath
        BitmapFactory.decodeFile(absolutePath, bmOptions)
        setImageViewDimensions(absolutePath, bmOptions)
        Glide.with(this).load(pickedFile.file).into(ivImage)
        // The older file is deleted only after the new one has been handed to Glide, and the new
        // one then becomes lastFileUsed.
        lastFileUsed?.deleteFileIfPossible()
        lastFileUsed = pickedFile
        fabDelete.alpha = 1f
        didUsePicture = true
    }

    /**
     * Example: a 4000x3000 image tagged ROTATE_90 becomes 3000 wide and 4000 high, so it counts as
     * portrait and ivImage becomes square with CENTER scale; square or landscape images take the
     * else branch.
     */
    private fun setImageViewDimensions(imageUrl: String, options: BitmapFactory.Options) {
        val exif = ExifInterface(imageUrl)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // A picture rotated by 90 or 270 degrees has its width and height swapped
        val (imageWidth, imageHeight) = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> {
                options.outHeight to options.outWidth
            }
            else -> {
                options.outWidth to options.outHeight
            }
        }
        if (imageHeight > imageWidth) {
            // Uses the view's current measured width, so the portrait frame is a square as wide as
            // the image view.
            ivImage.layoutParams.height = ivImage.width
            ivImage.scaleType = ImageView.ScaleType.CENTER
        } else {
            ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun setUp() {
        // Capitalization is skipped for results of length 0 or 1.
        val date = LocaleUtils.formatDate(event?.dateStartAt).run {
            if (length > 1) capitalizeFirstLetter() else this
        }
        tvDate.text = date

        val firstTitle = event?.score?.leftValue ?: ""
        val secondTitle = event?.score?.rightValue ?: ""
        // Example: "3" and "12" are both at most two characters with one longer than one, giving
        // 80; "7" and "0" give 50; "105" gives 110. The chosen number goes through convertPxToDP
        // with the display metrics before it becomes the container width.
        val dimensPx = if (firstTitle.length <= 2 && secondTitle.length <= 2) {
            if (firstTitle.length > 1 || secondTitle.length > 1) 80
            else 50
        } else {
            110
        }

        tvFirstScore.text = firstTitle
        tvSecondScore.text = secondTitle

        scoreContainer.layoutParams.width = convertPxToDP(dimensPx.toFloat(), resources.displayMetrics)

        tvOpponentLeft.text = event?.opponentLeft?.displayName
        tvOpponentRight.text = event?.opponentRight?.displayName
        ivOpponentLeft.displayOpponentV2(event?.opponentLeft)
        ivOpponentRight.displayOpponentV2(event?.opponentRight)
        fabValidate.setOnClickListener { launchShare() }
        fabDelete.setOnClickListener { removePicture() }
        // This listener is never removed; gridCreated keeps the repeated createGrid calls from
        // doing anything after the first.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            createGrid()
        }
    }

    /**
     * Shown from the grid's image button; setImageFromFile receives the file that the inherited
     * picking flow returns.
     */
    private fun showPictureUpdateChoices() =
        startImagePicking(::setImageFromFile)

    private fun trackShare() {
        // A picked file takes precedence over a grid name; isImageSelection separates
        // "select_picture" from "take_picture", and "none" is sent when neither a file nor a grid
        // image is set.
        val from: String = when {
            didUsePicture && filePicker.isImageSelection() -> "select_picture"
            didUsePicture -> "take_picture"
            imageSelected.isNotEmpty() -> imageSelected
            else -> "none"
        }

        TrackingManager.track(Category.TEAM_TAP.key, Action.SHARE_SCORE.key, from)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_score)
        NavigationManager.setupToolbar(this, findViewById<View>(R.id.toolbar) as Toolbar, false)
        setUp()
        TrackingManager.trackPageView(this, Page.SHARE_SCORE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the last picked file, which is otherwise only deleted when a newer file replaces
        // it.
        lastFileUsed?.deleteFileIfPossible()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button is handled like a back press and consumed; other items go
            // to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
