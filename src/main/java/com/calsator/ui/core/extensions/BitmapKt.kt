/*
 * Decodes an image file into a bitmap scaled down so its longer side is at most about maxSize,
 * then turns it upright according to its EXIF orientation tag. A bounds-only decode reads the size
 * first, the sample size is chosen from it, and a second decode produces the pixels. If rotation
 * fails, the failure is logged and the unrotated bitmap is returned instead.
 */
package com.calsator.ui.core.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.calsator.ui.core.notifiers.Logger

fun decodeBitmap(absolutePath: String, maxSize: Int): Bitmap {
    val options = BitmapFactory.Options()
    // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates no
    // pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(absolutePath, options)

    val bitmap: Bitmap = if (options.outWidth > maxSize || options.outHeight > maxSize) {
        val originMax = Math.max(options.outWidth, options.outHeight).toFloat()
        // The sample size is the smallest power of two that brings the larger side within
        // maxSize. For example, 4000 px with maxSize 1024 gives a sample size of 4.
        var sampleSize = 1
        while (originMax / sampleSize > maxSize) sampleSize *= 2
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        BitmapFactory.decodeFile(absolutePath, options)
    } else {
        BitmapFactory.decodeFile(absolutePath)
    }

    try {
        try {
            val exif = ExifInterface(absolutePath)
            val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)

            // Any other orientation value, including normal, undefined or mirrored ones, returns
            // the bitmap as decoded.
            val rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> return bitmap
            }

            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // The filter flag smooths the rotated result, and a 90 or 270 degree rotation swaps
            // width and height in the new bitmap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (ex: OutOfMemoryError) {
            // Non-blocking exception
            Logger.warning("Bitmap", "Out of memory error")
        }
    } catch (ex: Exception) {
        // Non-blocking exception
        Logger.warning("Bitmap", "Couldn't rotate")
    }

    return bitmap
}
