/*
 * Binding adapters for TextView and TextInputLayout: HTML text, a shortened player name,
 * LiveData-driven text, color and end drawable, a static start drawable and input errors. The
 * LiveData adapters observe with the parent activity as lifecycle owner. A null color or drawable
 * value leaves the view unchanged, while a null error clears it.
 */
package com.calsator.android.utils.binding

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.clearErrorOnNewText
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNull
import com.calsator.android.utils.toHtml
import com.calsator.android.utils.extensions.color

@BindingAdapter("html_text")
fun setHtmlText(view: TextView, text: String) {
    // CRLF pairs become <br /> so the line breaks survive HTML parsing, which collapses plain
    // whitespace; a lone \n is not converted.
    view.text = text.replace("\r\n", "<br />").toHtml()
}

@BindingAdapter("namePlayerTimeline")
@SuppressLint("SetTextI18n")
fun setName(view: TextView, player: Profile?) {
    // A null player leaves the view's current text in place.
    player?.let {
        // This gives the first name plus an initial, for example "John D.", or the first name
        // alone when lastName is empty.
        view.text = if (it.lastName.isEmpty()) it.firstName.capitalizeFirstLetter() else "${it.firstName.capitalizeFirstLetter()} ${it.lastName.substring(0, 1).capitalizeFirstLetter()}."
    }
}

@BindingAdapter("setText")
fun setText(view: TextView, text: LiveData<String>?) {
    view.getParentActivity()?.let { owner ->
        text?.observe(owner, Observer { newText ->
            view.text = newText
        })
    }
}

@BindingAdapter("text_color")
fun setTextColor(view: TextView, colorRes: LiveData<Int?>) {
    // Each value is a color resource id resolved through the owner's color extension; a null value
    // is skipped, so the last color stays.
    view.getParentActivity()?.let { owner ->
        colorRes.observe(owner, Observer { newColor ->
            newColor?.let { view.setTextColor(owner.color(it)) }
        })
    }
}

@BindingAdapter("drawable_end")
fun setEndDrawable(view: TextView, drawableRes: LiveData<Int?>) {
    // Only the end slot is filled; passing 0 clears the start, top and bottom drawables, including
    // one set by drawable_start.
    view.getParentActivity()?.let { owner ->
        drawableRes.observe(owner, Observer { newDrawable ->
            newDrawable?.let { view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, newDrawable, 0) }
        })
    }
}

@BindingAdapter("drawable_start")
fun setStartDrawableRes(view: TextView, @DrawableRes resId: Int) {
    // Only the start slot is set; this clears any end drawable set earlier by drawable_end.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

@BindingAdapter("til_error")
fun setTilError(view: TextInputLayout, error: LiveData<String?>) {
    view.getParentActivity()?.let { owner ->
        error.observe(owner, Observer { value ->
            if (isNull(value)) {
                // For null, the message is cleared and the error is disabled so its area is
                // removed; a non-null value is simply set, and TextInputLayout enables the error
                // for it.
                view.isErrorEnabled = false
                view.error = null
            } else {
                view.error = value
            }
        })
    }
}

@BindingAdapter("clear_error_on_new_text")
fun setClearErrorOnNewText(view: TextInputLayout, clear: Boolean) {
    // False does nothing, so it does not undo an earlier call.
    if (clear) view.clearErrorOnNewText()
}
