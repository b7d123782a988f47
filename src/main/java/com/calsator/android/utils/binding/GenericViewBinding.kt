/*
 * Data binding adapters that apply layout values to plain views: visibility, enabled state,
 * background, toolbar title, padding and checkbox state. The LiveData adapters find the view's
 * parent activity and observe the LiveData with it as lifecycle owner, so the view follows new
 * values only while that activity is active. If no parent activity is found or the LiveData is
 * null, nothing is observed and the view keeps its state. The plain-value adapters apply their
 * value each time binding runs.
 */
package com.calsator.android.utils.binding

import android.view.View
import android.widget.CheckBox
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.convertPxToDP
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.drawable

@BindingAdapter("setEmptyMutableVisibility")
fun setEmptyMutableVisibility(view: View, isEmpty: LiveData<Boolean>?) {
    // This is the inverse of setMutableVisibility: when isTrue holds the view is gone, otherwise
    // it is shown.
    view.getParentActivity()?.let { owner ->
        isEmpty?.observe(owner, Observer { isEmpty ->
            if (isEmpty.isTrue()) view.setGone() else view.setVisible()
        })
    }
}

@BindingAdapter("setMutableVisibility")
fun setMutableVisibility(view: View, visible: LiveData<Boolean>?) {
    view.getParentActivity()?.let { owner ->
        visible?.observe(owner, Observer { isVisible ->
            if (isVisible.isTrue()) view.setVisible() else view.setGone()
        })
    }
}

/**
 * This behaves like setMutableVisibility but uses setInvisible, not setGone, for the hidden case.
 */
@BindingAdapter("setMutableVisibilityIn")
fun setMutableVisibilityIn(view: View, visible: LiveData<Boolean>?) {
    view.getParentActivity()?.let { owner ->
        visible?.observe(owner, Observer { isVisible ->
            if (isVisible.isTrue()) view.setVisible() else view.setInvisible()
        })
    }
}

/**
 * Each new value sets isEnabled to the result of isTrue.
 */
@BindingAdapter("setMutableEnabled")
fun setMutableEnabled(view: View, enabled: LiveData<Boolean>?) {
    view.getParentActivity()?.let { owner ->
        enabled?.observe(owner, Observer { enabled ->
            view.isEnabled = enabled.isTrue()
        })
    }
}

/**
 * False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
 */
@BindingAdapter("is_visible")
fun setIsVisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * This handles Int values bound to android:background by resolving the drawable resource id
 * through the context's drawable extension.
 */
@BindingAdapter("android:background")
fun setBackground(view: View, @DrawableRes background: Int) {
    view.background = view.context.drawable(background)
}

@BindingAdapter("toolbar_text")
fun setToolbarText(view: Toolbar, text: String?) {
    // The toolbar is set up again on every new text before the title is set on the activity, not
    // on the toolbar itself.
    view.getParentActivity()?.let { parentActivity ->
        NavigationManager.setupToolbar(parentActivity, view, false)
        parentActivity.title = text
    }
}

@BindingAdapter("horizontal_padding")
fun setHorizontalPadding(view: View, padding: Float) {
    // The Float is truncated, so 12.7 becomes 12; the same value goes on the left and right sides,
    // and top and bottom are kept.
    view.setPadding(padding.toInt(), view.paddingTop, padding.toInt(), view.paddingBottom)
}

@BindingAdapter("vertical_padding")
fun setVerticalPadding(view: View, padding: Float) {
    view.setPadding(view.paddingLeft, padding.toInt(), view.paddingRight, padding.toInt())
}

@BindingAdapter("isChecked")
fun setChecked(checkbox: CheckBox, value: Boolean) {
    checkbox.isChecked = value
}

@BindingAdapter("horizontal_padding_dp")
fun setHorizontalPadding(view: View, padding: Int) {
    val metrics = view.resources.displayMetrics
    // The Int is passed through convertPxToDP with the view's display metrics, and the result is
    // applied to the left and right sides.
    val paddingDP = convertPxToDP(padding, metrics)
    view.setPadding(paddingDP, view.paddingTop, paddingDP, view.paddingBottom)
}

@BindingAdapter("vertical_padding_dp")
fun setVerticalPadding(view: View, padding: Int) {
    val metrics = view.resources.displayMetrics
    // The same conversion is applied to the top and bottom sides; left and right are kept.
    val paddingDP = convertPxToDP(padding, metrics)
    view.setPadding(view.paddingLeft, paddingDP, view.paddingRight, paddingDP)
}
