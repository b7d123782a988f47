/*
 * Declares the Epoxy model for the championship loader row, inflated from
 * epoxy_championship_list_loader.
 */
package com.calsator.android.team.home

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.epoxy_championship_list_loader)
abstract class TeamHomeChampionshipLoaderModel : EpoxyModelWithHolder<TeamHomeChampionshipLoaderModel.Holder>() {

  /**
   * The holder binds no views because the loader shows static layout content.
   */
  inner class Holder : KotlinHolder()
}
