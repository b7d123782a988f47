/*
 * Data binding adapters that load images into an ImageView. Plain URLs and drawable resources are
 * enqueued as asynchronous Coil requests that target the view. The imageMutable variant sends a
 * request for each value its LiveData delivers to the parent activity. Profile avatars, circular
 * images and team logos are handed to display helpers.
 */
package com.calsator.ui.core.views.adapters.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import com.calsator.domain.models.Profile
import com.calsator.domain.models.Team
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.utils.displayCircleTeamLogo
import com.calsator.ui.core.utils.displayImageInCircle
import coil.Coil
import coil.request.ImageRequest

/**
 * Before layout the width is 0, so the limit is null. After layout, a view 120 px wide passes 120.
 */
@BindingAdapter("avatarImageLimit")
fun loadAvatar(view: ImageView, profile: Profile?) = view.displayAvatarImage(
    profile = profile,
    limit = if (view.width > 0) view.width else null
)

@BindingAdapter("imageInCircle")
fun loadCircleImage(view: ImageView, url: String?) =
    view.displayImageInCircle(url)

@BindingAdapter("localImage")
fun loadImage(view: ImageView, @DrawableRes icon: Int) {
    Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(icon).target(view).build())
}

@BindingAdapter("teamLogo")
fun loadTeamLogo(view: ImageView, team: Team) =
    view.displayCircleTeamLogo(team)

@BindingAdapter("imageMutable")
fun loadImage(view: ImageView, url: LiveData<String?>?) {
    view.getParentActivity()?.let { activity ->
        if (url != null) {
            // Each emitted value, null included, starts a new request. Nothing is observed when
            // there is no parent activity or the LiveData is null.
            url.observe(activity) {
                Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(it).target(view).build())
            }
        }
    }
}

@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, url: String?) {
    Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(url).target(view).build())
}
