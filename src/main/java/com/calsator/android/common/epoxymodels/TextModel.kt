/*
 * Binds a line of text whose content, gravity, color, size and background can each be configured,
 * with an optional click callback. The styling values are resource ids, resolved against the view
 * when it is bound.
 */
package com.calsator.android.common.epoxymodels

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes

/**
 * If text and textRes are both set, textRes wins because it is applied second; if neither is set
 * the view is cleared.
 */
@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>() {

    @EpoxyAttribute
    open var text: String? = null

    /**
     * When null, the plain text field is used instead.
     */
    @EpoxyAttribute
    open var textRes: Int? = null

    /**
     * Takes android.view.Gravity flags and is centered by default.
     */
    @EpoxyAttribute
    open var gravity: Int = Gravity.CENTER

    @EpoxyAttribute
    open var textColorRes: Int = R.color.text_dark

    @EpoxyAttribute
    open var textSizeRes: Int = R.dimen.text_regular

    @EpoxyAttribute
    open var backgroundColorRes: Int = R.color.bg_light

    @EpoxyAttribute
    open var onClick: (() -> Unit)? = null

    override fun bind(holder: TextModel.Holder) {
        super.bind(holder)

        holder.rootLayout.setBackgroundColorRes(backgroundColorRes)

        holder.tvText.apply {
            // Null text clears the view, so a recycled holder does not show old text.
            this.text = this@TextModel.text
            textRes?.let {
                setText(it)
            }
            gravity = this@TextModel.gravity

            setTextColorRes(textColorRes)
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))

            // Set on every bind, so a null onClick makes a tap do nothing rather than run a
            // recycled row's callback.
            setOnClickListener {
                onClick?.invoke()
            }
        }
    }

    inner class Holder : KotlinHolder() {
        val rootLayout by bind<View>(R.id.root_layout)
        val tvText by bind<TextView>(R.id.tvText)
    }
}
