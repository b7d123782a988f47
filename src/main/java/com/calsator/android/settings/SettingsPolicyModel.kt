/*
 * Epoxy model for a tappable, underlined settings row. It binds a string resource into the
 * holder's title view and forwards taps to the supplied callback.
 */
package com.calsator.android.settings

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R.id as ViewIds
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class SettingsPolicyModel : EpoxyModelWithHolder<SettingsPolicyModel.Holder>() {

    @field:EpoxyAttribute
    @StringRes
    var titleRes: Int = 0

    @field:EpoxyAttribute
    lateinit var onClick: () -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.tvTitle) {
            // OR-ing adds underline while keeping the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setText(titleRes)
            setOnClickListener { onClick() }
        }
    }

    inner class Holder : KotlinHolder() {
        val tvTitle: TextView by bind(ViewIds.tv_title)
    }
}
