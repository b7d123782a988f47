/*
 * Group row with a label and checkbox; bind shows the role's localized name and checked state.
 */
package com.calsator.android.forum.creation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Role
import com.calsator.android.utils.OnDataClickListener

class ThreadParticipantSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvText: TextView = itemView.findViewById(R.id.tv_text)
    private val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    /**
     * Row and checkbox share one listener reporting the role, so a tap anywhere toggles the group;
     * the adapter then rebinds the row with its new state.
     */
    fun bind(role: Role, isSelected: Boolean, callback: OnDataClickListener<Role>) {
        tvText.text = role.localizedName
        checkbox.isChecked = isSelected
        val listener = View.OnClickListener {
            callback.onDataClick(role)
        }
        checkbox.setOnClickListener(listener)
        itemView.setOnClickListener(listener)
    }
}
