/*
 * Extension functions that show images in ImageView and TextView widgets, mostly by building a
 * Coil ImageRequest and enqueueing it. Most requests go through the app-wide loader from
 * Coil.imageLoader, while the thread-image and GIF helpers build their own loader to attach an
 * event listener or GIF decoders. The avatar and logo helpers build an initials drawable with
 * ImageUtils and use it as both placeholder and fallback, and some of them drop URLs pointing at
 * default images so that the initials show instead. The icon helpers pick a local drawable
 * resource from string slugs or presence and attendance values, with no network load. The loading
 * functions return as soon as the request is enqueued, and the view changes later when Coil
 * reports a result.
 */
package com.calsator.ui.core.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Action
import com.calsator.domain.models.Opponent
import com.calsator.domain.models.Profile
import com.calsator.domain.models.Stat
import com.calsator.domain.models.Team
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.ads.AdIconEffect
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTintColorRes
import com.calsator.ui.core.extensions.screens.setVisible

import coil.ImageLoader

import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder

import coil.request.repeatCount
import coil.request.ImageRequest

/**
 * One shared gray ColorDrawable instance, reused by every displayImageInCircle call as both its
 * loading and null-data drawable.
 */
private val PLACEHOLDER_COLOR = ColorDrawable(Color.LTGRAY)

// Displayers
fun ImageView.displayAvatarImage(url: String?, name: String, sizeInPx: Int? = null) {
    // An explicit pixel size wins; otherwise the avatar_dimension resource is truncated to Int.
    // The size only shapes the initials icon and is never passed to the request.
    val size = sizeInPx ?: resources.getDimension(R.dimen.avatar_dimension).toInt()
    val placeholder = ImageUtils.buildNewInitialsIcon(
        resources,
        name,
        context.color(R.color.avatar_initials_background),
        size
    )
    // Any URL containing "default/" becomes null, so Coil shows the fallback initials icon instead
    // of a stock image; for example, "img/default/a.png" loads nothing and the initials appear.
    val loadedUrl = if (url?.contains("default/") == true) null else url

    // The request runs asynchronously, so the placeholder is visible until the remote image
    // arrives.
    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(loadedUrl)
            .target(this)
            .apply {
                // Placeholder covers the loading period; fallback is what Coil shows when the data
                // is null, as happens after the default-URL check.
                placeholder(placeholder)
                fallback(placeholder)
                // Coil applies transformations to the loaded image only, so the initials icon's
                // round shape must come from ImageUtils itself.
                transformations(coil.transform.CircleCropTransformation())
            }.build()
    )
}

/**
 * A null profile does nothing, so the view keeps whatever image it already had.
 */
fun ImageView.displayAvatarImage(profile: Profile?, sizeInPx: Int? = null) {
    profile?.let { displayAvatarImage(it.avatarUrl, it.fullName, sizeInPx) }
}

/**
 * No size is passed, so the avatar_dimension resource sizes the initials icon.
 */
fun ImageView.displayCircleImageFromPlayer(player: com.calsator.domain.models.players.Player) {
    displayCircleImageFromURL(player.profile.avatarUrl, player.profile.fullName)
}

fun ImageView.displayCircleImageFromURL(url: String?, name: String, sizeInPx: Int? = null) {
    // Same flow as displayAvatarImage(url, name, sizeInPx), including the "default/" filter and
    // circle crop.
    val size = sizeInPx ?: context.resources.getDimension(R.dimen.avatar_dimension).toInt()
    val placeholder = ImageUtils.buildNewInitialsIcon(
        context.resources,
        name,
        context.color(R.color.avatar_initials_background),
        size
    )
    val loadedUrl = if (url?.contains("default/") == true) null else url

    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(loadedUrl)
            .target(this)
            .apply {
                placeholder(placeholder)
                fallback(placeholder)
                transformations(coil.transform.CircleCropTransformation())
            }.build()
    )
}

/**
 * Unlike the URL variants, no placeholder is set and the initials icon uses buildNewInitialsIcon's
 * own default size.
 */
