/*
 * Epoxy model for a section header row that shows a title and, optionally, a clickable action
 * icon. bind sets the title, then either shows the icon for the chosen ActionIcon and wires its
 * click to onAction, or hides it when actionIcon is NONE.
 */
package com.calsator.android.common.epoxymodels

import android.annotation.SuppressLint
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_section_header)
abstract class SectionHeaderModel : EpoxyModelWithHolder<SectionHeaderModel.SectionHeaderHolder>() {

    enum class ActionIcon { NONE, EDIT }

    /**
     * Must be set before bind runs; as a lateinit it throws on read if it was never assigned.
     */
    @EpoxyAttribute
    lateinit var title: String
    @EpoxyAttribute
    open var actionIcon = ActionIcon.NONE
    @EpoxyAttribute
    open var onAction: (() -> Unit)? = null

    override fun bind(holder: SectionHeaderHolder) {
        super.bind(holder)
        holder.tvTitle.text = title

        if (actionIcon != ActionIcon.NONE) {
            holder.ivAction.setVisible()
            holder.ivAction.setOnClickListener {
                // onAction is read when the click happens, so a null value makes the click do
                // nothing.
                onAction?.invoke()
            }
            holder.ivAction.setImageResource(
                when (actionIcon) {
                    // This case cannot be reached inside this branch, but the when must cover
                    // every enum value.
                    ActionIcon.NONE -> 0
                    ActionIcon.EDIT -> R.drawable.ic_edit
                }
            )
        } else {
            // The icon is hidden explicitly because a recycled holder may still show an icon from
            // a previous bind.
            holder.ivAction.setGone()
        }
    }

    class SectionHeaderHolder : KotlinHolder() {
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvAction by bind<TextView>(R.id.tv_action)
        val ivAction by bind<ImageView>(R.id.iv_action)
        val checkBox by bind<CheckBox>(R.id.checkbox)
    }
}
