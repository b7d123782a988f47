/*
 * Epoxy model for the header at the top of the championship settings list; it only inflates its
 * layout.
 */
package com.calsator.android.stats.championship.settings

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_championship_settings_header)
abstract class ChampionshipSettingsHeaderModel : EpoxyModelWithHolder<ChampionshipSettingsHeaderModel.Holder>() {

    /**
     * Empty holder: the header has no data to bind, so no views are looked up.
     */
    inner class Holder : KotlinHolder()
}
