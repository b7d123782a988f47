package com.calsator.android.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.calsator.android.utils.notifier.Logger

fun decodeBitmap(absolutePath: String, maxSize: Int): Bitmap? {
    val options = BitmapFactory.Options()
    // The first pass reads only the dimensions; no pixels are allocated.
    options.inJustDecodeBounds = true

    BitmapFactory.decodeFile(absolutePath, options)

    var bitmap: Bitmap
    val imageWidth = options.outWidth
    val imageHeight = options.outHeight

    if (imageWidth > maxSize || imageHeight > maxSize) {
        val ratio = if (imageWidth > imageHeight) imageWidth else imageHeight
        // The factor is the smallest power of two that brings the larger side within maxSize, for
        // example 4000 px with a max of 1000 gives a factor of 4.
        var sampleSize = 1
        while (ratio.toFloat() / sampleSize > maxSize) sampleSize *= 2
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false

        bitmap = BitmapFactory.decodeFile(absolutePath, options) ?: return null
    } else {
        // If the file cannot be decoded, decodeFile returns null and no bitmap is returned.
        bitmap = BitmapFactory.decodeFile(absolutePath) ?: return null
    }

    // Rotate if needed
    try {
        val exif = ExifInterface(absolutePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> return bitmap
        }

        val matrix = Matrix()
        matrix.postRotate(rotationAngle.toFloat())

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch(e: OutOfMemoryError) {
        Logger.warning("Bitmap", "Out of memory error")
    } catch (e: Exception) {
        Logger.warning("Bitmap", "Couldn't rotate")
    }

    return bitmap
}
