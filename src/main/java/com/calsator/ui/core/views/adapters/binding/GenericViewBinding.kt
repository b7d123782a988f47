/*
 * Data binding adapters that apply layout attributes to plain views: background, checkbox state,
 * padding, enabled state, visibility and the toolbar title. Adapters that take a LiveData observe
 * it with the view's parent activity as lifecycle owner. They do nothing when getParentActivity
 * yields null or the LiveData is null. The horizontalPadding and verticalPadding attributes each
 * have a Float and an Int overload, and data binding picks one by the type of the bound value.
 */
package com.calsator.ui.core.views.adapters.binding

import android.view.View
import android.widget.CheckBox
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import com.calsator.ui.core.extensions.screens.drawable
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.convertPxToDP
import com.calsator.ui.core.views.navigation.NavigationManager

@BindingAdapter("backgroundRes")
fun setBackground(view: View, @DrawableRes drawableRes: Int) {
    view.background = view.context.drawable(drawableRes)
}

@BindingAdapter("checked")
fun setChecked(checkbox: CheckBox, isChecked: Boolean) {
    checkbox.isChecked = isChecked
}

/**
 * This is the inverse of mutableVisibility: the view is gone when isTrue holds and visible
 * otherwise.
 */
@BindingAdapter("emptyMutableVisibility")
fun setEmptyMutableVisibility(view: View, visibility: LiveData<Boolean?>?) {
    val activity = view.getParentActivity()
    if (activity != null && visibility != null) visibility
        .observe(activity) { if (it.isTrue) view.setGone() else view.setVisible() }
}

@BindingAdapter("horizontalPadding")
fun setHorizontalPadding(view: View, padding: Float) {
    // Float padding is used as raw pixels and truncated, so 12.7f gives 12 on left and right. Top
    // and bottom keep their current values.
    view.setPadding(padding.toInt(), view.paddingTop, padding.toInt(), view.paddingBottom)
}

@BindingAdapter("isVisible")
fun setIsVisible(view: View, isVisible: Boolean) {
    // False gives GONE, which frees the view's layout space, unlike mutableVisibilityIn.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("mutableEnabled")
fun setMutableEnabled(view: View, enabled: LiveData<Boolean?>?) {
    view.getParentActivity()?.let {
        if (enabled != null) {
            // Inside the observer, it is the emitted value and shadows the activity. The view is
            // enabled only when isTrue holds.
            enabled.observe(it) { view.isEnabled = it.isTrue }
        }
    }
}

@BindingAdapter("mutableVisibility")
fun setMutableVisibility(view: View, visibility: LiveData<Boolean?>?) {
    val activity = view.getParentActivity()
    if (activity != null && visibility != null) visibility
        .observe(activity) { if (it.isTrue) view.setVisible() else view.setGone() }
}

@BindingAdapter("mutableVisibilityIn")
fun setMutableVisibilityIn(view: View, visibility: LiveData<Boolean?>?) {
    val activity = view.getParentActivity()
    // INVISIBLE instead of GONE keeps the view's space in the layout while it is hidden.
    if (activity != null && visibility != null) visibility
        .observe(activity) { if (it.isTrue) view.setVisible() else view.setInvisible() }
}

@BindingAdapter("toolbarText")
fun setToolbarText(view: Toolbar, text: String?) {
    view.getParentActivity()?.let { activity ->
        NavigationManager.setupToolbar(activity, view, false)
        // The text becomes the activity title rather than being set on the toolbar itself, and
        // only after setupToolbar has run.
        activity.title = text
    }
}

@BindingAdapter("verticalPadding")
fun setVerticalPadding(view: View, padding: Float) {
    view.setPadding(view.paddingLeft, padding.toInt(), view.paddingRight, padding.toInt())
}

@BindingAdapter("horizontalPadding")
fun setHorizontalPadding(view: View, padding: Int) {
    // The Int overload passes the value through convertPxToDP before applying it, while the Float
    // overload uses it unconverted.
    val paddingValue = convertPxToDP(padding, view.resources.displayMetrics)
    view.setPadding(paddingValue, view.paddingTop, paddingValue, view.paddingBottom)
}

@BindingAdapter("verticalPadding")
fun setVerticalPadding(view: View, padding: Int) {
    val paddingValue = convertPxToDP(padding, view.resources.displayMetrics)
    // Left and right padding are read back, so only top and bottom change.
    view.setPadding(view.paddingLeft, paddingValue, view.paddingRight, paddingValue)
}
