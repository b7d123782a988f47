/*
 * Draws a blank horizontal band whose height and background colour are resource ids. At bind time
 * it resolves the height to whole pixels and sets the colour.
 */
package com.calsator.ui.core.views.adapters.epoxy.models

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setBackgroundColorRes
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.line_spacer)
abstract class SpacerModel : EpoxyModelWithHolder<SpacerModel.Holder>() {

    // Dimension resource used as the spacer height
    @field:EpoxyAttribute
    open var height: Int = R.dimen.spacing_common

    // Color resource used as the spacer background
    @field:EpoxyAttribute
    open var backgroundColorRes: Int = R.color.bg_light

    override fun bind(holder: Holder) {
        super.bind(holder)

        with(holder.content) {
            // The this@SpacerModel qualifier is needed because inside with(view) a bare height
            // would mean View.getHeight. getDimension returns float pixels that toInt truncates,
            // so 12.75px becomes 12.
            layoutParams.height = resources.getDimension(this@SpacerModel.height).toInt()
            setBackgroundColorRes(backgroundColorRes)
        }
    }

    /**
     * Holds the single spacer view.
     */
    inner class Holder : KotlinHolder() {

        val content: View by bind(R.id.line_spacer)
    }
}
