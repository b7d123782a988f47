/*
 * Shows an event's description text in an inflated layout, and tells the overview whether there is
 * any description to show.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.event.FlatEvent

class EventDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    init {
        inflate(context, R.layout.view_event_description, this)
    }

    /**
     * Lazy lookup runs only after init has inflated the layout, so the TextView exists on first
     * use.
     */
    private val textView: TextView by lazy { findViewById(R.id.text) }

    override fun bindEvent(event: FlatEvent) {
        textView.text = event.description
    }

    /**
     * A null event or a null or empty description gives false; a description of only spaces still
     * counts.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?) = event?.description?.isNotEmpty() == true
}
