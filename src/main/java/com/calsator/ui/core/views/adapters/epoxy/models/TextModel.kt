/*
 * Binds one text row. The string comes from a literal or a string resource, and colour, size,
 * gravity and background all come from resource ids. A tap on the text invokes onClick. All
 * styling is reapplied on every bind, so recycled rows carry nothing over from earlier items.
 */
package com.calsator.ui.core.views.adapters.epoxy.models

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setBackgroundColorRes
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.line_text)
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>() {

    //** LINE TEXT
    @field:EpoxyAttribute
    open var text: String? = null
    /**
     * A null value means the literal text is used.
     */
    @field:EpoxyAttribute
    open var textRes: Int? = null
    // Color resource for the text
    @field:EpoxyAttribute
    open var textColorRes: Int = R.color.text_dark
    /**
     * This takes android.view.Gravity flags and defaults to centred.
     */
    @field:EpoxyAttribute
    open var gravity: Int = Gravity.CENTER
    // Dimension resource for the text size
    @field:EpoxyAttribute
    open var textSizeRes: Int = R.dimen.text_regular

    // Color resource for the row background
    @field:EpoxyAttribute
    open var backgroundColorRes: Int = R.color.bg_light

    /**
     * DoNotHash leaves the lambda out of the model's hash, so a fresh lambda instance alone does
     * not make Epoxy see the model as changed.
     */
    @field:EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    open var onClick: (() -> Unit)? = null

    override fun bind(holder: Holder) {
        super.bind(holder)

        with(holder) {
            rootLayout.setBackgroundColorRes(backgroundColorRes)

            with(tvText) {
                // When both text and textRes are set, textRes wins because it is applied second;
                // when neither is set, the view is cleared.
                setText(this@TextModel.text)
                textRes?.let { setText(it) }

                // The qualifier picks the model's field, because inside with(tvText) a bare
                // gravity would be the TextView's own.
                gravity = this@TextModel.gravity
                setTextColorRes(textColorRes)
                // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the value being
                // scaled a second time as sp.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(textSizeRes))

                // Only the text view gets the listener, not the root layout, and a null onClick
                // makes the tap do nothing.
                setOnClickListener { onClick?.invoke() }
            }
        }
    }

    inner class Holder : KotlinHolder() {

        val rootLayout: View by bind(R.id.item_selectable_layout)
        val tvText: TextView by bind(R.id.item_selectable_tv_text)
    }
}
