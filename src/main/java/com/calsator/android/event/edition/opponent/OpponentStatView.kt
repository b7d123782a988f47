package com.calsator.android.event.edition.opponent

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.calsator.android.data.ws.model.OpponentStat

/**
 * One numeric opponent stat: the left value, the stat name, the right value. Typed values are
 * written straight back into the stat.
 */
class OpponentStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val etLeft = EditText(context)
    private val tvName = TextView(context)
    private val etRight = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvName.gravity = Gravity.CENTER
        etLeft.inputType = InputType.TYPE_CLASS_NUMBER
        etRight.inputType = InputType.TYPE_CLASS_NUMBER
        listOf(etLeft, tvName, etRight).forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setUp(stat: OpponentStat) {
        tvName.text = stat.name
        etLeft.setText(stat.leftValue)
        etRight.setText(stat.rightValue)
        etLeft.doAfterTextChanged { stat.leftValue = it.toString() }
        etRight.doAfterTextChanged { stat.rightValue = it.toString() }
    }
}
