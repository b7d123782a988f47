/*
 * Binds one row of a grouped settings list: the title, an optional chevron, a background and
 * bottom separator chosen by the row's place in its group, an optional plan badge or circular logo
 * taken from a Team payload, and an icon from a resource with an optional tint. Each bind sets the
 * title, chevron, background, separator and badge views, and touches the image view only when
 * there is something to show. A tap anywhere on the row passes the model's action to its listener.
 */
package com.calsator.android.common.epoxymodels

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.model.getPlanBackground
import com.calsator.android.data.ws.model.getPlanTitle
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.displayCircleImageFromURL
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTintColorRes
import com.calsator.android.utils.setVisible

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class SettingsEntryModel : EpoxyModelWithHolder<SettingsEntryModel.Holder>() {

    /**
     * Read only inside the click handler, which sends it the action on each tap.
     */
    @EpoxyAttribute
    lateinit var actionListener: SettingsActionListener

    @EpoxyAttribute
    lateinit var action: SettingsActionListener.SettingsAction

    /**
     * Read directly in bind, so it must be set before the model is bound.
     */
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    open var position = Position.MIDDLE

    @EpoxyAttribute
    open var showBadge = false

    @EpoxyAttribute
    var additionalData: Any? = null

    @EpoxyAttribute
    open var iconRes: Int = 0

    @EpoxyAttribute
    open var iconTint: Int = 0

    @EpoxyAttribute
    open var showChevron = true

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.tvTitle.text = title

        if (showChevron) {
            holder.ivChevron.setVisible()
        } else {
            holder.ivChevron.setGone()
        }

        // TOP and MIDDLE rows keep the bottom separator, while BOTTOM and SINGLE rows hide it, so
        // separators divide rows only inside a group. The when covers every Position, so adding a
        // constant needs a new branch here.
        val backgroundRes = when (position) {
            Position.TOP -> {
                holder.bottomSeparator.setVisible()
                R.drawable.bg_settings_top_ripple
            }

            Position.MIDDLE -> {
                holder.bottomSeparator.setVisible()
                R.drawable.bg_white_ripple
            }

            Position.BOTTOM -> {
                holder.bottomSeparator.setGone()
                R.drawable.bg_settings_bottom_ripple
            }

            Position.SINGLE -> {
                holder.bottomSeparator.setGone()
                R.drawable.bg_settings_single_ripple
            }
        }

        holder.content.setBackgroundResource(backgroundRes)

        // Only a Team payload is acted on; the badge starts hidden, and any other type, or null,
        // leaves the icon as it is.
        holder.tvBadge.setGone()
        additionalData?.let {
            when (it) {
                is Team -> {
                    // With showBadge, the Team supplies the badge text and background. Without it,
                    // the same Team supplies the logo URL and name for the icon instead.
                    if (showBadge) {
                        holder.tvBadge.setVisible()
                        holder.tvBadge.setText(it.getPlanTitle())
                        holder.tvBadge.background = holder.tvBadge.context.drawable(it.getPlanBackground())
                    } else {
                        // The small icon dimension comes back in pixels as a float and is
                        // truncated to an int for the image loader.
                        val iconSize = holder.rootLayout.context.resources.getDimension(R.dimen.icon_small)
                        holder.ivIcon.displayCircleImageFromURL(
                            url = it.logoUrl,
                            name = it.fullName.orEmpty(),
                            sizeInPx = iconSize.toInt()
                        )
                    }
                }
            }
        }

        // Zero means no resource. A nonzero iconRes is set after the Team logo call, so both can
        // target ivIcon in one bind.
        if (iconRes != 0) {
            holder.ivIcon.setImageResource(iconRes)
        }
        if (iconTint != 0) {
            holder.ivIcon.setTintColorRes(iconTint)
        }

        // Reassigned on every bind, so a recycled holder reports this model's action.
        holder.rootLayout.setOnClickListener {
            actionListener.performAction(action)
        }
    }

    class Holder : KotlinHolder() {
        val rootLayout by bind<View>(R.id.root_layout)
        val content by bind<View>(R.id.content)
        val ivIcon by bind<ImageView>(R.id.iv_icon)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvBadge by bind<TextView>(R.id.tv_badge)
        val bottomSeparator by bind<View>(R.id.bottom_separator)
        val ivChevron by bind<View>(R.id.iv_chevron)
    }

    /**
     * Where the row sits within its group of settings rows.
     */
    enum class Position {
        TOP, MIDDLE, BOTTOM, SINGLE
    }
}
