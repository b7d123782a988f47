/*
 * Builds one selectable list row from a label, an avatar, an optional action icon and divider
 * lines. Each bind sets every view from the model's fields: divider visibility comes from isFirst
 * and isLast, the label and avatar come from text and avatarUrl, and the icon appears only for a
 * nonzero drawable id. Taps on the row and on the icon both report objectId, but to two separate
 * listeners. The holder looks up its views by id through KotlinHolder's bind.
 */
package com.calsator.ui.core.views.adapters.epoxy.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.line_item_selectable)
abstract class SingleLineEntryModel : EpoxyModelWithHolder<SingleLineEntryModel.SingleLineEntryHolder>() {

    @field:EpoxyAttribute
    var text: String? = null

    @field:EpoxyAttribute
    var avatarUrl: String? = null

    @field:EpoxyAttribute
    var actionIcon: Int = 0

    @field:EpoxyAttribute
    open var objectId: Int = 0

    @field:EpoxyAttribute
    var clickListener: OnDataClickListener<Int>? = null

    @field:EpoxyAttribute
    var actionListener: OnDataClickListener<Int>? = null

    @field:EpoxyAttribute
    open var isFirst: Boolean = false

    @field:EpoxyAttribute
    open var isLast: Boolean = false

    override fun bind(holder: SingleLineEntryHolder) {
        super.bind(holder)

        // Both branches set both top dividers because Epoxy recycles holders, so a row would
        // otherwise keep a previous row's visibility. The first row gets the full-width line, and
        // every other row gets the short one.
        if (isFirst) {
            holder.topBorder.setVisible()
            holder.topBorderShort.setGone()
        } else {
            holder.topBorder.setGone()
            holder.topBorderShort.setVisible()
        }

        // Only the last row draws a bottom line, so two stacked rows never show two lines between
        // them.
        if (isLast) {
            holder.bottomBorder.setVisible()
        } else {
            holder.bottomBorder.setGone()
        }

        holder.tvText.text = text
        // Avatar size comes from a dimension resource
        holder.ivAvatar.displayAvatarImage(avatarUrl,
                text ?: "",
                holder.ivAvatar.resources.getDimension(R.dimen.spacing_big).toInt())

        // Zero means no action, since Android never uses 0 as a resource id. The click lambda
        // reads actionListener when tapped, so a null listener makes the tap do nothing.
        if (actionIcon != 0) {
            holder.ivIcon.setVisible()
            holder.ivIcon.setImageResource(actionIcon)
            holder.ivIcon.setOnClickListener { actionListener?.onDataClick(objectId) }
        } else {
            holder.ivIcon.setGone()
        }

        // The whole row reports the same objectId as the icon, to clickListener instead.
        holder.rootLayout.setOnClickListener { clickListener?.onDataClick(objectId) }
    }

    class SingleLineEntryHolder : KotlinHolder() {

        val rootLayout: View by bind(R.id.item_selectable_layout)
        val topBorder: View by bind(R.id.item_selectable_divider_top)
        val topBorderShort: View by bind(R.id.item_selectable_divider_short)
        val bottomBorder: View by bind(R.id.item_selectable_divider_bottom)
        val ivAvatar: ImageView by bind(R.id.item_selectable_iv_avatar)
        val ivIcon: ImageView by bind(R.id.item_selectable_iv_action)
        val tvText: TextView by bind(R.id.item_selectable_tv_text)
    }
}
