/*
 * Epoxy model for a day header in the championship calendar, binding one string into tv_text of
 * item_championship_day_header.
 */
package com.calsator.android.stats.championship.calendar

import android.annotation.SuppressLint
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_championship_day_header)
abstract class ChampionshipDayHeaderModel : EpoxyModelWithHolder<ChampionshipDayHeaderModel.Holder>() {
    /**
     * Must be set before bind; the lateinit property throws if it is read while unset.
     */
    @EpoxyAttribute lateinit var text: String

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.tvText.text = text
    }

    inner class Holder : KotlinHolder() {
        val tvText by bind<TextView>(R.id.tv_text)
    }
}