fun ImageView.displayCircleImageFromURI(uri: Uri, name: String) {
    val placeholder = ImageUtils.buildNewInitialsIcon(
        context.resources,
        name,
        context.color(R.color.avatar_initials_background)
    )

    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(uri)
            .target(this)
            .apply {
                fallback(placeholder)
                transformations(coil.transform.CircleCropTransformation())
            }.build()
    )
}

fun ImageView.displayCircleTeamLogo(team: Team) {
    // Before layout the height is 0, so the dimension resource is used; once measured, a
    // 120px-tall view gets a 120px icon.
    val size = if (height == 0) context.resources.getDimension(R.dimen.avatar_dimension).toInt() else height
    val placeholder = ImageUtils.buildNewInitialsIcon(
        context.resources,
        team.name,
        context.color(R.color.avatar_initials_background),
        size
    )
    // Team logos skip the "default/" filter, so only a null logoUrl leads to the initials
    // fallback.
    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(team.logoUrl)
            .target(this)
            .apply {
                placeholder(placeholder)
                fallback(placeholder)
                transformations(coil.transform.CircleCropTransformation())
            }.build()
    )
}

/**
 * Shows flat gray while loading or when url is null.
 */
fun ImageView.displayImageInCircle(url: String?) {
    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .apply {
                placeholder(PLACEHOLDER_COLOR)
                fallback(PLACEHOLDER_COLOR)
                transformations(coil.transform.CircleCropTransformation())
            }.build()
    )
}

fun TextView.displayImage(url: String, width: Int, height: Int, position: TextViewPosition, colorTint: Int? = null) {
    // A custom Target is needed because a TextView is not an ImageView; size(width, height) tells
    // Coil what size to decode the image at.
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(width, height)
        .target(object : coil.target.Target {
            // Empty start and error callbacks leave the current compound drawables untouched until
            // a load succeeds.
            override fun onStart(placeholder: Drawable?) {
            }

            override fun onSuccess(result: Drawable) {
                when (position) {
                    TextViewPosition.TOP -> {
                        // setCompoundDrawablesWithIntrinsicBounds sets all four slots at once, so
                        // drawables already on the other three sides are cleared.
                        setCompoundDrawablesWithIntrinsicBounds(null, result, null, null)
                        // compoundDrawables is ordered left, top, right, bottom, so index 1 is the
                        // top slot that was just filled with result.
                        colorTint?.let { compoundDrawables[1].setColor(it) }

                    }
                    TextViewPosition.LEFT -> {
                        setCompoundDrawablesWithIntrinsicBounds(result, null, null, null)
                        colorTint?.let { compoundDrawables[0].setColor(it) }
                    }
                    TextViewPosition.RIGHT -> {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, result, null)
                        colorTint?.let { compoundDrawables[2].setColor(it) }

                    }
                    TextViewPosition.BOTTOM -> {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, result)
                        colorTint?.let { compoundDrawables[3].setColor(it) }
                    }
                }
            }

            override fun onError(error: Drawable?) {
            }

        })
        .build()

    coil.Coil.imageLoader(context).enqueue(request)
}

fun ImageView.displayImageWithColor(url: String, colorTint: Int? = null) {
    // Same custom-target pattern: the tint, if any, is applied to the loaded drawable before it is
    // set, and a failed load leaves the view unchanged.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(object : coil.target.Target {
            override fun onStart(placeholder: Drawable?) {
            }

            override fun onSuccess(result: Drawable) {
                colorTint?.let { result.setColor(it) }
                setImageDrawable(result)
            }

            override fun onError(error: Drawable?) {
            }

        })
        .build()

    coil.Coil.imageLoader(context).enqueue(request)
}

