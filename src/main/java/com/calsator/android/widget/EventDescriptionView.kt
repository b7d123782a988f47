/*
 * A FrameLayout that inflates view_description into itself and binds a FlatEvent's description
 * text. It collapses to GONE when there is no event or the description is empty.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cyrillrx.core.binding.Bindable
import com.calsator.android.R
import com.calsator.android.model.FlatEvent

/**
 * @see "view_description.xml"
 */
class EventDescriptionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), Bindable<FlatEvent> {

    private val textView: TextView

    init {
        // Inflating with this as the root attaches the layout here and returns this container, so
        // findViewById finds the child text view.
        textView = View.inflate(context, R.layout.view_description, this).findViewById(R.id.text) as TextView
    }

    /**
     * Only bind changes the view; the loading and failure callbacks do nothing.
     */
    override fun onStartLoading() = Unit
    override fun onStopLoading() = Unit
    override fun onRequestFailure() = Unit

    /** Shows the event description, or hides the view when there is none. */
    override fun bind(event: FlatEvent?) {
        if (event == null || event.description.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            textView.text = event.description
            visibility = View.VISIBLE
        }
    }
}
