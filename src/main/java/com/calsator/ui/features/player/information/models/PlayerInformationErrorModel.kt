/*
 * Epoxy model for an error banner. Bind writes the title, then applies the color resource ids set
 * as attributes: one to the title text and its start drawable, the other to the content
 * background.
 */
package com.calsator.ui.features.player.information.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.ui.core.extensions.color
import com.calsator.ui.core.extensions.setBackgroundColorRes
import com.calsator.ui.core.extensions.setTextColorRes
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerInformationErrorModel : EpoxyModelWithHolder<PlayerInformationErrorModel.PlayerInformationErrorHolder>() {

  @EpoxyAttribute var title: String = ""

  @ColorRes @EpoxyAttribute var errorColor: Int = 0

  @ColorRes @EpoxyAttribute var textErrorColor: Int = 0

  override fun bind(holder: PlayerInformationErrorHolder) {
    super.bind(holder)
    holder.tvTitle.text = title
    // compoundDrawablesRelative[0] is the start drawable; when the title has none, the tint step
    // is skipped. The resource id is resolved to a color through the view's context before
    // tinting.
    holder.tvTitle.compoundDrawablesRelative[0]?.setTint(holder.tvTitle.context.color(textErrorColor))
    holder.tvTitle.setTextColorRes(textErrorColor)
    holder.content.setBackgroundColorRes(errorColor)
  }

  inner class PlayerInformationErrorHolder : KotlinHolder() {
    val content: View by bind(R.id.content)
    val tvTitle: TextView by bind(R.id.tv_title)
  }

}
