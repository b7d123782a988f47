/*
 * Epoxy model for one feature row in the championship settings list; it binds a title string
 * resource into the cell and keeps the cell's web view hidden.
 */
package com.calsator.android.stats.championship.settings

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.setGone

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.cell_championship_settings_feature)
abstract class ChampionshipSettingsFeatureModel : EpoxyModelWithHolder<ChampionshipSettingsFeatureModel.Holder>() {

    /**
     * Must be set to a real string resource before binding; with the default 0, TextView.setText
     * throws because no resource has that id.
     */
    @EpoxyAttribute
    var titleRes: Int = 0

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Hidden on every bind rather than once, so the result does not depend on the state a
        // reused view was left in.
        holder.tvWeb.setGone()
        holder.tvTitle.setText(titleRes)
    }

    inner class Holder : KotlinHolder() {
        val tvWeb by bind<View>(R.id.tv_web)
        val tvTitle by bind<TextView>(R.id.tv_title)
    }
}
