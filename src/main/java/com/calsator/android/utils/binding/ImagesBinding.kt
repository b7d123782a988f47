/*
 * Binding adapters that load images into an ImageView from URLs, profiles, teams, a LiveData URL
 * or a drawable resource. They hand the work to the display helpers, or to Glide for resource ids.
 * The load_image adapter calls displayImage again for each new URL while the parent activity is
 * active, and does nothing if there is no activity or no LiveData.
 */
package com.calsator.android.utils.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.Team
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.displayCircleTeamLogo
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.displayImageInCircle
import com.calsator.android.utils.getParentActivity
import com.bumptech.glide.Glide

@BindingAdapter(value = ["image"], requireAll = false)
fun loadImage(view: ImageView, imageUrl: String?) {
    view.displayImage(imageUrl)
}

@BindingAdapter(value = ["avatar"], requireAll = false)
fun loadAvatar(view: ImageView, avatar: Profile?) {
    // A view's width is 0 before its first layout pass, so the helper gets null instead of 0 until
    // the view has been measured.
    view.displayAvatarImage(avatar, if (view.width > 0) view.width else null)
}

@BindingAdapter("load_image")
fun loadImage(view: ImageView, imageUrl: LiveData<String>?) {
    view.getParentActivity()?.let { owner ->
        imageUrl?.observe(owner, Observer { newUrl ->
            view.displayImage(newUrl)
        })
    }
}

@BindingAdapter("app:image_circle", requireAll = false)
fun loadCircleImage(view: ImageView, imageUrl: String?) {
    view.displayImageInCircle(imageUrl)
}

@BindingAdapter("android:src")
fun loadImage(view: ImageView, @DrawableRes res: Int) {
    // This handles Int values bound to android:src, loading the resource through Glide with a
    // request tied to the view.
    Glide.with(view).load(res).into(view)
}

@BindingAdapter("load_logo")
fun loadTeamLogo(view: ImageView, team: Team) {
    // Unlike the other adapters, team is non-null here.
    view.displayCircleTeamLogo(team)
}
