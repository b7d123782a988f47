/*
 * Shows one image full-screen from a URI passed in the fragment arguments, and offers to save or
 * share it on long press. The URI is read in onCreate, the views are bound in onCreateView, and
 * loading starts in onViewCreated, so both views exist before the image is requested. Save and
 * share both take the bitmap the ImageView is showing at that moment, not the URI.
 */
package com.calsator.android.forum

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import com.calsator.android.R
import com.calsator.android.utils.displayImageWithProgress
import com.calsator.android.utils.saveImageToGallery
import com.calsator.android.utils.shareImage
import com.calsator.android.utils.notifier.Toaster

class PictureFragment : Fragment() {

    private var imageUri: String? = null

    private lateinit var progress: View
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with an arguments bundle; if the "image_uri" key is absent,
        // imageUri stays null and no image is loaded.
        imageUri = arguments!!.getString("image_uri")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_picture, container, false)
        this.progress = view.findViewById(R.id.progress)
        this.imageView = view.findViewById(R.id.image_view)
        // Returning true consumes the long press so no other click handling follows the dialog.
        imageView.setOnLongClickListener {
            showChoice()
            true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no URI, the image view stays empty and the progress view is left as
        // inflated.
        if (imageUri != null) {
            imageView.displayImageWithProgress(imageUri!!, progress)
        }
    }

    private fun showChoice() {
        val context = context
        if (context != null) {
            // The order of this array sets the indexes handled below: 0 saves and 1 shares.
            val options = arrayOf(context.getString(R.string.action_save_picture), context.getString(R.string.action_share_picture))
            val adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, options)
            val builder = AlertDialog.Builder(context).setTitle("").setAdapter(adapter) { dialog, which ->
                when (which) {
                    0 -> saveImage()
                    1 -> shareImage()
                }
            }
            builder.create().show()
        }
    }

    private fun saveImage() {
        try {
            val context = context
            if (context != null) {
                // If the image has not finished loading or is not a plain bitmap, the cast gives
                // null, and the thrown exception routes to the generic error toast instead of the
                // success toast.
                val drawable = imageView.drawable as? BitmapDrawable ?: throw TypeCastException()
                val bitmap = drawable.bitmap
                context.saveImageToGallery(bitmap, "se_image", "")
            }

        } catch (ignored: TypeCastException) {
            Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
            // The early return keeps the "saved" toast from also showing after a failure.
            return
        }

        Toaster.toast(R.string.label_picture_saved_gallery, Toast.LENGTH_LONG)
    }

    private fun shareImage() {
        try {
            val context = context
            if (context != null) {
                // Same bitmap check as saveImage; only the failure path shows a toast here.
                val drawable = imageView.drawable as? BitmapDrawable ?: throw TypeCastException()
                val bitmap = drawable.bitmap
                context.shareImage(bitmap, null)
            }

        } catch (ignored: TypeCastException) {
            Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
        }

    }
}
