/*
 * Glide bitmap transformation that passes each loaded bitmap, with the configured color, to
 * ImageUtils.transformCircular and returns that result.
 */
package com.calsator.android.utils.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.calsator.android.utils.ImageUtils
import java.security.MessageDigest

class CircleTrasnformWithBG(val color: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The pool and the requested output size are ignored, so the returned bitmap's size is
        // whatever the helper produces.
        return ImageUtils.transformCircular(source, color)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