fun ImageView.displayThreadImage(url: String, imageLoader: View) {
    // Each call builds a separate loader so that its listener can toggle the imageLoader view:
    // visible on start, gone on success or error.
    val loader: ImageLoader = ImageLoader(context)
        .newBuilder()
        .eventListener(object : coil.EventListener {

            // The map and transition callbacks only call through to super.
            override fun mapEnd(request: ImageRequest, output: Any) {
                super.mapEnd(request, output)
            }

            override fun mapStart(request: ImageRequest, input: Any) {
                super.mapStart(request, input)
            }

            override fun onStart(request: ImageRequest) {
                super.onStart(request)
                imageLoader.setVisible()
            }

            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
            }

            override fun onSuccess(request: ImageRequest, result: coil.request.SuccessResult) {
                super.onSuccess(request, result)
                imageLoader.setGone()
            }

            override fun onError(request: ImageRequest, result: coil.request.ErrorResult) {
                super.onError(request, result)
                imageLoader.setGone()
            }

            override fun transitionStart(request: ImageRequest, transition: coil.transition.Transition) {
                super.transitionStart(request, transition)
            }

            override fun transitionEnd(request: ImageRequest, transition: coil.transition.Transition) {
                super.transitionEnd(request, transition)
            }

        })
        .build()

    ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            // One radius drives both the placeholder's corners and the transformation, so the
            // white box and the loaded image have matching corners.
            val cornerRadiusPx = 10.convertDPtoPx(context.resources.displayMetrics)
            // Defines a white dummy background color
            val placeholder = GradientDrawable().apply {
                setColor(context.color(R.color.calsator_white))
                cornerRadius = cornerRadiusPx
            }

            placeholder(placeholder)
            fallback(placeholder)
            // The transformation rounds only the loaded image; the placeholder gets its corners
            // from cornerRadius above.
            transformations(coil.transform.RoundedCornersTransformation(cornerRadiusPx))
        }.build().let { request ->
            loader.enqueue(
                request
            )
        }
}

/**
 * A repeat count of -1 loops the GIF forever; 0 plays it once.
 */
fun ImageView.displayGif(data: Any?, repeat: Boolean = false, loaderView: View? = null) {
    val imageRequest = ImageRequest.Builder(context).repeatCount(
        if (repeat) -1 else 0
    )
        .data(data)
        .target(this)
        .build()

    // A new loader is built on every call because the GIF decoder and the loaderView listener are
    // per request.
    ImageLoader.Builder(context)
        .components(
            coil.ComponentRegistry.Builder()
                .apply {
                    // ImageDecoderDecoder needs API 28 (P) or higher; older devices decode GIFs
                    // with GifDecoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build()
        )
        .eventListener(object : coil.EventListener {
            override fun onError(request: ImageRequest, result: coil.request.ErrorResult) {
                super.onError(request, result)
                // loaderView is hidden on error, success and cancel, so it does not stay visible
                // after the request ends.
                loaderView?.setGone()
            }

            override fun onStart(request: ImageRequest) {
                super.onStart(request)
                loaderView?.setVisible()
            }

            override fun onSuccess(request: ImageRequest, result: coil.request.SuccessResult) {
                super.onSuccess(request, result)
                loaderView?.setGone()
            }

            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
                loaderView?.setGone()
            }
        }).build().enqueue(imageRequest)
}

fun ImageView.displayAdIcon(
    uri: Uri?,
    effect: AdIconEffect
) {
    // Read on every call, though only the RADIUS_4 case uses it.
    val dimen = context.resources.getDimension(R.dimen.ads_icon_corner_radius)
    val transformation = when (effect) {
        AdIconEffect.None -> null
        AdIconEffect.ROUND -> coil.transform.CircleCropTransformation()
        AdIconEffect.RADIUS_4 -> coil.transform.RoundedCornersTransformation(dimen)
    }
    val loader: ImageLoader = coil.Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(uri)
        .target(this).apply {
            // The transformation is added only when the effect is not None; a null uri just
            // enqueues a request with no data.
            transformation?.let {
                transformations(transformation)
            }
        }
        .build()
    loader.enqueue(request)
}

