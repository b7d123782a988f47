/*
 * An Epoxy row with a tappable body and a close control, each of which forwards its tap to a
 * separate callback.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class TeamHomeHealthCheckModel : EpoxyModelWithHolder<TeamHomeHealthCheckModel.Holder>() {

  @EpoxyAttribute
  lateinit var onClick: () -> Unit

  @EpoxyAttribute
  lateinit var onClose: () -> Unit

  override fun bind(holder: Holder) {
    super.bind(holder)
    with(holder) {
      // These lambdas read onClick and onClose when the tap happens, not at bind time. Both must
      // be set before any tap, or the read throws.
      content.setOnClickListener { onClick() }
      ivClose.setOnClickListener { onClose() }
    }
  }

  inner class Holder : KotlinHolder() {
    val content by bind<View>(R.id.content)
    val ivClose by bind<View>(R.id.iv_close)
  }
}
