/*
 * Binds a single-line list row with an avatar, a text label and an optional action icon, and draws
 * its borders from the first and last flags. The row and the icon each report the same objectId to
 * their own optional listener, so a screen can tell a row tap from an action tap.
 */
package com.calsator.android.common.epoxymodels

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@EpoxyModelClass
abstract class SingleLineEntryModel : EpoxyModelWithHolder<SingleLineEntryModel.SingleLineEntryHolder>() {
    @EpoxyAttribute
    open var isFirst: Boolean = false

    @EpoxyAttribute
    open var isLast: Boolean = false

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var avatarUrl: String? = null

    @EpoxyAttribute
    var actionIcon: Int = 0

    @EpoxyAttribute
    open var objectId: Int = 0

    @EpoxyAttribute
    var actionListener: OnDataClickListener<Int>? = null

    @EpoxyAttribute
    var clickListener: OnDataClickListener<Int>? = null

    override fun bind(holder: SingleLineEntryHolder) {
        super.bind(holder)

        // The first row gets the full top border and every other row gets the short one. Only the
        // last row adds a bottom border.
        if (isFirst) {
            holder.topBorder.setVisible()
            holder.topBorderShort.setGone()
        } else {
            holder.topBorder.setGone()
            holder.topBorderShort.setVisible()
        }
        if (isLast) {
            holder.bottomBorder.setVisible()
        } else {
            holder.bottomBorder.setGone()
        }

        holder.tvText.text = text
        // Null text passes an empty name to the avatar loader. The size is the big spacing
        // dimension converted to pixels.
        holder.ivAvatar.displayAvatarImage(
            url = avatarUrl,
            name = text.orEmpty(),
            sizeInPx = holder.ivAvatar.resources.getDimension(R.dimen.spacing_big).toInt()
        )
        // Zero means no action, so the icon is hidden and gets no new listener.
        if (actionIcon != 0) {
            holder.ivIcon.setVisible()
            holder.ivIcon.setImageResource(actionIcon)
            holder.ivIcon.setOnClickListener {
                actionListener?.onDataClick(objectId)
            }
        } else {
            holder.ivIcon.setGone()
        }
        // With no clickListener the tap does nothing. objectId defaults to 0.
        holder.rootLayout.setOnClickListener {
            clickListener?.onDataClick(objectId)
        }
    }

    class SingleLineEntryHolder : KotlinHolder() {
        val rootLayout by bind<View>(R.id.root_layout)
        val topBorder by bind<View>(R.id.top_border)
        val topBorderShort by bind<View>(R.id.short_top_border)
        val bottomBorder by bind<View>(R.id.bottom_border)
        val ivAvatar by bind<ImageView>(R.id.iv_avatar)
        val ivIcon by bind<ImageView>(R.id.iv_action)
        val tvText by bind<TextView>(R.id.tv_text)
    }
}
