/*
 * An Epoxy row that pairs an icon with a title over a clickable container. bind copies the three
 * attributes into the views the Holder finds. All three are lateinit, so each one must be set
 * before bind, or reading it throws UninitializedPropertyAccessException.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class TeamHomeEntryModel : EpoxyModelWithHolder<TeamHomeEntryModel.Holder>() {

  @EpoxyAttribute
  lateinit var title: String

  @EpoxyAttribute
  lateinit var icon: Drawable

  @EpoxyAttribute
  lateinit var onClick: View.OnClickListener

  override fun bind(holder: Holder) {
    super.bind(holder)
    with(holder) {
      ivMain.setImageDrawable(icon)
      tvMain.text = title
      // The listener goes on the whole content view rather than on the icon or the text, so the
      // entire row is the tap target.
      content.setOnClickListener(onClick)
    }
  }

  inner class Holder : KotlinHolder() {
    val content by bind<View>(R.id.content)
    val ivMain by bind<ImageView>(R.id.iv_main)
    val tvMain by bind<TextView>(R.id.tv_main)
  }
}
