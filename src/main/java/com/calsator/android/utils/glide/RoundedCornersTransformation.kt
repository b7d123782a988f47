/*
 * Glide transformation for rounded corners whose cache identity is the pair cornerDpi and
 * radiusRatio. The disk key, equals and hashCode all use both values, so differing settings are
 * cached apart and equal ones share results.
 */
package com.calsator.android.utils.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.calsator.android.utils.ImageUtils
import java.security.MessageDigest

/**
 * Rounds the corners of the whole source (ImageUtils.transformRounded): the radius is the width
 * times radiusRatio, or cornerDpi pixels when radiusRatio is -1.
 */
class RoundedCornersTransformation(private val cornerDpi: Int, private val radiusRatio: Float) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return ImageUtils.transformRounded(source, cornerDpi, radiusRatio)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For cornerDpi 8 and radiusRatio -1, the key is the class name followed by "8/-1.0". The
        // slash keeps 1 with 12.0 ("1/12.0") apart from 11 with 2.0 ("11/2.0"), which would both
        // read "112.0" without it.
        messageDigest.update("$ID$cornerDpi/$radiusRatio".toByteArray())
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.cornerDpi == cornerDpi && other.radiusRatio == radiusRatio

    override fun hashCode() = "$ID$cornerDpi/$radiusRatio".hashCode()

    private companion object {
        const val ID = "com.calsator.android.utils.glide.RoundedCornersTransformation"
    }
}
