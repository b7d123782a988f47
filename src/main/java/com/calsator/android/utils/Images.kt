/*
 * Extension functions that load remote images into ImageViews and TextViews through Glide, plus a
 * few that pick local drawables from model fields. Most loaders return early when the view or its
 * context is null, or when the context is a destroyed activity. They then build a Glide request
 * with a placeholder, a disk cache strategy and a shape transformation before binding it to the
 * view. Avatar and logo loaders draw an initials placeholder from ImageUtils, sized from an
 * explicit pixel value, the view's size or the team_logo_medium dimension. The Profile, Player and
 * Opponent variants end in displayAvatarImage or displayCircleImageFromURL.
 */
package com.calsator.android.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.calsator.android.R
import com.calsator.android.ad.AdIconEffect
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.Stat
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.isADestroyedActivity
import com.calsator.android.utils.glide.CircleTrasnformWithBG
import com.calsator.android.utils.glide.CircleTransform
import com.calsator.android.utils.glide.RoundedCornersTransformation

/**
 * One ColorDrawable instance, created once, is shared as the placeholder and error drawable by
 * every loader below that passes it.
 */
private val PLACEHOLDER_COLOR = ColorDrawable(0xFFCCCCCC.toInt())

/**
 * Maps the effect to an optional Glide transformation. None loads the image unchanged, ROUND crops
 * it to a circle, and RADIUS_4 passes 0 and 20f/100 (0.2) to RoundedCornersTransformation. A null
 * imageUri is handed to Glide as it is.
 */
fun ImageView.displayAdIcon(imageUri: Uri?, effect: AdIconEffect) {
    val context = this.context ?: return
    if (context.isADestroyedActivity()) return

    // The when is used as an expression, so it must cover every AdIconEffect value; a new value
    // needs a branch here.
    val transformation = when(effect) {
        AdIconEffect.None -> null
        AdIconEffect.ROUND -> CircleTransform()
        AdIconEffect.RADIUS_4 -> RoundedCornersTransformation(0, 20f/100)
    }

    // transform is called only when a transformation was chosen, so None keeps Glide's default
    // handling.
    Glide.with(context).load(imageUri).apply {
        transformation?.let { transform(it) }
    }.into(this)
}

/**
 * Does nothing for a null profile; otherwise it forwards the avatar URL and full name, so the
 * initials come from fullName.
 */
fun ImageView?.displayAvatarImage(profile: Profile?, sizeInPx: Int? = null) {
    if (profile != null) {
        this.displayAvatarImage(profile.avatarUrl, profile.fullName, sizeInPx)
    }
}

/**
 * The placeholder is used both while loading and on error. A null url also becomes a null model,
 * because null?.contains gives null, which is not equal to false; Glide then shows the error
 * drawable, which is the initials icon here.
 */
fun ImageView?.displayAvatarImage(url: String?, name: String, sizeInPx: Int? = null) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    // An explicit sizeInPx wins; otherwise the team_logo_medium dimension is truncated to whole
    // pixels.
    val size = sizeInPx ?: this.resources.getDimension(R.dimen.team_logo_medium).toInt()
    val placeholder = ImageUtils.buildNewInitialsIcon(this.resources, name, context.color(R.color.light_grey), size)

    // Default avatars are replaced by the initials placeholder
    Glide.with(context).load(url.takeIf { it?.contains("default/") == false })
            .placeholder(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CircleTransform())
            .into(this)
}

/**
 * Forwards without sizeInPx, so the placeholder uses the medium logo dimension and no error
 * drawable is set.
 */
fun ImageView?.displayCircleImageFromPlayer(player: Player) {
    this.displayCircleImageFromURL(player.profile.avatarUrl, player.profile.fullName)
}

/**
 * Loads the url as a Bitmap scaled to width by height into a CustomTarget, then sets it as the
 * compound drawable on one side. This also clears the other three sides. Unlike the ImageView
 * loaders, there is no destroyed-activity check here.
 */
fun TextView.displayImage(url: String,
                          width: Int,
                          height: Int,
                          position: TextViewPosition,
                          @ColorInt colorTint: Int? = null) {
    Glide.with(this.context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // compoundDrawables is ordered left, top, right, bottom, so indexes 0 to 3
                    // select the drawable that the same branch has just set before it is passed to
                    // setColor.
                    when (position) {
                        TextViewPosition.LEFT -> {
                            this@displayImage.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(this@displayImage.resources, resource), null, null, null)
                            colorTint?.let { this@displayImage.compoundDrawables[0].setColor(it) }
                        }
                        TextViewPosition.TOP  -> {
                            this@displayImage.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(this@displayImage.resources, resource), null, null)
                            colorTint?.let { this@displayImage.compoundDrawables[1].setColor(it) }
                        }
                        TextViewPosition.RIGHT -> {
                            this@displayImage.setCompoundDrawablesWithIntrinsicBounds(null, null, BitmapDrawable(this@displayImage.resources, resource), null)
                            colorTint?.let { this@displayImage.compoundDrawables[2].setColor(it) }
                        }
                        TextViewPosition.BOTTOM -> {
                            this@displayImage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, BitmapDrawable(this@displayImage.resources, resource))
                            colorTint?.let { this@displayImage.compoundDrawables[3].setColor(it) }
                        }
                    }
                }

                // The compound drawables are removed here, so the view no longer draws the bitmap
                // after the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@displayImage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            })
}

