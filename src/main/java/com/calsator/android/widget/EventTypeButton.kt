/*
 * A tab-like button built from btn_event_type with a title, an icon and a bottom bar, where the
 * bar marks the selected state. Each constructor inflates the layout and binds the three child
 * views, so the fields are ready before any setter runs. setSelected shows the bar when selected
 * and hides it otherwise.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsator.android.R

class EventTypeButton : LinearLayout {

    constructor(context: Context) : super(context) {
        // The same three lookups repeat in every constructor because the vals declared below must
        // be assigned in each one.
        val view = inflate(getContext(), R.layout.btn_event_type, this)
        tvTitle = view.findViewById(R.id.tv_title)
        ivIcon = view.findViewById(R.id.iv_icon)
        bottomBar = view.findViewById(R.id.bottom_bar)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(getContext(), R.layout.btn_event_type, this)
        tvTitle = view.findViewById(R.id.tv_title)
        ivIcon = view.findViewById(R.id.iv_icon)
        bottomBar = view.findViewById(R.id.bottom_bar)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val view = inflate(getContext(), R.layout.btn_event_type, this)
        tvTitle = view.findViewById(R.id.tv_title)
        ivIcon = view.findViewById(R.id.iv_icon)
        bottomBar = view.findViewById(R.id.bottom_bar)
    }

    private val tvTitle: TextView
    private val ivIcon: ImageView
    private val bottomBar: View


    @Suppress("unused")
    fun setIcon(icon: Drawable?) {
        ivIcon.setImageDrawable(icon)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so toggling selection
        // does not shift the other children.
        bottomBar.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    fun setText(label: String?) {
        tvTitle.text = label
    }
}
