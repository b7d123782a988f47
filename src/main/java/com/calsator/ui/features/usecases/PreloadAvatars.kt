/*
 * Builds a Coil request for each avatar's size120 image and enqueues them all on the shared
 * loader, with no target.
 */
package com.calsator.ui.features.usecases

import android.content.Context
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.repeatCount
import com.calsator.data.remote.dtos.responses.AvatarImage

class PreloadAvatars(private val context: Context, private val imageLoader: ImageLoader) {
    operator fun invoke(urls: List<AvatarImage>) {
        urls.map {
            // A repeat count of -1 makes animated images loop forever.
            ImageRequest.Builder(context)
                .repeatCount(-1)
                .data(it.size120)
                .crossfade(true)
                .build()
        }.forEach { imageLoader.enqueue(it) }
    }
}
