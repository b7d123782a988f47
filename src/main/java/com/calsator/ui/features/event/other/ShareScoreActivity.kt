/*
 * Builds a shareable score card for the current event, showing the date, both scores, opponent
 * names and pictures, and an optional picture. The picture comes either from a grid of stock
 * images or from a file picked on the device. Setup runs once from onCreate, and the image grid is
 * built on the first global layout pass. The grid callback and the file picker both feed the same
 * ImageView, and both show the delete button by setting its alpha. Sharing hides that button,
 * waits, hands the container view to shareWithText with text chosen from the user's result, then
 * tracks which image source was used. The last picked file is kept so it can be deleted when it is
 * replaced or when the activity is destroyed.
 */
package com.calsator.ui.features.event.other

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.exifinterface.media.ExifInterface

import coil.load

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.R
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.NamedDrawableReference
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.convertPxToDP
import com.calsator.ui.core.utils.displayOpponentV2
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.shareWithText
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.widgets.OnImageClickListener
import com.calsator.ui.core.views.widgets.ShareScoreImagesGridView

import org.koin.android.ext.android.inject

class ShareScoreActivity : TeamEndPickerActivity() {

    // region Variables
    private val eventRepository: EventRepository by inject()
    /**
     * Snapshot of the repository's current event, taken when the activity object is constructed.
     * Every use is null-safe, so with no event the views fall back to empty text or null
     * opponents.
     */
    private val event: Event? = eventRepository.currentEvent.value
    /**
     * Set on the first createGrid call. The global layout listener is never removed in this class
     * and fires on every layout pass, so this flag makes the grid build only once.
     */
    private var gridCreated = false
    private val tvDate by lazy { findViewById<TextView>(R.id.tvDate_ShareScoreActivity) }
    private val tvFirstScore by lazy { findViewById<TextView>(R.id.tvFirstScore_ShareScoreActivity) }
    private val tvSecondScore by lazy { findViewById<TextView>(R.id.tvSecondScore_ShareScoreActivity) }
    private val scoreContainer by lazy { findViewById<View>(R.id.flScorePics_ShareScoreActivity) }
    private val viewContainer by lazy { findViewById<View>(R.id.ivShareScoreContainer) }
    private val ivOpponentLeft by lazy { findViewById<ImageView>(R.id.ivOpponentPicLeft_ShareScoreActivity) }
    private val ivOpponentRight by lazy { findViewById<ImageView>(R.id.ivOpponentPicRight_ShareScoreActivity) }
    private val tvOpponentLeft by lazy { findViewById<TextView>(R.id.tvOpponentLeft_ShareScoreActivity) }
    private val tvOpponentRight by lazy { findViewById<TextView>(R.id.tvOpponentRight_ShareScoreActivity) }
    private val ivImage by lazy { findViewById<ImageView>(R.id.ivImage_ShareScoreActivity) }
    private val fabValidate by lazy { findViewById<FloatingActionButton>(R.id.fabUpdateScoreValidate_ShareScoreActivity) }
    private val fabDelete by lazy { findViewById<FloatingActionButton>(R.id.fabUpdateImageDelete_ShareScoreActivity) }
    private val gridImages by lazy { findViewById<ShareScoreImagesGridView>(R.id.gridImages_ShareScoreActivity) }
    /**
     * True only after a picked file was loaded. It is cleared when a stock grid image is chosen or
     * when the picture is removed, and trackShare reads it first.
     */
    private var didUsePicture: Boolean = false
    /**
     * Name of the last stock grid image chosen, or empty after removal. setImageFromFile leaves it
     * unchanged, so trackShare only falls back to it when didUsePicture is false.
     */
    private var imageSelected: String = ""
    /**
     * Kept so the file can be deleted when a newer pick replaces it or when the activity is
     * destroyed. removePicture does not delete it.
     */
    private var lastFileUsed: PickedFile? = null
    // endregion

