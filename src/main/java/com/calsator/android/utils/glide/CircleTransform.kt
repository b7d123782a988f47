/*
 * Glide transformation that makes circular images. Every instance is treated alike, so the caches
 * share one set of results for all of them.
 */
package com.calsator.android.utils.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.calsator.android.utils.ImageUtils
import java.security.MessageDigest

/**
 * Crops the centred square of the source and draws it as a circle (ImageUtils.transformCircular).
 */
class CircleTransform : BitmapTransformation() {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return ImageUtils.transformCircular(source)
    }

    /**
     * The key is only the class name, because the transformation has no parameters, so every
     * instance shares cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    /**
     * Equal to any CircleTransform. This matches a hashCode that depends on ID alone, as Glide's
     * memory cache requires.
     */
    override fun equals(other: Any?) = other is CircleTransform

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.calsator.android.utils.glide.CircleTransform"
    }
}
