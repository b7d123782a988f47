/*
 * A small label view inflated from item_pop_up whose only setting is its title text. Each
 * constructor runs init, which inflates the layout and caches the title view. setText can
 * therefore be called right after construction.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsator.android.R

class PopUpView : LinearLayout {

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        init(context)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var tvTitle: TextView? = null

    private fun init(context: Context): View {
        val view = inflate(context, R.layout.item_pop_up, this)
        // The cast fails at construction if the layout's tv_title is missing or is not a TextView.
        tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        return view
    }

    fun setText(text: String) {
        tvTitle!!.text = text
    }
}
