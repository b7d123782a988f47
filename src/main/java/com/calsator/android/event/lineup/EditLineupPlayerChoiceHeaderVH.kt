/*
 * View holder for section title rows, writing the header string into the tv_title text view.
 */
package com.calsator.android.event.lineup

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class EditLineupPlayerChoiceHeaderVH(itemView: View) : EditLineupPlayerChoiceVH(itemView) {

    fun bind(title: String?) {
        itemView.findViewById<TextView>(R.id.tv_title).text = title
    }
}
