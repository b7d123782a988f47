package com.calsator.android.event.edition.opponent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.calsator.android.data.ws.model.OpponentStat

/**
 * One yes/no opponent stat (OpponentStat.isBoolean): a box per side around the stat name. A side
 * left untouched keeps its value, so an unset stat is still sent unset.
 */
class OpponentCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val cbLeft = CheckBox(context)
    private val tvName = TextView(context)
    private val cbRight = CheckBox(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvName.gravity = Gravity.CENTER
        listOf(cbLeft, tvName, cbRight).forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setUp(stat: OpponentStat) {
        tvName.text = stat.name
        cbLeft.isChecked = stat.leftValue == "true"
        cbRight.isChecked = stat.rightValue == "true"
        cbLeft.setOnCheckedChangeListener { _, isChecked -> stat.leftValue = isChecked.toString() }
        cbRight.setOnCheckedChangeListener { _, isChecked -> stat.rightValue = isChecked.toString() }
    }
}