/**
 * Same model filtering as displayAvatarImage, but no error drawable is set, so Glide shows the
 * initials placeholder when the load fails or the model is null.
 */
fun ImageView?.displayCircleImageFromURL(url: String?, name: String, sizeInPx: Int? = null) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    val resources = context.resources
    val size = sizeInPx ?: resources.getDimension(R.dimen.team_logo_medium).toInt()
    val placeholder = ImageUtils.buildNewInitialsIcon(resources, name, context.color(R.color.light_grey), size)

    Glide.with(context).load(url.takeIf { it?.contains("default/") == false })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .transform(CircleTransform())
            .into(this)
}

/**
 * The initials icon is built without a size argument, and no disk cache strategy is set, so
 * Glide's default caching applies.
 */
fun ImageView?.displayCircleImageFromURI(uri: Uri, name: String) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    Glide.with(context).load(uri)
            .placeholder(ImageUtils.buildNewInitialsIcon(context.resources, name, context.color(R.color.light_grey)))
            .transform(CircleTransform())
            .into(this)
}

/**
 * Uses the shared grey drawable instead of initials for both loading and failure, including a null
 * link.
 */
fun ImageView?.displayCircleImageFromURI(link: String?) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    Glide.with(context).load(link)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(PLACEHOLDER_COLOR)
            .error(PLACEHOLDER_COLOR)
            .transform(CircleTransform())
            .into(this)
}

/**
 * The placeholder size follows the view's current height. It falls back to team_logo_medium when
 * the height is 0, as it is before the first layout. For example, a view laid out at 120px gets a
 * 120px initials icon.
 */
fun ImageView?.displayCircleTeamLogo(team: Team) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    val resources = context.resources
    val height = if (this.height == 0) {
        resources.getDimension(R.dimen.team_logo_medium).toInt()
    } else {
        this.height
    }
    val placeHolder = ImageUtils.buildNewInitialsIcon(resources, team.name, context.color(R.color.light_grey), height)

    Glide.with(context).load(team.logoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeHolder)
            .transform(CircleTransform())
            .into(this)
}

/**
 * Plain load with full disk caching: no placeholder, error drawable or transformation.
 */
fun ImageView?.displayImage(link: String?) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    Glide.with(context).load(link).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * With a color resource, the circle crop is drawn by CircleTrasnformWithBG using the resolved
 * color; without one, plain CircleTransform is used.
 */
fun ImageView?.displayImageInCircle(url: String?, @ColorRes backgroundColorRes: Int? = null) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    val transformation = if (backgroundColorRes != null) {
        CircleTrasnformWithBG(context.color(backgroundColorRes))
    } else {
        CircleTransform()
    }


    Glide.with(context).load(url)
        .placeholder(PLACEHOLDER_COLOR)
        .error(PLACEHOLDER_COLOR)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(transformation)
        .into(this)
}

/**
 * The listener passes colorTint to setColor on the loaded drawable before Glide shows it. The
 * placeholder and error drawables are not tinted.
 */
fun ImageView?.displayImageWithColor(url: String, @ColorInt colorTint: Int? = null) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    Glide.with(context).load(url)
        .placeholder(PLACEHOLDER_COLOR)
        .error(PLACEHOLDER_COLOR)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (colorTint != null) {
                    resource?.setColor(colorTint)
                }

                // Returning false lets Glide go on and set the resource on the target itself.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Returning false keeps Glide's normal failure handling, which shows the grey
                // error drawable.
                return false
            }
        })
        .into(this)
}

/**
 * The progress view shows until the image loads or fails.
 */
fun ImageView.displayImageWithProgress(url: String, progress: View?) {
    val context = this.context ?: return
    if (context.isADestroyedActivity()) return

    // The progress view is shown before the request starts; both callbacks below hide it, and they
    // return false so Glide still updates the ImageView.
    progress?.setVisible()
    Glide.with(context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progress?.setGone()
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                progress?.setGone()
                return false
            }
        }).into(this)
}

/**
 * No placeholder, error drawable or cache strategy, so Glide defaults apply and the view is blank
 * until the image arrives.
 */
fun ImageView?.displaySimpleImage(link: String?) {
    val context = this?.context ?: return
    if (context.isADestroyedActivity()) return

    Glide.with(context).load(link).into(this)
}

