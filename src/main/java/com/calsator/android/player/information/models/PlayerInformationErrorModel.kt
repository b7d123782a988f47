/*
 * Draws an error banner. The title text, its start drawable and the container background are
 * coloured from two color resource ids. The text and the drawable share textErrorColor, and
 * errorColor fills the background.
 */
package com.calsator.android.player.information.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerInformationErrorModel : EpoxyModelWithHolder<PlayerInformationErrorModel.PlayerInformationErrorHolder>() {
    /**
     * Color resource id for the content background, resolved by setBackgroundColorRes.
     */
    @EpoxyAttribute
    open var errorColor: Int = 0

    /**
     * Color resource id, resolved through context.color for the icon tint and through
     * setTextColorRes for the text.
     */
    @EpoxyAttribute
    open var textErrorColor: Int = 0

    override fun bind(holder: PlayerInformationErrorHolder) {
        super.bind(holder)
        holder.tvTitle.text = title

        // Index 0 of compoundDrawablesRelative is the start drawable. It is null when the layout
        // sets none, and then the tint is skipped.
        holder.tvTitle.compoundDrawablesRelative[0]?.apply {
            setTint(holder.tvTitle.context.color(textErrorColor))
        }

        holder.tvTitle.setTextColorRes(textErrorColor)
        holder.content.setBackgroundColorRes(errorColor)
    }

    @EpoxyAttribute
    open var title: String = ""

    inner class PlayerInformationErrorHolder : KotlinHolder() {
        val content by bind<View>(R.id.content)
        val tvTitle by bind<TextView>(R.id.tv_title)
    }
}
