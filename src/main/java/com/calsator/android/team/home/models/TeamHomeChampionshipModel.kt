/*
 * An Epoxy card that shows one SeasonCategory's image and name. Tapping the card opens
 * ChampionshipActivity with the category attached under the key "championship". The Holder finds
 * its views by id, and bind reads category, which must be set before bind runs.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.stats.championship.ChampionshipActivity
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.putExtraObj

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class TeamHomeChampionshipModel : EpoxyModelWithHolder<TeamHomeChampionshipModel.Holder>() {

  @EpoxyAttribute
  lateinit var category: SeasonCategory

  override fun bind(holder: Holder) {
    super.bind(holder)
    // A null URL makes Glide clear the image and cancel any pending load.
    holder.ivMain.displayImage(category.imageUrl)
    with (holder) {
      // Title text is always set; the title color is only set when a title color exists.
      tvTitle.text = category.name
      category.titleColor?.let {
        // Color.parseColor accepts strings such as "#FF0000" and turns them into a color int. It
        // throws IllegalArgumentException on a string it cannot parse.
        tvTitle.setTextColor(Color.parseColor(it))
      }
      card.setOnClickListener {
        // The hosting activity is looked up from the tapped view. If that lookup returns null,
        // nothing is started.
        it.getParentActivity()?.let {
          // Here the inner it is the activity, not the view, and it serves as the Intent's
          // context.
          it.startActivity(Intent(it, ChampionshipActivity::class.java)
            .apply { putExtraObj("championship", category) })
        }
      }
    }
  }

  inner class Holder : KotlinHolder() {
    val card by bind<View>(R.id.card)
    val ivMain by bind<ImageView>(R.id.iv_main)
    val tvTitle by bind<TextView>(R.id.tv_title)
  }
}
