/*
 * Data binding adapters for TextView and TextInputLayout: HTML text, a formatted profile name,
 * compound drawables, text colour and error messages. The LiveData-backed adapters observe with
 * the parent activity as lifecycle owner. The drawable and colour adapters skip null values, which
 * leaves the previous drawable or colour shown. mutableText and tilMutableError act on every
 * emission.
 */
package com.calsator.ui.core.views.adapters.binding

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.material.textfield.TextInputLayout
import com.calsator.domain.models.Profile
import com.calsator.ui.core.extensions.screens.clearErrorOnNewText
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.toHtml
import com.calsator.ui.core.utils.isNull

@BindingAdapter("clearErrorOnNewText")
fun setClearErrorOnNewText(view: TextInputLayout, value: Boolean) {
    // False does nothing and does not undo an earlier call.
    if (value) view.clearErrorOnNewText()
}

@BindingAdapter("endDrawableMutable")
fun setEndDrawable(view: TextView, @DrawableRes drawableRes: LiveData<Int?>) {
    view.getParentActivity()?.let { activity ->
        drawableRes.observe(activity) {
            // Passing 0 for start, top and bottom clears those drawables. Relative placement puts
            // the icon on the right in left-to-right layouts and on the left in right-to-left
            // ones.
            if (it != null) view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                it,
                0
            )
        }
    }
}

@BindingAdapter("htmlText")
fun setHtmlText(view: TextView, text: String) {
    // HTML collapses raw line breaks, so each CRLF pair becomes <br /> first, and "a\r\nb" renders
    // on two lines. A lone \n is not replaced.
    view.text = text.replace("\r\n", "<br />").toHtml()
}

@SuppressLint("SetTextI18n")
@BindingAdapter("setName")
fun setName(view: TextView, profile: Profile?) {
    // With profile "jean"/"dupont" the text reads like "Jean D.". An empty last name shows the
    // first name alone. A null profile leaves the old text in place.
    if (profile != null) view.text = if (profile.lastName.isEmpty()) profile.firstName.capitalizeFirstLetter() else profile.firstName.capitalizeFirstLetter() + " " + profile.lastName.substring(0, 1).capitalizeFirstLetter() + "."
}

@BindingAdapter("startDrawableRes")
fun setStartDrawableRes(view: TextView, @DrawableRes drawableRes: Int) =
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

@BindingAdapter("mutableText")
fun setText(view: TextView, text: LiveData<String?>?) {
    view.getParentActivity()?.let {
        // A null LiveData is skipped, and a null emission clears the text.
        text?.observe(it) { view.text = it }
    }
}

@BindingAdapter("textColorMutable")
fun setTextColor(view: TextView, @ColorRes colorRes: LiveData<Int?>) {
    view.getParentActivity()?.let { activity ->
        colorRes.observe(activity) {
            // The resource id is resolved to a colour int through the activity, because
            // setTextColor takes a colour value, not an id.
            if (it != null) view.setTextColor(activity.color(it))
        }
    }
}

@BindingAdapter("tilMutableError")
fun setTilError(view: TextInputLayout, error: LiveData<String?>) {
    view.getParentActivity()?.let { activity ->
        error.observe(activity) {
            // A null error disables the error area and clears it. A non-null one is set directly,
            // and TextInputLayout turns the error on automatically when it is not empty.
            if (it.isNull) {
                view.isErrorEnabled = false
                view.error = null
            } else {
                view.error = it
            }
        }
    }
}