/**
 * The bitmap is set only when buildStatIcon returns non-null; otherwise the current image stays.
 */
fun ImageView.displayStatIcon(stat: Stat?) {
    ImageUtils.buildStatIcon(this.context, stat)?.let { this.setImageBitmap(it) }
}

fun ImageView.displayThumbnail(thumbnailUrl: String?, progress: View?) {
    val context = this.context ?: return
    if (context.isADestroyedActivity()) return

    // A fresh GradientDrawable is created on each call and used for both the loading and error
    // states.
    val placeholder = GradientDrawable().apply { setColor(context.color(R.color.very_almost_grey)) }

    if (progress != null) progress.setVisible()

    // A null thumbnailUrl is replaced by the literal string "url", so the model passed to Glide is
    // never null.
    Glide.with(context)
        .load(thumbnailUrl ?: "url")
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .error(placeholder)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progress?.setGone()
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                progress?.setGone()
                return false
            }
        }).into(this)
}

/**
 * Maps an action slug to a local icon and makes the view VISIBLE. A null action or an unknown slug
 * makes it INVISIBLE, so it still takes layout space. Only the opponents-stats and profile-rating
 * branches set a tint; the others leave any tint already on the view as it is.
 */
fun ImageView.displayAction(action: Action?) {
    when (action?.slug) {
        Action.UPDATE_VOTE_FOR_MVP -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.ic_mvp_star_yellow)
        }
        Action.UPDATE_EVENT_STATS_PLAYERS -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.ic_feature_stats)
        }
        Action.UPDATE_EVENT_STATS_OPPONENTS -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.ic_score_blue)
            this.setTintColorRes(R.color.primary)
        }
        Action.UPDATE_EVENT_RATING -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.update_event_rating)
        }
        Action.UPDATE_PROFILE_RATING -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.ic_rate_players_blue)
            this.setTintColorRes(R.color.primary)
        }
        else -> this.visibility = View.INVISIBLE
    }
}

/**
 * Loads a player's avatar with corners rounded by cornerRadius. A null avatar URL, or one
 * containing "default/avatar", becomes a null model, so the initials icon is shown.
 */
fun ImageView.displayLineupAvatar(player: Player, cornerRadius: Float) {
    val context = this.context ?: return
    if (context.isADestroyedActivity()) return

    val pictureSize = this.width
    // The initials icon needs the view's measured width. Before layout the width is 0, so the
    // placeholder and error drawable are null and nothing is drawn until the image loads.
    val placeholder: Drawable? = if (pictureSize > 0)
        ImageUtils.buildLineupInitialsIcon(resources, player.profile.fullName, context.color(R.color.light_grey), this.width)
                    else
        null

    Glide.with(context)
        .load(player.profile.avatarUrl.takeIf { it != null && !it.contains("default/avatar") })
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeholder)
        .error(placeholder)
        .transform(RoundedCornersTransformation(Color.WHITE, cornerRadius))
        .into(this)
}

/**
 * presence is checked first; attendance is used only when presence matches none of the six
 * presence values. For example, presence "late" with attendance "unavailable" shows the late icon.
 * Some states share icons: not_selected uses the excused icon, participant and available share the
 * going icon, and waiting_list uses the on-time icon. When neither value matches, the view is
 * GONE.
 */
fun ImageView.bindPresenceIndicator(player: Player) {
    val attendance = player.attendance
    val presence = player.presence

    if (presence == "on_time") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_on_time_24dp)
    } else if (presence == "late") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_late_24dp)
    } else if (presence == "excused") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_excused_24dp)
    } else if (presence == "not_excused") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_not_excused_24dp)
    } else if (presence == "injured") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_injured_24dp)
    } else if (presence == "not_selected") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_excused_24dp)
    } else if (attendance == "participant") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_going_24dp)
    } else if (attendance == "available") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_going_24dp)
    } else if (attendance == "unavailable") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_not_going_24dp)
    } else if (attendance == "rsvp") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_waiting_24dp)
    } else if (attendance == "waiting_list") {
        this.visibility = View.VISIBLE
        this.setImageResource(R.drawable.ic_on_time_24dp)
    } else {
        this.visibility = View.GONE
    }
}

/**
 * For the current team, the logo and initials come from UserDataManager.team, with an empty name
 * when fullName is null. Otherwise an empty url is passed with the opponent's display name, or an
 * empty name for a null opponent.
 */
fun ImageView?.displayOpponentV2(opponent: Opponent?) {
    if (opponent?.isCurrentTeam == true) {
        UserDataManager.team?.let {
            this.displayAvatarImage(it.logoUrl, it.fullName ?: "")
            // This return exits displayOpponentV2 itself, not just the let block, so the fallback
            // call below is skipped. When UserDataManager.team is null, the let block does not run
            // and the fallback is used.
            return
        }
    }
    this.displayAvatarImage("", opponent?.displayName ?: "")
}
