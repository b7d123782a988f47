/*
 * An Epoxy row that shows a required title and an optional subtitle, and can make the title
 * clickable. Because row views are recycled, bind sets both the shown and the hidden state of each
 * view and listener, so nothing carries over from an earlier row.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class TeamHomeChampionshipEmptyModel : EpoxyModelWithHolder<TeamHomeChampionshipEmptyModel.Holder>() {

  /**
   * Must be set before bind, or reading it throws.
   */
  @EpoxyAttribute
  lateinit var title: String

  @EpoxyAttribute
  var subtitle: String? = null

  @EpoxyAttribute
  var onClick: (() -> Unit)? = null

  override fun bind(holder: Holder) {
    super.bind(holder)
    holder.tvTitle.text = title
    with (holder) {
      // A null subtitle hides the view; otherwise the view is made visible before its text is set,
      // so a recycled view hidden for an earlier row reappears.
      if (isNull(subtitle)) {
        tvSubtitle.setGone()
      } else {
        tvSubtitle.setVisible()
        tvSubtitle.text = subtitle
      }
    }
    // Clearing the listener when onClick is null stops a recycled title from firing an earlier
    // row's callback.
    if (isNull(onClick)) {
      holder.tvTitle.setOnClickListener(null)
    } else {
      // onClick is read again at click time, hence the safe call.
      holder.tvTitle.setOnClickListener { onClick?.invoke() }
    }
  }

  inner class Holder : KotlinHolder() {
    val tvTitle by bind<TextView>(R.id.tv_title)
    val tvSubtitle by bind<TextView>(R.id.tv_subtitle)
  }
}
