/*
 * Spinner adapter whose rows tint their text with the colour that the owning fragment's helper
 * gives for the same position.
 */
package com.calsator.android.event.creation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ColorChoiceAdapter(
    context: Context,
    ss: Array<String>,
    private val fragment: CreateEventInfoFragment
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, ss) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super fills android.R.id.text1 with the string at this position, and only its colour is
        // changed here.
        val view: View = super.getView(position, convertView, parent)
        (view.findViewById(android.R.id.text1) as TextView).setTextColor(
            fragment.createEventHelper.getColorForPosition(position)
        )
        return view
    }
}
