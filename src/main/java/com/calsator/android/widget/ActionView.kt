/*
 * Shows one action as an icon and a title inflated from item_action, and makes the whole row open
 * that action when tapped. Every constructor calls init, which attaches the layout and caches both
 * child views, so bind can be called right after construction.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.calsator.android.R
import com.calsator.android.data.ws.model.Action
import com.calsator.android.utils.displayAction

class ActionView : LinearLayout {

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        init(context)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView

    private fun init(context: Context) {
        val view = inflate(context, R.layout.item_action, this)
        ivIcon = view.findViewById(R.id.iv_icon)
        tvTitle = view.findViewById(R.id.tv_title)
    }

    fun bind(action: Action?) {
        ivIcon.displayAction(action)

        // A null action leaves the title empty, and the icon helper receives the same null action.
        tvTitle.text = action?.title
        // A click listener is set only when the view's context is a FragmentActivity; in any other
        // context tapping does nothing. Calling bind again replaces the previous listener.
        when (context) {
            is FragmentActivity -> {
                setOnClickListener { Action.perform(context as AppCompatActivity, action) }
            }
        }
    }
}