fun ImageView.displayStatIcon(stat: Stat?) {
    // When buildStatIcon returns null the ImageView keeps its current image.
    ImageUtils.buildStatIcon(context, stat)?.let {
        setImageBitmap(it)
    }
}

/**
 * Displays an action icon depending on the [action].
 *
 * @param [action] [Action] to display the right icon.
 *
 */
fun ImageView.displayAction(action: Action?) {
    // A null action or an unknown slug makes the view INVISIBLE, so it still takes its layout
    // space. Only the opponent-stats and profile-rating icons get the primary tint; the other
    // branches set no tint.
    when (action?.slug) {
        "update_event_rating" -> {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_rating_filled)
        }
        "update_event_stats_opponents" -> {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_stats)
            setTintColorRes(R.color.calsator_color_primary)
        }
        "update_event_stats_players" -> {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_my_statistics)
        }
        "update_profile_rating" -> {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_bonus_malus)
            setTintColorRes(R.color.calsator_color_primary)
        }
        "update_vote_for_mvp" -> {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_match_vote)
        }
        else -> visibility = View.INVISIBLE
    }
}

fun ImageView.displayOpponentV2(opponent: Opponent?) {
    // The team logo is used only when the opponent is flagged as the current team and
    // UserDataManager.team is non-null; every other case falls to the initials branch.
    val team = if (opponent?.isCurrentTeam == true) UserDataManager.team else null
    if (team != null) {
        // A null fullName becomes an empty string, and the logo URL still goes through the
        // "default/" filter.
        displayAvatarImage(team.logoUrl, team.fullName ?: "")
    } else {
        // A null URL is passed so only the initials placeholder built from the display name is
        // meant to show.
        displayAvatarImage(null, opponent?.displayName ?: "")
    }
}

fun ImageView.bindPresenceIndicator(player: Player) {
    val attendance = player.attendance
    val presence = player.presence
    // Presence is checked before attendance, so presence "late" with attendance "unavailable"
    // shows the maybe icon. Attendance is read only when presence matches none of the six known
    // values.
    if (presence == "on_time") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_yes)
    } else if (presence == "late") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_maybe)
    } else if (presence == "excused") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_excused)
    } else if (presence == "not_excused") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_no)
    } else if (presence == "injured") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_injured)
    } else if (presence == "not_selected") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_not_selected)
    } else if (attendance == "participant") {
        // "participant" and "available" both show the same yes icon.
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_yes)
    } else if (attendance == "available") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_yes)
    } else if (attendance == "unavailable") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_no)
    } else if (attendance == "rsvp") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_rsvp)
    } else if (attendance == "waiting_list") {
        visibility = View.VISIBLE
        setImageResource(R.drawable.ic_presence_waiting_list)
    } else {
        // Unlike displayAction, an unknown state uses GONE, so the view also gives up its layout
        // space.
        visibility = View.GONE
    }
}

fun ImageView.displayLineupAvatar(player: Player, radius: Float) {
    // Before layout the width is 0, so there is no placeholder or fallback, and a null URL then
    // shows no initials icon.
    val placeholder = if (width > 0) {
        ImageUtils.buildLineupInitialsIcon(
            resources,
            player.profile.fullName,
            context.color(R.color.avatar_initials_background),
            width
        )
    } else null
    // Keeps the URL only when it is non-null and lacks "default/avatar", a narrower match than the
    // "default/" check elsewhere; "a/default/logo.png" is kept, while "a/default/avatar.png"
    // becomes null.
    val loadedUrl = player.profile.avatarUrl.takeIf { it?.contains("default/avatar") == false }

    ImageRequest.Builder(context)
        .data(loadedUrl)
        .target(this)
        .apply {
            placeholder(placeholder)
            fallback(placeholder)
            // The radius is passed straight through in pixels and rounds only the loaded avatar,
            // not the placeholder.
            transformations(coil.transform.RoundedCornersTransformation(radius))
        }.build().let { request ->
            coil.Coil.imageLoader(context).enqueue(request)
        }
}