    // region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_score)
        NavigationManager.setupToolbar(this, findViewById(R.id.toolbar_ShareScoreActivity), false)

        this.setUp()

        TrackingManager.trackPageView(Page.SHARE_SCORE)
    }

    override fun onDestroy() {
        super.onDestroy()
        lastFileUsed?.deleteFileIfPossible()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
    // endregion

    // region Intelligence
    private fun setUp() {
        // The formatted date is capitalised only when it has more than one character.
        tvDate.text = LocaleUtils.formatDate(event?.startAt).let {
            if (it.length > 1) it.capitalizeFirstLetter() else it
        }

        val firstScore = event?.score?.leftValue ?: ""
        val secondScore = event?.score?.rightValue ?: ""

        tvFirstScore.text = firstScore
        tvSecondScore.text = secondScore

        // Width depends on the longest score. For example, "10" and "3" give 80, "100" gives 110,
        // and two single digits give 50. The value is passed through convertPxToDP before it is
        // set.
        val widthDP: Int = when {
            firstScore.length > 2 || secondScore.length > 2 -> 110
            firstScore.length > 1 || secondScore.length > 1 -> 80
            else -> 50
        }
        scoreContainer.layoutParams.width = widthDP.toFloat().convertPxToDP(resources.displayMetrics)

        tvOpponentLeft.text = event?.opponentLeft?.displayName
        tvOpponentRight.text = event?.opponentRight?.displayName
        ivOpponentLeft.displayOpponentV2(event?.opponentLeft)
        ivOpponentRight.displayOpponentV2(event?.opponentRight)

        fabValidate.setOnClickListener {
            this.launchShare()
        }

        fabDelete.setOnClickListener {
            this.removePicture()
        }

        // The grid needs the laid-out window width, so it is built on the first layout pass
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            createGrid()
        }
    }

    private fun createGrid() {
        if (!gridCreated) {
            gridCreated = true
            val callback = object : OnImageClickListener {
                override fun onImageButtonClick() {
                    showPictureUpdateChoices()
                }

                override fun onImageClick(drawable: NamedDrawableReference) {
                    // A stock image is shown at its natural height and fitted. Clearing
                    // didUsePicture makes tracking report this image's name instead of a picture
                    // source.
                    ivImage.layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    ivImage.load(drawable.drawableRes)
                    fabDelete.alpha = 1F
                    didUsePicture = false
                    imageSelected = drawable.name
                }
            }
            gridImages.setCallback(callback)
            gridImages.setParentWidth(window.decorView.width)
            gridImages.requestLayout()
            gridImages.drawView()

            // "opponent_left" or "opponent_right" selects which opponent is the user. Any other
            // value, or no event, leaves no image preselected.
            val opponent = event?.me?.opponent.orEmpty()

            val opponentLeft = when (opponent) {
                "opponent_left" -> event?.opponentLeft
                "opponent_right" -> event?.opponentRight
                else -> null
            }

            // Preselects the stock image that matches the user's result, checking victory first,
            // then defeat, then tie. For example, if the user is "opponent_right" and that side
            // won, victoryDefaultImage goes through the same onImageClick path as a tap, so
            // imageSelected gets its name.
            opponentLeft?.let {
                val drawable = when {
                    it.isVictory -> gridImages.victoryDefaultImage
                    it.isDefeat -> gridImages.defeatDefaultImage
                    it.isTie -> gridImages.drawDefaultImage
                    else -> null
                }
                drawable?.let { it1 -> callback.onImageClick(it1) }
            }

        }
    }

    private fun launchShare() {
        // The button's visibility is recorded before hiding it, so it is shown again only if it
        // was visible before the share.
        val wasFABVisible = fabDelete.visibility == View.VISIBLE
        fabDelete.hide()
        // Waits 500 ms so the hide animation can finish before the container is shared. Tracking
        // is recorded in the same delayed block.
        500L.doDelayed {
            viewContainer.shareWithText(shareText) {
                if (wasFABVisible) {
                    500L.doDelayed { fabDelete.show() }
                }
            }
            trackShare()
        }
    }

    private fun removePicture() {
        // Removal hides the delete button through alpha only, matching how both image paths reveal
        // it.
        fabDelete.alpha = 0F
        // Deleting the picture clears the picture flags, so a later share reports no source.
        didUsePicture = false
        imageSelected = ""
        ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        ivImage.load("")
        TrackingManager.trackTeamTapEvent(Action.REMOVE_SHARE_SCORE_IMAGE)
    }

    private fun setImageFromFile(pickedFile: PickedFile) {
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and does not
        // allocate the bitmap.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        val filePath = pickedFile.file.absolutePath
        BitmapFactory.decodeFile(filePath, options)

        this.setImageViewDimensions(filePath, options)

        ivImage.load(pickedFile.file)

        // The previous file is deleted before the reference moves to the new pick. The new file is
        // not deleted here.
        lastFileUsed?.deleteFileIfPossible()
        lastFileUsed = pickedFile
        didUsePicture = true
        fabDelete.alpha = 1F
    }

    private fun setImageViewDimensions(filePath: String, options: BitmapFactory.Options) {

        // Orientation defaults to 0 when the file has no EXIF orientation tag.
        val orientation = ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        val imageHeight: Int
        val imageWidth: Int
        // Rotated images swap their stored dimensions. For example, a 4000 by 3000 file tagged
        // ROTATE_90 counts as 3000 wide and 4000 tall, so it is treated as portrait.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            imageHeight = options.outWidth
            imageWidth = options.outHeight
        } else {
            imageHeight = options.outHeight
            imageWidth = options.outWidth
        }

        // Portrait images get a square box whose height equals the view's current width, drawn
        // with CENTER so they are not scaled. Landscape and square images wrap their height and
        // are fitted.
        if (imageHeight > imageWidth) {
            ivImage.layoutParams.height = ivImage.width
            ivImage.scaleType = ImageView.ScaleType.CENTER
        } else {
            ivImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Returns an empty string when the user's side is unknown or the result is none of victory,
     * defeat or tie. event!! cannot fail here, because opponentLeft is only non-null when event
     * is.
     */
    private val shareText: String
        get() {
            val opponent = event?.me?.opponent.orEmpty()

            val opponentLeft = when (opponent) {
                "opponent_left" -> event?.opponentLeft
                "opponent_right" -> event?.opponentRight
                else -> null
            }

            var text = ""
            opponentLeft?.let {
                val eventTitle = ContentHelper.getEventTitle(event!!)
                when {
                    it.isVictory -> {
                        // From API 23 the marshmallow variant of each string is used. Both
                        // variants are formatted with the event title.
                        text = getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            R.string.share_score_format_win_marshmallow else R.string.share_score_format_win, eventTitle)
                    }
                    it.isDefeat -> {
                        text = getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            R.string.share_score_format_defeat_marshmallow else R.string.share_score_format_defeat, eventTitle)
                    }
                    it.isTie -> {
                        text = getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            R.string.share_score_format_tie_marshmallow else R.string.share_score_format_tie, eventTitle)
                    }
                }
            }
            return text
        }

    private fun showPictureUpdateChoices() {
        // Each picked file is passed to setImageFromFile.
        this.startImagePicking { setImageFromFile(it) }
    }

    private fun trackShare() {
        // Medium is chosen in order. A picked file gives "select_picture" or "take_picture"
        // depending on the picker's selection mode. Otherwise the stock image name is used, and
        // after removePicture the result is "none".
        val medium = when {
            didUsePicture && filePicker.isImageSelection() -> "select_picture"
            didUsePicture -> "take_picture"
            imageSelected.isNotEmpty() -> imageSelected
            else -> "none"
        }
        TrackingManager.track(Category.TEAM_TAP.key, Action.SHARE_SCORE.key, medium)
    }
    // endregion

}
