/*
 * Binds a blank strip whose height and background color come from resource ids, giving
 * configurable gaps in a list.
 */
package com.calsator.android.common.epoxymodels

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.extensions.setBackgroundColorRes

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class SpacerModel : EpoxyModelWithHolder<SpacerModel.Holder>() {

    /**
     * Holds a dimension resource id, not a pixel value.
     */
    @EpoxyAttribute
    open var height = R.dimen.spacing_common

    @EpoxyAttribute
    open var backgroundColorRes: Int = R.color.bg_light

    override fun bind(holder: SpacerModel.Holder) {
        super.bind(holder)

        holder.content.apply {
            // getDimension returns pixels as a float and toInt truncates, so 12.75 px becomes 12.
            // The existing layout params are edited in place.
            this.layoutParams.height = resources.getDimension(this@SpacerModel.height).toInt()
            setBackgroundColorRes(backgroundColorRes)
        }
    }

    inner class Holder : KotlinHolder() {
        val content by bind<View>(R.id.content)
    }
}
